package com.meltetec.android.mcm.ui.domainverification;

/**
 * String resource ids for the domain screens. These are static final ints, so code compiled
 * against them holds copies of the values. Changing one here without rebuilding that code leaves
 * it pointing at the old id. The private constructor keeps the class from being instantiated.
 */
public final class R$string {
    public static final int add_verify_domain = 2132017312;
    public static final int custom_domains = 2132018208;
    public static final int disable_authentication = 2132018259;
    public static final int domain_actions = 2132018266;
    public static final int domain_authenticated = 2132018267;
    public static final int domain_authentication_in_progress = 2132018269;
    public static final int domain_authentication_needed = 2132018270;
    public static final int domain_options_enter_verification_code = 2132018271;
    public static final int domain_remove_cancel = 2132018272;
    public static final int domain_remove_confirm = 2132018273;
    public static final int domain_remove_hang_on = 2132018274;
    public static final int domain_remove_warning = 2132018275;
    public static final int domain_resent_email = 2132018276;
    public static final int domain_restart_authentication = 2132018277;
    public static final int domain_start_authentication = 2132018278;
    public static final int domain_verification_in_progress = 2132018279;
    public static final int domains_authenticated = 2132018283;
    public static final int domains_empty = 2132018284;
    public static final int domains_in_progress = 2132018285;
    public static final int domains_need_attention = 2132018287;
    public static final int email_domains = 2132018320;
    public static final int email_domains_description = 2132018321;
    public static final int invalid_email = 2132019319;
    public static final int public_domains = 2132020492;
    public static final int public_domains_title = 2132020493;
    public static final int remove_domain = 2132020545;
    public static final int verify_domain_code_description = 2132021355;

    private R$string() {
    }
}
