package com.dorrotro.android.client.asm.api;

/**
 * The ways an authenticator verifies its user.
 */
public enum UserVerification {
	USER_VERIFY_FINGERPRINT,
	USER_VERIFY_PASSCODE,
	USER_VERIFY_PATTERN,
	USER_VERIFY_EYEPRINT,
	USER_VERIFY_FACEPRINT
}
