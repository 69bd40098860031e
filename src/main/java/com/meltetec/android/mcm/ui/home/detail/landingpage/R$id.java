package com.meltetec.android.mcm.ui.home.detail.landingpage;

/**
 * Each field is an int handle for a view ID, used with findViewById or to match a clicked item. It
 * is not the view itself. Every field is a static final int set from a constant, so Java copies
 * the number into each class that reads it. Changing a value here has no effect on those classes
 * until they are recompiled too. All values in this class are distinct, and giving two names the
 * same number would make a lookup by one find the view tagged with the other.
 */
public final class R$id {
    public static final int acceptTermsButton = 2131361837;
    public static final int appbar = 2131362234;
    public static final int audience = 2131362246;
    public static final int audienceCell = 2131362248;
    public static final int audienceCellSAEF = 2131362249;
    public static final int availableFieldsDescriptionTextSAEF = 2131362307;
    public static final int availableFieldsTextSAEF = 2131362308;
    public static final int backButton = 2131362316;
    public static final int bottomDivider = 2131362385;
    public static final int bottomSheet = 2131362388;
    public static final int buttonMessageLabel = 2131362447;
    public static final int buttonSettings = 2131362449;
    public static final int buttonStyleTitle = 2131362453;
    public static final int buttonTextLPBSD = 2131362454;
    public static final int cancelButton = 2131362497;
    public static final int clicks = 2131362568;
    public static final int clicksCell = 2131362570;
    public static final int colorCombosTitle = 2131362601;
    public static final int contentContainer = 2131362706;
    public static final int dateTextView = 2131362799;
    public static final int descriptionTextSAEF = 2131362833;
    public static final int divider = 2131362889;
    public static final int divider2 = 2131362891;
    public static final int dividerRO = 2131362906;
    public static final int doneFab = 2131362923;
    public static final int editItem = 2131362961;
    public static final int editText = 2131362965;
    public static final int emailCellSAEF = 2131362987;
    public static final int emailSwitchSAEF = 2131362996;
    public static final int fab = 2131363096;
    public static final int firstNameCellSAEF = 2131363164;
    public static final int firstNameSwitchSAEF = 2131363166;
    public static final int graphDivider = 2131363259;
    public static final int header = 2131363296;
    public static final int headerDivider = 2131363299;
    public static final int landing_page_detail_refresh_item = 2131363559;
    public static final int lastNameCellSAEF = 2131363567;
    public static final int lastNameSwitchSAEF = 2131363569;
    public static final int nameItem = 2131363908;
    public static final int nextButton = 2131363966;
    public static final int orderRevenueDivider = 2131364065;
    public static final int orders = 2131364066;
    public static final int ovalButton = 2131364142;
    public static final int ovalButtonOption = 2131364143;
    public static final int pressAndHoldView = 2131364316;
    public static final int preview = 2131364322;
    public static final int previewButton = 2131364323;
    public static final int previewErrorContainer = 2131364326;
    public static final int previewScrim = 2131364330;
    public static final int progressBar = 2131364353;
    public static final int progressText = 2131364364;
    public static final int publishFab = 2131364372;
    public static final int recipientsItem = 2131364442;
    public static final int recycler = 2131364445;
    public static final int recyclerViewRO = 2131364451;
    public static final int reportFab = 2131364477;
    public static final int roundedButton = 2131364573;
    public static final int roundedButtonOption = 2131364574;
    public static final int scrollView = 2131364613;
    public static final int scrollViewSAEF = 2131364614;
    /**
     * Differs from scrollView only in letter case. They are separate IDs with separate values, so
     * picking the wrong one finds a different view, or null from findViewById when that ID is not
     * in the inflated layout.
     */
    public static final int scrollview = 2131364620;
    public static final int showDetailsButton = 2131364768;
    public static final int squareButton = 2131364871;
    public static final int squareButtonOption = 2131364872;
    public static final int stepper = 2131364907;
    public static final int styleSwitch = 2131364913;
    public static final int subscribeBlockDescriptionEditTextSAEF = 2131364936;
    public static final int subscribeBlockDescriptionLayoutSAEF = 2131364937;
    public static final int subscribeBlockTitleEditTextSAEF = 2131364938;
    public static final int subscribeBlockTitleLayoutSAEF = 2131364939;
    public static final int subscribe_block_done = 2131364941;
    public static final int subscribers = 2131364959;
    public static final int subscribersArrow = 2131364960;
    public static final int subscribersDivider = 2131364963;
    public static final int subtitleText = 2131364974;
    public static final int subtitleTextRO = 2131364975;
    public static final int swipeRefresh = 2131365007;
    public static final int swipeRefreshSAEF = 2131365011;
    public static final int termsFrameLayout = 2131365078;
    public static final int termsTextView = 2131365079;
    public static final int textButtonPreview = 2131365107;
    public static final int timeseriesTabLayout = 2131365175;
    public static final int timeseriesViewpager = 2131365176;
    public static final int tipView = 2131365178;
    public static final int tipViewFrameLayout = 2131365179;
    public static final int titleEditText = 2131365189;
    public static final int titleItem = 2131365192;
    public static final int titleSubtitleTextView = 2131365195;
    public static final int titleText = 2131365196;
    public static final int titleTextRO = 2131365199;
    public static final int titleTitleTextView = 2131365207;
    public static final int toolbar = 2131365231;
    public static final int toolbarDivider = 2131365239;
    public static final int toolbarSAEF = 2131365259;
    public static final int totalRevenue = 2131365283;
    public static final int trackingSubtitleTextView = 2131365292;
    public static final int trackingSwitch = 2131365293;
    public static final int trackingTitleTextView = 2131365294;
    public static final int unpublishItem = 2131365454;
    public static final int url = 2131365477;
    public static final int urlItem = 2131365478;
    public static final int urlLabel = 2131365479;
    public static final int urlTextLPBSD = 2131365481;
    public static final int viewPager = 2131365551;
    public static final int visits = 2131365585;
    public static final int visitsCell = 2131365586;
    public static final int webView = 2131365596;

    /**
     * Private so the class is never instantiated. It only holds constants.
     */
    private R$id() {
    }
}
