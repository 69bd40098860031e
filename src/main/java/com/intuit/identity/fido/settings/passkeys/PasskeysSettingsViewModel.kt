/*
 * Backs the passkey settings screen by exposing three state flows: the passkey list, the last add
 * or delete error, and the passkey awaiting delete confirmation. Loading fetches the server's
 * passkey credentials, turns them into a sorted Passkey list, and syncs the stored passkey-auth
 * flag with whether any exist. Add and delete each build a FIDO client from the given Activity,
 * run registration or deregistration in viewModelScope, and reload the list on success. Each user
 * action and outcome is also reported through metrics.
 */
package com.intuit.identity.fido.settings.passkeys

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.feature.fido.http.FidoCredentialProtocolFamily
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.PasskeyProvider
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

/**
 * ViewModel for the Passkeys Settings screen.
 */
public class PasskeysSettingsViewModel(
    private val identityClient: IdentityClient,
    private val metrics: PasskeysSettingsMetrics = BroadcastPasskeysSettingsMetrics(identityClient.metricEventBroadcaster),
    private val passkeysFidoClientProvider: suspend (Activity) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> = { activity ->
        createIntuitNNLFidoClient(activity, identityClient, ProtocolType.Passkeys)
    },
) : ViewModel() {
    // Starts as Loading, and only loadPasskeys replaces it, with either Passkeys or Failure.
    private val _state = MutableStateFlow<PasskeysListState>(PasskeysListState.Loading)
    public val state: StateFlow<PasskeysListState> = _state.asStateFlow()

    // Cleared to null when an add or delete starts, then set to the exception if that operation
    // fails, so only the latest operation's error is shown.
    private val _error = MutableStateFlow<Exception?>(null)
    public val error: StateFlow<Exception?> = _error.asStateFlow()

    // A non-null value means the confirmation dialog is open for that passkey, and null means it
    // is hidden.
    private val _deletePasskeyConfirmation = MutableStateFlow<Passkey?>(null)
    public val deletePasskeyConfirmation: StateFlow<Passkey?> = _deletePasskeyConfirmation.asStateFlow()

    init {
        // The list-loaded metric is sent only after loading completes and only if the state became
        // Passkeys, so nothing is reported after a Failure.
        viewModelScope.launch {
            loadPasskeys()

            (state.value as? PasskeysListState.Passkeys)?.passkeys?.map { it.name }?.let { passkeyNames ->
                metrics.passkeysListLoaded(passkeyNames)
            }
        }
    }

    // Suspends until loading finishes, and any Exception is turned into a Failure state rather
    // than thrown.
    public suspend fun loadPasskeys() {
        try {
            val credentials = identityClient.fidoFeature.listFidoCredentials(
                FidoCredentialProtocolFamily.PASSKEY,
            )

            // Flattens every registration's authenticators, keeps those with status 1, and drops
            // repeated handles, keeping the first one seen. It then orders them most recently used
            // first. For example, A(used 5), B(used 9) and a second A give B, A.
            val authenticators = credentials.registrations
                .asSequence()
                .flatMap { it.authenticators }
                .filter { it.status == 1 }
                .distinctBy { it.handle }
                .sortedByDescending { it.lastUsedTimeStamp }
                .map {
                    Passkey(
                        registrationHandle = it.handle,
                        name = PasskeyProvider.getDisplayName(it.aaguid),
                        createdAt = Instant.fromEpochMilliseconds(it.createdTimeStamp),
                        lastUsedAt = Instant.fromEpochMilliseconds(it.lastUsedTimeStamp),
                    )
                }
                .toList()

            // Keep the stored passkey auth flag in sync with whether any passkeys exist.
            identityClient.authorizationClient.secureDataInternal.transactionAsync {
                // Writes the flag only when it disagrees with the list. An enabled flag with no
                // passkeys turns it off, a disabled flag with passkeys turns it on, and any other
                // case leaves it unchanged.
                when {
                    isFidoPasskeyAuthEnabled && authenticators.isEmpty() -> isFidoPasskeyAuthEnabled = false
                    !isFidoPasskeyAuthEnabled && authenticators.isNotEmpty() -> isFidoPasskeyAuthEnabled = true
                }
            }.await()

            // Set only after the flag transaction has completed. If that transaction throws, the
            // state becomes Failure instead.
            _state.value = PasskeysListState.Passkeys(authenticators)
        } catch (e: Exception) {
            _state.value = PasskeysListState.Failure(e)
        }
    }

    /**
     * Add a new passkey.
     *
     * @param activity The activity to start the FIDO registration UI on.
     */
    public fun addPasskey(activity: Activity) {
        metrics.addAPasskeyClicked()
        _error.value = null

        viewModelScope.launch {
            try {
                metrics.registrationInitiated()

                // A missing user is thrown here, so the catch below reports it as a registration
                // failure and shows it as an error.
                val userInfo = identityClient.getCurrentUser()
                    ?: throw IntuitIdentityInternalException(message = "Sign in again to continue")

                // A new client is built for each attempt, bound to the Activity passed in.
                val fidoClient = passkeysFidoClientProvider(activity)

                val result = fidoClient.register(
                    IntuitFidoRegInput(userPseudonymId = userInfo.userIdPseudonym, authenticatorType = FidoAuthenticatorType.PASSKEY),
                    passkeyUserName = userInfo.username,
                    passkeyUserDisplayName = userInfo.username,
                )

                // On Success the list is reloaded. Cancel only records a metric and sets no error.
                // Failure rethrows its exception into the catch below.
                when (result) {
                    is FidoResult.Success -> {
                        metrics.registrationCompleted()

                        loadPasskeys()
                    }

                    is FidoResult.Cancel -> {
                        metrics.registrationCanceled()
                    }

                    is FidoResult.Failure -> throw result.exception
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation spreads normally instead of being recorded as
                // a registration failure.
                throw e
            } catch (e: Exception) {
                metrics.registrationFailed(e)

                _error.value = e
            }
        }
    }

    /**
     * Show the delete passkey confirmation dialog for the given passkey.
     *
     * @param passkey The passkey to delete.
     */
    public fun showDeletePasskeyConfirmation(passkey: Passkey) {
        metrics.deleteClicked(passkey.name)
        _deletePasskeyConfirmation.value = passkey
    }

    /**
     * Dismiss the delete passkey confirmation dialog.
     */
    public fun dismissDeletePasskeyConfirmation() {
        metrics.deleteDialogDismissed()
        _deletePasskeyConfirmation.value = null
    }

    /**
     * Delete a passkey.
     *
     * @param passkey The passkey to delete.
     * @param activity The activity to start the FIDO deregistration UI on.
     */
    public fun deletePasskey(passkey: Passkey, activity: Activity) {
        // Recorded when the delete is requested, before deregistration has run or succeeded.
        metrics.passkeyDeleted(passkey.name)
        _error.value = null

        viewModelScope.launch {
            try {
                metrics.deregistrationInitiated()

                val fidoClient = passkeysFidoClientProvider(activity)

                val result = fidoClient.deregister(
                    IntuitFidoDeregInput(handle = passkey.registrationHandle, authenticatorType = FidoAuthenticatorType.PASSKEY),
                )

                // Cancel records no metric and sets no error, so it leaves the screen exactly as
                // it was.
                when (result) {
                    is FidoResult.Success -> {
                        metrics.deregistrationCompleted()

                        loadPasskeys()
                    }

                    is FidoResult.Cancel -> {
                        // Nothing to do when the user cancels.
                    }

                    is FidoResult.Failure -> throw result.exception
                }
            } catch (e: Exception) {
                // loadPasskeys catches its own errors, so this catch sees failures from building
                // the client, from deregistration, or from a rethrown Failure result.
                metrics.deregistrationFailed(e)

                _error.value = e
            }
        }
    }
}
