package com.intuit.identity.fido

/**
 * Interface for performing FIDO2 operations on Android. Internally, each operation uses a
 * transaction. These transactions abstract away the complexity of these operations.
 */
interface FidoEngine {

    /**
     * Create a FIDO2 Registration Transaction
     *
     * @param passkeyUserName the user name for the passkey
     * @param passkeyUserDisplayName the display name for the passkey
     * @return the Transaction
     */
    fun createRegTransaction(
        passkeyUserName: String?,
        passkeyUserDisplayName: String?): FidoEngineRegAuthTransaction

    /**
     * Create a FIDO2 Authentication Transaction
     *
     * @param preferImmediatelyAvailableCredentials Prioritize credentials specific to the device?
     * @return the Transaction
     */
    fun createAuthTransaction(
        preferImmediatelyAvailableCredentials: Boolean): FidoEngineRegAuthTransaction

    /**
     * Create a FIDO2 Credential Deregistration (Remote) Transaction
     *
     * @return the Transaction
     */
    fun createDeregTransaction(): FidoEngineDeregTransaction

    /**
     * Create a FIDO2 Credential Deregistration (Local) Transaction
     *
     * @return the Transaction
     */
    fun createLocalDeregTransaction(): FidoEngineLocalDeregTransaction
}
