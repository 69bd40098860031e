package com.meltetec.android.mcm.ui.home.detail.survey;

/**
 * Menu resource ids. These are inlined constants that must match the packaged menus.
 */
public final class R$menu {
    public static final int menu_survey_detail = 2131689502;
    public static final int menu_survey_responses = 2131689503;

    private R$menu() {
    }
}
