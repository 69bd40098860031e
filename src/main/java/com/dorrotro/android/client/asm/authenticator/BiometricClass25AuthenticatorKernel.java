package com.dorrotro.android.client.asm.authenticator;

/**
 * The class-2/class-5 biometric kernel: a registration's key is either bound to a strong
 * biometric match (its use unlocked by the prompt) or not bound (the prompt only verifies).
 */
public class BiometricClass25AuthenticatorKernel {
	public enum BiometricRegKeyType {
		BOUND,
		UNBOUND
	}
}
