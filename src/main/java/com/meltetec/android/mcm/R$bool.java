package com.meltetec.android.mcm;

/**
 * This is only the resource ID; read the actual boolean through Resources at runtime.
 */
public final class R$bool {
    public static final int is_phone = 2131034120;

    private R$bool() {
    }
}
