package com.dorrotro.android.client.appsdk;

/**
 * The protocol an AppSDK2 instance speaks: FIDO UAF or FIDO2 (WebAuthn).
 */
public enum ProtocolType {
	UAF,
	FIDO2,
	/** Either, as the server's message says (the adaptive methods). */
	BOTH;

	public String protocolName() {
		return name();
	}

	public static ProtocolType getByName(String name) {
		for (ProtocolType type : values()) {
			if (type.name().equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
