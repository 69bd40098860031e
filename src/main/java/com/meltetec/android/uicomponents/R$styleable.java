package com.meltetec.android.uicomponents;

/**
 * Attribute tables for custom views. Each int[] lists attribute IDs to pass to
 * obtainStyledAttributes. Each Name_attr constant is the index of that attribute within the Name
 * array, and TypedArray getters take that index, not the attribute ID.
 */
public final class R$styleable {
  /**
   * Index constants must match array positions.
   * AutomationFlowItemCell_title_AutomationFlowItemCell is 7, which is the eighth and last entry
   * of the eight-entry AutomationFlowItemCell array, 0x7f04062f.
   */
  public static final int AutomationFlowItemCell_clicks_AutomationFlowItemCell = 0;

  public static final int AutomationFlowItemCell_delay_AutomationFlowItemCell = 1;

  public static final int AutomationFlowItemCell_opens_AutomationFlowItemCell = 2;

  public static final int AutomationFlowItemCell_sends_AutomationFlowItemCell = 3;

  public static final int AutomationFlowItemCell_showTopDivider_AutomationFlowItemCell = 4;

  public static final int AutomationFlowItemCell_startDate_AutomationFlowItemCell = 5;

  public static final int AutomationFlowItemCell_status_AutomationFlowItemCell = 6;

  public static final int AutomationFlowItemCell_title_AutomationFlowItemCell = 7;

  public static final int BasicHeader_ellipsizing = 0;

  public static final int BasicHeader_header_type = 1;

  public static final int BasicHeader_title_BasicHeader = 2;

  public static final int ButtonAccessory_drawable_ButtonAccessory = 0;

  /**
   * One attribute can sit at different indexes in different tables. 0x7f04046a is index 1 in
   * ButtonAccessory, CheckboxAccessory, IconAccessory and OneLineTextAccessory, but index 0 in
   * RadioButtonAccessory and SwitchAccessory. Always use the constant whose prefix names the array
   * being read.
   */
  public static final int ButtonAccessory_position_Accessory = 1;

  public static final int ButtonAccessory_text_ButtonAccessory = 2;

  public static final int ButtonAccessory_type_MCButton = 3;

  public static final int CheckboxAccessory_checked_CheckboxAccessory = 0;

  public static final int CheckboxAccessory_position_Accessory = 1;

  public static final int DividerView_color_DividerView = 0;

  public static final int ExtendedFab_drawable_ExtendedFab = 0;

  public static final int HorizontalStatView_displaySize = 0;

  public static final int IconAccessory_drawable_IconAccessory = 0;

  public static final int IconAccessory_position_Accessory = 1;

  public static final int IconAccessory_tint_IconAccessory = 2;

  public static final int LabeledCell_primaryTextEllipsizing = 0;

  public static final int LabeledCell_primaryText_LabeledCell = 1;

  public static final int LabeledCell_secondaryTextEllipsizing = 2;

  public static final int LabeledCell_secondaryText_LabeledCell = 3;

  public static final int LabeledHeader_data_LabeledHeader = 0;

  public static final int LabeledHeader_info_visible_LabeledHeader = 1;

  public static final int LabeledHeader_label_LabeledHeader = 2;

  public static final int LabeledHeader_primaryTextEllipsizing = 3;

  public static final int LabeledHeader_secondaryTextEllipsizing = 4;

  public static final int LabeledIconCell_imageContentDescription_LabeledIconCell = 0;

  public static final int LabeledIconCell_imageSrc_LabeledIconCell = 1;

  public static final int LabeledIconCell_imageTint_LabeledIconCell = 2;

  public static final int LabeledIconCell_style_LabeledIconCell = 3;

  public static final int LabeledIconCell_textLabel_LabeledIconCell = 4;

  /**
   * MCButton indexes follow the order of attribute values, not names, because the array lists
   * entries by rising value. That is why textAppearance is 0 and elevation is 7.
   */
  public static final int MCButton_android_background = 2;

  public static final int MCButton_android_elevation = 7;

  public static final int MCButton_android_paddingBottom = 4;

  public static final int MCButton_android_paddingEnd = 6;

  public static final int MCButton_android_paddingStart = 5;

  public static final int MCButton_android_paddingTop = 3;

  public static final int MCButton_android_textAppearance = 0;

  /**
   * drawable_MCButton, text_MCButton and type_MCButton take indexes 8, 9 and 10, after the eight
   * entries that begin with 0x10. type_MCButton reads 0x7f040660, the same attribute as
   * ButtonAccessory_type_MCButton at index 3.
   */
  public static final int MCButton_drawable_MCButton = 8;

