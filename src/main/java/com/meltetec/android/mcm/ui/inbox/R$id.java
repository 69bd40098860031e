package com.meltetec.android.mcm.ui.inbox;

/**
 * View IDs and menu item IDs share this one class, so each name maps to exactly one int wherever a
 * layout or menu declares it.
 */
public final class R$id {
    /**
     * Every field is a static final int set from a literal, so Java copies the number into each
     * caller when that caller is compiled. Editing a value here without recompiling those callers
     * leaves them holding the old number.
     */
    public static final int activityDate = 2131362099;
    public static final int activityIcon = 2131362102;
    public static final int activityText = 2131362104;
    public static final int addAttachmentButton = 2131362124;
    public static final int addLabels = 2131362130;
    public static final int addTags = 2131362134;
    public static final int attachButton = 2131362242;
    public static final int attachmentFrame = 2131362243;
    public static final int attachments = 2131362244;
    public static final int attachmentsTitle = 2131362245;
    public static final int avatar = 2131362309;
    public static final int boldTextButton = 2131362376;
    public static final int bubble = 2131362434;
    public static final int bubbleTriangle = 2131362435;
    public static final int chevron = 2131362552;
    public static final int chooseFile = 2131362553;
    /**
     * A suffix is part of the field name as written. A plain closeButton would be a separate
     * entry, and renaming this field changes which constant callers bind to.
     */
    public static final int closeButton_VLS = 2131362579;
    public static final int commentFrom = 2131362619;
    public static final int commentHintIcon = 2131362620;
    public static final int commentHintText = 2131362621;
    public static final int commentHintUnderline = 2131362622;
    public static final int commentText = 2131362623;
    public static final int contactCell = 2131362658;
    public static final int contactCellArrow = 2131362659;
    public static final int container = 2131362685;
    public static final int coordinatorLayout = 2131362733;
    public static final int createLabelCell_VLS = 2131362762;
    /**
     * Values rise with names in sorted order, as with divider1 at 2131362890 and divider2 at
     * 2131362891. The numbers are not contiguous: divider2 to divider3 jumps from 2131362891 to
     * 2131362893. So one ID must never be derived from another by arithmetic.
     */
    public static final int divider1 = 2131362890;
    public static final int divider2 = 2131362891;
    public static final int divider3 = 2131362893;
    public static final int divider4 = 2131362894;
    public static final int divider5 = 2131362895;
    public static final int dividerView_VLS = 2131362915;
    public static final int doneButton = 2131362921;
    public static final int downloadButton = 2131362935;
    public static final int editorDivider = 2131362980;
    public static final int email = 2131362983;
    public static final int emptyStateView = 2131363013;
    public static final int errantStateView = 2131363041;
    public static final int errorView = 2131363056;
    public static final int etTextMessage = 2131363062;
    public static final int fileIcon = 2131363137;
    public static final int fileInfo = 2131363140;
    public static final int fileName = 2131363141;
    public static final int formattingOptionsContainer = 2131363212;
    public static final int fromNameCell = 2131363223;
    public static final int fullScreenErrorStateView = 2131363226;
    public static final int fullscreenProgressContainer = 2131363227;
    public static final int guideline = 2131363282;
    public static final int headerEmptyView = 2131363301;
    public static final int icon = 2131363366;
    /**
     * The inbox_ entries form one unbroken run, 2131363431 through 2131363442. Because they are
     * constants, a switch over selected menu items can use them directly as case labels.
     */
    public static final int inbox_compose_new_message = 2131363431;
    public static final int inbox_filter = 2131363432;
    public static final int inbox_mark_as_completed = 2131363433;
    public static final int inbox_mark_as_ongoing = 2131363434;
    public static final int inbox_mark_as_trash = 2131363435;
    public static final int inbox_mark_as_unread = 2131363436;
    public static final int inbox_mark_bulk_as_completed = 2131363437;
    public static final int inbox_mark_bulk_as_ongoing = 2131363438;
    public static final int inbox_mark_bulk_as_trash = 2131363439;
    public static final int inbox_mark_bulk_as_unread = 2131363440;
    public static final int inbox_view_add_tags = 2131363441;
    public static final int inbox_view_thread_details = 2131363442;
    public static final int italicizeTextButton = 2131363505;
    public static final int label = 2131363531;
    public static final int labels = 2131363546;
    public static final int labelsEmptyText = 2131363547;
    public static final int labelsHeader = 2131363548;
    public static final int labelsHeaderButton = 2131363549;
    public static final int labelsList = 2131363550;
    public static final int labelsSearchView = 2131363551;
    public static final int mediumCell = 2131363804;
    public static final int menu_inbox_group_thread_selected = 2131363809;
    public static final int message = 2131363817;
    public static final int messageFrame = 2131363819;
    public static final int messagePreview = 2131363820;
    public static final int messagesList = 2131363829;
    public static final int metadata = 2131363833;
    public static final int name = 2131363906;
    public static final int optOutCell = 2131364053;
    public static final int optOutLabel = 2131364054;
    public static final int optOutSwitch = 2131364055;
    public static final int optOutUnderline = 2131364056;
    public static final int overlay = 2131364144;
    public static final int pagedSwipeRefresh = 2131364151;
    public static final int pagedThreadsList = 2131364152;
    public static final int photoLibrary = 2131364225;
    public static final int progressBar_VLS = 2131364357;
    public static final int progressLineContainer = 2131364362;
    public static final int removeUpload = 2131364464;
    public static final int richEditor = 2131364542;
    public static final int scrollview = 2131364620;
    public static final int searchButton = 2131364649;
    public static final int searchInput_VLS = 2131364653;
    public static final int searchResults_VLS = 2131364656;
    public static final int sendButton = 2131364730;
    public static final int sendMarkDoneContainer = 2131364732;
    public static final int sendMarkDoneLabel = 2131364733;
    public static final int sendMarkDoneSwitch = 2131364734;
    public static final int sendMessageContainer = 2131364735;
    public static final int sendProgress = 2131364736;
    public static final int settingsButton = 2131364740;
    public static final int settingsTitle = 2131364742;
    public static final int sourceCell = 2131364847;
    public static final int sourceName = 2131364848;
    public static final int sourceText = 2131364849;
    public static final int subject = 2131364928;
    public static final int subjectCell = 2131364929;
    public static final int subjectLineContainer = 2131364931;
    public static final int subjectLineInput = 2131364932;
    public static final int subtitle = 2131364970;
    public static final int swipeRefresh = 2131365007;
    public static final int tags = 2131365049;
    public static final int tagsEmptyText = 2131365054;
    public static final int tagsHeader = 2131365055;
    public static final int tagsHeaderButton = 2131365056;
    public static final int takePhoto = 2131365064;
    public static final int textCounter = 2131365112;
    public static final int thread_labels_edit = 2131365160;
    public static final int thread_labels_save = 2131365161;
    public static final int thumbnail = 2131365164;
    public static final int timestamp = 2131365177;
    public static final int title = 2131365182;
    public static final int toolbar = 2131365231;
    public static final int toolbar_ETL = 2131365267;
    public static final int topDividerView = 2131365277;
    public static final int underlineTextButton = 2131365446;
    public static final int unreadIndicator = 2131365456;
    public static final int uploadButton = 2131365473;
    public static final int uploadsList = 2131365476;
    public static final int viewContactDetails = 2131365549;

    /**
     * This class only holds constants and is never instantiated.
     */
    private R$id() {
    }
}
