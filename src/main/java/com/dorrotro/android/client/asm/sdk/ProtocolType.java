package com.dorrotro.android.client.asm.sdk;

/**
 * The protocol a matcher serves.
 */
public enum ProtocolType {
	UAF
}
