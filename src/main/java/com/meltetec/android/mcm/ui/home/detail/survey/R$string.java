package com.meltetec.android.mcm.ui.home.detail.survey;

/**
 * String resource ids for this package, read through Resources. Like the other holders, these
 * fields are inlined constants. Each must match the packaged string of the same name, or the text
 * resolves to another entry or throws Resources.NotFoundException.
 */
public final class R$string {
    public static final int all_responses_title = 2132017326;
    public static final int collapse_all = 2132017890;
    public static final int expand_all = 2132018389;
    public static final int new_and_known_contacts_title = 2132019947;
    public static final int new_contacts_title = 2132019948;
    public static final int survey = 2132021091;
    public static final int survey_detail_preflight_finish_later = 2132021095;
    public static final int survey_detail_preflight_launch_title = 2132021096;
    public static final int survey_detail_preflight_publish_error = 2132021097;
    public static final int survey_detail_preflight_subtitle = 2132021098;
    public static final int survey_detail_preflight_touch_and_hold = 2132021099;
    public static final int survey_detail_preview = 2132021100;
    public static final int survey_detail_unpublish_dialog_confirm = 2132021106;
    public static final int survey_detail_unpublish_dialog_message = 2132021107;
    public static final int survey_detail_unpublish_dialog_title = 2132021108;
    public static final int survey_option_non_text_responses_list_header = 2132021109;
    public static final int survey_option_text_responses_list_header = 2132021112;
    public static final int survey_question_index_label = 2132021117;
    public static final int survey_question_no_response = 2132021118;
    public static final int survey_question_responses_with_count = 2132021120;
    /**
     * There is one survey_question_type entry per question type, including an unknown fallback.
     * Adding a type needs its own entry here and in the resources.
     */
    public static final int survey_question_type_checkboxes = 2132021121;
    public static final int survey_question_type_contact_information = 2132021122;
    public static final int survey_question_type_email = 2132021123;
    public static final int survey_question_type_radio = 2132021124;
    public static final int survey_question_type_range = 2132021125;
    public static final int survey_question_type_text = 2132021126;
    public static final int survey_question_type_unknown = 2132021127;
    public static final int survey_question_unknown_contact = 2132021128;
    public static final int survey_report_responses = 2132021130;
    public static final int survey_report_url_copied = 2132021133;
    public static final int survey_report_url_copy = 2132021134;
    public static final int survey_report_url_open = 2132021135;
    public static final int survey_report_url_qrcode = 2132021136;
    public static final int survey_report_url_share = 2132021137;
    public static final int survey_responses_submitted_date = 2132021139;
    public static final int survey_results_title = 2132021141;
    public static final int survey_unknown_question_type_tooltip = 2132021143;

    /**
     * Only the static fields are used, so the class is never instantiated.
     */
    private R$string() {
    }
}
