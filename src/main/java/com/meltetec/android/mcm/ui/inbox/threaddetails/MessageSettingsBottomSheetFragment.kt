/*
 * Bottom sheet for a thread's message settings that shows the current from-name, an opt-out footer
 * switch and a send-and-mark-done switch. Tapping the from-name opens a child
 * TwoLineCellBottomsheetFragment, and the picked setting is stored in selectedFromName, rendered,
 * and pushed to fromNameChangedSubject. Opt-out changes go to optOutFooterEnabledSubject, while
 * send-and-mark-done is read from and written to shared preferences directly. onCreate restores
 * state, injects dependencies and binds arguments, all of which onViewCreated relies on.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.getValueFromEnum
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.FromNameSettingResourceProvider
import com.meltetec.android.mcm.ui.inbox.InboxComponent
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.DialogMessageSettingsBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MessageSettingsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        // Used to determine if bottom sheet is already dismissed when activity
        // is destroyed and then restored.
        private const val FROM_NAME_BOTTOMSHEET_TAG = "MessageSettingsBottomSheet.Tag.FromNameSheet"

        private const val SEND_AND_MARK_DONE_PREF_KEY = "Inbox.Pref.SendAndMarkDone"
    }

    @Inject lateinit var rxSharedPreferences: RxSharedPreferences

    @Inject lateinit var flagManager: FlagManager

    /**
     * PublishSubject does not replay, so callers must subscribe before the user acts to see these
     * emissions.
     */
    val fromNameChangedSubject = PublishSubject.create<FromNameSetting>()
    val optOutFooterEnabledSubject = PublishSubject.create<Boolean>()

    @Argument @ParcelableArgument lateinit var defaultFromName: FromNameSetting
    @Argument @ParcelableArgument lateinit var fromNameOptions: InboxInfo.Settings.FromNameOptions
    @Argument @JvmField var includeOptOutFooter = false

    /**
     * Null until the user picks an option, and getActiveFromNameSelection falls back to
     * defaultFromName while it is null.
     */
    @State var selectedFromName: FromNameSetting? = null

    lateinit var binding: DialogMessageSettingsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores selectedFromName before the view is built, so a recreated sheet renders the
        // user's pick rather than the default.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        (InboxComponent.INITIALIZER.invoke(this))
            .inject(this)

        // Fills the @Argument fields, which onViewCreated and showFromNameBottomSheet read, so
        // this must run before the view is created.
        MessageSettingsBottomSheetFragment_Arguments.bind(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = DialogMessageSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        renderFromName(getActiveFromNameSelection())
        // The switch is set before its listener is attached, so this initial value is not emitted
        // to optOutFooterEnabledSubject.
        binding.optOutSwitch.isChecked = includeOptOutFooter

        binding.fromNameCell.setOnClickListener { showFromNameBottomSheet() }

        binding.doneButton.setOnClickListener { dismiss() }

        binding.optOutSwitch.setOnCheckedChangeListener { _, isChecked -> optOutFooterEnabledSubject.onNext(isChecked) }

        // Likewise read before the listener below is attached, so loading the stored value does
        // not write it back.
        binding.sendMarkDoneSwitch.isChecked = isSendAndMarkDoneEnabled()
        binding.sendMarkDoneContainer.visibleElseGone(true)

        binding.sendMarkDoneSwitch.setOnCheckedChangeListener { _, isChecked -> setSendAndMarkDoneEnabled(isChecked) }

        checkForDialogRecreation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    private fun checkForDialogRecreation() {
        // If returning from orientation change and a bottom sheet was in view,
        // then it'll be re-created; for now, re-subscribe to the instance on the screen.
        (childFragmentManager.findFragmentByTag(FROM_NAME_BOTTOMSHEET_TAG) as? TwoLineCellBottomsheetFragment)
            ?.let(::subscribeToFromNameOptionsBottomSheet)
    }

    fun showFromNameBottomSheet() {
        val providers = FromNameSettingResourceProvider.toTwoLineCellResourceArray(fromNameOptions)
        // selectedProvider is the provider whose first primary text argument equals this value; if
        // none matches it stays null and no cell is preselected.
        val selected = fromNameOptions.getValueFromEnum(getActiveFromNameSelection())
        val selectedProvider = providers.firstOrNull { it.primaryTextArgs()?.firstOrNull() == selected }
        val provider = TwoLineCellBottomsheetFragment_Arguments.newInstance(getString(R.string.inbox_from_with_colon), providers, selectedProvider, true, true, -1)
        provider.show(childFragmentManager, FROM_NAME_BOTTOMSHEET_TAG)
        // Subscribes right after show for a fresh sheet; after recreation,
        // checkForDialogRecreation subscribes to the restored instance instead.
        subscribeToFromNameOptionsBottomSheet(provider)
    }

    fun subscribeToFromNameOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .subscribe { resourceProvider ->
                val fromName = (resourceProvider as FromNameSettingResourceProvider).fromNameSetting
                // Stored before emitting, so getActiveFromNameSelection and saved state already
                // hold the pick when subscribers run.
                selectedFromName = fromName

                renderFromName(fromName)
                fromNameChangedSubject.onNext(fromName)
                bottomSheet.dismiss()
            }
    }

    fun renderFromName(fromNameSetting: FromNameSetting) {
        binding.fromNameCell.secondaryText = fromNameOptions.getValueFromEnum(fromNameSetting)
    }

    fun getActiveFromNameSelection() = selectedFromName ?: defaultFromName

    /**
     * Returns false both when the key has never been written and when get yields null.
     */
    fun isSendAndMarkDoneEnabled(): Boolean = rxSharedPreferences.getBoolean(SEND_AND_MARK_DONE_PREF_KEY, false).get() ?: false

    fun setSendAndMarkDoneEnabled(enabled: Boolean) = rxSharedPreferences.getBoolean(SEND_AND_MARK_DONE_PREF_KEY).set(enabled)

}
