package com.dorrotro.android.client.utils;

/**
 * Whether an operation succeeded.
 */
public enum Outcome {
    SUCCESS,
    FAILURE;

    /** The UAF intent error code of the outcome: NO_ERROR (0x00) or UNKNOWN (0xFF). */
    public short getUafErrorCode() {
        return this == SUCCESS ? (short) 0x00 : (short) 0xFF;
    }
}
