/*
 * Runs a sign-in screen with three pages: a known-device page for the last signed-in user, an
 * app-to-app SSO page, and identifier-first entry by phone or by email/username. The view model's
 * page LiveData decides which layout is visible. signIn either adds a headless FidoAuthFragment
 * child or asks EvaluateAuthChallengeModel to evaluate the typed identifier.
 * onEvaluateAuthComplete turns that result into an EvaluateAuthChallengeFragment sub-challenge or
 * into an error. Child fragments report back through observers wired in onAttachFragment, which
 * write completion flags that onSubChallengePassed reads to choose the next step.
 * enterInProgressMode and exitInProgressMode lock and unlock all three layouts together.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.intuit.authz.Authorization
import com.intuit.authz.AuthorizationDecision
import com.intuit.identity.AppearanceConfiguration
import com.intuit.identity.IdentityTenant
import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitAppReference
import com.intuit.identity.IntuitIdentityGraphQLException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.account.AccountFilter
import com.intuit.identity.account.AccountIdentifierGroup
import com.intuit.identity.common.Country
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.internal.signinup.creditkarma.BroadcastCreditKarmaCollisionMetrics
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaCollisionFragment
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.util.repeatOnResumed
import com.intuit.iip.appsso.AppSsoSignInViewModel
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.iip.common.util.extensions.deleteDataIfNewUser
import com.intuit.iip.fido.android.auth.FidoAuthFragment
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.AuthorizationClientActivityViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.biometric.BiometricType
import com.intuit.spc.authorization.biometric.defaultBiometricType
import com.intuit.spc.authorization.biometric.isBiometricAuthSupported
import com.intuit.spc.authorization.databinding.FragmentSignInIdentifierFirstBinding
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException
import com.intuit.spc.authorization.handshake.internal.security.deleteTokenDataAsync
import com.intuit.spc.authorization.resource.ExternalIdentitySSOResource
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeModel
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext
import com.intuit.spc.authorization.ui.challenge.updatepassword.UpdatePasswordChallengeFragment
import com.intuit.spc.authorization.ui.common.ShakeDetector
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInViewModel.Page
import com.intuit.spc.authorization.ui.signin.showSupportDebugButton
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * factoryProducer is used only for the activity-scoped AuthorizationClientActivityViewModel; when
 * it is null, activityViewModels falls back to its default factory.
 */
