/*
 * Edits an audience's settings, deletes the audience, and returns to the previous screen with an
 * event once either succeeds. The loaded data arrives through the load ResourceView and is written
 * into the form by bindUiItem. bindUiItem then wires a Validator, and the Validator drives the
 * submit button and the changesDetected flag. On submit, the fragment is handed to the view model,
 * and the accessor methods at the end of the class expose the current field values. Dialogs are
 * looked up by fragment tag whenever the view is created, so confirm and delete callbacks reach
 * this fragment again after the dialogs are restored.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.data.events.AudienceDeleted
import com.meltetec.android.mcm.data.events.AudiencesEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.databinding.FragmentListSettingsBinding
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ToastResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog_Arguments
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.customview.SaveChangesDialog
import com.meltetec.android.mcm.ui.home.detail.list.settings.DeleteAudienceWarningDialog
import com.meltetec.android.mcm.ui.home.detail.list.settings.DeleteListDialog
import com.meltetec.android.mcm.util.AddressUtils
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.OneShotProgressView
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import com.meltetec.android.uicomponents.validator.ValidatorView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * As a ValidatorPage, the fragment receives setForwardNavEnabled, which records whether the form
 * holds changes that can be submitted.
 */
class EditAudienceSettingsFragment : BaseFragment(), ValidatorPage {

  @Argument lateinit var listId: String

  @Inject lateinit var accountPrefs: MCPreference<AccountAppPrefs>
  @JvmField @Inject var featureNavigator: FeatureNavigator? = null
  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var viewModel: EditAudienceSettingsViewModel

  /**
   * The delete button is shown only when this is exactly true; null and false both hide it.
   */
  @JvmField @Argument var allowAudienceDeletion: Boolean? = null
  /**
   * Read with a non-null assertion when delete is clicked, so this argument must be supplied
   * whenever deletion is allowed.
   */
  @JvmField @Argument var showListDeleteWarning: Boolean? = null

  private val binding by viewBinding(FragmentListSettingsBinding::inflate)

  /**
   * When true, a back press opens the save-changes dialog instead of leaving the screen.
   */
  private var changesDetected = false
  private var deleteListDialogSubscription: Subscription? = null
  private var audienceDeleteWarningDialogSubscription: Subscription? = null
  private var saveChangesDisposable: Disposable? = null
  /**
   * Created in onViewCreated; showProgress asserts it is non-null, so progress must not be shown
   * before the view exists.
   */
  private var oneShotProgressBar: OneShotProgressView? = null
  private var manualAddressDialogSubscription: Subscription? = null
  private var manualAddressEntryDialog: ManualAddressEntryDialog? = null
  private var retryLoadSubscription: Subscription? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are bound before injection and before initialLoad, because initialLoad reads
    // listId.
    EditAudienceSettingsFragment_Arguments.bind(this)
    EditAudienceSettingsComponent.INITIALIZER.init(this).inject(this)
    // force the view model scope to the fragment
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    // Running the load in onCreate rather than onViewCreated means a view recreated from the back
    // stack does not trigger another load.
    viewModel.initialLoad(listId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    oneShotProgressBar = OneShotProgressDialog(context)
    ToolbarSetupUtils.setupToolbar(
        this,
        binding.listSettingsToolbar,
        getString(R.string.audience_settings_title),
        true,
        binding.listSettingsScrollview)
    // Sets up the delete button and reattaches callbacks to any dialogs the child fragment manager
    // has restored.
    checkForDialogRecreation()

    // required for pop-dialog functionality
    RxCompoundButton.checkedChanges(binding.newSubscribesSwitch)
        .skip(1 /* Skip the initial state... */)
        .subscribe {
          // Each user toggle pushes the view model's Boolean into the subject that the validator
          // watches through newSubscribePage.
          newSubscriberSwitchChangedSubject.onNext(viewModel.updateNewSubscriberNotifications(notifyOnSubscribe()))
        }
    RxCompoundButton.checkedChanges(binding.unsubscribesSwitch)
        .skip(1 /* Skip the initial state... */)
        .subscribe {
          unsubscriberSwitchChangedSubject.onNext(viewModel.updateUnsubscriberNotifications(notifyOnUnsubscribe()))
        }
  }

