package com.dorrotro.android.common;

/**
 * Layout IDs; each must match the packaged resource with that name.
 */
public final class R$layout {
    public static final int nnl_confirmation_layout = 2131558876;

    public static final int nnl_dialog_progress = 2131558877;

    public static final int nnl_message_bar_layout = 2131558878;

    public static final int nnl_select_from_dialog_layout = 2131558887;

    public static final int nnl_select_from_dialog_list_item = 2131558888;

    public static final int nnl_try_fido_layout = 2131558889;

    public static final int nnl_try_hybrid_layout = 2131558890;

    private R$layout() {
    }
}
