package com.meltetec.android.mcm.ui.home.detail.socialpost;

/**
 * View ids for this module's layouts. Views are matched by the int value alone, so every value
 * here must be distinct, or two names would find the same view. As static final ints they are
 * copied into each class that reads them, so a changed value only takes effect once those classes
 * are recompiled.
 */
public final class R$id {
    public static final int activityHeader = 2131362100;
    public static final int backButton = 2131362316;
    public static final int body = 2131362371;
    public static final int bodyLinearLayout = 2131362372;
    public static final int campaignDetailFab = 2131362475;
    public static final int campaignScheduleDateView = 2131362483;
    public static final int campaignScheduleTimeView = 2131362485;
    public static final int cancelButton = 2131362497;
    public static final int characterCount = 2131362539;
    public static final int divider = 2131362889;
    public static final int editText = 2131362965;
    public static final int engagementImageView = 2131363034;
    public static final int engagementStatsView = 2131363036;
    public static final int engagementTextView = 2131363037;
    /**
     * Facebook ids come in Cell/Text pairs per metric (comments, engagement, impressions, post
     * clicks, reactions, shares), next to header, icon, switch, tip, recycler and view-post
     * entries. The Instagram block below follows the same scheme.
     */
    public static final int facebookBottomDivider = 2131363097;
    public static final int facebookCell = 2131363098;
    public static final int facebookCommentsCell = 2131363099;
    public static final int facebookCommentsText = 2131363100;
    public static final int facebookEngagementCell = 2131363101;
    public static final int facebookEngagementText = 2131363102;
    public static final int facebookHeader = 2131363103;
    public static final int facebookIcon = 2131363104;
    public static final int facebookImpressionCell = 2131363105;
    public static final int facebookImpressionsText = 2131363106;
    public static final int facebookLastUpdateTextView = 2131363107;
    public static final int facebookLeftIcon = 2131363108;
    public static final int facebookPostClicksCell = 2131363109;
    public static final int facebookPostClicksText = 2131363110;
    public static final int facebookReactionsCell = 2131363111;
    public static final int facebookReactionsText = 2131363112;
    public static final int facebookRecycler = 2131363113;
    public static final int facebookRightSwitch = 2131363114;
    public static final int facebookSharesCell = 2131363115;
    public static final int facebookSharesText = 2131363116;
    public static final int facebookStatViews = 2131363117;
    public static final int facebookTip = 2131363118;
    public static final int facebookViewPostButton = 2131363119;
    public static final int imageView = 2131363398;
    public static final int impressionsHeader = 2131363422;
    public static final int impressionsImageView = 2131363423;
    public static final int impressionsTextView = 2131363424;
    /**
     * Instagram has likes and reach pairs where Facebook has post clicks and reactions, so code
     * shared by both platforms cannot assume the same set of metric ids.
     */
    public static final int instagramCell = 2131363467;
    public static final int instagramCommentsCell = 2131363468;
    public static final int instagramCommentsText = 2131363469;
    public static final int instagramDivider = 2131363470;
    public static final int instagramEngagementCell = 2131363471;
    public static final int instagramEngagementText = 2131363472;
    public static final int instagramHeader = 2131363473;
    public static final int instagramIcon = 2131363474;
    public static final int instagramImpressionsCell = 2131363475;
    public static final int instagramImpressionsText = 2131363476;
    public static final int instagramLastUpdateTextView = 2131363477;
    public static final int instagramLeftIcon = 2131363478;
    public static final int instagramLikesCell = 2131363479;
    public static final int instagramLikesText = 2131363480;
    public static final int instagramReachCell = 2131363481;
    public static final int instagramReachText = 2131363482;
    public static final int instagramRecycler = 2131363483;
    public static final int instagramRightSwitch = 2131363484;
    public static final int instagramSharesCell = 2131363485;
    public static final int instagramSharesText = 2131363486;
    public static final int instagramStatViews = 2131363487;
    public static final int instagramTip = 2131363488;
    public static final int instagramViewPostButton = 2131363489;
    public static final int mcIcon = 2131363769;
    public static final int messageBodyTextView = 2131363818;
    public static final int nestedConstraintLayout = 2131363938;
    public static final int nextButton = 2131363966;
    public static final int oneShotProgressBar = 2131364020;
    public static final int pressAndHoldView = 2131364316;
    public static final int previewText = 2131364333;
    public static final int progressBar = 2131364353;
    public static final int progressText = 2131364364;
    /**
     * Publish-now and publish-later each pair a cell with a switch.
     */
    public static final int publishLaterCell = 2131364374;
    public static final int publishLaterSwitch = 2131364375;
    public static final int publishNowCell = 2131364376;
    public static final int publishNowSwitch = 2131364377;
    public static final int reachDivider = 2131364421;
    public static final int reachHeader = 2131364422;
    public static final int reportHeader = 2131364479;
    public static final int reportHeaderDivider = 2131364480;
    public static final int scrollView = 2131364613;
    public static final int socialPostReviewTitleDescriptionTextView = 2131364833;
    public static final int socialPostReviewTitleEditText = 2131364834;
    public static final int socialPostReviewTitleTextView = 2131364835;
    public static final int socialReportFooterTextView = 2131364836;
    public static final int socialReportLinkClicksDivider = 2131364837;
    public static final int stackedBarChart = 2131364876;
    public static final int stackedBarChartDivider = 2131364877;
    public static final int stepper = 2131364907;
    public static final int subtitleText = 2131364974;
    public static final int swipeRefreshLayout = 2131365008;
    public static final int titleText = 2131365196;
    public static final int toolbar = 2131365231;
    public static final int toolbarDivider = 2131365239;
    /**
     * Twitter has no metric ids, only a cell, icons, switch, recycler and tip.
     */
    public static final int twitterCell = 2131365416;
    public static final int twitterIcon = 2131365417;
    public static final int twitterLeftIcon = 2131365418;
    public static final int twitterRecycler = 2131365419;
    public static final int twitterRightSwitch = 2131365420;
    public static final int twitterTip = 2131365421;
    public static final int viewPager = 2131365551;
    
    /**
     * Private constructor: this class only holds constants and is never instantiated.
     */
    private R$id() {}
}
