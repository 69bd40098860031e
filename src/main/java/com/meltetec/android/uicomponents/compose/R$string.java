package com.meltetec.android.uicomponents.compose;

/**
 * String resource ids. As static final int constants they are inlined into callers at compile
 * time, so a changed value needs callers recompiled. The order of declarations carries no meaning.
 */
public final class R$string {
    public static final int back = 2132017524;
    public static final int collapsing_toolbar_navigate_up = 2132017891;
    public static final int contact = 2132017920;
    public static final int content = 2132018093;
    public static final int done = 2132018288;
    public static final int email = 2132018316;
    public static final int excludes_apple_mpp = 2132018388;
    public static final int glossary = 2132018535;
    public static final int includes_apple_mpp = 2132018696;
    public static final int refresh = 2132020542;
    public static final int share = 2132020791;

    /**
     * No instances; only the constants are used.
     */
    private R$string() {
    }

    public static final int time_picker_hour = 2132021225;

    public static final int time_picker_minute = 2132021226;

    public static final int anomaly_detected = 2132017347;
    public static final int vip = 2132021375;
    public static final int sorted_by = 2132020985;
    public static final int no_thanks = 2132020223;
    public static final int generic_error_message = 2132018514;
    public static final int sure = 2132021090;
    public static final int detail = 2132018255;
    public static final int generic_error_message_title = 2132018515;
    public static final int exclude_mpp_opens_tooltip_text = 2132018386;
    public static final int notification_permission_header = 2132020248;
    public static final int notification_permission_body = 2132020247;
    public static final int exclude_mpp_opens_tooltip_title = 2132018387;
    public static final int exclude_mpp_opens_label = 2132018385;

}
