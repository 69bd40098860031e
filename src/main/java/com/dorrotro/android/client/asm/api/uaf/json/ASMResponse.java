/*
 * Holds an ASM response's fields together with the UAF ASM status codes this code uses.
 */
package com.dorrotro.android.client.asm.api.uaf.json;

import com.dorrotro.android.client.appsdk.Extension;
import com.dorrotro.android.client.utils.Outcome;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * An ASM response (FIDO UAF ASM API): status code, response data and extensions.
 */
public class ASMResponse {
	/**
	 * Values of the FIDO UAF ASM status codes, typed short to match statusCode.
	 */
	public static final short UAF_ASM_STATUS_OK = 0x00, UAF_ASM_STATUS_ERROR = 0x01,
			UAF_ASM_STATUS_ACCESS_DENIED = 0x02, UAF_ASM_STATUS_USER_CANCELLED = 0x03,
			UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY = 0x09, UAF_ASM_STATUS_USER_NOT_RESPONSIVE = 0x0e,
			UAF_ASM_STATUS_USER_LOCKOUT = 0x10, UAF_ASM_STATUS_USER_NOT_ENROLLED = 0x11,
			UAF_ASM_STATUS_SYSTEM_INTERRUPTED = 0x12;

	public short statusCode;
	public JsonObject responseData;
	public List<Extension> exts;

	/**
	 * Collapses the outcome to two codes: SUCCESS gives OK and any other outcome gives the generic
	 * ERROR. A specific code such as USER_CANCELLED has to be set on statusCode directly.
	 */
	public void setOutcome(Outcome outcome) {
		statusCode = outcome == Outcome.SUCCESS ? UAF_ASM_STATUS_OK : UAF_ASM_STATUS_ERROR;
	}
}
