/*
 * Runs a password-update challenge screen, choosing one of three layouts by the configured flow
 * and submitting the new password through a view model. The password view reports each edit
 * through the delegate callbacks, which store the text and validity in the model and toggle the
 * continue button. Tapping continue or the keyboard action dismisses the keyboard, shows progress
 * and starts the async update. The model's completion LiveData, observed from onCreate, reports
 * the challenge passed on success, or shows an error dialog that re-enables the button.
 * Sub-challenge callbacks from the base class either resubmit the update in the collect flow or
 * pass the challenge.
 */
package com.intuit.spc.authorization.ui.challenge.updatepassword

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.Observer
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeCollectPasswordBinding
import com.intuit.spc.authorization.databinding.FragmentChallengeUpdatePasswordBinding
import com.intuit.spc.authorization.databinding.FragmentIdfUpdatePasswordBinding
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordDelegate
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordView
import kotlinx.parcelize.Parcelize

/**
 * A [UpdatePasswordChallengeFragment] that enables a user to update their password.
 */
class UpdatePasswordChallengeFragment : BaseChallengeWithSubChallengesFragment<UpdatePasswordChallengeFragment.Config>(), CreatePasswordDelegate {
    companion object {
        /**
         * Creates a new instance of [UpdatePasswordChallengeFragment] with the given [config].
         */
        fun newInstance(config: UpdatePasswordChallengeFragment.Config): UpdatePasswordChallengeFragment {
            // The config is set before the fragment is attached, and the lazy members below read
            // it only later.
            return UpdatePasswordChallengeFragment().apply {
                this.fragmentConfig = config
            }
        }
    }

    /**
     * A class representing the configuration for an instance of [UpdatePasswordChallengeFragment].
     *
     * @property updatePasswordFlow A [UpdatePasswordFlow] indicating the specific flow to be used.
     * @property isTokenRestricted Indicates whether the reset token should be restricted.
     * @property legalPrivacyTextResId An optional resource id representing the legal privacy text.
     */
    @Parcelize
    data class Config(val updatePasswordFlow: UpdatePasswordFlow,
    val isTokenRestricted: Boolean, val legalPrivacyTextResId: Int?): Parcelable

    /**
     * The [Button] used to continue updating the password.
     */
    internal lateinit var continueButton: Button

    /**
     * The [CreatePasswordView] for updating the password.
     */
    internal lateinit var createPasswordView: CreatePasswordView

    /**
     * The initial layout resource for the [UpdatePasswordChallengeFragment].
     */
    override val initialChallengeLayout by lazy {
        // The choice runs like this: IDF_SIGN_IN gives the idf layout, COLLECT gives the collect
        // layout, and any other flow falls back to the update layout. The binding chosen in
        // onViewCreated must follow the same mapping.
        when(fragmentConfig.updatePasswordFlow) {
            UpdatePasswordFlow.IDF_SIGN_IN -> R.layout.fragment_idf_update_password
            UpdatePasswordFlow.COLLECT -> R.layout.fragment_challenge_collect_password
            else -> R.layout.fragment_challenge_update_password
        }
    }

    /**
     * The [UpdatePasswordChallengeModel] backing this screen.
     */
    internal val updatePasswordChallengeModel by provideViewModel {
        // The model is built by provideViewModel from identityClient. It holds the entered
        // password and validity between edits and submission.
        UpdatePasswordChallengeModel(identityClient)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is registered in onCreate with the fragment as lifecycle owner, so it is
        // added once per fragment rather than once per view. On success the collect flow reports
        // COLLECT_PASSWORD and every other flow reports PASSWORD_RESET.
        updatePasswordChallengeModel.onUpdatePasswordComplete.observe(this, Observer { asyncResult ->
            when(asyncResult) {
                is AsyncResult.Success ->
                    notifyChallengePassed(if (fragmentConfig.updatePasswordFlow == UpdatePasswordFlow.COLLECT) AuthChallenge.COLLECT_PASSWORD else AuthChallenge.PASSWORD_RESET)
                is AsyncResult.Error -> {
                    // This closes the progress dialog that onContinue opened before the error
                    // dialog is shown.
                    dismissProgressDialog()
                    showCancelableDialog(getString(R.string.intuit_identity_default_error),
                        asyncResult.exception.localizedMessage) {
                        // onContinue disabled the button, so this lambda turns it back on and the
                        // user can retry after the error dialog.
                        setContinueButtonEnabled(true)
                    }
                }
            }
        })
    }

