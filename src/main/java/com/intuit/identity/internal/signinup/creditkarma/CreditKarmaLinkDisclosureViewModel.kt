/*
 * Drives the account link disclosure screen. Each user action first reports a metric, then emits a
 * matching result on a shared flow that the screen collects. The constructor arguments other than
 * the client only feed the default metrics reporter. The screen-load metric fires once, at
 * construction.
 */
package com.intuit.identity.internal.signinup.creditkarma

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CreditKarmaLinkDisclosureViewModel(
    private val identityClient: IdentityClient,
    identityProvider: String,
    intuitBaggage: IntuitBaggage?,
    intentFeatureName: String,
    nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action,
    initiationContext: String,
    accountLinkRequired: Boolean,
    private val metrics: IdentityLinkDisclosureMetrics = BroadcastCreditKarmaLinkDisclosureMetrics(
        MetricEventBroadcaster(identityClient.configuration.assetAlias),
        identityProvider,
        intuitBaggage,
        intentFeatureName,
        nextStepAction,
        initiationContext,
        accountLinkRequired,
        identityClient,
    ),
): ViewModel() {

    /**
     * A default MutableSharedFlow has no replay or buffer. An action emitted while nobody collects
     * is dropped, and emit suspends until active collectors take it. The screen must subscribe
     * before any button is pressed.
     */
    private val _linkDisclosureResult = MutableSharedFlow<LinkDisclosureResultAction>()
    val linkDisclosureResult: SharedFlow<LinkDisclosureResultAction> = _linkDisclosureResult.asSharedFlow()

    enum class LinkDisclosureResultAction { Continue, Edit, Cancel }

    init {
        metrics.screenLoaded()
    }

    fun cancel() {
        metrics.cancel()
        // Emitting inside viewModelScope keeps the suspending emit off the caller, and the emit
        // stops if the ViewModel is cleared.
        viewModelScope.launch {
            _linkDisclosureResult.emit(LinkDisclosureResultAction.Cancel)
        }
    }

    fun continueButton() {
        metrics.continueButton()
        viewModelScope.launch {
            _linkDisclosureResult.emit(LinkDisclosureResultAction.Continue)
        }
    }

    /**
     * Phone and email edits both emit Edit, so only the metric tells them apart.
     */
    fun editPhoneButton() {
        metrics.editPhoneButton()
        viewModelScope.launch {
            _linkDisclosureResult.emit(LinkDisclosureResultAction.Edit)
        }
    }

    fun editEmailButton() {
        metrics.editEmailButton()
        viewModelScope.launch {
            _linkDisclosureResult.emit(LinkDisclosureResultAction.Edit)
        }
    }
}
