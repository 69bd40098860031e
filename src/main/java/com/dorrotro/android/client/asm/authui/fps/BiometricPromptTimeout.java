/*
 * Counts down one 60-second period and then cancels the callback's biometric prompt. onFinish
 * holds the result latch's monitor while it cancels the signal and sets it to null, so a second
 * run finds nothing to cancel.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.os.CountDownTimer;

import com.dorrotro.android.client.utils.Logger;

public class BiometricPromptTimeout extends CountDownTimer {
	public final BiometricAuthenticationCallback callback;

	public BiometricPromptTimeout(final BiometricAuthenticationCallback callback) {
		super(60000L, 60000L);
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		synchronized (callback.result.latch) {
			if (callback.cancellationSignal != null) {
				callback.cancellationSignal.cancel();
				callback.cancellationSignal = null;
			}
			Logger.d("Timer", "Time out: Biometric dialog is closed");
		}
	}

	@Override
	public void onTick(final long n) {
	}
}
