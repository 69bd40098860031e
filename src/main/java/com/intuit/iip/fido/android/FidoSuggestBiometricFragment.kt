/*
 * Offers the user biometric sign-in at the end of a sign-in or sign-up flow. On first creation it
 * sends a screen-loaded metric, which carries a load count kept in preferences, and it records
 * when the user was prompted. The view text and icon follow the device's default biometric type.
 * Tapping the use button adds a FIDO registration child fragment, and an attach listener watches
 * that fragment's result. Success sets the lock duration and finishes, while failure or cancel
 * removes the child; finishing goes to signed-up or signed-in based on the flow-type argument.
 */
package com.intuit.iip.fido.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Observer
import com.intuit.identity.BaseFlowConfiguration.FlowType
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.fido.android.reg.FidoRegFragment
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.biometric.BiometricType
import com.intuit.spc.authorization.biometric.defaultBiometricType
import com.intuit.spc.authorization.biometric.supportedBiometricTypes
import com.intuit.spc.authorization.databinding.FragmentChallengeSuggestFidoBinding
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import com.intuit.spc.authorization.handshake.internal.security.addBiometricPromptedDateTime
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import java.util.Date

class FidoSuggestBiometricFragment : BaseAuthorizationClientActivityFragment() {

    /**
     * Null when the fragment was built by the no-argument factory or the argument is not a
     * FlowType; a null value makes finish take the signed-in path.
     */
    internal val flowType by lazy { arguments?.getSerializable(ARG_FLOW_TYPE) as? FlowType }
    /**
     * May be null; the metrics then report MINIMAL as "false", and the signed-up path passes null
     * on.
     */
    val signUpInfoObject by lazy {
        arguments?.getSerializable(ARG_SIGN_UP_SIGN_IN_INFO_OBJECT) as? SignUpSignInInfoObject
    }
    /**
     * A testing configuration value wins over the offering's configured default, and a null
     * offeringId is looked up as an empty string. Being lazy, it is resolved once and shared by
     * the inactivity message and the success branch.
     */
    val defaultLockDuration: LockDuration by lazy {
        authorizationClient.testingConfiguration.defaultApplicationLockDuration ?:
                authorizationClient.configurationUtilInternal.getDefaultApplicationLockDuration(authorizationClient.offeringId.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment is recreated from saved state, so a rotation neither sends
        // another screen-loaded event nor bumps the load count or the prompt time.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded(
                mapOf(
                    MetricsAttributeName.VIEW_LOAD_COUNT to "${determineNumberOfTimesThisViewWasLoaded()}",
                    MetricsAttributeName.MINIMAL to "${signUpInfoObject?.signUpFlowType?.isMinimal ?: false}",
                    MetricsAttributeName.SUPPORTED_BIOMETRIC_TYPES to context.supportedBiometricTypes
                )
            )
            // Stores the current time as the biometric prompt time inside an asynchronous
            // secure-data transaction; onCreate does not wait for it.
            authorizationClient.secureDataInternal.transactionAsync {
                addBiometricPromptedDateTime(Date())
            }
        }

