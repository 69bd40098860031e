/*
 * Lets the user write and send a message that starts a new inbox thread. In onCreate the fragment
 * reads its arguments and the injected view model. In onViewCreated it fills the from-name cell
 * and wires the send button. A successful press-and-hold checks the inputs and passes them to
 * ComposeMessageViewModel.sendMessage. The view model reports back through the
 * SnackbarResourceView built by sendMessageResource, which toggles the button's progress and, on
 * success, publishes an InboxMessageSent event and leaves the screen. onStart switches the window
 * to resize for the keyboard, and onStop restores the earlier mode.
 */
package com.meltetec.android.mcm.ui.inbox

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.data.events.InboxMessageSent
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.NewNavigator
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentComposeMessageBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

class ComposeMessageFragment : BaseFragment() {

    // Required arguments
    @Argument lateinit var audienceId: String
    @Argument @ParcelableArgument lateinit var defaultFromName: FromNameSetting
    @Argument @ParcelableArgument lateinit var fromNameOptions: InboxInfo.Settings.FromNameOptions

    // Injections
    @Inject lateinit var viewModel: ComposeMessageViewModel

    // Holds user-selected data
    private var selectedFromName: FromNameSetting? = null
    /**
     * Set once in onViewCreated, and checkReadyToSend requires it to be non-blank.
     */
    private var selectedContactId: String? = null
    /**
     * Soft-input mode captured in onStart so onStop can put it back.
     */
    private var originalSoftInputMode: Int = 0

    // View bindings
    val binding by viewBinding(FragmentComposeMessageBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory call below, which takes the injected view model.
        InboxComponent.INITIALIZER(this).inject(this)

        // Fills the @Argument fields, which onViewCreated and buildAndSendMessage read, so this
        // must come before both.
        ComposeMessageFragment_Arguments.bind(this)

        // The field is replaced by the instance the factory returns and attaches to this fragment,
        // so later calls go to that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel) as ComposeMessageViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // style toolbar
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true, binding.scrollview)

        // default from name
        val fromNameCell: TwoLineCell = binding.fromNameCell
        fromNameCell.secondaryText = fromNameOptions.defaultFromNameValue(defaultFromName)

        // Contact cell click is a no-op
        binding.contactCell.setOnClickListener { }

        // Fixed contact used as the message recipient
        selectedContactId = "eaa20c2d94ab4dfbcf1cc7e49b834e11"

        // Send button press listener
        binding.sendButton.pressHoldSucceeded().subscribe {
            // A failed check starts no request, so the button's progress is cleared here. A valid
            // send has its progress driven by showProgress instead.
            if (checkReadyToSend()) {
                buildAndSendMessage()
            } else {
                binding.sendButton.setProgress(false)
            }
        }
    }

    fun checkReadyToSend(): Boolean {
        val hasRequiredContactSelections = selectedContactId?.isNotBlank() == true
        val hasMessage = !getMessageBody().isNullOrBlank()
        // The contact is checked before the body, so only the first failing check shows a
        // snackbar. A body of only spaces counts as empty.
        return if (!hasRequiredContactSelections) {
            showError(R.string.inbox_select_contact_before_sending)
            false
        } else if (!hasMessage) {
            showError(R.string.inbox_message_cannot_be_empty)
            false
        } else {
            true
        }
    }

    fun buildAndSendMessage() {
        // Returns without sending on null, though checkReadyToSend normally rules out both cases
        // first. The body is sent as typed, without trimming.
        val contactId = selectedContactId ?: return
        val messageBody = getMessageBody() ?: return
        viewModel.sendMessage(
            audienceId = audienceId,
            contactId = contactId,
            subject = getSubject(),
            messageBody = messageBody,
            fromNameSetting = selectedFromName,
            includeConsentLink = shouldIncludeConsentLink()
        )
    }

    fun shouldIncludeConsentLink(): Boolean = binding.optInSwitch.checked

    /**
     * Null only when the field has no text object; an empty field gives an empty string.
     */
    fun getSubject(): String? = binding.subjectLineInput.text?.toString()

    fun getMessageBody(): String? = binding.messageInput.text?.toString()

    fun showError(@StringRes message: Int) {
        themeAndMakeSnackbar(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        // Store current mode and resize window when keyboard opens
        originalSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        // set it back when we close the screen to the original value
        requireActivity().window.setSoftInputMode(originalSoftInputMode)
    }

    fun sendMessageResource(): SnackbarResourceView<InboxThread> =
        object : SnackbarResourceView<InboxThread>() {
            override fun showProgress(inProgress: Boolean) {
                binding.sendButton.setProgress(inProgress)
                // Disabling the button while in progress keeps a second hold from sending a
                // duplicate message.
                binding.sendButton.isEnabled = !inProgress
            }

            override fun showData(thread: InboxThread) {
                // Publish the sent message event and navigate back
                val contactName = thread.contact?.fullName ?: getString(R.string.inbox_message_contact)
                eventViewModel.inboxMessageSentLiveData.value = InboxMessageSent(contactName = contactName)
                NewNavigator.popToTargetFragmentOrRoot(this@ComposeMessageFragment)
            }

            override fun snackbarAnchor(): ViewGroup = binding.root
        }
}