  /**
   * Keeps changesDetected and the submit button's enabled state in step, so back-press handling
   * matches what the button shows.
   */
  override fun setForwardNavEnabled(enable: Boolean) {
    changesDetected = enable
    binding.listSettingsSubmitButton.enableNext(enable)
  }

  /**
   * Returning true consumes the back press. With changesDetected true, the user stays on the
   * screen and sees the dialog; otherwise the base class decides.
   */
  override fun onBackPressed(): Boolean {
    ViewUtils.hideKeyboard(activity)
    return if (changesDetected) {
      showSaveChangesDialog()
      true
    } else {
      super.onBackPressed()
    }
  }

  override fun onStop() {
    super.onStop()
    // Hands the fragment to the view model on every stop, so the view model can read the current
    // field values through the accessors below.
    viewModel.updateListDataFromView(this)
  }

  /**
   * Releases the stored dialog and retry subscriptions when the view goes away. The dialogs
   * themselves stay in the child fragment manager.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    deleteListDialogSubscription?.unsubscribe()
    audienceDeleteWarningDialogSubscription?.unsubscribe()
    manualAddressDialogSubscription?.unsubscribe()
    retryLoadSubscription?.unsubscribe()
    saveChangesDisposable?.dispose()
  }

  /**
   * Load callbacks: on success this reveals the form and the submit button, and on failure it
   * switches to the retry state.
   */
  fun listResourceView(): ResourceView<EditAudienceSettingsUiItem> =
      object : ResourceView<EditAudienceSettingsUiItem> {
        override fun showProgress(progress: Boolean) =
            showProgress(progress, R.string.getting_audience)

        override fun showData(data: EditAudienceSettingsUiItem) {
          bindUiItem(data)
          binding.listSettingsDelete.visibility = if (allowAudienceDeletion == true) View.VISIBLE else View.GONE
          // This should only be activated after the list has been loaded
          binding.listSettingsSubmitButton.visibility = View.VISIBLE
          binding.errantStateViewLS.visibility = View.GONE
          binding.linearLayoutLS.visibility = View.VISIBLE
        }

        // The partial data and the throwable are both ignored; every load failure shows the same
        // retry view.
        override fun showError(data: EditAudienceSettingsUiItem?, e: Throwable) = showError()

        // Left empty because showData already hides the error view.
        override fun hideError() {}
      }

  fun updateResourceView(): ResourceView<EditAudienceSettingsUiItem> =
      object : ToastResourceView<EditAudienceSettingsUiItem>() {
        // Asserts that a context exists, so these callbacks must arrive while the fragment is
        // attached.
        override fun context(): Context = this@EditAudienceSettingsFragment.context!!

        override fun showProgress(progress: Boolean) =
            showProgress(progress, R.string.updating_audience)

        // A successful update leaves the screen and posts an AudiencesEdited event.
        override fun showData(data: EditAudienceSettingsUiItem) = goToPreviousScreen(false)

        override fun errorText(throwable: Throwable): String =
            getErrorText(throwable, R.string.audience_update_error)
      }

  fun deleteResourceView(): ResourceView<Boolean> =
      object : ToastResourceView<Boolean>() {
        override fun context(): Context = this@EditAudienceSettingsFragment.context!!
        override fun showProgress(progress: Boolean) {
          showDeleteProgress(progress)
        }
        // The Boolean payload is not checked; any successful delete result is treated as a
        // completed deletion.
        override fun showData(data: Boolean) {
          // Since the audience is deleted, clear out the local audience Id
          val prefs = accountPrefs.get()
          val localId = prefs.localDefaultListId
          // The stored default is cleared only when it names this list. With localId "a" and
          // listId "a" it becomes null; with "b" it is left unchanged.
          if (localId != null && localId == listId) {
            prefs.localDefaultListId = null
            accountPrefs.set(prefs)
          }
          goToPreviousScreen(true)
        }

