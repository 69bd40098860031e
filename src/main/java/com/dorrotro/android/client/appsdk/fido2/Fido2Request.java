package com.dorrotro.android.client.appsdk.fido2;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * A relying party's FIDO2 request: its WebAuthn options (creation options for a registration,
 * request options for an authentication) and the server data that its response echoes. Binary
 * values are base64url strings, as in the WebAuthn JSON forms.
 */
public class Fido2Request {
    public String serverData;
    public Options options;

    public static class Options {
        public Rp rp;
        public User user;
        public String challenge;
        /** Milliseconds; 0 when unset. */
        public long timeout;
        public List<PubKeyCredParam> pubKeyCredParams;
        public List<Credential> excludeCredentials;
        public List<Credential> allowCredentials;
        public String attestation;
        public AuthenticatorSelection authenticatorSelection;
        public String rpId;
        public JsonObject extensions;
    }

    public static class Rp {
        public String id;
        public String name;
    }

    public static class User {
        public String id;
        public String name;
        public String displayName;
    }

    public static class PubKeyCredParam {
        public String type;
        public int alg;
    }

    public static class Credential {
        public String type;
        public String id;
        public List<String> transports;
    }

    public static class AuthenticatorSelection {
        public String authenticatorAttachment;
        public String residentKey;
        public Boolean requireResidentKey;
    }
}
