package com.dorrotro.android.client.appsdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotro.android.common.R;

import java.util.Locale;

/**
 * Outcome of an AppSDK operation. The ordinal is what WebAppSDK hands to the web page.
 */
public enum ResultType {
	SUCCESS,
	FAILURE,
	CANCELED,
	SYSTEM_CANCELED,
	ALREADY_INITIALIZED,
	APP_NOT_FOUND,
	ATTESTATION_NOT_PRIVATE,
	AUTHENTICATOR_ACCESS_DENIED,
	AUTHENTICATOR_UNAVAILABLE,
	BAD_SESSION,
	CONNECTION_ERROR,
	CONSTRAINT_ERROR,
	DATABASE_DAMAGED,
	ENCODING_ERROR,
	FALLBACK,
	INSECURE_TRANSPORT,
	INSUFFICIENT_AUTHENTICATOR_RESOURCES,
	INVALID_QR,
	INVALID_SERVER_RESPONSE,
	INVALID_STATE,
	INVALID_TRANSACTION_CONTENT,
	KEY_DISAPPEARED_PERMANENTLY,
	NOT_COMPATIBLE,
	NOT_INSTALLED,
	NO_MATCH,
	PROTOCOL_ERROR,
	SERVER_ERROR,
	SERVER_REG_NOT_FOUND,
	SERVER_USER_NOT_FOUND,
	SERVER_UVI_NOT_MATCH,
	SERVER_VERIFICATION_ERROR,
	TRANSACTION_ERROR,
	USER_LOCKOUT,
	USER_NOT_ENROLLED,
	USER_NOT_RESPONSIVE,
	WAIT_USER_ACTION;

	public static ResultType fromOutcome(com.dorrotro.android.client.utils.Outcome outcome) {
		switch (outcome) {
			case SUCCESS: return SUCCESS;
			case CANCELED: return CANCELED;
			default: return FAILURE;
		}
	}

	/**
	 * The description of this result in the current locale: the string nnl_result_&lt;name&gt;,
	 * or nnl_result_default when there is none.
	 */
	@SuppressLint("DiscouragedApi")
	public String getMessage(Context context) {
		int id = context.getResources().getIdentifier("nnl_result_" + name().toLowerCase(Locale.US),
				"string", context.getPackageName());
		return context.getString(id != 0 ? id : R.string.nnl_result_default);
	}

	public String getErrorMessage(Context context) {
		return getMessage(context);
	}

	/** The message an adaptive sign-in shows for this result. */
	public String getAuthErrorMessage(Context context) {
		return getMessage(context);
	}

	/** The message a method registration shows for this result. */
	public String getRegErrorMessage(Context context) {
		return getMessage(context);
	}
}