        override fun errorText(throwable: Throwable): String =
            getErrorText(throwable, R.string.audience_update_error)
      }

  /**
   * Uses the server's message only for an HTTP RetrofitException whose error body parses and whose
   * first error has a non-blank message. Every other case returns the default string. For example,
   * a body whose first error message is "" falls back, and so does any non-HTTP exception.
   */
  fun getErrorText(e: Throwable, defaultMessageRes: Int): String {
    (e as? RetrofitException.Http)
        ?.errorBodyString
        ?.let { body ->
          val genericErrorResponse = try {
            // Registers the AutoValue adapter factory so Gson can build GenericErrorResponse.
            // Malformed JSON is logged and treated as having no message.
            GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create()
                .fromJson(body, GenericErrorResponse::class.java)
          } catch (error: JsonSyntaxException) {
            Timber.e(error)
            null
          }
          genericErrorResponse
              ?.errors
              ?.firstOrNull()
              ?.message
              ?.takeIf(String::isNotBlank)
              ?.let { errorMessage -> return errorMessage }
        }
     return getString(defaultMessageRes)
  }

  /**
   * Both branches assert the dialog exists, so this depends on onViewCreated having run.
   */
  fun showProgress(progress: Boolean, messageRes: Int) {
    if (progress) oneShotProgressBar!!.display(messageRes) else oneShotProgressBar!!.dismiss()
  }

  fun showError() {
    // Drops any earlier retry handler so repeated load failures do not stack several getList calls
    // on one footer click.
    retryLoadSubscription?.unsubscribe()
    // A retry calls getList rather than initialLoad.
    retryLoadSubscription = binding.errantStateViewLS.onFooterClicked()
        .subscribe { viewModel.getList(listId) }
    binding.errantStateViewLS.visibility = View.VISIBLE
    binding.linearLayoutLS.visibility = View.GONE
    // We disable the submit button if the list data isn't loaded so we don't try to save off null values
    binding.listSettingsSubmitButton.visibility = View.INVISIBLE
  }

  fun showDeleteProgress(progress: Boolean) {
    // Does nothing if the delete dialog is no longer attached under its tag.
    deleteListDialog()?.showProgress(progress)
  }

  /**
   * The tag must match the one used when showing DeleteListDialog, or delete progress will not
   * reach the dialog.
   */
  fun deleteListDialog(): DeleteListDialog? =
      childFragmentManager.findFragmentByTag("Tag.PressAndHoldDialog") as DeleteListDialog?

  private fun showSaveChangesDialog() {
    val dialog = SaveChangesDialog.newInstance()
    // The tag lets checkForDialogRecreation find this dialog and resubscribe to it after the view
    // is recreated.
    dialog.show(childFragmentManager, SAVE_CHANGES_DIALOG_TAG)
    setupSaveChangesDialogSubscription(dialog)
  }

