package com.meltetec.android.mcm.ui.home.detail.report;

/**
 * Generated view IDs for the layouts used here. These are compile-time constants inlined into
 * callers, so code that uses them must be rebuilt whenever resources change. Always refer to the
 * fields, never the numbers.
 */
public final class R$id {
    public static final int audience = 2131362246;
    public static final int cards_by_country = 2131362509;
    public static final int createdDateText = 2131362778;
    public static final int fab = 2131363096;
    public static final int fragmentContainer = 2131363213;
    public static final int header = 2131363296;
    public static final int postcardCardContainer_VPPP = 2131364283;
    public static final int postcardHeaderText_VPPP = 2131364286;
    public static final int postcardImageLoading_VPPP = 2131364287;
    public static final int postcardImagePreviewBtn_VPPP = 2131364288;
    public static final int postcardImagePreviewErrorContainer_VPPP = 2131364289;
    public static final int postcardImage_VPPP = 2131364290;
    public static final int postcardPromoCodeContainer = 2131364291;
    public static final int postcardReportAudience = 2131364292;
    public static final int postcardReportCountrySendCountList = 2131364293;
    public static final int postcardReportHeader = 2131364296;
    public static final int postcardReportPromoCodeDivider = 2131364297;
    public static final int postcardReportScrollView = 2131364298;
    public static final int postcardReportSendDate = 2131364299;
    public static final int postcardReportSentByCountry = 2131364300;
    public static final int postcardReportSentToPrinter_VCSC = 2131364301;
    public static final int postcardReportStore = 2131364302;
    public static final int postcardReportSwipeRefreshLayout = 2131364303;
    public static final int postcardReportToolbar = 2131364304;
    public static final int postcardReportTotalSent = 2131364305;
    public static final int postcardReportTotalSpent = 2131364306;
    public static final int postcardViewPager = 2131364307;
    public static final int postcardViewPagerIndicator = 2131364308;
    public static final int promoCodeRevenue = 2131364368;
    public static final int promoCodeUses = 2131364369;
    public static final int reportFab = 2131364477;
    public static final int rootLayout = 2131364563;
    public static final int scrollView = 2131364613;
    public static final int sends = 2131364738;
    public static final int store = 2131364909;
    public static final int swipeRefresh = 2131365007;
    public static final int tipView = 2131365178;
    public static final int toolbar = 2131365231;
    public static final int total_postcards_sent = 2131365289;
    public static final int total_spent = 2131365290;
    private R$id() {
    }
}