  public static final int MCButton_text_MCButton = 9;

  public static final int MCButton_type_MCButton = 10;

  public static final int MCMessagingBadge_text_MCMessagingBadge = 0;

  public static final int MCMessagingBadge_type_MCMessagingBadge = 1;

  public static final int MaterialSpinner_hintText = 0;

  public static final int OneLineCell_ellipsizing = 0;

  public static final int OneLineCell_titleStyle_OneLineCell = 1;

  public static final int OneLineCell_title_OneLineCell = 2;

  public static final int OneLineTextAccessory_ellipsizing = 0;

  public static final int OneLineTextAccessory_position_Accessory = 1;

  public static final int OneLineTextAccessory_textColor_OneLineTextAccessory = 2;

  public static final int OneLineTextAccessory_textStyle_OneLineTextAccessory = 3;

  public static final int OneLineTextAccessory_text_OneLineTextAccessory = 4;

  public static final int OutreachCell_messagingBadgeText_OutreachCell = 0;

  public static final int OutreachCell_primaryTextEllipsizing = 1;

  public static final int OutreachCell_primaryText_OutreachCell = 2;

  public static final int OutreachCell_secondaryTextEllipsizing = 3;

  public static final int OutreachCell_secondaryText_OutreachCell = 4;

  public static final int OutreachCell_type_MCMessagingBadge = 5;

  public static final int RadioButtonAccessory_position_Accessory = 0;

  /**
   * The indexes here start at 1. detail reads 0x7f0401cd, and type_MCMessagingBadge at 5 reads
   * 0x7f040661.
   */
  public static final int ReportDetailHeader_detail_ReportDetailHeader = 1;

  public static final int ReportDetailHeader_primaryTextEllipsizing = 2;

  public static final int ReportDetailHeader_secondaryTextEllipsizing = 3;

  public static final int ReportDetailHeader_title_ReportDetailHeader = 4;

  public static final int ReportDetailHeader_type_MCMessagingBadge = 5;

  public static final int SectionHeader_ellipsizing = 0;

  public static final int SectionHeader_title_SectionHeader = 1;

  public static final int SectionHeader_type_SectionHeader = 2;

  public static final int ShortcutCell_backgroundColor = 0;

  public static final int ShortcutCell_buttonText = 1;

  public static final int ShortcutCell_descriptionText = 2;

  public static final int SwipeRevealLayout_dragFromEdge = 0;

  public static final int SwitchAccessory_position_Accessory = 0;

  public static final int SwitchAccessory_toggleEnabled_SwitchAccessory = 1;

  public static final int SwitchAccessory_togglePosition_SwitchAccessory = 2;

  public static final int TableCell_ellipsizing = 0;

  public static final int TableCell_text_TableCell = 1;

  /**
   * TagsLayout indexes: margin_between_tags is 0 (0x7f04039e) and max_number_of_rows is 1
   * (0x7f0403d9). Both are read from the same TagsLayout table.
   */
  public static final int TagsLayout_margin_between_tags = 0;

  public static final int TagsLayout_max_number_of_rows = 1;

  public static final int ToggleTextView_titleText = 0;

  public static final int TwoLineCell_primaryTextEllipsizing = 0;

  public static final int TwoLineCell_primaryTextStyle = 1;

  public static final int TwoLineCell_primaryText_TwoLineCell = 2;

  public static final int TwoLineCell_secondaryTextEllipsizing = 3;

  public static final int TwoLineCell_secondaryTextStyle = 4;

  public static final int TwoLineCell_secondaryText_TwoLineCell = 5;

  public static final int ValidatorNavigationView_imageSrc = 0;

  /**
   * VerticalStatView and HorizontalStatView both put 0x7f0401da at index 0. So displaySize is 0 in
   * each, even though the arrays hold three and four entries.
   */
  public static final int VerticalStatView_displaySize = 0;

  /**
   * Values rise within every array. Inserting or removing an entry shifts every later position, so
   * all index constants for that array must be renumbered with it, or getters read the wrong
   * attribute.
   */
  public static final int[] AutomationFlowItemCell = new int[] {
      0x7f04010d, 0x7f0401c3, 0x7f040438, 0x7f040508, 0x7f040529, 0x7f04054f, 0x7f04056a, 0x7f04062f
  };

  public static final int[] BadgeAccessory = new int[] {
      0x7f04046a, 0x7f0405f2, 0x7f040661
  };

  public static final int[] BasicHeader = new int[] {
      0x7f040210, 0x7f0402ab, 0x7f040630
  };

  public static final int[] BottomDetailToolbar = new int[] {
      0x7f0400ba, 0x7f0401cc, 0x7f0402cb, 0x7f040631, 0x7f04065f
  };