  private fun checkForDialogRecreation() {
    // Prepare for dialog re-creation...
    RxView.clicks(binding.listSettingsDelete)
        .compose(bindUntilDestroy())
        .subscribe {
          // With the warning enabled, the delete dialog opens only after the warning is confirmed;
          // otherwise it opens straight away.
          if (showListDeleteWarning!!) {
            val warningDialog = DeleteAudienceWarningDialog()
            setupAudienceDeleteWarningSubscription(warningDialog)
            warningDialog.show(childFragmentManager, "Tag.AudienceDeleteWarningDialog")
          } else {
            val deleteListDialog = DeleteListDialog.newInstance()
            setupDeleteListSubscriptions(deleteListDialog)
            // Show the delete list dialog...
            deleteListDialog.show(childFragmentManager, "Tag.PressAndHoldDialog")
          }
        }

    (childFragmentManager.findFragmentByTag("Tag.AudienceDeleteWarningDialog") as DeleteAudienceWarningDialog?)
        ?.let { setupAudienceDeleteWarningSubscription(it) }

    (childFragmentManager.findFragmentByTag("Tag.PressAndHoldDialog") as DeleteListDialog?)
        ?.let { setupDeleteListSubscriptions(it) }

    // If we're rotated, and our dialog is still alive, set up the subscription...
    manualAddressEntryDialog =
        childFragmentManager.findFragmentByTag("Tag.AddressDialog") as ManualAddressEntryDialog?
    manualAddressEntryDialog?.let {
      // Reuses the same onAddressInfoConfirm action as a freshly opened dialog, so a restored
      // dialog updates the form in the same way.
      manualAddressDialogSubscription = it.onListSettingsAddressInfoConfirm().subscribe(onAddressInfoConfirm)
    }

    (childFragmentManager.findFragmentByTag(SAVE_CHANGES_DIALOG_TAG) as SaveChangesDialog?)
        ?.let { setupSaveChangesDialogSubscription(it) }
  }

  /**
   * The delete subscription is kept in a field so that both the dismiss handler and onDestroyView
   * can cancel it. After a dismiss, a late delete trigger no longer reaches the view model.
   */
  fun setupDeleteListSubscriptions(deleteListDialog: DeleteListDialog) {
    // Prepare to receive delete event...
    deleteListDialogSubscription =
        deleteListDialog.onDeleteTrigger()
            .subscribe {
              // Deletion results come back through the delete callbacks, which route progress to
              // this dialog.
              viewModel.deleteList(listId)
            }

    // Prepare to receive dismiss event...
    deleteListDialog.onDismissTrigger()
        .subscribe {
          // Unsubscribe from observable to prevent a memory leak.
          deleteListDialogSubscription!!.unsubscribe()
        }
  }

  /**
   * On confirm, the warning subscription cancels itself before opening the delete dialog, so the
   * warning path ends in the same delete flow as the direct path.
   */
  fun setupAudienceDeleteWarningSubscription(deleteAudienceWarningDialog: DeleteAudienceWarningDialog) {
    audienceDeleteWarningDialogSubscription =
        deleteAudienceWarningDialog.onConfirmTrigger()
            .subscribe {
              // Unsubscribe from observable to prevent a memory leak.
              audienceDeleteWarningDialogSubscription!!.unsubscribe()

              // Show the delete list dialog...
              val deleteListDialog = DeleteListDialog.newInstance()
              setupDeleteListSubscriptions(deleteListDialog)
              deleteListDialog.show(childFragmentManager, "Tag.PressAndHoldDialog")
            }
  }

  /**
   * Discarding leaves without saving. The subscription is bound to the view's lifetime and is also
   * disposed in onDestroyView.
   */
  fun setupSaveChangesDialogSubscription(dialog: SaveChangesDialog) {
    saveChangesDisposable = dialog.onDiscardTrigger()
        .compose(bindUntilDestroyView2())
        .subscribe { featureNavigator!!.popToTargetFragmentOrRoot(this) }
  }

