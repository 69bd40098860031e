package com.meltetec.android.mcm.ui.inbox;

/**
 * String IDs resolve to text by device locale at runtime. The int itself stays the same across
 * languages; only the text it resolves to changes.
 */
public final class R$string {
    /**
     * The _with_name and _without_name entries are separate IDs. The caller chooses between them
     * based on whether a name is present.
     */
    public static final int attachment_generic_error_message_with_name = 2132017383;
    public static final int attachment_generic_error_message_without_name = 2132017384;
    public static final int attachment_generic_error_title = 2132017385;
    public static final int attachment_maximum_message = 2132017386;
    public static final int attachment_maximum_title = 2132017387;
    public static final int attachment_size_maximum_title = 2132017388;
    public static final int inbox_account_unable_to_send = 2132018600;
    public static final int inbox_compose_opt_out_hint_message = 2132018603;
    public static final int inbox_compose_opt_out_hint_title = 2132018604;
    public static final int inbox_file_not_saved = 2132018611;
    public static final int inbox_file_saved = 2132018612;
    public static final int inbox_filter_all_messages = 2132018614;
    public static final int inbox_filter_completed = 2132018615;
    public static final int inbox_filter_inbox = 2132018616;
    public static final int inbox_filter_trashed = 2132018617;
    public static final int inbox_from_with_colon = 2132018619;
    public static final int inbox_loading_messages = 2132018622;
    public static final int inbox_marked_as_completed = 2132018627;
    public static final int inbox_marked_as_ongoing = 2132018628;
    public static final int inbox_marked_as_trash = 2132018629;
    public static final int inbox_marked_as_unread = 2132018630;
    public static final int inbox_marking_as_completed = 2132018631;
    public static final int inbox_marking_as_ongoing = 2132018632;
    public static final int inbox_marking_as_trash = 2132018633;
    public static final int inbox_marking_as_unread = 2132018634;
    public static final int inbox_message = 2132018636;
    public static final int inbox_message_cannot_be_empty = 2132018637;
    public static final int inbox_message_contact = 2132018638;
    public static final int inbox_message_sent_to_contact = 2132018640;
    public static final int inbox_no_message_preview = 2132018644;
    public static final int inbox_no_subject = 2132018646;
    public static final int inbox_open_file = 2132018647;
    public static final int inbox_replying_as = 2132018648;
    public static final int inbox_select_contact_before_sending = 2132018650;
    public static final int inbox_status_completed = 2132018652;
    public static final int inbox_status_new = 2132018653;
    public static final int inbox_status_ongoing = 2132018654;
    public static final int inbox_status_trash = 2132018655;
    public static final int inbox_subtitle_all_messages = 2132018659;
    public static final int inbox_subtitle_default = 2132018660;
    public static final int inbox_survey_response = 2132018661;
    public static final int inbox_tap_to_reply = 2132018662;
    public static final int inbox_thread_activity_text = 2132018663;
    public static final int inbox_thread_comment_explanation_description = 2132018664;
    public static final int inbox_thread_comment_explanation_title = 2132018665;
    /**
     * The comment author line has the same pairing, with and without a date. The caller decides
     * which one applies.
     */
    public static final int inbox_thread_comment_from_with_date = 2132018666;
    public static final int inbox_thread_comment_from_without_date = 2132018667;
    public static final int inbox_thread_comment_hint = 2132018668;
    public static final int inbox_thread_consent_opt_out_message = 2132018669;
    public static final int inbox_thread_consent_opt_out_title = 2132018670;
    public static final int inbox_thread_details_generic_error = 2132018671;
    /**
     * One, two and three labels each have their own string. This class has no variant for more
     * than three.
     */
    public static final int inbox_thread_metadata_one_label = 2132018672;
    public static final int inbox_thread_metadata_three_labels = 2132018673;
    public static final int inbox_thread_metadata_two_labels = 2132018674;
    public static final int inbox_thread_status = 2132018675;
    public static final int inbox_title_all_messages = 2132018676;
    public static final int inbox_title_completed = 2132018677;
    public static final int inbox_title_default = 2132018678;
    public static final int inbox_title_trashed = 2132018679;
    public static final int inbox_unable_to_send_try_again = 2132018682;
    public static final int inbox_unknown_contact = 2132018683;
    public static final int inbox_unknown_user = 2132018686;
    public static final int inbox_unnamed_file = 2132018687;
    public static final int inbox_upload_list_file_info = 2132018690;
    public static final int individual_attachment_size_max_message = 2132018698;
    public static final int label_search_create_labels = 2132019332;
    public static final int labels_list_active_labels = 2132019338;
    public static final int labels_list_current_labels = 2132019340;
    public static final int labels_list_empty_header = 2132019341;
    public static final int labels_list_empty_subheader = 2132019342;
    public static final int labels_list_error_subheader = 2132019343;
    public static final int labels_list_header = 2132019344;
    public static final int labels_list_new_labels = 2132019346;
    public static final int message_unsaved_body = 2132019797;
    public static final int message_unsaved_changes_negative = 2132019798;
    public static final int message_unsaved_changes_positive = 2132019799;
    public static final int messaged_unsaved_title = 2132019800;
    public static final int thread_medium_email = 2132021219;
    public static final int thread_medium_sms = 2132021220;
    public static final int thread_medium_unknown_type = 2132021221;
    public static final int total_attachment_size_max_message = 2132021243;
    /**
     * Unsupported-type messages also come as a with/without pair, so an unknown file type can
     * still produce a complete message.
     */
    public static final int unsupported_file_type_message_with_type = 2132021330;
    public static final int unsupported_file_type_message_without_type = 2132021331;
    public static final int unsupported_file_type_title = 2132021332;

    private R$string() {
    }
}
