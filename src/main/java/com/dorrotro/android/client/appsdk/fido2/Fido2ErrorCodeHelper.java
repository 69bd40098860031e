/*
 * Two entry points feed one table keyed by WebAuthn DOM error name. getResultType takes the enum
 * name of an AuthenticatorErrorResponse code and drops a trailing _ERR.
 * getResultTypeFromCredentialException first maps Credential Manager exception classes that carry
 * a direct meaning. For public-key DOM exceptions it turns the DOM error's type string into the
 * same upper snake case name. fromDomError falls back to FAILURE for unknown names, and unlisted
 * exceptions also end as FAILURE.
 */
package com.dorrotro.android.client.appsdk.fido2;

import androidx.credentials.exceptions.CreateCredentialCancellationException;
import androidx.credentials.exceptions.CreateCredentialInterruptedException;
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException;
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;

import com.dorrotro.android.client.appsdk.ResultType;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

import java.util.Locale;

/**
 * Maps the errors of the FIDO2 APIs (the Fido2ApiClient's error responses and the Credential
 * Manager's exceptions) to ResultTypes. Both carry WebAuthn DOM errors, which map alike.
 */
public final class Fido2ErrorCodeHelper {
    private Fido2ErrorCodeHelper() {
    }

    /**
     * The stripped name goes to fromDomError, where NOT_ALLOWED becomes CANCELED. A name without
     * the _ERR suffix is passed through unchanged.
     */
    public static ResultType getResultType(AuthenticatorErrorResponse response) {
        // NOT_ALLOWED_ERR -> NOT_ALLOWED
        return fromDomError(response.getErrorCode().name().replaceAll("_ERR$", ""));
    }

    /**
     * Decided by exception class. Any other exception, and null, fails every instanceof check and
     * ends as FAILURE.
     */
    public static ResultType getResultTypeFromCredentialException(Exception e) {
        if (e instanceof CreateCredentialCancellationException || e instanceof GetCredentialCancellationException)
            return ResultType.CANCELED;
        // Having no stored credential on a get and no create option on a create both count as
        // NO_MATCH.
        if (e instanceof NoCredentialException || e instanceof CreateCredentialNoCreateOptionException)
            return ResultType.NO_MATCH;
        if (e instanceof CreateCredentialProviderConfigurationException || e instanceof GetCredentialProviderConfigurationException
                || e instanceof CreateCredentialUnsupportedException || e instanceof GetCredentialUnsupportedException)
            return ResultType.AUTHENTICATOR_UNAVAILABLE;
        // An interruption maps to SYSTEM_CANCELED, kept apart from the user's own cancellation,
        // CANCELED.
        if (e instanceof CreateCredentialInterruptedException || e instanceof GetCredentialInterruptedException)
            return ResultType.SYSTEM_CANCELED;
        // androidx.credentials.TYPE_NOT_ALLOWED_ERROR -> NOT_ALLOWED
        if (e instanceof CreatePublicKeyCredentialDomException)
            return fromDomError(domName(((CreatePublicKeyCredentialDomException) e).getDomError().getType()));
        // Get errors use the same domName conversion, so both operations share one table.
        if (e instanceof GetPublicKeyCredentialDomException)
            return fromDomError(domName(((GetPublicKeyCredentialDomException) e).getDomError().getType()));
        return ResultType.FAILURE;
    }

    /**
     * Trims the androidx prefix, then a trailing _ERROR, then upper-cases with Locale.US so the
     * device locale cannot change letters. For example, "androidx.credentials.TYPE_TIMEOUT_ERROR"
     * becomes "TIMEOUT" and then USER_NOT_RESPONSIVE. A type without the prefix keeps its text and
     * usually reaches the FAILURE default.
     */
    private static String domName(String type) {
        return type.replaceFirst("^androidx\\.credentials\\.TYPE_", "").replaceAll("_ERROR$", "").toUpperCase(Locale.US);
    }

    /** A WebAuthn DOM error (its name in upper snake case, without the "error" suffix). */
    private static ResultType fromDomError(String name) {
        // Matching is exact and case-sensitive. Both callers deliver upper snake case without the
        // error suffix.
        switch (name) {
            case "NOT_ALLOWED":
            // Not-allowed and abort both count as a user cancellation.
            case "ABORT":
                return ResultType.CANCELED;
            case "NOT_SUPPORTED":
                return ResultType.NOT_COMPATIBLE;
            case "INVALID_STATE":
                return ResultType.INVALID_STATE;
            case "SECURITY":
            case "DATA":
                // Security and data errors both count as a protocol error.
                return ResultType.PROTOCOL_ERROR;
            case "NETWORK":
                return ResultType.CONNECTION_ERROR;
            case "TIMEOUT":
                // A timeout is reported as the user not responding.
                return ResultType.USER_NOT_RESPONSIVE;
            case "ENCODING":
                return ResultType.ENCODING_ERROR;
            case "CONSTRAINT":
                return ResultType.CONSTRAINT_ERROR;
            case "ATTESTATION_NOT_PRIVATE":
                return ResultType.ATTESTATION_NOT_PRIVATE;
            default:
                return ResultType.FAILURE;
        }
    }
}
