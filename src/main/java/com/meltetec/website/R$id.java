package com.meltetec.website;

/**
 * These are ids of views in fragment_website_report. FragmentWebsiteReportBinding.bind requires
 * every one of them, so renaming or removing a view in the layout without matching these entries
 * makes bind throw.
 */
public final class R$id {
    public static final int audienceStatsView = 2131362260;
    public static final int bottomDivider = 2131362385;
    public static final int contentContainer = 2131362706;
    public static final int conversionRateStatsView = 2131362725;
    public static final int graphDivider = 2131363259;
    public static final int header = 2131363296;
    public static final int headerDivider = 2131363299;
    public static final int orderRevenueDivider = 2131364065;
    public static final int ordersHeader = 2131364067;
    public static final int revenueFlow = 2131364537;
    public static final int scrollView = 2131364613;
    public static final int subscribersDivider = 2131364963;
    public static final int subscribersHeader = 2131364964;
    public static final int subscribersIcon = 2131364965;
    public static final int swipeRefreshLayout = 2131365008;
    public static final int timeSeriesTabLayout = 2131365170;
    public static final int timeSeriesViewpager = 2131365171;
    public static final int toolbar = 2131365231;
    public static final int totalRevenueHeader = 2131365284;
    public static final int uniqueVisitsStatsView = 2131365451;
    public static final int urlStatsView = 2131365480;
    public static final int visitsStatsView = 2131365587;

    private R$id() {
    }
}