  public static final int[] ButtonAccessory = new int[] {
      0x7f0401fb, 0x7f04046a, 0x7f0405f3, 0x7f040660
  };

  public static final int[] ChannelIcons = new int[] {
      0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f04046a
  };

  public static final int[] CheckboxAccessory = new int[] {
      0x7f0400ed, 0x7f04046a
  };

  public static final int[] DividerView = new int[] {
      0x7f040163
  };

  public static final int[] ExtendedFab = new int[] {
      0x7f0401fc
  };

  public static final int[] HorizontalStatView = new int[] {
      0x7f0401da, 0x7f040558, 0x7f040559, 0x7f04055a
  };

  public static final int[] IconAccessory = new int[] {
      0x7f0401fd, 0x7f04046a, 0x7f04061d
  };

  public static final int[] LabeledCell = new int[] {
      0x7f04048a, 0x7f04048c, 0x7f0404f2, 0x7f0404f4
  };

  public static final int[] LabeledHeader = new int[] {
      0x7f0401b6, 0x7f0402e2, 0x7f040318, 0x7f04048a, 0x7f0404f2
  };

  public static final int[] LabeledIconCell = new int[] {
      0x7f0402d2, 0x7f0402d7, 0x7f0402d8, 0x7f04056d, 0x7f0405ea
  };

  /**
   * Entries 0 to 7 are the ones named MCButton_android_*. They keep value order ahead of the 0x7f
   * entries at 8 to 10.
   */
  public static final int[] MCButton = new int[] {
      0x1010034, 0x1010098, 0x10100d4, 0x10100d7, 0x10100d9, 0x10103b3, 0x10103b4, 0x1010440,
      0x7f0401fe, 0x7f0405f4, 0x7f040660
  };

  public static final int[] MCMessagingBadge = new int[] {
      0x7f0405f5, 0x7f040661
  };

  public static final int[] MaterialSpinner = new int[] {
      0x7f0402b9
  };

  public static final int[] OneLineCell = new int[] {
      0x7f040210, 0x7f040629, 0x7f040632
  };

  public static final int[] OneLineTextAccessory = new int[] {
      0x7f040210, 0x7f04046a, 0x7f0405de, 0x7f0405f1, 0x7f0405f6
  };

  public static final int[] OutreachCell = new int[] {
      0x7f0403df, 0x7f04048a, 0x7f04048d, 0x7f0404f2, 0x7f0404f5, 0x7f040661
  };

  public static final int[] ProgressBarAccessory = new int[] {
      0x7f04046a
  };

  public static final int[] RadioButtonAccessory = new int[] {
      0x7f04046a
  };

  public static final int[] ReportDetailHeader = new int[] {
      0x7f040074, 0x7f0401cd, 0x7f04048a, 0x7f0404f2, 0x7f040633, 0x7f040661
  };

  public static final int[] SectionHeader = new int[] {
      0x7f040210, 0x7f040634, 0x7f040662
  };

  public static final int[] ShortcutCell = new int[] {
      0x7f040061, 0x7f0400b9, 0x7f0401c9
  };

  public static final int[] SwipeRevealLayout = new int[] {
      0x7f0401eb
  };

  public static final int[] SwitchAccessory = new int[] {
      0x7f04046a, 0x7f040637, 0x7f040638
  };

  public static final int[] TableCell = new int[] {
      0x7f040210, 0x7f0405f7
  };

  public static final int[] TagsLayout = new int[] {
      0x7f04039e, 0x7f0403d9
  };

  public static final int[] ToggleTextView = new int[] {
      0x7f04062a
  };

  public static final int[] TouchAndHoldButton = new int[] {
      0x7f0405f8, 0x7f040663
  };

  public static final int[] TwoLineCell = new int[] {
      0x7f04048a, 0x7f04048b, 0x7f04048e, 0x7f0404f2, 0x7f0404f3, 0x7f0404f6
  };

  public static final int[] TwoLineHeader = new int[] {
      0x7f0401ce, 0x7f04048a, 0x7f0404f2, 0x7f040635
  };

  public static final int[] TwoLineTextAccessory = new int[] {
      0x7f04046a, 0x7f04048a, 0x7f04048f, 0x7f0404f2, 0x7f0404f7
  };

  public static final int[] ValidatorNavigationView = new int[] {
      0x7f0402d6
  };

  public static final int[] VerticalStatView = new int[] {
      0x7f0401da, 0x7f040558, 0x7f04055a
  };

  /**
   * Constants only; no instances.
   */
  private R$styleable() {}
}
