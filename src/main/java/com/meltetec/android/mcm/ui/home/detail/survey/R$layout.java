package com.meltetec.android.mcm.ui.home.detail.survey;

/**
 * Layout resource ids for this package. These are inlined constants, so a changed value reaches
 * other classes only after they are recompiled, and each value must match the packaged layout of
 * the same name.
 */
public final class R$layout {
    public static final int fragment_email_survey = 2131558616;
    public static final int fragment_survey_detail = 2131558720;
    public static final int fragment_survey_option_responses = 2131558721;
    public static final int fragment_survey_report = 2131558722;
    public static final int fragment_survey_response_detail = 2131558723;
    public static final int fragment_survey_responses = 2131558724;
    public static final int list_item_survey_question_email = 2131558779;
    public static final int list_item_survey_question_open_text = 2131558780;
    public static final int list_item_survey_question_radio = 2131558781;
    public static final int list_item_survey_question_radio_option = 2131558782;
    public static final int list_item_survey_question_range = 2131558783;
    public static final int list_item_survey_question_unknown = 2131558784;
    public static final int list_item_survey_response = 2131558785;
    public static final int list_item_survey_response_header = 2131558786;
    public static final int list_item_survey_response_question = 2131558787;
    public static final int list_item_text_response = 2131558789;

    private R$layout() {
    }
}
