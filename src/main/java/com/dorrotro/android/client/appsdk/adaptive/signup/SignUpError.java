package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.content.Context;

import com.dorrotro.android.client.appsdk.adaptive.R;

/** Why the sign-up form is shown again: a required field left empty, a field in the wrong form, or the server's refusal. */
public enum SignUpError {
    FULL_NAME_REQUIRED(R.string.nnl_appsdk_adaptive_error_required),
    USER_NAME_REQUIRED(R.string.nnl_appsdk_adaptive_error_required),
    EMAIL_ADDRESS_REQUIRED(R.string.nnl_appsdk_adaptive_error_required),
    PHONE_NUMBER_REQUIRED(R.string.nnl_appsdk_adaptive_error_required),
    INVALID_USERNAME(R.string.nnl_appsdk_adaptive_error_invalid_user_name),
    INVALID_EMAIL_ADDRESS(R.string.nnl_appsdk_adaptive_error_invalid_email),
    INVALID_PHONE_NUMBER(R.string.nnl_appsdk_adaptive_error_invalid_phone),
    ACCOUNT_ALREADY_EXISTS(R.string.nnl_appsdk_adaptive_error_account_exists),
    CONNECTION_ERROR(R.string.nnl_appsdk_adaptive_error_connection),
    OTHER(0);

    private final int textId;

    SignUpError(int textId) {
        this.textId = textId;
    }

    /** The message shown under the field (OTHER has none: the caller's message is shown). */
    public String getText(Context context) {
        return textId == 0 ? null : context.getString(textId);
    }
}
