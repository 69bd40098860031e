package com.dorrotro.android.client.asm.core.uaf;

import android.content.Context;

/**
 * Gives the ASM of this device's authenticator.
 */
public final class AsmFactory {
    private AsmFactory() {
    }

    public static UafAsm createAsmInstance(Context context) {
        return new UafAsm(context);
    }
}
