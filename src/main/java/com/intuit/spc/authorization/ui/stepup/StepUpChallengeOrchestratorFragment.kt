/*
 * Runs a step-up flow by adding an evaluate-auth sub-challenge built from the configured target
 * AAL and policy names. When that sub-challenge passes or fails, a step-up success or cancel event
 * goes to the client's internal event flow, and the hosting activity finishes with a boolean
 * result. A flag in the fragment-scoped view model stops onCreate from adding the sub-challenge
 * again when the fragment is recreated.
 */
package com.intuit.spc.authorization.ui.stepup

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.InternalEvent
import com.intuit.identity.Logger
import com.intuit.identity.network.AuthChallenge
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext
import kotlinx.parcelize.Parcelize

/**
 * Fragment to orchestrate step up challenge flows.
 */
internal class StepUpChallengeOrchestratorFragment : BaseChallengeWithSubChallengesFragment<StepUpChallengeOrchestratorFragment.Config>() {

    companion object {
        /**
         * The config set here is what onCreate later reads for the target AAL and policy names.
         */
        fun newInstance(config: Config) = StepUpChallengeOrchestratorFragment().apply {
           fragmentConfig = config
        }
    }

    /**
     * Both fields are nullable; a null policyNames list is passed on as null policies, not as an
     * empty list.
     */
    @Parcelize
    data class Config(
        val targetAal: Int?,
        val policyNames: List<String>?
    ) : Parcelable

    /**
     * The view model backing this fragment
     */
    val stepUpChallengeOrchestratorModel: StepUpChallengeOrchestratorModel by lazy {
        // Scoped to this fragment, so the model and its flag outlive configuration changes.
        ViewModelProvider(this).get(StepUpChallengeOrchestratorModel::class.java)
    }

    override var initialChallengeLayout = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is set before the child is added, so a recreated fragment skips adding a second
        // evaluate-auth challenge.
        if (!stepUpChallengeOrchestratorModel.didStartInitialChallenge) {
            stepUpChallengeOrchestratorModel.didStartInitialChallenge = true
            authorizationClientActivityInteraction.dismissKeyboard()

            addSubChallengeFragment(
                EvaluateAuthChallengeFragment.newInstance(
                    EvaluateAuthChallengeFragment.Config(
                        targetAal = fragmentConfig.targetAal,
                        policies = fragmentConfig.policyNames?.map { Policy(id = it) },
                        updatePasswordFlow = UpdatePasswordFlow.STEP_UP,
                        evaluateAuthContext = EvaluateAuthContext.STEP_UP,
                        legalPrivacyTextResId = R.string.intuit_identity_step_up_license_privacy
                    )
                )
            )
        }
    }

    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.StepUp.Success)
        finishActivityWithResult(true)
    }

    override fun onSubChallengeFailed() {
        authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.StepUp.Cancel)
        finishActivityWithResult(false)
    }

    /**
     * The result code is 1 for both outcomes, so callers must read the STEP_UP_RESULT extra to
     * tell success from cancel. If the fragment has no activity, nothing is set or finished.
     */
    fun finishActivityWithResult(result: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("STEP_UP_RESULT", result)
        activity?.setResult(1, returnIntent)
        activity?.finish()
    }

    /**
     * Only logs an error; no result is set and the activity stays open.
     */
    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        Logger.getInstance()
            .logError("onSubChallengeAdditionalChallengeRequired called in StepUpChallengeOrchestratorFragment!")
    }
}
