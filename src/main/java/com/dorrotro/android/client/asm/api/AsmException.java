package com.dorrotro.android.client.asm.api;

import com.dorrotro.android.client.appsdk.Extension;

import java.util.List;

/**
 * An ASM request that failed with a UAF ASM status code.
 */
public class AsmException extends RuntimeException {
	private final short statusCode;
	private List<Extension> extensions;

	public AsmException(short statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public short getStatusCode() {
		return statusCode;
	}

	public List<Extension> getExtensions() {
		return extensions;
	}
}
