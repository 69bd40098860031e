package com.dorrotro.android.client.appsdk_plus;

/**
 * The data of a registration that the user may change on the server, such as its name.
 */
public class RegData {
    public String authenticatorName;
}
