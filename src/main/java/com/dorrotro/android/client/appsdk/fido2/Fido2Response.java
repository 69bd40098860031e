package com.dorrotro.android.client.appsdk.fido2;

import com.google.gson.JsonObject;

/**
 * The answer to a Fido2Request: the WebAuthn public key credential in its JSON form (an
 * attestation for a registration, an assertion for an authentication) and the request's server
 * data.
 */
public class Fido2Response {
    public String serverData;
    public PublicKeyCredential publicKeyCredential;

    public static class PublicKeyCredential {
        public String id;
        public String rawId;
        public String type;
        public Response response;
        public String authenticatorAttachment;
        public JsonObject clientExtensionResults;
    }

    public static class Response {
        public String clientDataJSON;
        public String attestationObject;
        public String[] transports;
        public String authenticatorData;
        public String signature;
        public String userHandle;
    }
}
