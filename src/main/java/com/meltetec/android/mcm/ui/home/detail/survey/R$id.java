package com.meltetec.android.mcm.ui.home.detail.survey;

/**
 * Holds the view ids used by this package's layouts and menus. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it. Changing a number here leaves
 * already-compiled callers holding the old value until they are rebuilt.
 */
public final class R$id {
    /**
     * Each value must equal the id that the packaged resource table gives the same name. A
     * mismatch makes findViewById or ViewBindings lookups return null or a different view. Values
     * are distinct and rise with the ASCII order of the names, so capitals sort before
     * underscores, as surveyTitle followed by survey_detail_refresh_item shows.
     */
    public static final int appbarSD = 2131362236;
    public static final int arrow = 2131362239;
    public static final int audienceName = 2131362254;
    public static final int audienceNameSD = 2131362255;
    public static final int averageRating = 2131362313;
    public static final int bottomSheetSD = 2131362389;
    public static final int campaignDetailFab = 2131362475;
    public static final int campaignNameSD = 2131362477;
    public static final int chart = 2131362540;
    public static final int chevron = 2131362552;
    public static final int collapseQuestionIcon = 2131362597;
    public static final int contactName = 2131362666;
    public static final int containerActions = 2131362688;
    public static final int countsContainer = 2131362748;
    public static final int dateTextViewSD = 2131362800;
    public static final int datetime = 2131362802;
    public static final int disclosureIcon = 2131362866;
    /**
     * divider1 to divider4 differ only in their number, so a layout that references the wrong one
     * binds to a different divider without any error.
     */
    public static final int divider1 = 2131362890;
    public static final int divider2 = 2131362891;
    public static final int divider2SD = 2131362892;
    public static final int divider3 = 2131362893;
    public static final int divider4 = 2131362894;
    public static final int emptyState = 2131363012;
    public static final int errorState = 2131363054;
    public static final int headerTextView = 2131363305;
    public static final int headerText_SOR = 2131363307;
    public static final int infoIcon = 2131363453;
    public static final int knownEmailsCount = 2131363530;
    public static final int listLabel_SOR = 2131363657;
    public static final int name = 2131363906;
    public static final int newEmailsCount = 2131363950;
    public static final int optionName = 2131364058;
    public static final int percentageBar = 2131364202;
    public static final int percentageValue = 2131364203;
    public static final int previewButtonSD = 2131364325;
    public static final int previewScrimSD = 2131364332;
    public static final int progressBar = 2131364353;
    public static final int progressBarSD = 2131364355;
    public static final int publishFabSD = 2131364373;
    public static final int questionIndex = 2131364398;
    public static final int questionOption_SOR = 2131364399;
    public static final int questionOptions = 2131364400;
    public static final int questionResponse = 2131364401;
    public static final int questionText = 2131364402;
    public static final int questions = 2131364405;
    public static final int reportFabSD = 2131364478;
    public static final int responder = 2131364524;
    public static final int respondersChevron = 2131364525;
    public static final int respondersCount = 2131364526;
    public static final int responseBadge = 2131364527;
    public static final int responseCount = 2131364528;
    public static final int responseHeader = 2131364529;
    public static final int responseText = 2131364530;
    public static final int responseTextSlab = 2131364531;
    public static final int responseTimestamp = 2131364532;
    public static final int responses = 2131364533;
    public static final int responsesLabel = 2131364534;
    public static final int responsesSOR = 2131364535;
    public static final int saveDraftButton = 2131364597;
    public static final int scrollView = 2131364613;
    public static final int scrollViewSOR = 2131364616;
    public static final int sendButton = 2131364730;
    public static final int shareSurveyEmail = 2131364758;
    public static final int showDetailsButtonSD = 2131364770;
    public static final int statusBadge = 2131364903;
    public static final int subheaderTextView = 2131364925;
    public static final int surveyResponseBarrier = 2131364999;
    public static final int surveyResults = 2131365002;
    public static final int surveyResultsTitle = 2131365003;
    public static final int surveyTitle = 2131365004;
    public static final int survey_detail_refresh_item = 2131365005;
    public static final int survey_responses_filter = 2131365006;
    public static final int swipeRefresh = 2131365007;
    public static final int textResponseBadge = 2131365117;
    public static final int textResponseBarrier = 2131365118;
    public static final int timestamp = 2131365177;
    public static final int tipViewFrameLayoutSD = 2131365180;
    public static final int tipViewSD = 2131365181;
    public static final int toolbar = 2131365231;
    public static final int toolbarSD = 2131365265;
    public static final int toolbar_SOR = 2131365271;
    public static final int unknownEmailsCount = 2131365452;
    public static final int unpublishItemSD = 2131365455;
    public static final int url = 2131365477;
    public static final int webViewSD = 2131365599;

    /**
     * This class only holds constants and is never instantiated.
     */
    private R$id() {
    }
}
