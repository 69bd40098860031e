/*
 * Runs the one-time-password code entry screen. It reads a Config through FragmentWithConfig,
 * binds the layout, and observes CodeEntryModel LiveData for status, help link, skip link and
 * autofill. User actions go back to the model as posted LiveData events: edit, skip, help and app
 * link. A CodeEntryTextWatcher writes typing progress into codeEntryStatus, and the status
 * observer then redraws the indicator, icon and enabled state. The VERIFYING, COMPLETE and FAILED
 * states also cancel the help-link timer. The view binding is valid only from onViewCreated until
 * onDestroyView, while the model and its timer flag outlive view recreation.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.widget.ImageButton
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.intuit.iip.common.focusAndShowKeyboard
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.databinding.FragmentChallengeOneTimePasswordCodeEntryBinding
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.ui.FragmentWithConfig
import kotlinx.parcelize.Parcelize

/**
 * `CodeEntryFragment` logic
 *
 * The purpose of this fragment is the entry of a Security Code by the user as part of the Challenge
 * flow.
 *
 * The entry field follows [CodeEntryStatus]:
 * 1. BLANK when no text has been entered or text has been deleted; CodeEntry is enabled
 * 2. TYPING when text has been entered but the code is not complete; CodeEntry is enabled
 * 3. VERIFYING when the full code has been entered; CodeEntry is disabled
 * 4. COMPLETE when verification is successful; CodeEntry is disabled
 * 5. FAILED when verification fails; CodeEntry is enabled again and the help link is enabled
 *
 * A [CodeEntryTextWatcher] listens for the field entry of the Security Code.
 */
internal class CodeEntryFragment : FragmentWithConfig<CodeEntryFragment.Config>() {
    /**
     * The binding class bound in onViewCreated is generated from this layout, so the two must
     * change together.
     */
    override val fragmentLayout: Int = R.layout.fragment_challenge_one_time_password_code_entry

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every later viewBinding access depends on this assignment; reading viewBinding before
        // it, or after onDestroyView clears it, throws.
        _viewBinding = FragmentChallengeOneTimePasswordCodeEntryBinding.bind(view)

