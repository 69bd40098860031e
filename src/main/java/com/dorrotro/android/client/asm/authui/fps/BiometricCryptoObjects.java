/*
 * Wraps a java.security.Signature in a BiometricPrompt.CryptoObject so that a biometric prompt can
 * authorize it.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.hardware.biometrics.BiometricPrompt;

import java.security.Signature;

public final class BiometricCryptoObjects {
    public static BiometricPrompt.CryptoObject create(Signature signature) {
        return new BiometricPrompt.CryptoObject(signature);
    }
}