        // listen for the FidoRegFragment being added by our UseBiometricButton click
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FidoRegFragment) {
                // if we see the FidoRegFragment being added, also add this listener to its ViewModel
                // we do this so that we get notified on success, cancel, and failure associated with the result of the fido reg flow
                val fidoViewModel = fragment.viewModel
                // Observing with this fragment as lifecycle owner ties the observer to this
                // fragment's lifecycle rather than the child's.
                fidoViewModel.fidoCompleted.observe(
                    this,
                    Observer { fidoResult ->
                        when (fidoResult) {
                            is FidoResult.Success -> {
                                // With a max lock duration of 1 minute the lock becomes IMMEDIATE;
                                // with 5 minutes it becomes defaultLockDuration. The threshold of
                                // 2 matches the one that hides the inactivity message.
                                authorizationClient.lockDurationInternal =
                                    if (authorizationClient.maxLockDurationMinutesInternal < 2) {
                                        LockDuration.IMMEDIATE // force lockDuration to immediate when the max lock duration is under two minutes
                                    } else {
                                        defaultLockDuration
                                    }
                                // Only success and the user's own choices (maybe later, back)
                                // leave this screen; failure and cancel keep the user here.
                                finish()
                            }
                            is FidoResult.Failure -> {
                                // Error occurred - broadcast error.
                                metricsContext.broadcastError(
                                    MetricsEventName.BIOMETRIC_REGISTRATION_ERROR,
                                    MetricsEventBroadcaster.getErrorDomain(this::class.java.`package`),
                                    fidoResult.exception
                                )
                                // Removing the finished child lets a later tap add a fresh
                                // registration fragment, which the attach listener observes again.
                                childFragmentManager.beginTransaction().remove(fragment).commit()
                            }
                            is FidoResult.Cancel -> {
                                // Cancel is not reported as an error; the child is removed so the
                                // user can retry or choose maybe later.
                                childFragmentManager.beginTransaction().remove(fragment).commit()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * This method determines how many times this view was loaded and stores the call count each time it's called.
     * Returns 0 if Shared Preferences are unavailable.
     */
    fun determineNumberOfTimesThisViewWasLoaded(): Int {
        // Key example: the SUGGEST_BIOMETRIC screen id followed by " Load Count".
        val eventName = "${MetricsScreenId.SUGGEST_BIOMETRIC.value} Load Count"
        // Preferences are private to the hosting activity; with no activity the method returns 0
        // and stores nothing.
        val sharedPreferences = activity?.getPreferences(Context.MODE_PRIVATE) ?: return 0
        // On the first load the key is absent, so 0 + 1 = 1 is stored and returned; the next
        // first-time creation yields 2.
        val count = sharedPreferences.getInt(eventName, 0) + 1
        with(sharedPreferences.edit()) {
            putInt(eventName, count)
            // commit writes synchronously, so the new count is saved before it is reported.
            commit()
        }
        return count
    }

    /**
     * Every event from this context is tagged with the SUGGEST_BIOMETRIC screen and FIDO = "true",
     * so callers add only their own attributes.
     */
    internal val metricsContext: MetricsContext by lazy {
        MetricsContext(
            MetricsScreenId.SUGGEST_BIOMETRIC.value,
            authorizationClient.offeringId,
            mapOf(MetricsAttributeName.FIDO to "true")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_challenge_suggest_fido, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the already inflated layout instead of inflating through the binding.
        val binding = FragmentChallengeSuggestFidoBinding.bind(view)
        val defaultBiometricType = requireContext().defaultBiometricType

        // Each branch sets the same four views: title, button label, inactivity text and icon.
        // UNKNOWN reuses the fingerprint icon with generic biometric strings.
        when (defaultBiometricType) {
            BiometricType.FINGERPRINT -> {
                binding.protectTheAppTextView.setText(R.string.intuit_identity_allow_sign_in_with_fingerprint)
                binding.useBiometricButton.setText(R.string.intuit_identity_use_fingerprint)
                binding.inactivityTextView.setText(getInactivityMessage(defaultBiometricType, defaultLockDuration))
                binding.biometricIcon.setImageResource(R.drawable.ic_fingerprint)
            }
            BiometricType.FACE -> {
                binding.protectTheAppTextView.setText(R.string.intuit_identity_allow_sign_in_with_face)
                binding.useBiometricButton.setText(R.string.intuit_identity_use_face)
                binding.inactivityTextView.setText(getInactivityMessage(defaultBiometricType, defaultLockDuration))
                binding.biometricIcon.setImageResource(R.drawable.ic_face_unlock)
            }
            BiometricType.UNKNOWN -> {
                binding.protectTheAppTextView.setText(R.string.intuit_identity_allow_sign_in_with_biometric)
                binding.useBiometricButton.setText(R.string.intuit_identity_use_biometric)
                binding.inactivityTextView.setText(getInactivityMessage(defaultBiometricType, defaultLockDuration))
                binding.biometricIcon.setImageResource(R.drawable.ic_fingerprint)
            }
        }


        // Each tap adds a new untagged FidoRegFragment; the attach listener set up in onCreate is
        // what connects its result back to this screen.
        binding.useBiometricButton.setOnClickListener {
            metricsContext.broadcastTap(
                "Use Biometric Button",
                mapOf(
                    MetricsAttributeName.SUPPORTED_BIOMETRIC_TYPES to context.supportedBiometricTypes,
                    MetricsAttributeName.MINIMAL to "${signUpInfoObject?.signUpFlowType?.isMinimal ?: false}"
                )
            )
            // add the FidoRegFragment via this click
            childFragmentManager
                .beginTransaction()
                .add(FidoRegFragment.newInstance(FidoAuthenticatorType.BIOMETRIC), null)
                .commit()
        }

        // The maybe-later link is the other way forward, which skips registration.
        configureSecondaryButton(binding)

        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift.
        if (authorizationClient.maxLockDurationMinutesInternal < 2) {
            // Hide the inactivity message when the max lock duration is under two minutes
            binding.inactivityTextView.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the inactivity message for the given biometric type and lock duration
     */
    fun getInactivityMessage(biometricType: BiometricType, lockDuration: LockDuration): String {
        // Used as an expression over both enums, so this when must stay exhaustive: a new
        // BiometricType or LockDuration value will not compile until a string is added here.
        val inactivityMessageTemplateResId = when (biometricType) {
            BiometricType.FINGERPRINT -> {
                when (lockDuration) {
                    LockDuration.IMMEDIATE ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_immediate
                    LockDuration.TWO_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_2minutes
                    LockDuration.FIFTEEN_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_15minutes
                    LockDuration.ONE_HOUR ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_1hour
                    LockDuration.ONE_WEEK ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_1week
                    LockDuration.INFREQUENTLY ->
                        R.string.intuit_identity_we_will_require_your_fingerprint_infrequently
                }
            }
            BiometricType.FACE -> {
                when (lockDuration) {
                    LockDuration.IMMEDIATE ->
                        R.string.intuit_identity_we_will_require_your_face_immediate
                    LockDuration.TWO_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_face_2minutes
                    LockDuration.FIFTEEN_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_face_15minutes
                    LockDuration.ONE_HOUR ->
                        R.string.intuit_identity_we_will_require_your_face_1hour
                    LockDuration.ONE_WEEK ->
                        R.string.intuit_identity_we_will_require_your_face_1week
                    LockDuration.INFREQUENTLY ->
                        R.string.intuit_identity_we_will_require_your_face_infrequently
                }
            }
            BiometricType.UNKNOWN -> {
                when (lockDuration) {
                    LockDuration.IMMEDIATE ->
                        R.string.intuit_identity_we_will_require_your_biometric_immediate
                    LockDuration.TWO_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_biometric_2minutes
                    LockDuration.FIFTEEN_MINUTES ->
                        R.string.intuit_identity_we_will_require_your_biometric_15minutes
                    LockDuration.ONE_HOUR ->
                        R.string.intuit_identity_we_will_require_your_biometric_1hour
                    LockDuration.ONE_WEEK ->
                        R.string.intuit_identity_we_will_require_your_biometric_1week
                    LockDuration.INFREQUENTLY ->
                        R.string.intuit_identity_we_will_require_your_biometric_infrequently
                }
            }
        }

        // getString needs the fragment attached to a context; it is called from onViewCreated,
        // where that holds.
        return getString(inactivityMessageTemplateResId)
    }

    fun configureSecondaryButton(viewBinding: FragmentChallengeSuggestFidoBinding) {
        // Text is set in code, so it replaces any text set in the layout.
        viewBinding.maybeLaterTextView.text = getString(R.string.intuit_identity_maybe_later)
        viewBinding.maybeLaterTextView.setOnClickListener {
            // Maybe later sends a tap metric and then finishes without changing the lock duration.
            metricsContext.broadcastTap("Maybe Later Button")
            finish()
        }
    }

    /**
     * Back behaves like maybe later but sends no tap metric.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        finish()
    }

    /**
     * Reads username and scopes from the client at call time, so they reflect the state when the
     * user leaves the screen.
     */
    internal fun finish() {
        val username = authorizationClient.username
        val scopes = authorizationClient.scopes
        // Only an explicit SIGN_UP argument leads to the signed-up path; a null or any other flow
        // type is treated as sign-in.
        if (flowType == FlowType.SIGN_UP) {
            CommonUtil.proceedToSignedUp(
                username,
                scopes,
                signUpInfoObject,
                authorizationClientActivityInteraction,
                this
            )
        } else {
            CommonUtil.proceedToSignedIn(
                username,
                scopes,
                authorizationClientActivityInteraction,
                this
            )
        }
    }

    /**
     * The argument keys are private, so these factories are the only way shown to set flowType and
     * signUpInfoObject.
     */
    companion object {
        private const val ARG_FLOW_TYPE = "ARG_FLOW_TYPE"
        private const val ARG_SIGN_UP_SIGN_IN_INFO_OBJECT = "ARG_SIGN_UP_SIGN_IN_INFO_OBJECT"

        /**
         * Sets no arguments, so flowType and signUpInfoObject are both null and finish goes to
         * signed-in.
         */
        fun newInstance() = FidoSuggestBiometricFragment()

        /**
         * Both values go into the arguments bundle as Serializable, so they survive fragment
         * recreation and are read back lazily by the properties above.
         */
        internal fun newInstance(flowType: FlowType, signUpInfoObject: SignUpSignInInfoObject): FidoSuggestBiometricFragment {
            return FidoSuggestBiometricFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FLOW_TYPE, flowType)
                    putSerializable(ARG_SIGN_UP_SIGN_IN_INFO_OBJECT, signUpInfoObject)
                }
            }
        }
    }
}