        // savedInstanceState is null only on the first creation, so a restored fragment does not
        // report the screen load a second time.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded(fragmentConfig.additionalMetricsAttributesOnView)
        }

        // Observe screen status
        codeEntryModel.codeEntryStatus.observe(viewLifecycleOwner) {
            // A null status is drawn as BLANK, because the status seeded in onCreate is posted
            // asynchronously and may not be set yet.
            updateCodeEntryProgress(it ?: CodeEntryStatus.BLANK)
        }

        // Handle HelpLink enabled state
        codeEntryModel.isHelpLinkEnabled.observe(viewLifecycleOwner) { isEnabled ->
            enableHelpLink(isEnabled ?: false)
        }

        // Handle SkipLink visibility
        codeEntryModel.isSkipLinkEnabled.observe(viewLifecycleOwner) { isEnabled ->
            toggleSkipLinkVisibility(isEnabled ?: false)
        }

        // Observe auto fill requests
        codeEntryModel.codeAutoFillLiveData.observe(viewLifecycleOwner) {
            // LiveData dispatches only once the view lifecycle is started, which is after
            // configureCodeEntry has attached the watcher. Setting the text therefore fires the
            // watcher, and an autofilled code takes the same status path as a typed one.
            it?.let { code ->
                viewBinding.codeEntryEditText.setText(code)
            }
        }

        val confirmationCodeEntryType = fragmentConfig.confirmationCodeEntryType

        // The three messages associated with this fragment
        viewBinding.titleTextView.setText(confirmationCodeEntryType.title)
        viewBinding.helpLinkTextView.setText(confirmationCodeEntryType.helpText)
        // The description is built from the code length, so the wording matches the number of
        // digits the filter allows.
        viewBinding.descriptionTextView.text =
            confirmationCodeEntryType.getDescription(
                requireContext(),
                fragmentConfig.codeLength
            )

        // When the entry type has no display value, the subtext view is removed from layout
        // entirely instead of being shown empty.
        confirmationCodeEntryType.getDisplayValue(context)?.let { displayValue ->
            viewBinding.subTextTextView.text = displayValue
        } ?: run {
            viewBinding.subTextTextView.visibility = View.GONE
        }

        // With no logo id, the logo keeps the visibility set in the layout.
        fragmentConfig.logoId?.let { logoId ->
            viewBinding.productLogo.run {
                setImageDrawable(ResourcesCompat.getDrawable(resources, logoId, requireContext().theme))
                visibility = View.VISIBLE
            }
        }

        // Setup the views
        configureCodeEntry()
        // These must run after the binding is set; configureHelpLink also reads the model's
        // current help-link state, which survives recreation.
        configureAppLink()
        configureSkipLink()
        configureHelpLink()

        // Both branches set visibility explicitly, so the layout default has no effect on the edit
        // link.
        if (fragmentConfig.isEditable) {
            viewBinding.editLinkTextView.visibility = View.VISIBLE
            viewBinding.editLinkTextView.setOnClickListener {
                // postValue delivers on the main thread later, so a listener sees the edit event
                // after this click handler returns.
                codeEntryModel.onEdit.postValue(Unit)
            }
        } else {
            viewBinding.editLinkTextView.visibility = View.GONE
        }
    }

    /**
     * Attaches the watcher, then sizes the field so each typed character lines up with a slot of
     * the indicator drawn under it.
     */
    fun configureCodeEntry() {
        viewBinding.codeEntryEditText.addTextChangedListener(
            CodeEntryTextWatcher(
                fragmentConfig.codeLength,
                codeEntryModel.codeEntryStatus,
                codeEntryModel.onCodeEntered
            )
        )

        // The size is read before any change to the field, so the ratio below uses the size from
        // the layout.
        val initialCodeEntryEditTextTextSize =
            viewBinding.codeEntryEditText.textSize // in pixels (sp)
        val codeEntryLetterSpacing =
            resources.getDimensionPixelSize(R.dimen.intuit_identity_code_entry_letter_spacing)
        viewBinding.codeEntryIndicator.setCodeLengthAndLetterSpacing(
            fragmentConfig.codeLength,
            codeEntryLetterSpacing
        )
        // letterSpacing is in ems, so pixel spacing is divided by text size; for example, 24 px
        // spacing over 48 px text gives 0.5.
        viewBinding.codeEntryEditText.letterSpacing =
            codeEntryLetterSpacing / initialCodeEntryEditTextTextSize // dimen resource is in pixels (dp), text size is in pixels (sp)
        // For a code length of 6 the hint is "000000", showing the expected number of digits.
        viewBinding.codeEntryEditText.hint = "".padStart(fragmentConfig.codeLength, '0')
        // The length filter stops typed or pasted text from going past codeLength, so the watcher
        // never sees a longer code.
        viewBinding.codeEntryEditText.filters =
            arrayOf(InputFilter.LengthFilter(fragmentConfig.codeLength))

        viewBinding.codeEntryEditText.focusAndShowKeyboard()
    }

    /**
     * There are three cases: no text resource hides the link; delayed skip hides it now and lets
     * the isSkipLinkEnabled observer show it later; otherwise it is shown at once.
     */
    fun configureSkipLink() {
        fragmentConfig.skipLinkTextResId?.let { skipLinkTextResId ->
            if (fragmentConfig.shouldDelaySkip) {
                viewBinding.skipTextView.apply {
                    toggleSkipLinkVisibility(false)
                    setText(skipLinkTextResId)
                    setOnClickListener {
                        // In the delayed case the click posts the entry type's display value,
                        // which can be null, and it leaves the help timer running.
                        val displayValue = fragmentConfig.confirmationCodeEntryType.getDisplayValue(
                            context
                        )
                        codeEntryModel.onSkip.postValue(displayValue)
                    }
                }
            } else {
                toggleSkipLinkVisibility(true)
                viewBinding.skipTextView.setText(skipLinkTextResId)
                viewBinding.skipTextView.setOnClickListener {
                    // In the immediate case the help timer is cancelled before skipping, and null
                    // is posted as the skip value.
                    codeEntryModel.cancelHelpLinkTimer()
                    codeEntryModel.onSkip.postValue(null)
                }
            }
        } ?: run {
            toggleSkipLinkVisibility(false)
        }
    }

    fun configureHelpLink() {
        val confirmationCodeEntryType = fragmentConfig.confirmationCodeEntryType
        viewBinding.helpLinkTextView.setOnClickListener {
            codeEntryModel.onHelp.postValue(Unit)
        }

        // The authenticator-app type enables help at once and starts no timer.
        when (confirmationCodeEntryType) {
            is GoogleAuthenticatorConfirmationType -> {
                enableHelpLink(true)
            }

            else -> {
                // Other types restore the model's current help state, so a help link enabled
                // before view recreation stays enabled.
                enableHelpLink(codeEntryModel.isHelpLinkEnabled.value ?: false)

                // The flag lives in the model, so the timer starts once per model and not again
                // each time the view is recreated; delayTime may be null and is passed through
                // unchanged.
                if (!codeEntryModel.wasHelpLinkTimerStarted) {
                    codeEntryModel.wasHelpLinkTimerStarted = true
                    codeEntryModel.startHelpLinkTimer(fragmentConfig.delayTime)
                }
            }
        }
    }

    fun configureAppLink() {
        val confirmationCodeEntryType = fragmentConfig.confirmationCodeEntryType
        when (confirmationCodeEntryType) {
            is GoogleAuthenticatorConfirmationType -> {
                // The app link is shown only for the authenticator type when its app is installed;
                // in every other case it keeps its layout visibility and has no listener.
                if (confirmationCodeEntryType.isGoogleAuthenticatorAppInstalled) {
                    viewBinding.appLinkTextView.text = getString(confirmationCodeEntryType.appLinkText)
                    viewBinding.appLinkTextView.visibility = View.VISIBLE
                    viewBinding.appLinkTextView.setOnClickListener {
                        codeEntryModel.onAppLink.postValue(Unit)
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    fun toggleSkipLinkVisibility(isVisible: Boolean) {
        viewBinding.skipTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets enabled, clickable and colour together. The colour step is skipped when the fragment
     * has no context, so the colour can then disagree with the enabled state.
     */
    fun enableHelpLink(isEnabled: Boolean) {
        viewBinding.helpLinkTextView.isEnabled = isEnabled
        viewBinding.helpLinkTextView.isClickable = isEnabled
        context?.let { ctx ->
            when (isEnabled) {
                true -> {
                    viewBinding.helpLinkTextView
                        .setTextColor(
                            ContextCompat.getColor(
                                ctx,
                                R.color.intuit_identity_activated_text_color
                            )
                        )
                }

                false -> {
                    viewBinding.helpLinkTextView.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.intuit_identity_unactivated_color
                        )
                    )
                }
            }
        }
    }

    fun updateCodeEntryProgress(progress: CodeEntryStatus) {
        // The indicator receives the current text length as well as the status; for example, 3 of
        // 6 digits while TYPING fills three slots.
        viewBinding.codeEntryIndicator.updateIndicator(viewBinding.codeEntryEditText.text?.length ?: 0, progress)
        when (progress) {
            CodeEntryStatus.TYPING -> {
                viewBinding.codeEntryEditText.isEnabled = true
                viewBinding.codeEntryIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_codeentry_lock,
                        requireContext().theme
                    )
                        ?.apply {
                            setTint(ContextCompat.getColor(requireContext(), R.color.intuit_identity_primary_text_color))
                        }
                )
            }

            // While verifying, input is locked and the pending help timer is cancelled so help
            // cannot appear during the check.
            CodeEntryStatus.VERIFYING -> {
                viewBinding.codeEntryEditText.isEnabled = false
                codeEntryModel.cancelHelpLinkTimer()
                codeEntryModel.isHelpLinkEnabled.postValue(false)
                viewBinding.codeEntryIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_codeentry_lock,
                        requireContext().theme
                    )
                        ?.apply {
                            setTint(ContextCompat.getColor(requireContext(), R.color.intuit_identity_primary_text_color))
                        }
                )
            }

            // Success keeps input locked and help disabled, and shows the check icon.
            CodeEntryStatus.COMPLETE -> {
                viewBinding.codeEntryEditText.isEnabled = false
                codeEntryModel.cancelHelpLinkTimer()
                codeEntryModel.isHelpLinkEnabled.postValue(false)
                viewBinding.codeEntryIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_codeentry_check,
                        requireContext().theme
                    )
                        ?.apply {
                            setTint(ContextCompat.getColor(requireContext(), R.color.intuit_identity_success_text_color))
                        }
                )
            }

            // Failure unlocks input so the code can be retyped, and enables help immediately
            // instead of waiting for the timer.
            CodeEntryStatus.FAILED -> {
                viewBinding.codeEntryEditText.isEnabled = true
                codeEntryModel.cancelHelpLinkTimer()
                codeEntryModel.isHelpLinkEnabled.postValue(true)
                viewBinding.codeEntryIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_codeentry_x,
                        requireContext().theme
                    )
                        ?.apply {
                            setTint(ContextCompat.getColor(requireContext(), R.color.intuit_identity_error_text_color))
                        }
                )
            }

            // BLANK only unlocks input and resets the icon; it leaves the help timer and help
            // state as they were.
            CodeEntryStatus.BLANK -> {
                viewBinding.codeEntryEditText.isEnabled = true
                viewBinding.codeEntryIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_codeentry_lock,
                        requireContext().theme
                    )
                        ?.apply {
                            setTint(ContextCompat.getColor(requireContext(), R.color.intuit_identity_primary_text_color))
                        }
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    // On CodeEntryFragment we do not want to handle the back button
    override fun backButtonClicked(backButton: ImageButton) {
        // do nothing
    }

    // Initialize Fragment with required data
    private var _viewBinding: FragmentChallengeOneTimePasswordCodeEntryBinding? = null
    /**
     * This throws when read outside the view lifecycle, for example from a callback that runs
     * after onDestroyView.
     */
    val viewBinding get() = _viewBinding!!
    /**
     * The model is scoped to this fragment, so its status, timer and flags survive configuration
     * changes.
     */
    val codeEntryModel
        by viewModels<CodeEntryModel>()

    /**
     * Built lazily on first use in onViewCreated, by which point the fragment config is available.
     */
    private val metricsContext
        by lazy {
            MetricsContext(
                fragmentConfig.confirmationCodeEntryType.metricsScreenIdValue,
                authorizationClient.offeringId
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds BLANK only when no status exists, so a status kept across recreation is not reset;
        // postValue sets it asynchronously.
        codeEntryModel.codeEntryStatus.value ?: codeEntryModel.codeEntryStatus.postValue(CodeEntryStatus.BLANK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold the destroyed view hierarchy while it
        // stays alive.
        _viewBinding = null
    }

    /**
     * Parcelize generates the Parcelable code, so every property type here must itself be
     * supported by Parcelize.
     */
    @Suppress("CanParcelObject")
    @Parcelize
    data class Config(
        val confirmationCodeEntryType: ConfirmationCodeEntryType,
        val codeLength: Int, // Expected length of security code
        val isEditable: Boolean, // Specifies whether screen will show edit option
        @StringRes val skipLinkTextResId: Int?, // If it's other than null then the skip link will be shown with the text resource specified here
        val shouldDelaySkip: Boolean, // If it is false and a skip link text is specified, then the skip link will be shown as soon as the screen is loaded
        val delayTime: Long?, // Delay passed to the help link timer
        val additionalMetricsAttributesOnView: Map<MetricsAttributeName, String>,
        @IdRes val logoId: Int?
    ) : Parcelable

    companion object {
        /**
         * The config is assigned before the fragment is attached, so it is available from onCreate
         * onward.
         */
        fun newInstance(config: Config): CodeEntryFragment {
            return CodeEntryFragment().apply {
                fragmentConfig = config
            }
        }
    }
}
