package com.intuit.spc.authorization;

public final class R$dimen {
    public static final int intuit_identity_code_entry_letter_spacing = 2131165437;
    public static final int intuit_identity_spacing_xx_small = 2131165472;

    /**
     * The private constructor keeps this constant holder from being instantiated elsewhere.
     */
    private R$dimen() {
    }
}
