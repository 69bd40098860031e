package com.dorrotro.android.client.appsdk_plus.pending_auth;

/**
 * An authentication waiting for this device's answer, as the server lists it: its transaction
 * title (null for a plain sign-in), the milliseconds left, its status and the requesting device,
 * and the raw out-of-band message that approves or rejects it.
 */
public class PendingAuth {
    public String title;
    public String remainingTime;
    public String statusCode;
    public String deviceInfo;
    public String rawData;
}
