package com.intuit.spc.authorization;

/**
 * Holds only int constants; the private constructor below prevents instances.
 */
public final class R$array {
    public static final int intuit_identity_phone_confirmation_type_choices = 2130903047;

    private R$array() {
    }
}
