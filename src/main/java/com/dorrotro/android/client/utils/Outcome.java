package com.dorrotro.android.client.utils;

/**
 * Whether an operation succeeded.
 */
public enum Outcome {
    SUCCESS,
    FAILURE
}
