package com.meltetec.android.mcm.ui.inbox;

/**
 * Whole-menu IDs used for inflation. The items inside those menus take their IDs from R$id.
 */
public final class R$menu {
    public static final int menu_edit_thread_labels = 2131689484;
    public static final int menu_inbox = 2131689490;
    public static final int menu_inbox_thread_selection = 2131689491;
    public static final int menu_thread_details = 2131689505;
    public static final int menu_upload_popup = 2131689506;

    private R$menu() {
    }
}
