package com.meltetec.android.mcm.ui.home.detail.landingpage;

/**
 * Menu resource handles for MenuInflater.inflate. The int is an ID, not a Menu.
 */
public final class R$menu {
    public static final int menu_landing_page_detail = 2131689492;
    public static final int menu_subscribe_block_done = 2131689499;

    private R$menu() {
    }
}
