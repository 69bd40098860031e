/*
 * Shows a re-authentication screen for the recent-auth remediation. When a device lock is enabled
 * it offers FIDO authentication first; otherwise it offers email, phone and password challenges
 * built from the retrieved digital identity. Observers are wired onto each fragment as it
 * attaches, and their outcomes call completeRemediation or cancelRemediation. A canceled or failed
 * FIDO attempt rebuilds the screen with FIDO marked as attempted, which leads to the challenge
 * list. Back presses hide the keyboard and go to the current fragment.
 */
package com.intuit.identity.http.remediation.handlers

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.http.remediation.RemediationActivity
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.fido.android.auth.FidoAuthFragment
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.challenge.challengeoptionslist.ChallengeOptionsListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SessionHasRecentAuthRemediationActivity : RemediationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is owned by this activity's lifecycle. While it is enabled it takes over
        // back handling, so what a back press does depends on handleBackEvent.
        onBackPressedDispatcher.addCallback(this) {
           handleBackEvent()
        }

        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores its own fragments, and adding another would stack a second one.
        if (savedInstanceState == null) {
            lifecycleScope.launch { createAndAddFragment(hasFidoAuthBeenAttempted = false) }
        }

        // Observers use this activity as lifecycle owner, so they stop receiving events once it is
        // destroyed.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is FidoAuthFragment -> {
                    // Success completes the remediation, and Cancel and Failure both rebuild the
                    // screen with FIDO marked attempted. Any other result does nothing.
                    fragment.viewModel.fidoCompleted.observe(this) { authStatus ->
                        if (authStatus is FidoResult.Success) {
                            completeRemediation()
                        } else if (authStatus is FidoResult.Cancel) {
                            /**
                             * Fido auth flow was cancelled by the user, return them to challenge options list screen
                             */
                            lifecycleScope.launch { createAndAddFragment(hasFidoAuthBeenAttempted = true) }
                        } else if (authStatus is FidoResult.Failure) {
                            /**
                             * Fido auth flow failed, return them to the challenge options list screen
                             */
                            lifecycleScope.launch { createAndAddFragment(hasFidoAuthBeenAttempted = true) }
                        }
                    }
                }
                is BaseChallengeFragment<*> -> {
                    // A passed challenge completes the remediation, while a failed, skipped or
                    // aborted flow cancels it.
                    fragment.challengeResultModel.apply {
                        challengePassedEvent.observe(this@SessionHasRecentAuthRemediationActivity) { completeRemediation() }
                        challengeFailedEvent.observe(this@SessionHasRecentAuthRemediationActivity) { cancelRemediation() }
                        challengeSkippedEvent.observe(this@SessionHasRecentAuthRemediationActivity) { cancelRemediation() }
                        challengeFlowAbortedEvent.observe(this@SessionHasRecentAuthRemediationActivity) { cancelRemediation() }
                    }
                }
            }
        }
    }

    /**
     * Only a BaseAuthorizationClientActivityFragment receives the press, along with the back icon
     * view; with any other fragment or none, the press is consumed with no effect.
     */
    private fun handleBackEvent() {
        dismissKeyboard()
        when (
            val fragment =
                supportFragmentManager.findFragmentById(R.id.authorization_client_activity_fragment_container)
        ) {
            is BaseAuthorizationClientActivityFragment -> fragment.backButtonClicked(findViewById(R.id.back_icon_button))
            else -> {}
        }
    }

    override fun dismissKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * FIDO is chosen only when a lock is enabled and FIDO has not been tried yet. For example,
     * biometric enabled with hasFidoAuthBeenAttempted true leads to the challenge list.
     */
    suspend fun createAndAddFragment(hasFidoAuthBeenAttempted: Boolean) {
        val fidoAuthenticatorType = when {
            identityClient.authorizationClient.isBiometricLockingEnabledInternal -> FidoAuthenticatorType.BIOMETRIC
            identityClient.authorizationClient.isScreenLockingEnabledInternal -> FidoAuthenticatorType.SCREEN_LOCK
            else -> null
        }

        val fragment = if (fidoAuthenticatorType != null && !hasFidoAuthBeenAttempted) {
            createFidoAuthFragment(fidoAuthenticatorType)
        } else {
            // The identity lookup runs on Dispatchers.IO. Mapping and pushing the fragment resume
            // on the caller's context.
            val response = withContext(Dispatchers.IO) {
                identityClient.profileFeature.retrieveDigitalIdentity()
            }
            createChallengeOptionsListFragment(
                mapEdgesToChallengeOptions(response.identityDigitalIdentity.credentials.edges),
            )
        }
        pushFragmentOntoStack(fragment, false, false)
    }

    fun createChallengeOptionsListFragment(challengeOptions: List<ChallengeOption>): Fragment {
        return ChallengeOptionsListFragment.newInstance(
            ChallengeOptionsListFragment.Config(
                challengeOptions,
                null,
                false,
                true,
                null
            )
        )
    }

    fun createFidoAuthFragment(fidoAuthenticatorType: FidoAuthenticatorType): Fragment {
        return FidoAuthFragment.newInstance(
            fidoAuthenticatorType = fidoAuthenticatorType,
            metricsScreenId = MetricsScreenId.SESSION_HAS_RECENT_AUTH_REMEDIATION,
        )
    }
}

/**
 * Each email credential yields one EMAIL_OTP option, and each phone credential yields two: SMS
 * then voice, with the same number. A password credential yields one valueless PASSWORD option,
 * and other node types are skipped. Order follows the edges, so [phone, email] gives SMS, VOICE,
 * EMAIL.
 */
fun mapEdgesToChallengeOptions(edges: List<RetrieveDigitalIdentityRequest.Edge>) : List<ChallengeOption> {
    val options = mutableListOf<ChallengeOption>()

    edges.forEach { edge ->
        if (edge.node is IdentityCredential.EmailCredential){
            options += ChallengeOption(
                AuthChallenge.EMAIL_OTP,
                value = edge.node.emailAddress
            )
        } else if (edge.node is IdentityCredential.PhoneCredential){
            options += listOf(
                ChallengeOption(
                    AuthChallenge.SMS_OTP,
                    value = edge.node.phoneNumber
                ),
                ChallengeOption(
                    AuthChallenge.VOICE_OTP,
                    value = edge.node.phoneNumber
                )
            )
        } else if (edge.node is IdentityCredential.PasswordCredential){
            options += ChallengeOption(
                AuthChallenge.PASSWORD
            )
        }
    }

    return options
}