    /**
     * The [MetricsContext] for UI metrics events.
     */
    private val metricsContext by lazy {
        // The screen id is CREATE_PASSWORD for the collect flow and PASSWORD_UPDATE for all
        // others. Because it is lazy, it is built only after fragmentConfig has been set.
        MetricsContext(
            screenId = when(fragmentConfig.updatePasswordFlow) {
                UpdatePasswordFlow.COLLECT -> MetricsScreenId.CREATE_PASSWORD
                else -> MetricsScreenId.PASSWORD_UPDATE
            }.value,
            offeringId = authorizationClient.offeringId,
            screenAttributes = additionalScreenAttributes
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen-loaded event is sent only on first creation, not when the view is rebuilt
        // from saved state.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        // Each branch binds the view inflated from initialChallengeLayout for the same flow. A
        // mismatch would bind against views that are not there.
        when (fragmentConfig.updatePasswordFlow) {
            UpdatePasswordFlow.IDF_SIGN_IN -> {
                FragmentIdfUpdatePasswordBinding.bind(initialChallengeView!!).run {
                    this@UpdatePasswordChallengeFragment.continueButton = updatePasswordButton
                    this@UpdatePasswordChallengeFragment.createPasswordView = this.createPasswordView.also {
                        it.createPasswordDelegate = this@UpdatePasswordChallengeFragment
                        it.screenId = metricsContext.screenId
                    }

                    // Skip bypasses the update entirely and reports PASSWORD_RESET as passed.
                    skipButton.setOnClickListener {
                        metricsContext.broadcastTap("Skip")
                        notifyChallengePassed(AuthChallenge.PASSWORD_RESET)
                    }
                }
            }
            UpdatePasswordFlow.COLLECT -> {
                FragmentChallengeCollectPasswordBinding.bind(initialChallengeView!!).run {
                    this@UpdatePasswordChallengeFragment.continueButton = this.continueButton
                    this@UpdatePasswordChallengeFragment.createPasswordView = this.createPasswordView
                }
            }
            else -> {
                FragmentChallengeUpdatePasswordBinding.bind(initialChallengeView!!).run {
                    this@UpdatePasswordChallengeFragment.continueButton = this.continueButton
                    this@UpdatePasswordChallengeFragment.createPasswordView = this.createPasswordView
                }
            }
        }

        // These settings apply to all three flows. For IDF_SIGN_IN they repeat the delegate and
        // screen id set above.
        createPasswordView.run {
            createPasswordDelegate = this@UpdatePasswordChallengeFragment
            screenId = metricsContext.screenId
            // The confirm-password field is hidden, so only one entry is collected.
            isHiddenConfirmPassword = true
        }

        // The button stays disabled until onPasswordChanged reports a valid password.
        setContinueButtonEnabled(false)

        continueButton.setOnClickListener {
            metricsContext.broadcastTap("Bottom Button")
            onContinue()
        }
    }

    override val isEmailUserId: Boolean
        get() = false

    /**
     * The user id comes from the stored username, and isEmailUserId is fixed at false.
     */
    override val userId: String?
        get() = authorizationClient.secureDataInternal.username

    /**
     * The keyboard action takes the same submit path as the continue button and differs only in
     * the tap label.
     */
    override fun handleCreatePasswordEditorAction() {
        metricsContext.broadcastTap("Keyboard")
        onContinue()
    }

    override fun onPasswordChanged(isValid: Boolean) {
        // The current text is copied into the model on every change, so updatePasswordAsync sends
        // the latest password.
        updatePasswordChallengeModel.enteredPassword = createPasswordView.password
        updatePasswordChallengeModel.isPasswordValid = isValid
        setContinueButtonEnabled(isValid)
    }

    /**
     * Sets whether the continue button is enabled.
     */
    fun setContinueButtonEnabled(isEnabled: Boolean) {
        continueButton.isEnabled = isEnabled
    }

    /**
     * Invoked when the user indicates they want to continue resetting their password.
     */
    private fun onContinue() {
        authorizationClientActivityInteraction.dismissKeyboard()

        // Disabling the button blocks repeat submits while the request runs. The error path in
        // onCreate re-enables it.
        setContinueButtonEnabled(false)
        showProgressDialog(R.string.intuit_identity_updating_info)

        updatePasswordChallengeModel.updatePasswordAsync(fragmentConfig.updatePasswordFlow, fragmentConfig.isTokenRestricted)
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // For IDF_SIGN_IN the back press is swallowed; other flows defer to the base class.
        when (fragmentConfig.updatePasswordFlow) {
            // Users cannot go back from Idf Sign In flow- they must complete resetting their password
            UpdatePasswordFlow.IDF_SIGN_IN -> return
            else -> return super.backButtonClicked(backButton)
        }
    }

    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        // takeIf yields the flow only for COLLECT, which shows progress and submits the update
        // again. Every other flow falls to run and reports PASSWORD_RESET as passed.
        fragmentConfig.updatePasswordFlow.takeIf { fragmentConfig.updatePasswordFlow == UpdatePasswordFlow.COLLECT }?.let {
            showProgressDialog(messageResId = R.string.intuit_identity_updating_info)

            updatePasswordChallengeModel.updatePasswordAsync(fragmentConfig.updatePasswordFlow, fragmentConfig.isTokenRestricted)
        } ?: run {
            notifyChallengePassed(AuthChallenge.PASSWORD_RESET)
        }
    }

    override fun onSubChallengeFailed() {
        // A sub-challenge failure fails this whole challenge.
        notifyChallengeFailed()
    }

    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        // The request for an additional challenge is passed up unchanged.
        notifyAdditionalChallengeRequired(additionalChallenge)
    }
}
