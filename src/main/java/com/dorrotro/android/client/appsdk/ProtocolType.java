package com.dorrotro.android.client.appsdk;

/**
 * The protocol an AppSDK2 instance speaks: FIDO UAF or FIDO2 (WebAuthn).
 */
public enum ProtocolType {
	UAF,
	FIDO2
}
