package com.intuit.identity.fido.settings.passkeys

/**
 * The state of a passkeys list.
 */
sealed interface PasskeysListState {
    /**
     * Currently loading passkeys.
     */
    object Loading : PasskeysListState

    /**
     * The loaded [passkeys].
     */
    class Passkeys(val passkeys: List<Passkey>) : PasskeysListState

    /**
     * An error occurred: [exception].
     */
    class Failure(val exception: Exception) : PasskeysListState
}
