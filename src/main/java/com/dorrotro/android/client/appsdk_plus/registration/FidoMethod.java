package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * A way this device can register with the server: one of its authenticators, and its registration
 * with the server if it has one.
 */
public class FidoMethod {
    public final String mAaid;
    public final String mTitle;
    /** A data: URL of the method's icon, or null. */
    public final String mIcon;
    /** "platform" for an authenticator built into the device. */
    public final String mAuthenticatorAttachment;
    public final boolean mIsFido2;
    /** False when this device's authenticator is registered with the server already. */
    public final boolean mIsRegPossible;
    /** The registration's handle (its key ID) when registered, else null. */
    public final String mHandle;

    public FidoMethod(String aaid, String title, String icon, String authenticatorAttachment, boolean isFido2, String handle) {
        mAaid = aaid;
        mTitle = title;
        mIcon = icon;
        mAuthenticatorAttachment = authenticatorAttachment;
        mIsFido2 = isFido2;
        mHandle = handle;
        mIsRegPossible = handle == null;
    }

    public boolean isFido2() {
        return mIsFido2;
    }
}
