package com.dorrotro.android.client.asm.api;

/**
 * Where an authenticator's matcher runs (FIDO registry values), as reported by GetInfo.
 */
public enum MatcherProtection {
	MATCHER_PROTECTION_SOFTWARE(0x0001),
	MATCHER_PROTECTION_TEE(0x0002);

	public final int value;

	MatcherProtection(int value) {
		this.value = value;
	}
}