  /**
   * The address and both switches have no text field, so each is wrapped as a ValidatorView whose
   * primary and secondary items are the same subject.
   */
  private fun setupValidator() {
    val addressPage = object : ValidatorView {
      override fun primaryValidatorItem(): Observable<Boolean> = addressChangedSubject

      override fun secondaryValidatorItem(): Observable<Boolean> = addressChangedSubject
    }

    val newSubscribePage = object : ValidatorView {
      override fun primaryValidatorItem(): Observable<Boolean> = newSubscriberSwitchChangedSubject

      override fun secondaryValidatorItem(): Observable<Boolean> = newSubscriberSwitchChangedSubject
    }

    val unsubscribePage = object : ValidatorView {
      override fun primaryValidatorItem(): Observable<Boolean> = unsubscriberSwitchChangedSubject

      override fun secondaryValidatorItem(): Observable<Boolean> = unsubscriberSwitchChangedSubject
    }

    val validator = Validator(this)
        .monitor(binding.listSettingsAudienceName.validatorLayout)
        .monitor(binding.listSettingsPermissionReminder.validatorLayout)
        .monitor(binding.listSettingsFromName.validatorLayout)
        .monitor(binding.listSettingsEmailAddress.validatorLayout)
        .monitor(addressPage)
        .monitor(newSubscribePage)
        .monitor(unsubscribePage)

    validator.requireAllFieldsValid(false)
    validator.beginPrimary()
    binding.listSettingsSubmitButton.setPageValidator(validator)
    // Submitting passes the fragment itself, and the view model reads the form through the
    // accessor methods.
    binding.listSettingsSubmitButton.onProceed()
        .compose(bindUntilDestroyView())
        .subscribe {
          viewModel.updateList(this@EditAudienceSettingsFragment, listId)
        }

    // Set initial values
    addressChangedSubject.onNext(viewModel.hasAddressChanged())
    // The initial values are pushed only after every monitor is attached, because a PublishSubject
    // does not replay earlier values to late subscribers.
    newSubscriberSwitchChangedSubject.onNext(viewModel.updateNewSubscriberNotifications(notifyOnSubscribe()))
    unsubscriberSwitchChangedSubject.onNext(viewModel.updateUnsubscriberNotifications(notifyOnUnsubscribe()))
  }

  /**
   * Runs on each successful load, so it rebuilds the validator and the address click listener
   * every time.
   */
  fun bindUiItem(uiItem: EditAudienceSettingsUiItem) {
    binding.listSettingsAudienceName.setEditTextValue(uiItem.name)
    binding.listSettingsPermissionReminder.setEditTextValue(uiItem.permissionReminder)
    binding.listSettingsFromName.setEditTextValue(uiItem.fromName)
    binding.listSettingsEmailAddress.setEditTextValue(uiItem.fromEmailAddress)
    binding.listSettingsAddressBusinessName.setText(uiItem.companyName)
    binding.listSettingsAddress.setText(uiItem.oneLineAddress())

    // Each field receives its loaded original next to its editable value.
    binding.listSettingsAudienceName.setOriginalValue(uiItem.originalName)
    binding.listSettingsPermissionReminder.setOriginalValue(uiItem.originalPermissionReminder)
    binding.listSettingsFromName.setOriginalValue(uiItem.originalFromName)
    binding.listSettingsEmailAddress.setOriginalValue(uiItem.originalFromEmailAddress)

    // A switch is on when the stored notification address is non-empty. For example, a
    // notifyOnSubscribe of "" leaves the switch off. On the first bind, these programmatic changes
    // can emit before the validator exists, which is why setupValidator pushes the values again.
    binding.newSubscribesSwitch.isChecked = !uiItem.notifyOnSubscribe.isNullOrEmpty()
    binding.unsubscribesSwitch.isChecked = !uiItem.notifyOnUnsubscribe.isNullOrEmpty()

    setupValidator()
    setupAddressTouchTargetListeners(uiItem)
  }

  fun setupAddressTouchTargetListeners(listUiItem: EditAudienceSettingsUiItem) {
    // The throttle ignores further taps within 1500 ms so only one dialog opens. The map captures
    // the item as it was at bind time, so the dialog is seeded with the loaded address and not
    // with later edits.
    RxView.clicks(binding.listSettingsAddressTouchTarget)
        .compose(bindUntilDestroy())
        .throttleFirst(1500, TimeUnit.MILLISECONDS)
        .map { listUiItem }
        .subscribe { audienceUiItem ->
          setupAddressDialog(audienceUiItem.companyName, audienceUiItem.addressInfo)
        }
  }

