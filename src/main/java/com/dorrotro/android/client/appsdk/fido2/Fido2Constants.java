package com.dorrotro.android.client.appsdk.fido2;

/**
 * The extras of a FIDO2 request intent to Fido2IntentHelperActivity and of its result intent.
 */
public final class Fido2Constants {
    private Fido2Constants() {
    }

    /** Request extras: the operation (a Message.OperationID name), the request JSON and the user's names. */
    public enum RequestParam {
        FIDO2_Operation,
        FIDO2_Request,
        FIDO2_UserName,
        FIDO2_DisplayName
    }

    /** Result extras: the response JSON, the ResultType name and the exception extension, if any. */
    public enum ResponseParam {
        FIDO2_Response,
        FIDO2_Status,
        FIDO2_Response_Params
    }
}
