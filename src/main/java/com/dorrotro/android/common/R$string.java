package com.dorrotro.android.common;

/**
 * String resource IDs; values must match packaged resources.
 */
public final class R$string {
    public static final int nnl_google_project_number = 2132020148;

    public static final int nnl_transaction_title = 2132020202;

    private R$string() {
    }
}
