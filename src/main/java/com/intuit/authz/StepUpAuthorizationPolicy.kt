/*
 * Maps each step-up authorization policy to two strings: the policy name passed to the constructor
 * and a resource identifier chosen by a when over the constant. Both strings are fixed per
 * constant, so callers can get either one straight from the enum value without keeping a lookup
 * table of their own.
 */
package com.intuit.authz

enum class StepUpAuthorizationPolicy(
    val policyName: String
) {
    CollectEmail("COLLECT_EMAIL"),
    ConfirmRecoveryPhone("CONFIRM_RECOVERY_PHONE"),
    ConfirmRecoveryEmail("CONFIRM_RECOVERY_EMAIL"),
    CompleteRecoveryPhoneChallenge("COMPLETE_RECOVERY_PHONE_CHALLENGE"),
    CredentialReadAccess("CREDENTIAL_READ_ACCESS"),
    CredentialWriteAccess("CREDENTIAL_WRITE_ACCESS"),
    FidoRegistration("FIDO_REGISTRATION"),
    IntuitEcosystem("INTUIT_ECOSYSTEM"),
    IrsCompliance("IRS_COMPLIANCE"),
    NativeAccountManagerAccess("NATIVE_ACCOUNT_MANAGER_ACCESS"),
    SensitiveServiceAccess("SENSITIVE_SERVICE_ACCESS");

    /**
     * Computed once per constant on first access and then reused. The when has no else branch, so
     * adding a constant without a matching resource id here fails to compile.
     */
    val resourceId: String by lazy {
        when (this) {
            CollectEmail -> "irn:intuit:authentication:verifyAuthCollectEmail"
            ConfirmRecoveryPhone -> "irn:intuit:authentication:verifyAuthConfirmRecoveryPhone"
            ConfirmRecoveryEmail -> "irn:intuit:authentication:verifyAuthConfirmRecoveryEmail"
            CompleteRecoveryPhoneChallenge -> "irn:intuit:authentication:verifyAuthCompleteRecoveryPhoneChallenge"
            CredentialReadAccess -> "irn:intuit:authentication:verifyAuthCredentialReadAccess"
            CredentialWriteAccess -> "irn:intuit:authentication:verifyAuthCredentialWriteAccess"
            FidoRegistration -> "irn:intuit:authentication:verifyAuthFidoRegistration"
            IntuitEcosystem -> "irn:intuit:authentication:verifyAuthIntuitEcosystem"
            IrsCompliance -> "irn:intuit:authentication:verifyAuthIrsCompliance"
            NativeAccountManagerAccess -> "irn:intuit:authentication:verifyAuthNativeAccountManagerAccess"
            SensitiveServiceAccess -> "irn:intuit:authentication:verifyAuthSensitiveServiceAccess"
        }
    }
}
