/*
 * Creates a new platform BiometricPrompt.Builder for a context; callers then add the title,
 * description and buttons.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptBuilders {
    public static BiometricPrompt.Builder create(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
