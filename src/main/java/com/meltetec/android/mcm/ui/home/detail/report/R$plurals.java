package com.meltetec.android.mcm.ui.home.detail.report;

/**
 * Plural resource ID. Resolve it with a count through getQuantityString so the text matches the
 * quantity.
 */
public final class R$plurals {
    public static final int postcard_detail_recipients = 2131886118;
    private R$plurals() {
    }
}