  fun setupAddressDialog(companyName: String?, info: AddressInfo) {
    manualAddressEntryDialog = ManualAddressEntryDialog_Arguments.newInstance(
        R.layout.dialog_list_settings_manual_address_entry, R.style.AlertDialogTheme)
    // The subscription is made before the dialog is shown, so a confirm cannot be missed.
    manualAddressDialogSubscription =
        manualAddressEntryDialog?.onListSettingsAddressInfoConfirm()?.subscribe(onAddressInfoConfirm)
    manualAddressEntryDialog?.setAddress(info)
    manualAddressEntryDialog?.setShowOrganization(true, companyName)
    manualAddressEntryDialog?.show(childFragmentManager, "Tag.AddressDialog")
  }

  /**
   * A property rather than a lambda per call, so both new and restored address dialogs share one
   * handler.
   */
  private val onAddressInfoConfirm = Action1<ListSettingsAddressInfo> { listSettingsAddressInfo ->
    // Unsubscribe from dialog observable to prevent a memory leak.
    manualAddressDialogSubscription!!.unsubscribe()

    val info = listSettingsAddressInfo.addressInfo()
    val address1 = info.address1()
    val address2 = info.address2()
    val city = info.city()
    val state = info.state()
    val zip = info.zip()

    // The address button displays a one line address...
    val oneLineAddress = AddressUtils.oneLineAddress(address1, address2, city, state, zip)
    binding.listSettingsAddress.setText(oneLineAddress)
    binding.listSettingsAddressBusinessName.text = listSettingsAddressInfo.organization()

    // The organization name is also used as the 'from' name.
    binding.listSettingsFromName.setEditTextValue(listSettingsAddressInfo.organization())

    // The view model is updated first so that hasAddressChanged reflects the new address when the
    // validator re-evaluates.
    viewModel.updateAddressInfo(listSettingsAddressInfo)
    addressChangedSubject.onNext(viewModel.hasAddressChanged())
  }

  fun goToPreviousScreen(audienceDeleted: Boolean) {
    if (audienceDeleted) {
      ViewUtils.hideKeyboard(activity)
      // The event is posted before popping so the previous screen can observe it when it resumes.
      getEventViewModel(this).audienceDeletedLiveData.value = AudienceDeleted()
    } else {
      getEventViewModel(this).audiencesEditedLiveData.value = AudiencesEdited()
    }
    // Both the update and delete paths end here, with no check for unsaved changes.
    featureNavigator!!.popToTargetFragmentOrRoot(this)
  }

  fun fromName(): String = binding.listSettingsFromName.text

  fun listName(): String = binding.listSettingsAudienceName.text

  fun permissionReminder(): String = binding.listSettingsPermissionReminder.text

  /**
   * Returns the notification email address when the switch is on, otherwise an empty string.
   */
  fun notifyOnSubscribe(): String = if (binding.newSubscribesSwitch.isChecked) emailAddress() else ""

  /**
   * Same rule as notifyOnSubscribe but for the unsubscribe switch. Both read the same email field,
   * so editing it changes both values.
   */
  fun notifyOnUnsubscribe(): String = if (binding.unsubscribesSwitch.isChecked) emailAddress() else ""

  fun emailAddress(): String = binding.listSettingsEmailAddress.text

  /**
   * These are initialized at construction, so they exist before any lifecycle callback or switch
   * listener pushes into them.
   */
  private val addressChangedSubject = PublishSubject.create<Boolean>()
  private val newSubscriberSwitchChangedSubject = PublishSubject.create<Boolean>()
  private val unsubscriberSwitchChangedSubject = PublishSubject.create<Boolean>()

  companion object {
    // Shared by showSaveChangesDialog and checkForDialogRecreation so the restored dialog can be
    // found.
    private const val SAVE_CHANGES_DIALOG_TAG = "Tag.SaveChangesDialog"
  }
}
