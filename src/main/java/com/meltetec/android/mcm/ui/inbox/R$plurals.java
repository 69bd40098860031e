package com.meltetec.android.mcm.ui.inbox;

public final class R$plurals {
    /**
     * Read with getQuantityString, passing the count that selects the singular or plural form.
     */
    public static final int inbox_character_count = 2131886095;

    private R$plurals() {
    }
}
