package com.dorrotro.android.client.appsdk.adaptive.signup;

/**
 * Declares no methods.
 */
public interface ISignUpProcessor {}
