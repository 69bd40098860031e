package com.dorrotro.android.client.appsdk.adaptive;

/**
 * The state of an adaptive job as the adaptive authentication server reports it: done, more methods to verify, or
 * an error (each with the code the server gives a failed method).
 */
public enum AdaptiveStatus {
    SUCCESS(0),
    INCOMPLETE(1),
    FAILED(2),
    ACCESS_DENIED(3),
    EXPIRED(4),
    NOT_FOUND(5),
    CONNECTION_ERROR(6);

    public final int code;

    AdaptiveStatus(int code) {
        this.code = code;
    }

    public static AdaptiveStatus fromErrorCode(int code) {
        for (AdaptiveStatus status : values()) {
            if (status.code == code) return status;
        }
        return FAILED;
    }
}