internal class IdentifierFirstSignInFragment(factoryProducer: (() -> ViewModelProvider.Factory)? = null) :
    BaseChallengeWithSubChallengesFragment<IdentifierFirstSignInFragment.Config>() {

    /**
     * Settings for one screen. Being Parcelable, they can be stored in a Bundle. usernameOverride
     * wins over accountIdentifierGroup when prefilling. With autoSignInWithUsernameOverride set, a
     * non-blank override starts sign-in as soon as the view is configured.
     */
    @Parcelize
    internal data class Config(
        val appDisplayName: String,
        val productLogos: List<AppearanceConfiguration.IntuitBrand>,
        val showSignInWithGoogle: Boolean,
        val showSignUpOption: Boolean,
        val usernameOverride: String?,
        val accountIdentifierGroup: AccountIdentifierGroup?,
        val accountExclusionFilter: AccountFilter?,
        val defaultPhoneNumberCountryCodes: List<String>?,
        val loggingAuthorityProvider: String?,
        val isTriggeredBySignInFromWeb: Boolean?,
        val allowAppToAppSso: Boolean,
        val isKnownDeviceEnabled: Boolean = true,
        val skipFidoSuggestionPrompt: Boolean = false,
        val autoSignInWithUsernameOverride: Boolean = false,
        val subtitleStringRes: Int? = null,
        val allowUpdatePassword: Boolean = true,
    ) : Parcelable

    /**
     * onViewCreated binds FragmentSignInIdentifierFirstBinding to initialChallengeView, so this
     * must stay the layout that binding class is generated from.
     */
    override val initialChallengeLayout = R.layout.fragment_sign_in_identifier_first

    /**
     * Non-null only from the bind call in onViewCreated until onDestroyView clears it. The
     * viewBinding getter throws outside that window, so delayed callbacks such as
     * scrollFormIntoView check this field first.
     */
    private var _viewBinding: FragmentSignInIdentifierFirstBinding? = null
    private val viewBinding: FragmentSignInIdentifierFirstBinding
        get() = _viewBinding!!

    /**
     * Fragment-scoped state: the current page, the identifier being signed in, the phone validity
     * flag and the completion flags that child challenges set.
     */
    private val viewModel: IdentifierFirstSignInViewModel by viewModels { IdentifierFirstSignInViewModelFactory(this) }

    /**
     * Holds didStartSignIn, the guard against repeated continue taps, and onSignInComplete, which
     * delivers the app-to-app SSO result.
     */
    private val ssoViewModel: AppSsoSignInViewModel by viewModels()

    /**
     * Shared with the host activity; backButtonClicked uses it to re-enable sign-in-from-web.
     */
    private val activityViewModel: AuthorizationClientActivityViewModel by activityViewModels(factoryProducer = factoryProducer)

    /**
     * Performs identifier evaluation; each result arrives through evaluateAuthEvent, which
     * onViewCreated routes to onEvaluateAuthComplete.
     */
    private val evaluateAuthChallengeModel: EvaluateAuthChallengeModel by viewModels { EvaluateAuthChallengeModelFactory(this) }

    /**
     * Created inside the coroutine started in onViewCreated, so it can still be null when the
     * button is configured and clicked; the null-safe calls then do nothing.
     */
    private var googleSSOResource: ExternalIdentitySSOResource? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; first use must come
     * after attachment.
     */
    private val dialogWrapper: DialogWrapper by lazy {
        DialogWrapper(requireContext())
    }

    /**
     * Lazy, so the authorization state attribute is captured once, on first use, and reported
     * unchanged with every later event from this fragment.
     */
    private val metricsContext: MetricsContext by lazy {
        MetricsContext(
            screenId = MetricsScreenId.SIGN_IN.value,
            offeringId = authorizationClient.offeringId,
            screenAttributes = mapOf(
                MetricsAttributeName.EVENT_AUTH_STATE to authorizationClient.authorizationState.toString(),
            )
        )
    }

    /**
     * Separate context so taps and events on the app-to-app SSO page are reported under their own
     * screen id rather than the sign-in screen.
     */
    private val appSsoMetricsContext: MetricsContext by lazy {
        MetricsContext(
            screenId = MetricsScreenId.APP_TO_APP_SSO.value,
            offeringId = authorizationClient.offeringId,
        )
    }

    /**
     * Lazy because the detector needs the activity; it is first touched in onCreate.
     */
    private val shakeDetector: ShakeDetector by lazy {
        ShakeDetector(requireActivity(), 15.0, 1500, 500)
    }

    /**
     * A shake reveals the hidden support debug button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start shake gesture detector
        shakeDetector.shakeListener = object : ShakeDetector.ShakeListener {
            override fun onShakeEvent() {
                showDebugButton(true)
            }
        }
        // Registering the detector as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        lifecycle.addObserver(shakeDetector)
    }

    /**
     * configureDebugButton sets the initial state; the shake listener and the debug click handler
     * toggle it later.
     */
    private fun showDebugButton(isShown: Boolean) {
        viewBinding.supportLayout.isVisible = isShown
    }

    /**
     * Wires observers onto child fragments as they attach, so results they publish later reach
     * this fragment.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Results of the headless FIDO child added by startFidoAuth. Success goes straight to
        // post-sign-in tasks with no username. Cancel and Failure unlock the screen and, on the
        // known-device page, fall back to identifier sign-in with allowBiometric false, so FIDO is
        // not started again.
        if (childFragment is FidoAuthFragment) {
            childFragment.viewModel.fidoCompleted.observe(this) { result ->
                when (result) {
                    is FidoResult.Success -> {
                        proceedToPostSignInTasks(null, emptyList(), fragmentConfig.skipFidoSuggestionPrompt)
                    }
                    is FidoResult.Cancel -> {
                            exitInProgressMode()

                            // The empty callback leaves the screen as it is. The other callback
                            // retries on the known-device page through the identifier flow rather
                            // than FIDO.
                            dialogWrapper.showDialog(
                                getString(R.string.intuit_identity_known_device_fido_canceled_dialog_title),
                                null,
                                getString(R.string.intuit_identity_known_device_fido_canceled_dialog_dismiss_button_text),
                                getString(R.string.intuit_identity_known_device_fido_canceled_dialog_try_another_way_button_text),
                                {},
                                {
                                    (viewModel.page.value as? Page.KnownDevice)?.also {
                                        signIn(it.accountIdentifier, allowBiometric = false)
                                    }
                                }
                            )
                    }
                    is FidoResult.Failure -> {
                        exitInProgressMode()

                        // Restores the passkey or biometric icon on the known-device row before
                        // falling back.
                        configureKnownDeviceIcon()

                        (
                            (viewModel.page.value as? Page.KnownDevice)?.also {
                                signIn(it.accountIdentifier, allowBiometric = false)
                            }
                        )
                    }
                }

                // The FIDO child is removed after every result, so the next attempt adds a fresh
                // instance. A failing commit, such as one after state has been saved, is logged
                // and ignored.
                try {
                    childFragmentManager.beginTransaction().remove(childFragment).commit()
                } catch (e: Exception) {
                    Logger.getInstance().log(e)
                }
            }
        } else if (childFragment is EvaluateAuthChallengeFragment) {
            // Receives the identified user. Stored data is removed if this is a different user,
            // then username and pseudonym are recorded. Any exception is only logged, so the
            // challenge flow continues.
            childFragment.observeUserIdentifierInfo(this) { info ->
                try {
                    authorizationClient.deleteDataIfNewUser(
                        info?.username,
                        info?.userIdPseudonym,
                        activity
                    )
                    authorizationClient.secureDataInternal.transactionAsync {
                        username = info?.username
                        userIdPseudonym = info?.userIdPseudonym
                    }
                } catch (e: Exception) {
                    Logger.getInstance().log(e)
                }
            }
            // These flags are read later by onSubChallengePassed; a null result counts as not
            // completed.
            childFragment.observePasswordChallengeCompleted(this) { result ->
                viewModel.passwordChallengeCompleted = result == true
            }
            childFragment.observePasskeyChallengeCompleted(this) { result ->
                viewModel.passkeyChallengeCompleted = result == true
            }
            childFragment.observeIdentityProviderChallengeCompleted(this) {
                viewModel.identityProviderChallengeCompleted = it
            }
        }
    }

    /**
     * The companion prefills are cleared here, so a value set through setEmailAddressPrefill or
     * setPhoneNumberPrefill only applies to a view built before the fragment next stops.
     * exitInProgressMode ensures the controls are unlocked when the user returns.
     */
    override fun onStop() {
        super.onStop()

        emailAddressPrefill = null
        phoneNumberPrefill = null
        exitInProgressMode()
    }

    /**
     * Releases the custom tabs connection held by the external sign-in resource.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Unbind the service connection
        googleSSOResource?.unbindCustomTabsService()
    }

    /**
     * Listeners are detached before the binding is dropped, so the EditText no longer calls back
     * into a fragment without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding.identifierFirstLayout.emailOrUsernameEditText.onFocusChangeListener = null
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setOnClickListener(null)

        _viewBinding = null
    }

    /**
     * Order matters: the binding is created before any configure call reads viewBinding, and the
     * page and result observers are registered after the layouts are configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetch Google Sign-in URL
        lifecycleScope.launch {
            val googleUrl = try {
                authorizationClient.retrieveGoogleSignInUrlInternal()
            } catch (e: Exception) {
                null
            }

            try {
                googleSSOResource?.unbindCustomTabsService()
                googleSSOResource = ExternalIdentitySSOResource(
                    ExternalIdentitySsoClient(this@IdentifierFirstSignInFragment, googleUrl.orEmpty()),
                    authorizationClientActivityInteraction,
                    requireActivity()
                )
                // Warm-up happens here as well because configureThirdPartySignInButtons usually
                // runs before this resource exists.
                if (fragmentConfig.showSignInWithGoogle) {
                    googleSSOResource?.warmUpChromeTab()
                }
            } catch (e: Exception) {
                Logger.getInstance().log(e)
            }
        }

        // Every configure call below reads viewBinding, so this bind must come first.
        _viewBinding = FragmentSignInIdentifierFirstBinding.bind(initialChallengeView!!)

        configureTitleHeader()
        configureThirdPartySignInButtons()
        configureSignUpLayout()
        configureIdentifierFirst()

        // Show or hide the progress dialog as the view model requests
        viewLifecycleOwner.repeatOnResumed {
            viewModel.showProgressDialog.collect { isShown ->
                if (isShown) showProgressDialog() else dismissProgressDialog()
            }
        }

        // Each branch sets the same six views: title, known-device layout, identifier layout,
        // app-to-app SSO layout, legal text and sign-up. A view added to this screen needs a line
        // in every branch. A null page is treated like IdentifierFirst.
        viewModel.page.observe(viewLifecycleOwner) { page ->
            when (page) {
                is Page.KnownDevice -> {
                    viewBinding.cardTitleHeaderTV.isVisible = true
                    configureKnownDevice(page)
                    viewBinding.knownDeviceLayout.rootLayout.isVisible = true
                    viewBinding.identifierFirstLayout.rootLayout.isVisible = false
                    viewBinding.appAppSsoLayout.rootLayout.isVisible = false
                    viewBinding.legalText.legalPrivacyLayout.isVisible = true
                    viewBinding.signUpLayout.isVisible = true
                }
                is Page.AppSso -> {
                    viewBinding.cardTitleHeaderTV.isVisible = false
                    configureAppAppSso(page)
                    viewBinding.knownDeviceLayout.rootLayout.isVisible = false
                    viewBinding.identifierFirstLayout.rootLayout.isVisible = false
                    viewBinding.appAppSsoLayout.rootLayout.isVisible = true
                    viewBinding.legalText.legalPrivacyLayout.isVisible = false
                    viewBinding.signUpLayout.isVisible = true
                    // LiveData redelivers the latest page to a new observer, so this screen-loaded
                    // event fires again whenever the view is recreated on the SSO page.
                    appSsoMetricsContext.broadcastScreenLoaded(authorizationClient.experimentConfiguration?.metricAttributes().orEmpty())
                }
                is Page.Loading -> {
                    viewBinding.appAppSsoLayout.rootLayout.isVisible = false
                    viewBinding.knownDeviceLayout.rootLayout.isVisible = false
                    viewBinding.identifierFirstLayout.rootLayout.isVisible = false
                    viewBinding.legalText.legalPrivacyLayout.isVisible = false
                    viewBinding.cardTitleHeaderTV.isVisible = false
                    viewBinding.signUpLayout.isVisible = false
                }
                is Page.IdentifierFirst, null -> {
                    viewBinding.cardTitleHeaderTV.isVisible = true
                    viewBinding.knownDeviceLayout.rootLayout.isVisible = false
                    viewBinding.appAppSsoLayout.rootLayout.isVisible = false
                    viewBinding.legalText.legalPrivacyLayout.isVisible = true
                    viewBinding.signUpLayout.isVisible = true
                    viewBinding.identifierFirstLayout.rootLayout.isVisible = true
                }
            }
            // Legal text depends on the page, so it is refreshed after every page change.
            configureLegalText()
        }

        // app to app SSO completed. On success exit the challenge flow with success, on error show a dialog.
        ssoViewModel.onSignInComplete.observe(viewLifecycleOwner) { result ->
            when (result) {
                is AsyncResult.Success -> {
                    identityClient.identityPerformanceInteraction
                    proceedToPostSignInTasks(result.result.username, null, fragmentConfig.skipFidoSuggestionPrompt)
                    appSsoMetricsContext.broadcastApiEvent(MetricsEventName.APP_TO_APP_SSO_SUCCESS)
                }
                is AsyncResult.Error -> {
                    identityClient.identityPerformanceInteraction
                    exitInProgressMode()
                    ssoViewModel.didStartSignIn = false

                    showCancelableDialog(
                        getString(R.string.intuit_identity_sign_in_failure),
                        getString(R.string.intuit_identity_unexpected_error_occurred)
                    )

                    Logger.getInstance().log(result.exception)
                    appSsoMetricsContext.broadcastApiEvent(MetricsEventName.APP_TO_APP_SSO_FAILURE)
                }
            }
        }

        // Only on first creation: on restore, the prefill is not reapplied over the restored input
        // and the screen-loaded event is not broadcast again.
        if (savedInstanceState == null) {
            // Prefill username, or phone number
            // precedence = username override > phone number > email > username
            when {
                // Example: with both usernameOverride and a phone in accountIdentifierGroup, only
                // the override is filled and the email/username tab is selected; the phone branch
                // is skipped.
                fragmentConfig.usernameOverride != null -> {
                    prefillEmailOrUsername(fragmentConfig.usernameOverride)
                }
                fragmentConfig.accountIdentifierGroup?.phone != null -> {
                    prefillPhoneNumber(fragmentConfig.accountIdentifierGroup?.phone)
                }
                fragmentConfig.accountIdentifierGroup?.email != null -> {
                    prefillEmailOrUsername(fragmentConfig.accountIdentifierGroup?.email)
                }
                fragmentConfig.accountIdentifierGroup?.username != null -> {
                    prefillEmailOrUsername(fragmentConfig.accountIdentifierGroup?.username)
                }
            }

            // Extra data values are sent as strings; with no extra data an empty map is sent.
            val extraData = authorizationClient.extraData?.mapValues { it.value.toString() } ?: emptyMap()

            metricsContext.broadcastScreenLoaded(
                mapOf(
                    MetricsAttributeName.IDENTIFIER_FIRST to true.toString(),
                    MetricsAttributeName.KNOWN_DEVICE to if (viewModel.page.value !is Page.KnownDevice) false.toString() else true.toString()
                ) + authorizationClient.experimentConfiguration?.metricAttributes().orEmpty(),
                extraData
            )
        }

        evaluateAuthChallengeModel.evaluateAuthEvent.observe(viewLifecycleOwner, ::onEvaluateAuthComplete)
    }

    /**
     * Moves the cursor to the end of the text and selects tab 1, whose listener in
     * configureTabLayout shows the email/username field. If tab 1 is already selected, TabLayout
     * reports a reselect, which that listener ignores.
     */
    private fun prefillEmailOrUsername(value: String?) {
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setText(value)
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setSelection(viewBinding.identifierFirstLayout.emailOrUsernameEditText.text?.length ?: 0)
        viewBinding.identifierFirstLayout.identifierTabLayout.selectTab(1)
    }

    /**
     * Unlike the email path, this does not switch tabs.
     */
    private fun prefillPhoneNumber(value: String?) { viewBinding.identifierFirstLayout.identifierPhoneInputView.setPhoneNumber(value) }

    private fun getKnownDevicePage(lastSignedInUsername: String): Page.KnownDevice {
        val lastSignedInUserIsUsernameAutogenerated = authorizationClient.secureDataInternal.isUsernameAutogenerated == true
        val recoveryPhoneNumber = authorizationClient.secureDataInternal.recoveryPhoneNumber
        val lastAccessedTime = authorizationClient.lastSignInDateTimeInternal
        val lastSignedInUserDisplayName = if (lastSignedInUserIsUsernameAutogenerated && recoveryPhoneNumber != null) {
            PhoneInputUtil.formatMaskedPhoneNumberForCountry(
                recoveryPhoneNumber,
                CommonUtil.getCurrentLocale(requireContext()).country
            )
        } else {
            lastSignedInUsername
        }

        return Page.KnownDevice(
            accountIdentifier = AccountIdentifier(
                identifier = lastSignedInUsername,
                type = IdentifierType.USERNAME,
                isUserInput = false
            ),
            displayName = lastSignedInUserDisplayName,
            lastSignedInTime = lastAccessedTime
        )
    }

    /**
     * Selects a tab by position. Position 0 is the phone tab and position 1 is the email/username
     * tab.
     */
    private fun TabLayout.selectTab(index: Int) = selectTab(getTabAt(index))

    /**
     * The app name goes into the title only when it is non-empty. The subtitle becomes visible
     * only when a resource is configured; otherwise it keeps its layout state.
     */
    private fun configureTitleHeader() {
        viewBinding.cardTitleHeaderTV.text = if (fragmentConfig.appDisplayName.isNotEmpty()) {
            getString(R.string.intuit_identity_lets_get_you_in_product_title, fragmentConfig.appDisplayName)
        } else {
            getString(R.string.intuit_identity_lets_get_you_in_title)
        }
        fragmentConfig.subtitleStringRes?.also {
            viewBinding.subTitleHeaderTV.isVisible = true
            viewBinding.subTitleHeaderTV.setText(it)
        }
    }

    /**
     * The known-device page uses select-account wording and every other page uses sign-in wording;
     * this is called from the page observer after each change.
     */
    private fun configureLegalText() {
        val legalRes = if (viewModel.page.value is Page.KnownDevice) {
            R.string.intuit_identity_select_account_intuit_account_terms_privacy
        } else {
            R.string.intuit_identity_sign_in_intuit_account_terms_privacy
        }

        configureLegalLinks(viewBinding.legalText.legalPrivacyTv, viewBinding.legalText.updatedOnTextView, getString(legalRes))
    }

    /**
     * When the option is hidden, the whole third-party section is hidden. A click starts external
     * sign-in and clears the stored username.
     */
    private fun configureThirdPartySignInButtons() {
        if (!fragmentConfig.showSignInWithGoogle) {
            viewBinding.thirdPartySignInLayout.isVisible = false
            return
        } else {
            googleSSOResource?.warmUpChromeTab()
            viewBinding.googleSignInButton.isVisible = true
            viewBinding.googleSignInButton.setOnClickListener {
                googleSSOResource?.signInWithExternalProvider()
                authorizationClient.secureDataInternal.transactionAsync {
                    username = null
                }
            }
        }
    }

    /**
     * When shown, a tap is reported under whichever metrics context matches the current page. The
     * activity is then asked to finish and a sign-up request event is emitted.
     */
    private fun configureSignUpLayout() {
        if (!fragmentConfig.showSignUpOption) {
            viewBinding.signUpLayout.isVisible = false
            return
        }

        viewBinding.signUpLayout.setOnClickListener {
            if (viewModel.page.value is Page.AppSso) {
                appSsoMetricsContext.broadcastTap("Create Account")
            } else {
                metricsContext.broadcastTap("Create Account")
            }
            authorizationClientActivityInteraction.activityShouldFinish(this)
            authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.SignUpRequested())
        }
    }

    /**
     * With no last sign-in time, the text view keeps its layout text.
     */
    private fun configureKnownDeviceLastAccessed(knownDevice: Page.KnownDevice) {
        knownDevice.lastSignedInTime?.let { lastAccessedTime ->
            viewBinding.knownDeviceLayout.lastSignedInLastAccessedTextView.text = getString(
                R.string.intuit_identity_last_signed_in,
                LastSignedInDateUtil.getLastSignedInDateFormatted(lastAccessedTime)
            )
        }
    }

    /**
     * Passkey locking takes precedence over biometric locking. With neither enabled, the image
     * keeps whatever it showed before. This is also called after a FIDO failure to reset the icon.
     */
    private fun configureKnownDeviceIcon() {
        when {
            authorizationClient.isPasskeyLockingEnabledInternal -> {
                viewBinding.knownDeviceLayout.lastSignedInUserIconImageView.setImageResource(
                    R.drawable.ic_biometric_passkey
                )
            }
            authorizationClient.isBiometricLockingEnabledInternal -> {
                when (requireContext().defaultBiometricType) {
                    BiometricType.FINGERPRINT -> {
                        viewBinding.knownDeviceLayout.lastSignedInUserIconImageView.setImageResource(
                            R.drawable.ic_biometric_fingerprint
                        )
                    }
                    BiometricType.FACE -> {
                        viewBinding.knownDeviceLayout.lastSignedInUserIconImageView.setImageResource(
                            R.drawable.ic_biometric_face
                        )
                    }
                    BiometricType.UNKNOWN -> {
                        viewBinding.knownDeviceLayout.lastSignedInUserIconImageView.setImageResource(
                            R.drawable.ic_biometric_unknown
                        )
                    }
                }
            }
        }
    }

    /**
     * The identifier is captured once for the click handler. Tapping the user row allows FIDO;
     * "use another account" switches the page, which the page observer turns into the identifier
     * layout.
     */
    private fun configureKnownDevice(knownDevice: Page.KnownDevice) {
        viewBinding.knownDeviceLayout.lastSignedInUsernameTextView.text = knownDevice.displayName

        val accountIdentifier = knownDevice.accountIdentifier

        configureKnownDeviceIcon()
        configureKnownDeviceLastAccessed(knownDevice)

        viewBinding.knownDeviceLayout.lastSignedInUserLayout.setOnClickListener {
            metricsContext.broadcastTap("Sign In as Previously Signed-in User")
            signIn(accountIdentifier, allowBiometric = true)
        }
        viewBinding.knownDeviceLayout.useAnotherAccountLayout.setOnClickListener {
            metricsContext.broadcastTap("Use another account")
            // show IDF UI
            viewModel.page.value = Page.IdentifierFirst
        }
    }

    /**
     * The continue button is guarded by ssoViewModel.didStartSignIn. The flag is reset only by an
     * SSO error or a biometric prompt error or failure, so after success further taps are ignored.
     */
    private fun configureAppAppSso(page: Page.AppSso) {
        configureAppAppSsoTitle(page)
        configureAppAppSsoIcons(page)
        configureAppAppSsoUsername(page)
        configureAppAppSsoLegalText()

        viewBinding.appAppSsoLayout.appAppSsoContinueButton.setOnClickListener {
            appSsoMetricsContext.broadcastTap("Continue with app to app sso")

            // Do not allow duplicate clicks.
            if (!ssoViewModel.didStartSignIn) {
                enterInProgressMode()
                ssoViewModel.didStartSignIn = true

                // Devices with biometric support must pass a local biometric check before the SSO
                // sign-in runs; other devices sign in directly.
                if (requireContext().isBiometricAuthSupported()) {
                    promptForLocalBiometrics(page)
                } else {
                    enterInProgressMode()
                    identityClient.identityPerformanceInteraction
                    ssoViewModel.signIn(authorizationClient, page.ssoUser)
                }
            }
        }

        viewBinding.appAppSsoLayout.appAppSsoUseAnotherAccountLayout.setOnClickListener {
            appSsoMetricsContext.broadcastTap("Sign in with a different account")
            viewModel.page.value = Page.IdentifierFirst
        }
    }

    /**
     * The result callbacks run on the main executor, so they can touch views. After a failed
     * attempt, the guard and progress state are reset here; a later success in the same prompt
     * still locks the screen again and starts sign-in.
     */
    private fun promptForLocalBiometrics(page: Page.AppSso) {
        val biometricPrompt = BiometricPrompt(
            this@IdentifierFirstSignInFragment,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    enterInProgressMode()
                    ssoViewModel.signIn(authorizationClient, page.ssoUser)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    ssoViewModel.didStartSignIn = false
                    exitInProgressMode()
                }

                override fun onAuthenticationFailed() {
                    ssoViewModel.didStartSignIn = false
                    exitInProgressMode()
                }
            }
        )

        // BiometricPrompt requires a negative button unless device credentials are allowed. With
        // confirmation not required, a passive biometric such as face can succeed without an extra
        // tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(R.string.intuit_identity_authenticate_to_continue))
            setDescription(getString(R.string.intuit_identity_authenticate_to_continue))
            setNegativeButtonText(getString(android.R.string.cancel))
            setConfirmationRequired(false)
        }.build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * The title names the app that shared the session, looked up from its package name.
     */
    private fun configureAppAppSsoTitle(page: Page.AppSso) {
        viewBinding.appAppSsoLayout.appAppSsoTitleTextView.text = getString(
            R.string.intuit_identity_app_to_app_sso_title,
            IntuitAppReference.fromPackageName(page.ssoUser.sourcePackageName).displayName
        )
    }

    /**
     * Icons are looked up from the source app's package and this app's package; a null icon leaves
     * that image view unchanged.
     */
    private fun configureAppAppSsoIcons(page: Page.AppSso) {
        val sourceIcon = IntuitAppReference.fromPackageName(page.ssoUser.sourcePackageName).applicationIcon
        val destIcon = IntuitAppReference.fromPackageName(requireContext().packageName).applicationIcon

        sourceIcon?.also { viewBinding.appAppSsoLayout.appAppSsoSourceImageView.setImageResource(it) }
        destIcon?.also { viewBinding.appAppSsoLayout.appAppSsoDestImageView.setImageResource(it) }
    }

    private fun configureAppAppSsoUsername(page: Page.AppSso) {
        viewBinding.appAppSsoLayout.appAppSsoSignedInAsTextView.text = page.ssoUser.displayName
    }

    private fun configureAppAppSsoLegalText() {
        val legalRes = R.string.intuit_identity_continue_intuit_account_terms_privacy

        configureLegalLinks(
            viewBinding.appAppSsoLayout.appAppSsoLegalPrivacyLayout.legalPrivacyTv,
            viewBinding.appAppSsoLayout.appAppSsoLegalPrivacyLayout.updatedOnTextView,
            getString(legalRes)
        )
    }

    /**
     * The tab listener is installed before the inputs so that prefilling can switch tabs through
     * it. The button state is computed last, after any prefill. Example: an override of "abc" with
     * auto sign-in set hides the form and signs in as USERNAME_OR_EMAIL; a blank override does
     * nothing.
     */
    private fun configureIdentifierFirst() {
        configureTabLayout()
        configurePhoneInput()
        configureEmailOrUsernameInput()
        configureSignInButton()
        configureDebugButton()
        updateSignInButtonEnabledState()

        fragmentConfig.usernameOverride.let {
            if (it != null && fragmentConfig.autoSignInWithUsernameOverride && !it.isBlank()) {
                // Hide root layout until we're done signing in
                viewBinding.rootLayout.isInvisible = true
                signIn(AccountIdentifier(it, IdentifierType.USERNAME_OR_EMAIL, isUserInput = false), false)
            }
        }
    }

    /**
     * With forced display, the button starts visible and stays visible after a click; otherwise it
     * starts hidden and is hidden again after each click.
     */
    private fun configureDebugButton() {
        if (authorizationClient.testingConfiguration.forceDisplaySecretDebugButton) {
            showDebugButton(true)
        } else {
            showDebugButton(false)
        }

        viewBinding.hiddenDebugButtonTV.setOnClickListener {
            showSupportDebugButton(
                FlightRecorder.getDeviceInfo(),
                fragmentConfig.loggingAuthorityProvider ?: "",
                appNameFromInfo,
                getApplicationDisplayName()
            )
            if (!authorizationClient.testingConfiguration.forceDisplaySecretDebugButton) {
                showDebugButton(false)
            }
        }
    }

    /**
     * Example: on the email/username tab, "  " disables the button and " a " enables it; signIn
     * trims the text later. On the phone tab, the flag from the phone delegate decides.
     */
    private fun updateSignInButtonEnabledState() {
        if (viewBinding.identifierFirstLayout.identifierPhoneInputView.isVisible) {
            setSignInButtonEnabled(viewModel.isPhoneValid)
        } else {
            // Only check that input isn't blank here. If it's a valid string after being trimmed
            // then enable layout
            val emailOrUsernameIsNotBlank = !viewBinding.identifierFirstLayout.emailOrUsernameEditText.text?.toString()
                .isNullOrBlank()

            setSignInButtonEnabled(emailOrUsernameIsNotBlank)
        }
    }

    private fun setSignInButtonEnabled(isEnabled: Boolean) {
        viewBinding.identifierFirstLayout.signInButton.isEnabled = isEnabled
    }

    /**
     * Only positions 0 and 1 are handled. Any other position or a null tab leaves the inputs
     * unchanged.
     */
    private fun configureTabLayout() {
        viewBinding.identifierFirstLayout.identifierTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> {
                            viewBinding.identifierFirstLayout.identifierPhoneInputView.isVisible = true
                            viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.isVisible = false
                            viewBinding.identifierFirstLayout.identifierPhoneInputView.requestEditTextFocus()
                            updateSignInButtonEnabledState()
                        }
                        1 -> {
                            viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.isVisible = true
                            viewBinding.identifierFirstLayout.identifierPhoneInputView.isVisible = false
                            viewBinding.identifierFirstLayout.emailOrUsernameEditText.requestFocus()
                            updateSignInButtonEnabledState()
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            }
        )
    }

    /**
     * A companion prefill is used once and then cleared; otherwise the configured phone is used,
     * which may be null. Verification inside the phone view is turned off.
     */
    private fun configurePhoneInput() {
        if (phoneNumberPrefill != null) {
            viewBinding.identifierFirstLayout.identifierPhoneInputView.setPhoneNumber(
                phoneNumberPrefill
            )
            phoneNumberPrefill = null
        } else {
            viewBinding.identifierFirstLayout.identifierPhoneInputView.setPhoneNumber(
                fragmentConfig.accountIdentifierGroup?.phone
            )
        }
        viewBinding.identifierFirstLayout.identifierPhoneInputView.setVerificationAllowed(false)
        viewBinding.identifierFirstLayout.identifierPhoneInputView.customErrorMessageResId = R.string.intuit_identity_invalid_phone_required
        viewBinding.identifierFirstLayout.identifierPhoneInputView.setDelegate(object : PhoneInputDelegate {
            override fun phoneNumberChanged(
                isValid: Boolean,
                country: Country,
                phoneNumber: String
            ) {
                // An empty number never counts as valid, even if the view reports it valid.
                viewModel.isPhoneValid = isValid && phoneNumber.isNotEmpty()
                updateSignInButtonEnabledState()
            }

            // Both branches return true, consuming the editor action. An invalid number only moves
            // focus out and back into the field instead of signing in.
            override fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType) = if (viewModel.isPhoneValid) {
                signIn(
                    AccountIdentifier(
                        identifier = viewBinding.identifierFirstLayout.identifierPhoneInputView.unformattedNumberWithCountryCode,
                        type = IdentifierType.PHONE,
                        isUserInput = true
                    ),
                    false
                )
                true
            } else {
                viewBinding.identifierFirstLayout.identifierPhoneInputView.clearEditTextFocus()
                viewBinding.identifierFirstLayout.identifierPhoneInputView.requestEditTextFocus()
                true
            }

            override fun onPhoneFocusOut(editTextValue: CharSequence, autoFillRequested: Boolean) {
            }
        })
    }

    /**
     * The field starts hidden, since the phone tab is the one shown by default; a companion email
     * prefill reveals it through prefillEmailOrUsername. That prefill is not cleared here but in
     * onStop.
     */
    private fun configureEmailOrUsernameInput() {
        viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.isVisible = false
        emailAddressPrefill?.also {
            prefillEmailOrUsername(it)
        }

        // Only the Go action signs in. Other actions return false, so the default handling still
        // applies.
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                signIn(
                    AccountIdentifier(
                        identifier = viewBinding.identifierFirstLayout.emailOrUsernameEditText.text.toString().trim(),
                        type = IdentifierType.USERNAME_OR_EMAIL,
                        isUserInput = true
                    ),
                    false
                )
                true
            } else {
                false
            }
        }
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.addTextChangedListener(object :
            TextWatcher {
            // Any edit clears the user-not-found error that onEvaluateAuthComplete places on this
            // field.
            override fun afterTextChanged(s: Editable?) {
                viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.error = null
                updateSignInButtonEnabledState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Focus gain and click both scroll, because tapping a field that already has focus does
        // not fire a focus change.
        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollFormIntoView()
            }
        }

        viewBinding.identifierFirstLayout.emailOrUsernameEditText.setOnClickListener {
            scrollFormIntoView()
        }
    }

    /**
     * The scroll runs after a 200 ms delay. By then the view may be gone, so _viewBinding is
     * checked before viewBinding is read.
     */
    private fun scrollFormIntoView() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                _viewBinding?.also {
                    authorizationClientActivityInteraction.scrollToYPosition(
                        viewBinding.identifierFirstLayout.formContainer.bottom,
                        isAnimated = true,
                    )
                }
            },
            200
        )
    }

    /**
     * Builds the identifier from whichever input is visible: the phone view's number with country
     * code, or the trimmed email/username text.
     */
    private fun configureSignInButton() {
        viewBinding.identifierFirstLayout.signInButton.setOnClickListener {
            metricsContext.broadcastTap("Bottom Button")

            signIn(
                if (viewBinding.identifierFirstLayout.identifierPhoneInputView.isVisible) {
                    AccountIdentifier(
                        identifier = viewBinding.identifierFirstLayout.identifierPhoneInputView.unformattedNumberWithCountryCode,
                        type = IdentifierType.PHONE,
                        isUserInput = true
                    )
                } else {
                    AccountIdentifier(
                        identifier = viewBinding.identifierFirstLayout.emailOrUsernameEditText.text.toString().trim(),
                        type = IdentifierType.USERNAME_OR_EMAIL,
                        isUserInput = true
                    )
                },
                false
            )
        }
    }

    /**
     * Progress mode is entered first and left by the result paths: the FIDO observer,
     * onEvaluateAuthComplete or the sub-challenge callbacks. With allowBiometric set, passkey
     * takes precedence over biometric, then screen lock, then identifier sign-in.
     */
    private fun signIn(accountIdentifier: AccountIdentifier, allowBiometric: Boolean) {
        enterInProgressMode()
        if (allowBiometric) {
            when {
                authorizationClient.isPasskeyLockingEnabledInternal -> {
                    startFidoAuth(FidoAuthenticatorType.PASSKEY)
                }
                authorizationClient.isBiometricLockingEnabledInternal -> {
                    startFidoAuth(FidoAuthenticatorType.BIOMETRIC)
                }
                authorizationClient.isScreenLockingEnabledInternal -> {
                    startFidoAuth(FidoAuthenticatorType.SCREEN_LOCK)
                }
                else -> signInWithIdentifier(accountIdentifier)
            }
        } else {
            signInWithIdentifier(accountIdentifier)
        }
    }

    /**
     * Existing tokens are deleted and the state flow updated before a new evaluation. The
     * identifier is stored first because onEvaluateAuthComplete reads it with !! and fails if it
     * is absent.
     */
    private fun signInWithIdentifier(accountIdentifier: AccountIdentifier) {
        authorizationClient.secureDataInternal.deleteTokenDataAsync()
        authorizationClient.updateAuthorizationStateFlow()
        viewModel.accountIdentifier = accountIdentifier
        identityClient.identityPerformanceInteraction
        evaluateAuthChallengeModel.signInWithIdentifier(
            accountIdentifier, authorizationClient, forceRestrictedModeWhenChallengePresent = true, useClientCredentials = true
        )
    }

    /**
     * Added without a container or tag as a headless child; its result comes back through the
     * observer set up in onAttachFragment.
     */
    private fun startFidoAuth(fidoAuthenticatorType: FidoAuthenticatorType) {
        childFragmentManager.beginTransaction().add(
            FidoAuthFragment.newInstance(
                fidoAuthenticatorType,
                MetricsScreenId.SIGN_IN,
                fidoFlow = "known-device"
            ),
            null
        ).commit()
    }

    /**
     * identifier is a var because a phone identifier is replaced by its masked form before it is
     * passed on.
     */
    private fun onEvaluateAuthComplete(result: AsyncResult<AuthResult>) {
        var identifier = viewModel.accountIdentifier!!

        when (result) {
            is AsyncResult.Success -> {
                identityClient.identityPerformanceInteraction
                val targetAAL = authorizationClient.targetAAL
                // The policy is built from the raw identifier, before the masking below, so
                // evaluation gets the full number while the sub-challenge config receives the
                // masked one.
                val policy = getIdentifierFirstPolicyList(
                    identifier,
                    authorizationClient.namespaceId
                )
                val flow = UpdatePasswordFlow.SIGN_IN
                val evalAuthContext = EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN

                // A phone identifier is passed on as a masked phone number.
                when (identifier.type) {
                    IdentifierType.PHONE -> {
                        val maskedPhoneNumber = PhoneInputUtil.formatMaskedPhoneNumberForCountry(identifier.identifier, CommonUtil.getCurrentLocale(requireContext()).country)
                        identifier = AccountIdentifier(maskedPhoneNumber, identifier.type, identifier.isUserInput)
                    }
                    IdentifierType.USERNAME_OR_EMAIL, IdentifierType.USERNAME -> {
                    }
                }

                // Success hands the initial evaluation result to an EvaluateAuthChallengeFragment
                // sub-challenge; its outcome arrives later in onSubChallengePassed,
                // onSubChallengeFailed or onChallengeFlowAborted.
                addSubChallengeFragment(
                    EvaluateAuthChallengeFragment.newInstance(
                        EvaluateAuthChallengeFragment.Config(
                            targetAal = targetAAL,
                            policies = policy,
                            updatePasswordFlow = flow,
                            evaluateAuthContext = evalAuthContext,
                            initialEvaluateAuthResult = result.result,
                            accountIdentifier = identifier,
                            accountExclusionFilter = fragmentConfig.accountExclusionFilter,
                            legalPrivacyTextResId = null
                        )
                    )
                )
            }
            is AsyncResult.Error -> {
                // Shows again the form hidden by configureIdentifierFirst for auto sign-in.
                if (fragmentConfig.autoSignInWithUsernameOverride) {
                    // Make RL view visible again
                    viewBinding.rootLayout.isVisible = true
                }
                identityClient.identityPerformanceInteraction
                exitInProgressMode()

                // A failure event is emitted for every error, including cancellation, before any
                // dialog decision.
                authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(
                    InternalEvent.SignIn.Failure(
                        error = IntuitIdentityInternalException(result.exception)
                    )
                )

                // Not found is recognized from either the service exception or the GraphQL
                // exception carrying USER_NOT_FOUND.
                val identifierNotFound = (
                    (result.exception is IUSServiceException) &&
                        result.exception.errorType == IdentityServerErrorType.USER_NOT_FOUND
                    ) || (
                    (result.exception is IntuitIdentityGraphQLException) &&
                        result.exception.errorType == IdentityServerErrorType.USER_NOT_FOUND
                    )

                val cancelledIdf = result.exception is RemediationCanceledException

                // Example: not found on the known-device page shows a dialog with the known-user
                // text. Not found on the identifier-first page with an email sets an inline error
                // instead. Any other error shows its message, unless it was a remediation
                // cancellation, which shows nothing.
                if (viewModel.page.value !is Page.IdentifierFirst || !identifierNotFound) {
                    if (!cancelledIdf) {
                        showCancelableDialog(
                            title = getString(R.string.intuit_identity_sign_in_failure),
                            message = if (identifierNotFound) {
                                getString(R.string.intuit_identity_identifier_first_known_user_not_found)
                            } else {
                                result.exception.localizedMessage
                            },
                        )
                    }
                } else {
                    // Identifier First user not found
                    when (identifier.type) {
                        IdentifierType.PHONE -> {
                            showCancelableDialog(
                                title = getString(R.string.intuit_identity_sign_in_failure),
                                message = getString(R.string.intuit_identity_identifier_first_user_not_found_phone),
                            )
                        }
                        // Show IDF input error
                        IdentifierType.USERNAME_OR_EMAIL, IdentifierType.USERNAME -> {
                            viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.error = getString(
                                R.string.intuit_identity_identifier_first_user_not_found_email_or_username
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of exitInProgressMode. Any view locked here must be restored there, or it stays
     * disabled after a failure.
     */
    private fun enterInProgressMode() {
        viewBinding.knownDeviceLayout.lastSignedInUserProgressBar.isVisible = true
        viewBinding.knownDeviceLayout.lastSignedInUserLayout.isEnabled = false
        viewBinding.knownDeviceLayout.useAnotherAccountLayout.isEnabled = false
        viewBinding.knownDeviceLayout.lastSignedInUserRightArrow.isInvisible = true
        viewBinding.identifierFirstLayout.signInButton.isVisible = false
        viewBinding.identifierFirstLayout.signInProgressBar.isVisible = true
        viewBinding.identifierFirstLayout.identifierTabLayout.isEnabled = false
        viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.isEnabled = false
        viewBinding.identifierFirstLayout.identifierPhoneInputView.isEnabled = false
        viewBinding.appAppSsoLayout.appAppSsoContinueButton.isVisible = false
        viewBinding.appAppSsoLayout.appAppSsoContinueProgressBar.isVisible = true
    }

    /**
     * Progress bars become invisible or gone and the controls are enabled again. This is called
     * from stop, failure, cancel and back paths.
     */
    private fun exitInProgressMode() {
        viewBinding.knownDeviceLayout.lastSignedInUserProgressBar.isInvisible = true
        viewBinding.knownDeviceLayout.lastSignedInUserLayout.isEnabled = true
        viewBinding.knownDeviceLayout.useAnotherAccountLayout.isEnabled = true
        viewBinding.knownDeviceLayout.lastSignedInUserRightArrow.isVisible = true
        viewBinding.identifierFirstLayout.signInButton.isVisible = true
        viewBinding.identifierFirstLayout.signInProgressBar.isVisible = false
        viewBinding.identifierFirstLayout.identifierTabLayout.isEnabled = true
        viewBinding.identifierFirstLayout.emailOrUsernameTextInputLayout.isEnabled = true
        viewBinding.identifierFirstLayout.identifierPhoneInputView.isEnabled = true
        viewBinding.appAppSsoLayout.appAppSsoContinueButton.isVisible = true
        viewBinding.appAppSsoLayout.appAppSsoContinueProgressBar.isVisible = false
    }

    /**
     * Three outcomes. After branding consent for an identity provider partner, metrics are sent
     * and the contact info check follows. With no password, passkey or identity provider challenge
     * completed and no password reset, an update-password step may follow. Otherwise the contact
     * info check follows. Example: passwordChallengeCompleted true goes to the last branch.
     */
    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        if (viewModel.identityProviderChallengeCompleted == AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER) {
            with(this) {
                BroadcastCreditKarmaCollisionMetrics(
                    metricsEventBroadcaster = identityClient.metricEventBroadcaster,
                    collisionFlow = BroadcastCreditKarmaCollisionMetrics.CollisionFlow.BrandingConsent,
                    initiatingMetricsContext = CreditKarmaCollisionFragment.InitiatingMetricsContext.SignIn
                ).brandingSucceeded()
            }

            startCheckContactInfoStatusAsyncBackgroundTaskFragment(
                null,
                ArrayList(
                    fragmentConfig.defaultPhoneNumberCountryCodes ?: listOf()
                ),
                fragmentConfig.skipFidoSuggestionPrompt
            )
        } else if (
            // Password/passkey challenge not completed, challenge is not password reset
            // and no identity provider challenge completed
            !viewModel.passwordChallengeCompleted &&
            !viewModel.passkeyChallengeCompleted &&
            challengeType != AuthChallenge.PASSWORD_RESET &&
            viewModel.identityProviderChallengeCompleted == null
        ) {
            lifecycleScope.launch {
                // No current user or any exception counts as not authorized, so the flow falls
                // through to the contact info check rather than stopping.
                val isAuthorizedToUpdate = try {
                    // If user is authorized for irn:intuit:authentication:verifyAuthCredentialWriteAccess, assume
                    // user is allowed to update password. Else, move along to post sign in tasks.
                    identityClient.getCurrentUser()?.let { user ->
                        val decision = user.isAuthorizedInternal(
                            resourceId = "irn:intuit:authentication:verifyAuthCredentialWriteAccess",
                            action = Authorization.Action.Update
                        )
                        decision is AuthorizationDecision.Permit
                    } ?: false
                } catch (e: Exception) {
                    Logger.getInstance().log(e)
                    false
                }

                // Both the server permit and the config flag are required for the update-password
                // sub-challenge.
                if (isAuthorizedToUpdate && fragmentConfig.allowUpdatePassword) {
                    // Proceed to have the user update their password.
                    addSubChallengeFragment(
                        UpdatePasswordChallengeFragment.newInstance(
                            UpdatePasswordChallengeFragment.Config(
                                updatePasswordFlow = UpdatePasswordFlow.IDF_SIGN_IN,
                                isTokenRestricted = false,
                                legalPrivacyTextResId = null
                            )
                        )
                    )
                } else {
                    startCheckContactInfoStatusAsyncBackgroundTaskFragment(
                        null,
                        ArrayList(
                            fragmentConfig.defaultPhoneNumberCountryCodes ?: listOf()
                        ),
                        fragmentConfig.skipFidoSuggestionPrompt
                    )
                }
            }
        } else {
            startCheckContactInfoStatusAsyncBackgroundTaskFragment(
                null,
                ArrayList(
                    fragmentConfig.defaultPhoneNumberCountryCodes ?: listOf()
                ),
                fragmentConfig.skipFidoSuggestionPrompt
            )
        }
    }

    /**
     * Tokens from the failed attempt are deleted, the screen is unlocked and the sub-challenge
     * removed, so the user is back on this screen. onChallengeFlowAborted follows the same steps.
     */
    override fun onSubChallengeFailed() {
        authorizationClient.secureDataInternal.deleteTokenDataAsync()
        authorizationClient.updateAuthorizationStateFlow()
        exitInProgressMode()
        removeSubChallengeFragment()
    }

    override fun onChallengeFlowAborted() {
        authorizationClient.secureDataInternal.deleteTokenDataAsync()
        authorizationClient.updateAuthorizationStateFlow()
        exitInProgressMode()
        removeSubChallengeFragment()
    }

    /**
     * Additional challenges need no handling on this screen.
     */
    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) = Unit

    /**
     * Precedence: sign-in from web returns after setting two flags, without finishing or popping.
     * A child back stack goes to the base handling. The identifier page with a stored username
     * cancels evaluation and returns to the known-device page. Anything else finishes the activity
     * and emits a back event.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        if (fragmentConfig.isTriggeredBySignInFromWeb == true) {
            activityViewModel.setSignInFromWebEnabled(true)
            activityViewModel.shouldNotAutoRedirectToSignIn = true
            return
        }

        // From the identifier first page, go back to the known device page of the last signed in user
        val username = authorizationClient.username

        if (childFragmentManager.backStackEntryCount > 0) {
            super.backButtonClicked(backButton)
        } else if ((viewModel.page.value is Page.IdentifierFirst) && username != null) {
            evaluateAuthChallengeModel.cancelEvaluateAuth()
            viewModel.page.value = getKnownDevicePage(username)
            exitInProgressMode()
        } else {
            metricsContext.broadcastTap("Cancel")

            authorizationClientActivityInteraction.activityShouldFinish(this)
            authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.BackButton)
        }
    }

    /**
     * The prefill fields are static, so they are shared by every instance and must be set before
     * the view is created; onStop clears both.
     */
    companion object {
        internal var emailAddressPrefill: String? = null
        internal var phoneNumberPrefill: String? = null
        /**
         * Used when the client has no namespace id of its own.
         */
        private val globalNamespaceId = IdentityTenant.IntuitCustomer.namespaceId

        fun setPhoneNumberPrefill(value: String?) {
            phoneNumberPrefill = value
        }

        fun setEmailAddressPrefill(value: String?) {
            emailAddressPrefill = value
        }

        /**
         * The config is set on the instance before it is returned, so callers get a fragment
         * already configured.
         */
        fun newInstance(
            config: Config,
            factoryProducer: (() -> ViewModelProvider.Factory)? = null
        ) = IdentifierFirstSignInFragment(factoryProducer).also {
            it.fragmentConfig = config
        }

        /**
         * Example: USERNAME_OR_EMAIL "user1" with a null namespaceId yields one IDENTIFIER_FIRST
         * policy with attributes identifier=user1, namespaceId set to the global id, and
         * identifierTypes="username,email", in that order.
         */
        fun getIdentifierFirstPolicyList(
            accountIdentifier: AccountIdentifier,
            namespaceId: String?
        ): List<Policy> {
            val attributes = mutableListOf<Policy.Attribute>()
            val identifierAttribute = Policy.Attribute("identifier", accountIdentifier.identifier)
            val namespaceIdAttribute =
                Policy.Attribute("namespaceId", namespaceId ?: globalNamespaceId)
            // This when has no else branch, so it compiles only while it covers every
            // IdentifierType value; a new type must be added here.
            val identifierType = when (accountIdentifier.type) {
                IdentifierType.PHONE -> "phone"
                IdentifierType.USERNAME_OR_EMAIL -> "username,email"
                IdentifierType.USERNAME -> "username"
            }
            val identifierTypeAttribute = Policy.Attribute("identifierTypes", identifierType)

            attributes.add(identifierAttribute)
            attributes.add(namespaceIdAttribute)
            attributes.add(identifierTypeAttribute)

            return listOf(
                Policy(
                    id = "IDENTIFIER_FIRST",
                    attributes = attributes
                )
            )
        }
    }
}
