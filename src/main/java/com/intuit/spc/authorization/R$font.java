package com.intuit.spc.authorization;

public final class R$font {
    public static final int avenir_next_for_intuit_bold = 2131296257;
    public static final int avenir_next_for_intuit_demi = 2131296258;
    public static final int avenir_next_for_intuit_medium = 2131296259;
    public static final int avenir_next_for_intuit_regular = 2131296260;

    /**
     * The private constructor means these constants are reached only statically.
     */
    private R$font() {
    }
}
