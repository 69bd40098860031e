/*
 * Turns internal sign-in, sign-up, FIDO and sign-out events into public identity events on the
 * client's shared event flow. Success-type events depend on the client returning a current user;
 * when it returns none, a sign-in failure metric is broadcast and a signed-out event is emitted
 * instead.
 */
package com.intuit.identity

import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import kotlinx.coroutines.flow.FlowCollector

/**
 * [IdentityEventCollector] collects [InternalEvent]s.
 * Events will determine how [IdentityEvent]s are emitted.
 *
 * @param client Client needed to get user and emit [IdentityEvent]s.
 */
class IdentityEventCollector(internal val client: IdentityClient) : FlowCollector<InternalEvent> {

    /**
     * Each branch suspends on the client's emission, so the next internal event is handled only
     * after that emission returns.
     */
    override suspend fun emit(value: InternalEvent) {
        // Bailouts, sign-in failures and FIDO failure sign-outs are reported as Canceled, the same
        // result user cancels get.
        when (value) {
            is InternalEvent.SignUp.Bailout,
            is InternalEvent.SignIn.Failure,
            is InternalEvent.Fido.Challenge.FailureSignOut -> client._identityEvents.emit(
                IdentityEvent.SignIn(SignInUpResult.Canceled)
            )

            is InternalEvent.SignIn.Success,
            is InternalEvent.SignUp.Success,
            is InternalEvent.Fido.Challenge.Passed -> {
                // The user is read only after the success event arrives; a null user leads to the
                // failure path below.
                client.getCurrentUser()?.let { user ->
                    client._identityEvents.emit(IdentityEvent.SignIn(SignInUpResult.Success(user)))
                } ?: run {
                    // The metric records the internal event's class name, so each of the three
                    // success types can be told apart.
                    MetricsEventBroadcaster.broadcastEvent(
                        MetricsEventName.SIGN_IN_FAILURE.value,
                        mapOf(
                            MetricsAttributeName.INTERNAL_EVENT_TYPE to value.javaClass.name,
                            MetricsAttributeName.ERROR_DESCRIPTION to client.context.getString(R.string.intuit_identity_user_null_after_signed_in)
                        ),
                        client.configuration.assetAlias.value,
                        true
                    )
                    // Callers get SignedOut rather than a success with no user.
                    client._identityEvents.emit(IdentityEvent.SignedOut)
                }
            }

            is InternalEvent.SignIn.Cancel,
            is InternalEvent.SignIn.BackButton,
            is InternalEvent.SignUp.Cancel,
            is InternalEvent.SignUp.BackButton ->
                client._identityEvents.emit(
                    IdentityEvent.SignIn(SignInUpResult.Canceled)
                )

            is InternalEvent.SignOutCompleted -> client._identityEvents.emit(
                IdentityEvent.SignedOut
            )

            else -> {
                // Unmatched events only reach the debug log; no public event is emitted for them.
                Logger.getInstance().logDebug(message = "Received Event $value")
            }
        }
    }
}
