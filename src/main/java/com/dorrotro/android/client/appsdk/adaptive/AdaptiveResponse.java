package com.dorrotro.android.client.appsdk.adaptive;

import java.util.HashMap;
import java.util.List;

/** The adaptive server's policy: its authentication sequences by name, each the methods it takes in turn. */
public class AdaptiveResponse {

    public static class AuthMethods {
        public List<AdaptiveMethod> methods;
    }

    public HashMap<String, AuthMethods> authSequences;
}
