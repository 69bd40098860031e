package com.dorrotro.android.client.appsdk_plus;

import com.dorrotro.android.client.appsdk.ProtocolType;

/**
 * Where the relying party's servers are: the registration server (registration, its checks,
 * update and removal of registrations) and the authentication server (authentication and
 * transactions), and the protocol spoken with them.
 */
public class AppSdkPlusConfig {
    public final String regServerURL;
    public final String authServerURL;
    /** The name of the server's adapter, sent with each call. */
    public final String serverAdapter;
    /** Whether the session data goes to the server with each call. */
    public final boolean sendSessionData;
    public ProtocolType protocolType = ProtocolType.UAF;
    /** Whether the calls come from another app (through the intent API). */
    public boolean remote = false;

    public AppSdkPlusConfig(String regServerURL, String authServerURL, String serverAdapter, boolean sendSessionData) {
        this.regServerURL = regServerURL;
        this.authServerURL = authServerURL;
        this.serverAdapter = serverAdapter;
        this.sendSessionData = sendSessionData;
    }

    public AppSdkPlusConfig setRemote(boolean remote) {
        this.remote = remote;
        return this;
    }

    public AppSdkPlusConfig setProtocolType(ProtocolType protocolType) {
        if (protocolType != null) {
            this.protocolType = protocolType;
        }
        return this;
    }
}
