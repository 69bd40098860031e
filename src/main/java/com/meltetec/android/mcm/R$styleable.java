package com.meltetec.android.mcm;

/**
 * Attribute tables for the app's custom views. Each int[] lists attribute resource ids, and each
 * Name_attr constant is a position in the array of that name. The constants mean nothing apart
 * from their array.
 */
public final class R$styleable {
    /**
     * Index constants are positions, not ids. The shown arrays are in ascending id order, so
     * adding or removing an id shifts every later index in that array.
     */
    public static final int CheckListItemView_drawableCheckBox = 0;
    public static final int DoubleNavView_showArrow = 0;
    public static final int DoubleNavView_showInfo = 1;
    public static final int DoubleNavView_subtitleText = 2;
    /**
     * Index 3 is the fourth entry of DoubleNavView. The same id sits at index 0 in
     * HorizontalPercentageView, so never reuse an index across views.
     */
    public static final int DoubleNavView_titleText = 3;
    public static final int EditorToggleImageView_toggleSelections = 0;
    public static final int ErrantStateView_button = 0;
    public static final int ErrantStateView_button_style = 1;
    public static final int ErrantStateView_description = 2;
    public static final int ErrantStateView_header = 3;
    public static final int ErrantStateView_imageSrc = 4;
    public static final int ExplainerEditText_android_inputType = 0;
    public static final int ExplainerEditText_explainerText = 1;
    public static final int ExplainerEditText_hint = 2;
    public static final int HorizontalPercentageView_titleText = 0;
    public static final int HorizontalStatsView_titleText = 0;
    public static final int HorizontalStatsView_tooltipText = 1;
    public static final int IconItemView_actionColor = 0;
    public static final int IconItemView_disabledActionColor = 1;
    public static final int IconItemView_imageSrc = 2;
    public static final int IconItemView_titleText = 3;
    public static final int ImageListItemView_drawableImage = 0;
    public static final int ImageListItemView_drawableTint = 1;
    public static final int LabeledItemView_detailText = 0;
    public static final int LabeledItemView_imageSrc = 1;
    public static final int LabeledItemView_labelText = 2;
    public static final int LabeledItemView_size = 3;
    public static final int McRatingBar_textGravity = 0;
    public static final int OldPlainStatsView_contentText = 0;
    public static final int OldPlainStatsView_titleText = 1;
    public static final int OpensClicksBarView_labelText = 0;
    /**
     * The PagingRecyclerLayout array has 12 entries, but no constant here names positions 1 or 6.
     */
    public static final int PagingRecyclerLayout_empty_button = 0;
    public static final int PagingRecyclerLayout_empty_description = 2;
    public static final int PagingRecyclerLayout_empty_header = 3;
    public static final int PagingRecyclerLayout_empty_image_src = 4;
    public static final int PagingRecyclerLayout_error_button = 5;
    public static final int PagingRecyclerLayout_error_description = 7;
    public static final int PagingRecyclerLayout_error_header = 8;
    public static final int PagingRecyclerLayout_error_image_src = 9;
    public static final int PagingRecyclerLayout_snackbar_action_text = 10;
    public static final int PagingRecyclerLayout_snackbar_error_text = 11;
    public static final int PressAndHoldView_progressBarDrawable = 0;
    public static final int PressAndHoldView_titleText = 1;
    public static final int SectionHeaderView_headerText = 0;
    public static final int SectionHeaderView_headerType = 1;
    public static final int SimpleListItemView_baseTextAppearance = 0;
    public static final int SimpleListItemView_drawableIcon = 1;
    public static final int SimpleListItemView_labelText = 2;
    public static final int SimpleListItemView_labelTextAppearance = 3;
    public static final int SimpleListItemView_mainText = 4;
    public static final int SimpleListItemView_mainTextAppearance = 5;
    public static final int SimpleListItemView_subText = 6;
    public static final int SimpleListItemView_subTextAppearance = 7;
    public static final int SmartTextInputLayout_showInitialAnimation = 0;
    public static final int StackedBarChart_radius = 0;
    public static final int StatsNavView_showNavIcon = 0;
    public static final int StatsNavView_statsNavText = 1;
    public static final int StatsNavView_statsNavTextStyle = 2;
    public static final int ToolbarSearchView_searchHint = 0;
    /**
     * Arrays with a single id only ever use index 0.
     */
    public static final int[] CheckListItemView = new int[]{2130969072};
    public static final int[] DoubleNavView = new int[]{2130969881, 2130969888, 2130969976, 2130970154};
    public static final int[] EditorToggleImageView = new int[]{2130970169};
    public static final int[] ErrantStateView = new int[]{2130968745, 2130968765, 2130969032, 2130969255, 2130969302};
    /**
     * The first id lies far below the others. Ascending order therefore puts it at index 0, which
     * matches ExplainerEditText_android_inputType.
     */
    public static final int[] ExplainerEditText = new int[]{16843296, 2130969154, 2130969270};
    public static final int[] HorizontalPercentageView = new int[]{2130970154};
    public static final int[] HorizontalStatsView = new int[]{2130970154, 2130970177};
    public static final int[] IconItemView = new int[]{2130968591, 2130969048, 2130969302, 2130970154};
    public static final int[] ImageListItemView = new int[]{2130969075, 2130969080};
    public static final int[] LabeledDataView = new int[]{2130969976};
    public static final int[] LabeledItemView = new int[]{2130969035, 2130969302, 2130969365, 2130969909};
    public static final int[] LabeledPercentageView = new int[]{2130969687, 2130969976};
    public static final int[] McRatingBar = new int[]{2130970081};
    public static final int[] NewFeatureTipView = new int[]{2130969033, 2130969918, 2130970154};
    public static final int[] NewFeatureView = new int[]{2130969302, 2130970154};
    public static final int[] NewOpensClicksBarView = new int[]{2130969365};
    public static final int[] NonConsumingScrimInsetsView = new int[]{2130969318};
    public static final int[] OldPlainStatsView = new int[]{2130968960, 2130970154};
    public static final int[] OpensClicksBarView = new int[]{2130969365};
    /**
     * Twelve ids give valid indices 0 to 11. The last constant is 11.
     */
    public static final int[] PagingRecyclerLayout = new int[]{2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969915, 2130969916};
    public static final int[] PressAndHoldView = new int[]{2130969746, 2130970154};
    public static final int[] SectionHeaderView = new int[]{2130969257, 2130969258};
    public static final int[] SimpleListItemView = new int[]{2130968705, 2130969074, 2130969365, 2130969366, 2130969495, 2130969496, 2130969967, 2130969968};
    public static final int[] SmartTextInputLayout = new int[]{2130969889};
    public static final int[] StackedBarChart = new int[]{2130969756};
    public static final int[] StatsNavView = new int[]{2130969892, 2130969957, 2130969958};
    public static final int[] TipView = new int[]{2130970154};
    public static final int[] TitleCardView = new int[]{2130969976, 2130970154};
    public static final int[] ToolbarSearchView = new int[]{2130969833};

    /**
     * The class only holds constants, so it has no instances.
     */
    private R$styleable() {
    }
}
