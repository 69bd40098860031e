/*
 * Shows a bottom sheet where the user names a landing page, sets a tracking switch and confirms
 * publishing with a press-and-hold gesture. Arguments are bound in onCreate, then onViewCreated
 * wires the title field, switch and buttons. The host later drives state through enablePublish,
 * setProgress and hideAcceptTerms, which all touch binding and so need the view to exist. Results
 * reach the host only through the two subjects.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.DialogPublishLpBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.hasTextAfterChange
import io.reactivex.subjects.PublishSubject

class PublishBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object

    @Argument("Edit")
    @JvmField var title: String = ""

    @Argument("Edit")
    @JvmField var trackWithMailchimp: Boolean = false

    @Argument()
    @JvmField var hasAcceptedTerms: Boolean? = false

    @Argument()
    @JvmField var hasSetLandingPageDoc: Boolean? = false

    val pressHoldSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()

    val acceptTermsSubject: PublishSubject<Irrelevant> = PublishSubject.create()

    val binding by viewBinding(DialogPublishLpBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads title, trackWithMailchimp and both flags.
        PublishBottomSheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.trackingSubtitleTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.pressAndHoldView.isEnabled = false
        binding.titleEditText.requestFocus()
        // Publish needs both a non-empty title and hasSetLandingPageDoc true; typed text alone
        // leaves it disabled until enablePublish runs.
        binding.titleEditText.hasTextAfterChange().subscribe() {
            binding.pressAndHoldView.isEnabled = (it && hasSetLandingPageDoc == true)
        }
        binding.titleEditText.setText(title)
        // The switch stays locked until hideAcceptTerms runs, either at the end of this method or
        // when the host calls it.
        binding.trackingSwitch.isEnabled = false
        binding.trackingSwitch.isChecked = trackWithMailchimp
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Sends the title and switch state as they are when the gesture completes.
        binding.pressAndHoldView.pressHoldSucceeded().subscribe() {
            pressHoldSubject.onNext(Pair(binding.titleEditText.text.toString(),
                    binding.trackingSwitch.isChecked))
        }
        binding.acceptTermsButton.setOnClickListener {
            acceptTermsSubject.onNext(Irrelevant)
        }
        if (hasAcceptedTerms == true) {
            hideAcceptTerms()
        }
    }


    fun enablePublish() {
        // Stores the flag so later title edits can also enable publishing.
        hasSetLandingPageDoc = true
        binding.pressAndHoldView.isEnabled = !binding.titleEditText.text.isBlank()
    }


    fun setProgress(progress: Boolean) {
        binding.pressAndHoldView.setProgress(progress)
    }

    fun hideAcceptTerms() {
        // Swaps the terms prompt for the tracking title and unlocks the switch.
        binding.acceptTermsButton.visibility = View.GONE
        binding.termsTextView.text = getString(R.string.landing_page_tracking_title)
        binding.trackingSwitch.isEnabled = true
    }

}
