package com.dorrotro.android.client.appsdk.adaptive.signup;

/** The first sign-in method a new user is offered to set up. */
public enum SignUpMethod {
    PASSKEY,
    SECURITY_KEY,
    PHOTO_ID,
    E_MAIL
}
