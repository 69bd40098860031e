/*
 * Shares one BiometricResult with the waiting matcher. Each callback maps the prompt's outcome to
 * a RESULT and passes it to complete. complete locks on the result's latch, so only the first
 * outcome is written. startTimer arms the timeout, and complete cancels that timer once an outcome
 * is in.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.CountDownTimer;

import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.Logger;

import java.security.Signature;

/**
 * Receives the biometric prompt's outcome for BiometricMatcher: the first success or error is
 * written to the result and releases its waiting caller. A prompt still open after the timer
 * (BiometricPromptTimeout) is cancelled and ends as TIMEOUT.
 */
@TargetApi(28)
public class BiometricAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
	public final BiometricMatcher.BiometricResult result;
	/** Set to null by the timer once it has cancelled the prompt. */
	public CancellationSignal cancellationSignal = new CancellationSignal();
	/**
	 * Null until startTimer; without that call no timeout applies.
	 */
	public CountDownTimer timer;
	/**
	 * Read and written only while holding result.latch's lock.
	 */
	public boolean completed = false;

	public BiometricAuthenticationCallback(final BiometricMatcher.BiometricResult result) {
		this.result = result;
	}

	public CancellationSignal getCancellationSignal() {
		return cancellationSignal;
	}

	public void startTimer() {
		timer = new BiometricPromptTimeout(this).start();
	}

	@Override
	public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult authenticationResult) {
		final BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
		// A prompt without a CryptoObject succeeds with a null signature, as for a match that only
		// verifies the user.
		complete(RESULT.SUCCESS, cryptoObject == null ? null : cryptoObject.getSignature());
	}

	@Override
	public void onAuthenticationError(final int errorCode, final CharSequence errString) {
		Logger.e("BiometricCallback", "onAuthenticationError: " + errorCode + ", " + errString);
		final RESULT matchResult;
		switch (errorCode) {
			case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
			case BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON:
				matchResult = RESULT.CANCEL;
				break;
			case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
				// A cancel counts as TIMEOUT only once the timer has set cancellationSignal to
				// null; any other cancel is SYSTEM_CANCELED.
				matchResult = cancellationSignal == null ? RESULT.TIMEOUT : RESULT.SYSTEM_CANCELED;
				break;
			case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
				matchResult = RESULT.TIMEOUT;
				break;
			case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
			case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
				matchResult = RESULT.USER_LOCKOUT;
				break;
			case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
				matchResult = RESULT.USER_NOT_ENROLLED;
				break;
			default:
				// Error codes not listed above fall to ERRORAUTH.
				matchResult = RESULT.ERRORAUTH;
		}
		complete(matchResult, null);
	}

	private void complete(final RESULT matchResult, final Signature signature) {
		synchronized (result.latch) {
			// Only the first outcome counts; any later callback returns here without touching the
			// result.
			if (completed) {
				return;
			}
			completed = true;
			// Stops the timer so it can't cancel a prompt that has already ended; null when
			// startTimer was never called.
			if (timer != null) {
				timer.cancel();
			}
			// Written inside the lock and before release, so the released caller reads this
			// outcome.
			result.result = matchResult;
			result.signature = signature;
			result.latch.release();
		}
	}
}
