package com.meltetec.android.mcm.ui.domainverification;

/**
 * Layout ids for the code and email verification fragments. The values must match the packaged
 * resources.
 */
public final class R$layout {
    public static final int fragment_verify_domain_code = 2131558731;
    public static final int fragment_verify_domain_email = 2131558732;

    private R$layout() {
    }
}
