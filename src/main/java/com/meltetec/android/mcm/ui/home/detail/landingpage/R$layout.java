package com.meltetec.android.mcm.ui.home.detail.landingpage;

/**
 * Handles for layout resources, passed to LayoutInflater.inflate or setContentView. They are
 * inlined into readers like the IDs, so a changed value needs those readers rebuilt.
 */
public final class R$layout {
    public static final int dialog_publish_lp = 2131558542;
    public static final int dialog_two_edit_texts = 2131558548;
    public static final int fragment_add_edit_subscribe = 2131558563;
    public static final int fragment_landing_page_create_statement = 2131558637;
    public static final int fragment_landing_page_creation = 2131558638;
    public static final int fragment_landing_page_detail = 2131558640;
    public static final int fragment_landing_page_style = 2131558641;
    public static final int fragment_landing_page_submission = 2131558642;
    public static final int fragment_landing_pages_report = 2131558643;
    public static final int fragment_reach_out = 2131558679;
    public static final int landing_page_color_combination_item = 2131558743;

    private R$layout() {
    }
}
