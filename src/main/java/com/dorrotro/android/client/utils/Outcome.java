package com.dorrotro.android.client.utils;

/**
 * Whether an operation succeeded.
 */
public enum Outcome {
    SUCCESS,
    FAILURE,
    /** The user declined. */
    CANCELED;

    /** The UAF intent error code of the outcome: NO_ERROR (0x00), USER_CANCELLED (0x03) or UNKNOWN (0xFF). */
    public short getUafErrorCode() {
        return this == SUCCESS ? (short) 0x00 : this == CANCELED ? (short) 0x03 : (short) 0xFF;
    }
}
