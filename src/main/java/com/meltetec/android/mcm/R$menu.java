package com.meltetec.android.mcm;

/**
 * Same pattern as the layout constants: compile-time ints that javac inlines, strictly increasing,
 * none zero, and the class cannot be instantiated.
 */
public final class R$menu {
    public static final int menu_campaigns = 2131689476;
    public static final int menu_contact_search = 2131689481;
    public static final int menu_content_studio_native = 2131689483;
    public static final int menu_file_upload = 2131689486;
    public static final int menu_marketing_tips = 2131689493;
    public static final int menu_new_subscriber_tags = 2131689494;
    public static final int menu_report_detail = 2131689496;
    public static final int menu_resend_nonopeners = 2131689497;
    public static final int menu_search = 2131689498;
    public static final int menu_subscriber_tags = 2131689500;

    private R$menu() {
    }
}
