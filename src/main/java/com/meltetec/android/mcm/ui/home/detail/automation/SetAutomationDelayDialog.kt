/*
 * Dialog fragment that lets the user choose either an immediate send or a delay of 1 to 999 hours,
 * days or weeks, and emits the chosen delay through a subject when Save is pressed. On creation it
 * binds arguments, fills the spinner, attaches text and switch listeners, and then prefills from
 * the delay argument, so the listeners react to the prefilled values. Each text or switch change
 * revalidates the amount, toggles the range error and enables or disables Save. Callers receive
 * results through onSave; Cancel emits nothing.
 */
package com.meltetec.android.mcm.ui.home.detail.automation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.ui.home.detail.automation.databinding.DialogSetAutomationDelayBinding
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import io.reactivex.subjects.PublishSubject

class SetAutomationDelayDialog : BaseDialogFragment() {

    /**
     * Emits one Delay per Save press; being a PublishSubject, it reaches only subscribers present
     * at that moment.
     */
    private val saveDelaySubject: PublishSubject<AutomationEmail_AutomationEmailDetail.Delay> = PublishSubject.create()
    private lateinit var binding: DialogSetAutomationDelayBinding
    @Argument lateinit var delay: AutomationEmail_AutomationEmailDetail.Delay

    private lateinit var delayTypeAdapter: DelayTypeSpinnerAdapter
    private var delayTypeOptions: MutableList<DelayType> = ArrayList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        binding = DialogSetAutomationDelayBinding.inflate(LayoutInflater.from(activity))
        // Fills the @Argument delay; this must precede prepopulateCurrentDelay, which reads it.
        SetAutomationDelayDialog_Arguments.bind(this)

        setupDelayOptionsSpinner()
        setupViewListeners()
        // Runs after the listeners are attached, so setting the switch and text fires them and
        // updates visibility, spinner labels and validation.
        prepopulateCurrentDelay()

        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.automation_email_detail_delay_dialog_title)
                .setView(binding.root)
                .setNegativeButton(com.meltetec.android.mcm.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(com.meltetec.android.mcm.R.string.save) { _, _ ->
                    saveDelaySubject.onNext(buildDelayToSave())
                }.create()
    }

    private fun setupViewListeners() {
        // Empty or non-integer text relabels the units with quantity 0.
        RxTextView.textChanges(binding.delayEditText).subscribe {
            val newDelayAmount = it.toString().toIntOrNull()
            delayTypeAdapter.amountOfDelay = newDelayAmount ?: 0
            delayTypeAdapter.notifyDataSetChanged()
            checkValidDelayAmount()
            checkShouldEnablePositiveButton()
        }

        // Turning the switch off clears the amount and hides the range error, so a save then
        // carries no amount and switching back on starts empty.
        RxCompoundButton.checkedChanges(binding.enableDelaySwitch).subscribe {
            binding.immediateTextView.isVisible = !it
            binding.delayEditText.isVisible = it
            binding.delayOptionsSpinner.isVisible = it

            if (!it) {
                binding.delayEditText.text.clear()
                binding.rangeError.isVisible = false
            }
            checkShouldEnablePositiveButton()
        }
    }

    private fun setupDelayOptionsSpinner() {
        DelayType.entries.forEach { delayTypeOptions.add(it) }
        delayTypeAdapter = DelayTypeSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_item, delayTypeOptions)
        delayTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.delayOptionsSpinner.adapter = delayTypeAdapter
    }

    private fun checkShouldEnablePositiveButton() {
        // Save is allowed when the delay is off or the amount is in range; with the switch on and
        // empty text this is false. checkValidDelayAmount also shows or hides the range error as a
        // side effect.
        val shouldEnableButton = !isDelayEnabled() || checkValidDelayAmount()
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = shouldEnableButton
    }

    // Valid delays are 1..999; a non-numeric amount is invalid without showing the range error.
    private fun checkValidDelayAmount(): Boolean {
        val delayAmount = getDelayAmount().toIntOrNull()
        return delayAmount?.let {
            // For example, 999 passes, while 0, 1000 and -5 fail and show the error; text that
            // does not parse to an integer returns false through the elvis branch.
            val isWithinRange = 1 <= it && it < 1000
            if (isWithinRange) {
                binding.rangeError.isVisible = false
                return true
            } else {
                binding.rangeError.isVisible = true
            }
            return false
        } ?: false
    }

    override fun showError(messageResId: Int) =
            themeAndMakeSnackbar(binding.enableDelaySwitch, messageResId, Snackbar.LENGTH_LONG).show()

    private fun prepopulateCurrentDelay() {
        if (delay.isImmediate) {
            binding.enableDelaySwitch.isChecked = false
        } else {
            binding.enableDelaySwitch.isChecked = true
            binding.delayEditText.setText(delay.amount().toString())
            // Compares the stored type string with each unit's API key; an unknown type leaves the
            // spinner at its first entry.
            val currentSelectedDelayType = delayTypeOptions.indexOfFirst { it.delayApiKey == delay.type() }
            if (currentSelectedDelayType >= 0) {
                binding.delayOptionsSpinner.setSelection(currentSelectedDelayType)
            }
        }
    }

    private fun isDelayEnabled(): Boolean = binding.enableDelaySwitch.isChecked
    /**
     * When the switch is off, the type is the literal "now" instead of a unit key.
     */
    private fun getDelayType(): String = if (isDelayEnabled()) {
        (binding.delayOptionsSpinner.selectedItem as DelayType).delayApiKey
    } else {
        "now"
    }

    private fun getDelayAmount(): String = binding.delayEditText.text.toString()

    /**
     * The amount is null when the text is empty or not an integer, as after the switch turned off
     * cleared it; triggerDescription is always sent empty.
     */
    private fun buildDelayToSave(): AutomationEmail_AutomationEmailDetail.Delay {
        return AutomationEmail_AutomationEmailDetail.Delay.builder()
                .triggerDescription("")
                .type(getDelayType())
                .amount(getDelayAmount().toIntOrNull())
                .build()
    }

    /**
     * Subscribe before the user can press Save, since past emissions are not replayed.
     */
    fun onSave(): PublishSubject<AutomationEmail_AutomationEmailDetail.Delay> = saveDelaySubject
}
