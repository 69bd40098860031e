/*
 * Drives the screen for editing an audience's settings: onCreate binds the arguments, injects
 * dependencies and asks the view model to load the list by id, and the three ResourceView
 * factories turn load, update and delete results into UI changes. A successful load fills the
 * fields in bindUiItem, which also builds a Validator over the four text fields and three
 * PublishSubjects (address and the two notification switches). The Validator reports through
 * setForwardNavEnabled, which both enables the submit button and decides whether Back asks to save
 * changes. The delete-warning, delete, address and save-changes dialogs live in the child fragment
 * manager under fixed tags, so they are looked up and re-subscribed each time the view is created.
 * Finished edits and deletes are announced on an activity-scoped EventViewModel before navigating
 * back.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.value.AddressInfo;
import com.meltetec.android.mcm.api.value.GenericErrorResponse;
import com.meltetec.android.mcm.data.events.AudienceDeleted;
import com.meltetec.android.mcm.data.events.AudiencesEdited;
import com.meltetec.android.mcm.data.events.EventViewModel;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.ToastResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo;
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog;
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog_Arguments;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ExplainerEditText;
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog;
import com.meltetec.android.mcm.ui.customview.SaveChangesDialog;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.home.detail.list.settings.DeleteAudienceWarningDialog;
import com.meltetec.android.mcm.ui.home.detail.list.settings.DeleteListDialog;
import com.meltetec.android.mcm.util.AddressUtils;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.util.OneShotProgressView;
import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.utils.ViewUtils;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;
import com.meltetec.android.uicomponents.validator.ValidatorPage;
import com.meltetec.android.uicomponents.validator.ValidatorView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ListSettingsFragment extends BaseFragment implements ValidatorPage {

  public ScrollElevationToolbar toolbar;
  public NestedScrollView scrollView;
  public ExplainerEditText listNameView;
  public ExplainerEditText permissionReminderView;
  public ExplainerEditText fromNameView;
  public ExplainerEditText emailAddressView;
  public LinearLayout addressTouchTarget;
  public TextView businessNameView;
  public TextView addressView;
  public IconItemView deleteView;
  public ValidatorNavigationView submitButton;
  public Switch newSubscribesSwitch;
  public Switch unsubscribesSwitch;
  public ErrantStateView errantStateView;
  public LinearLayout linearLayout;

  /**
   * These subjects feed the Validator for inputs that are not text fields; the Boolean each one
   * emits comes from the view model (hasAddressChanged or the notification update methods), not
   * from the raw switch state.
   */
  public PublishSubject<Boolean> addressChangedSubject = PublishSubject.create();
  public PublishSubject<Boolean> newSubscriberSwitchChangedSubject = PublishSubject.create();
  public PublishSubject<Boolean> unsubscriberSwitchChangedSubject = PublishSubject.create();

  @Inject public FlagManager flagManager;
  @Inject public ListSettingsViewModel viewModel;
  @Inject public MCPreference<AccountAppPrefs> accountPrefs;
  @Inject public FeatureNavigator featureNavigator;

  public OneShotProgressView oneShotProgressBar;
  public ManualAddressEntryDialog manualAddressEntryDialog;
  public Subscription deleteListDialogSubscription;
  public Subscription audienceDeleteWarningDialogSubscription;
  public Subscription manualAddressDialogSubscription;
  public Disposable saveChangesDisposable;
  /**
   * Holds the last value the Validator passed to setForwardNavEnabled, and onBackPressed reads it
   * to decide whether to show the save-changes dialog.
   */
  public boolean changesDetected = false;

  /**
   * Filled by ListSettingsFragment_Arguments.bind in onCreate; args() rejects null for both, and
   * the delete click handler relies on that when it unboxes showListDeleteWarning.
   */
  @Argument public String listId;
  @Argument public Boolean showListDeleteWarning;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initialLoad, which reads listId.
    ListSettingsFragment_Arguments.bind(this);

    ListSettingsComponent.INITIALIZER.init(this).inject(this);
    // The injected instance is handed to the factory, and the field is replaced with the instance
    // it returns; all later calls go to that returned instance.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
    viewModel.initialLoad(listId);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_list_settings, container, false);
  }

  @SuppressLint("CheckResult") @Override public void onViewCreated(View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = view.findViewById(R.id.list_settings_toolbar);
    scrollView = view.findViewById(R.id.list_settings_scrollview);
    listNameView = view.findViewById(R.id.list_settings_audience_name);
    permissionReminderView = view.findViewById(R.id.list_settings_permission_reminder);
    fromNameView = view.findViewById(R.id.list_settings_from_name);
    emailAddressView = view.findViewById(R.id.list_settings_email_address);
    addressTouchTarget = view.findViewById(R.id.list_settings_address_touch_target);
    businessNameView = view.findViewById(R.id.list_settings_address_business_name);
    addressView = view.findViewById(R.id.list_settings_address);
    ImageView addressDisclosureView = view.findViewById(R.id.list_settings_address_disclosure);
    deleteView = view.findViewById(R.id.list_settings_delete);
    submitButton = view.findViewById(R.id.list_settings_submit_button);
    newSubscribesSwitch = view.findViewById(R.id.new_subscribes_switch);
    unsubscribesSwitch = view.findViewById(R.id.unsubscribes_switch);
    // A new progress dialog is created for each view, and showProgress uses it for both loading
    // and updating.
    oneShotProgressBar = new OneShotProgressDialog(getContext());

    errantStateView = view.findViewById(R.id.errantStateView_LS);
    linearLayout = view.findViewById(R.id.linearLayout_LS);

    ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.audience_settings_title), true,
        scrollView);
    // Runs after the views are found, because it attaches the click listener to deleteView and
    // re-subscribes to any dialogs that were restored.
    checkForDialogRecreation();

    // RxBinding's checkedChanges emits the current state as soon as it is subscribed; skip(1)
    // drops that value. setChecked calls made later in bindUiItem still reach these handlers and
    // push a fresh value to the validator.
    RxCompoundButton.checkedChanges(newSubscribesSwitch).skip(1).subscribe(
        checked -> newSubscriberSwitchChangedSubject.onNext(
            viewModel.updateNewSubscriberNotifications(notifyOnSubscribe())));

    RxCompoundButton.checkedChanges(unsubscribesSwitch).skip(1).subscribe(
        checked -> unsubscriberSwitchChangedSubject.onNext(
            viewModel.updateUnsubscriberNotifications(notifyOnUnsubscribe())));
  }

  /**
   * Called by the Validator as this ValidatorPage; the flag it stores also decides whether Back is
   * intercepted.
   */
  @Override public void setForwardNavEnabled(boolean enabled) {
    changesDetected = enabled;
    submitButton.enableNext(enabled);
  }

  @Override public boolean onBackPressed() {
    ViewUtils.hideKeyboard(getActivity());
    // Returning true consumes the back press while the save-changes dialog is shown. With no
    // detected changes, default handling runs.
    if (changesDetected) {
      showSaveChangesDialog();
      return true;
    }
    return super.onBackPressed();
  }

  @Override public void onStop() {
    super.onStop();
    // Hands the fragment to the view model on each stop, while its views still exist.
    viewModel.updateListDataFromView(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Dialogs kept by the child fragment manager can outlive this view, so their subscriptions are
    // dropped here; checkForDialogRecreation attaches new ones when the next view is created.
    if (deleteListDialogSubscription != null) {
      deleteListDialogSubscription.unsubscribe();
    }

    if (audienceDeleteWarningDialogSubscription != null) {
      audienceDeleteWarningDialogSubscription.unsubscribe();
    }

    if (manualAddressDialogSubscription != null) {
      manualAddressDialogSubscription.unsubscribe();
    }

    if (saveChangesDisposable != null) {
      saveChangesDisposable.dispose();
    }
  }

  /**
   * Results of the initial load or a retry: success reveals the content and submit button, and
   * failure switches to the error state.
   */
  public ResourceView<ListSettingsUiItem> listResourceView() {
    return new ResourceView<ListSettingsUiItem>() {

      @Override public void showProgress(boolean show) {
        ListSettingsFragment.this.showProgress(show, R.string.getting_audience);
      }

      @Override public void showData(ListSettingsUiItem listSettingsUiItem) {
        bindUiItem(listSettingsUiItem);
        submitButton.setVisibility(View.VISIBLE);
        errantStateView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
      }

      // previousData is ignored; any failure replaces the whole form with the error view.
      @Override public void showError(ListSettingsUiItem previousData, Throwable error) {
        ListSettingsFragment.this.showError();
      }

      @Override public void hideError() {
      }
    };
  }

  /**
   * Results of saving the edits: success announces the edit and leaves the screen, and the error
   * text comes from getErrorText with audience_update_error as the fallback.
   */
  public ResourceView<ListSettingsUiItem> updateResourceView() {
    return new ToastResourceView<ListSettingsUiItem>() {

      @Override public Context context() {
        return getContext();
      }

      @Override public void showProgress(boolean create) {
        ListSettingsFragment.this.showProgress(create, R.string.updating_audience);
      }

      @Override public void showData(ListSettingsUiItem listSettingsUiItem) {
        goToPreviousScreen(false);
      }

      @Override public String errorText(Throwable error) {
        return getErrorText(error, R.string.audience_update_error);
      }
    };
  }

  /**
   * Results of deleting the list; progress is shown inside the open DeleteListDialog rather than
   * the shared progress dialog.
   */
  public ResourceView<Boolean> deleteResourceView() {
    return new ToastResourceView<Boolean>() {

      @Override public Context context() {
        return getContext();
      }

      @Override public void showProgress(boolean create) {
        ListSettingsFragment.this.showDeleteProgress(create);
      }

      @Override public void showData(Boolean booleanValue) {
        // Get current default list id
        AccountAppPrefs appPrefs = accountPrefs.get();
        String defaultId = appPrefs.getLocalDefaultListId();
        // If default list was deleted, set default to null
        if (defaultId != null && defaultId.equals(listId)) {
          appPrefs.setLocalDefaultListId(null);
          accountPrefs.set(appPrefs);
        }
        Analytics.INSTANCE.listDeleted(listId);
        goToPreviousScreen(true);
      }

      @Override public String errorText(Throwable error) {
        return getErrorText(error, R.string.audience_update_error);
      }
    };
  }

  public final void showProgress(boolean isShowing, int resId) {
    // resId is only read when showing; dismissing ignores it.
    if (isShowing) {
      oneShotProgressBar.display(resId);
    } else {
      oneShotProgressBar.dismiss();
    }
  }

  public final void showError() {
    // Tapping the error view's footer reloads the list by id. INVISIBLE on the submit button keeps
    // its layout space, unlike GONE on the content.
    errantStateView.onFooterClicked().subscribe(v -> viewModel.getList(listId));
    errantStateView.setVisibility(View.VISIBLE);
    linearLayout.setVisibility(View.GONE);
    submitButton.setVisibility(View.INVISIBLE);
  }

  public final void showDeleteProgress(boolean isShowing) {
    DeleteListDialog dialog = deleteListDialog();
    // No dialog under the tag means nothing is shown and the call does nothing.
    if (dialog != null) {
      dialog.showProgress(isShowing);
    }
  }

  public final DeleteListDialog deleteListDialog() {
    // The tag must match the one used when a DeleteListDialog is shown in checkForDialogRecreation
    // and onAudienceDeleteWarningDialogDismiss.
    return (DeleteListDialog) getChildFragmentManager().findFragmentByTag("Tag.PressAndHoldDialog");
  }

  public final String getErrorText(Throwable error, int defaultRes) {
    if (error instanceof RetrofitException) {
      RetrofitException retrofitError = (RetrofitException) error;
      // Handle a server error differently
      if (retrofitError.kind() == RetrofitException.Kind.HTTP) {
        GenericErrorResponse gerr =
            retrofitError.getErrorBodyAs(GenericErrorResponse.class);
        List<GenericErrorResponse.Error> errs = gerr.errors();
        if (errs != null && !errs.isEmpty()) {
          String msg = errs.get(0).message();
          return StringUtils.isEmpty(msg) ? getString(defaultRes) : msg;
        }
      }
    }

    return getString(defaultRes);
  }

  public final void showSaveChangesDialog() {
    SaveChangesDialog dialog = SaveChangesDialog.Companion.newInstance();
    // Shown under a fixed tag so checkForDialogRecreation can find it after rotation. The
    // subscription is attached right after show.
    dialog.show(getChildFragmentManager(), "Tag.SaveChangesDialog");
    setupSaveChangesDialogSubscription(dialog);
  }

  // region Handling Dialog Recreation

  public final void checkForDialogRecreation() {
    // Check for dialogs which have already been created. This happens if the user has
    // begun an interaction, but rotates the phone.
    // In this case, we need to attach Rx mechanisms to these resumed dialogs
    // so that this fragment can receive the event info emitted by them.
    RxView.clicks(deleteView).compose(bindUntilDestroyView()).subscribe(v -> {
      // With the warning flag set, the user first sees DeleteAudienceWarningDialog, and confirming
      // it opens DeleteListDialog. Otherwise DeleteListDialog opens directly. In both cases the
      // subscription is attached before show.
      if (showListDeleteWarning) {
        DeleteAudienceWarningDialog deleteAudienceWarningDialog =
            new DeleteAudienceWarningDialog();
        setupAudienceDeleteWarningSubscription(deleteAudienceWarningDialog);
        deleteAudienceWarningDialog.show(getChildFragmentManager(),
            "Tag.AudienceDeleteWarningDialog");
      } else {
        DeleteListDialog pressAndHoldDialog = DeleteListDialog.newInstance();
        setupDeleteListSubscriptions(pressAndHoldDialog);
        pressAndHoldDialog.show(getChildFragmentManager(), "Tag.PressAndHoldDialog");
      }
    });

    // If dialogs were open, recreate their Rx subscriptions

    DeleteAudienceWarningDialog deleteAudienceWarningDialog =
        (DeleteAudienceWarningDialog) getChildFragmentManager().findFragmentByTag(
            "Tag.AudienceDeleteWarningDialog");

    // A non-null result means the dialog survived recreation of the view, so it needs a new
    // subscription to reach this fragment.
    if (deleteAudienceWarningDialog != null) {
      setupAudienceDeleteWarningSubscription(deleteAudienceWarningDialog);
    }

    DeleteListDialog deleteListDialog = (DeleteListDialog) getChildFragmentManager().
        findFragmentByTag("Tag.PressAndHoldDialog");

    if (deleteListDialog != null) {
      setupDeleteListSubscriptions(deleteListDialog);
    }

    ManualAddressEntryDialog dialog =
        (ManualAddressEntryDialog) getChildFragmentManager().findFragmentByTag("Tag.AddressDialog");
    // Assigned even when null, so the field always reflects whether an address dialog currently
    // exists.
    this.manualAddressEntryDialog = dialog;
    if (dialog != null) {
      manualAddressDialogSubscription = manualAddressEntryDialog.onListSettingsAddressInfoConfirm()
          .subscribe(onAddressInfoConfirm);
    }

    SaveChangesDialog saveChangesDialog =
        (SaveChangesDialog) getChildFragmentManager().findFragmentByTag("Tag.SaveChangesDialog");

    if (saveChangesDialog != null) {
      setupSaveChangesDialogSubscription(saveChangesDialog);
    }
  }

  public final void setupDeleteListSubscriptions(DeleteListDialog deleteListDialog) {
    // The delete subscription is stored so the dismiss handler and onDestroyView can cancel it.
    deleteListDialogSubscription = deleteListDialog.onDeleteTrigger().subscribe(onDeleteList);
    deleteListDialog.onDismissTrigger().subscribe(onDeleteDialogDismiss);
  }

  public final void setupAudienceDeleteWarningSubscription(
      DeleteAudienceWarningDialog deleteAudienceWarningDialog) {
    audienceDeleteWarningDialogSubscription =
        deleteAudienceWarningDialog.onConfirmTrigger().subscribe(onAudienceDeleteWarningDialogDismiss);
  }

  public final void setupSaveChangesDialogSubscription(SaveChangesDialog saveChangesDialog) {
    // Stored as well as bound to the view, so onDestroyView disposes it explicitly. Only the
    // discard action is handled, and it leaves the screen without saving.
    saveChangesDisposable =
        saveChangesDialog.onDiscardTrigger()
            .compose(bindUntilDestroyView2())
            .subscribe(o -> featureNavigator.popToTargetFragmentOrRoot(this));
  }
  // endregion

  public Action1<Void> onDeleteDialogDismiss = aVoid -> {
    deleteListDialogSubscription.unsubscribe();
  };

  public Action1<Void> onAudienceDeleteWarningDialogDismiss = aVoid -> {
    // The warning's subscription is cancelled before the delete dialog replaces it, so a later
    // confirm cannot open a second one.
    audienceDeleteWarningDialogSubscription.unsubscribe();
    // Show DeleteListDialog after DeleteAudienceWarningDialog is dismissed
    DeleteListDialog deleteListDialog = DeleteListDialog.newInstance();
    setupDeleteListSubscriptions(deleteListDialog);
    deleteListDialog.show(getChildFragmentManager(), "Tag.PressAndHoldDialog");
  };

  public Action1<Void> onDeleteList = aVoid -> viewModel.deleteList(listId);

  /**
   * The organization goes into both the business-name label and the from-name field. The view
   * model is updated before hasAddressChanged is asked, so the validator receives the state after
   * this change.
   */
  public Action1<ListSettingsAddressInfo> onAddressInfoConfirm = listSettingsAddressInfo -> {
    manualAddressDialogSubscription.unsubscribe();
    AddressInfo addressInfo = listSettingsAddressInfo.addressInfo();
    // Update address info
    String oneLineAddress = AddressUtils.oneLineAddress(addressInfo.address1(), addressInfo
        .address2(), addressInfo.city(), addressInfo.state(), addressInfo.zip());
    addressView.setText(oneLineAddress);
    // Update business name
    businessNameView.setText(listSettingsAddressInfo.organization());
    // Update from name
    fromNameView.setEditTextValue(listSettingsAddressInfo.organization());
    // Update the view model with the new address info
    viewModel.updateAddressInfo(listSettingsAddressInfo);
    // Notify validator that address change has occurred
    addressChangedSubject.onNext(viewModel.hasAddressChanged());
  };

  public final void setupValidator() {
    // Each non-text input is adapted to the Validator by returning the same subject as both its
    // primary and its secondary item.
    ValidatorView addressValidatorView = new ValidatorView() {
      @Override public Observable<Boolean> primaryValidatorItem() {
        return addressChangedSubject;
      }

      @Override public Observable<Boolean> secondaryValidatorItem() {
        return addressChangedSubject;
      }
    };

    ValidatorView newSubscriberValidatorView = new ValidatorView() {
      @Override public Observable<Boolean> primaryValidatorItem() {
        return newSubscriberSwitchChangedSubject;
      }

      @Override public Observable<Boolean> secondaryValidatorItem() {
        return newSubscriberSwitchChangedSubject;
      }
    };

    ValidatorView unsubscriberValidatorView = new ValidatorView() {
      @Override public Observable<Boolean> primaryValidatorItem() {
        return unsubscriberSwitchChangedSubject;
      }

      @Override public Observable<Boolean> secondaryValidatorItem() {
        return unsubscriberSwitchChangedSubject;
      }
    };

    Validator validator = new Validator(this)
        .monitor(listNameView.getValidatorLayout())
        .monitor(permissionReminderView.getValidatorLayout())
        .monitor(fromNameView.getValidatorLayout())
        .monitor(emailAddressView.getValidatorLayout())
        .monitor(addressValidatorView)
        .monitor(newSubscriberValidatorView)
        .monitor(unsubscriberValidatorView);
    // Runs again on every successful load, because bindUiItem calls this method each time and
    // builds a new Validator and onProceed subscription.
    validator.requireAllFieldsValid(false);
    validator.beginPrimary();

    submitButton.setPageValidator(validator);
    submitButton.onProceed().compose(bindUntilDestroyView()).subscribe(o -> {
      Analytics.INSTANCE.listEdited(listId);
      // The fragment is passed along so the view model can read the current values through the
      // getters at the end of the class.
      viewModel.updateList(this, listId);
    });

    // PublishSubject does not replay earlier values, so the current states are emitted again after
    // the Validator starts monitoring.
    addressChangedSubject.onNext(viewModel.hasAddressChanged());
    newSubscriberSwitchChangedSubject.onNext(
        viewModel.updateNewSubscriberNotifications(notifyOnSubscribe()));
    unsubscriberSwitchChangedSubject.onNext(
        viewModel.updateUnsubscriberNotifications(notifyOnUnsubscribe()));
  }

  public final void bindUiItem(ListSettingsUiItem uiItem) {
    listNameView.setEditTextValue(uiItem.name());
    permissionReminderView.setEditTextValue(uiItem.permissionReminder());
    fromNameView.setEditTextValue(uiItem.fromName());
    emailAddressView.setEditTextValue(uiItem.fromEmailAddress());
    businessNameView.setText(uiItem.companyName());
    addressView.setText(uiItem.oneLineAddress());
    // The current values are set first and the original values afterwards, so each field holds
    // both the edited value and the loaded value it started from.
    listNameView.setOriginalValue(uiItem.originalName());
    permissionReminderView.setOriginalValue(uiItem.originalPermissionReminder());
    fromNameView.setOriginalValue(uiItem.originalFromName());
    emailAddressView.setOriginalValue(uiItem.originalFromEmailAddress());
    newSubscribesSwitch.setChecked(uiItem.notifyOnSubscribe() != null
        && !uiItem.notifyOnSubscribe().isEmpty());

    unsubscribesSwitch.setChecked(uiItem.notifyOnUnsubscribe() != null
        && !uiItem.notifyOnUnsubscribe().isEmpty());

    // Runs after all the fields are filled, so the validator's initial emissions reflect the
    // loaded data.
    setupValidator();
    setupAddressTouchTargetListeners(uiItem);
  }

  public final void setupAddressTouchTargetListeners(ListSettingsUiItem uiItem) {
    // Bound to the fragment's destroy rather than its view. throttleFirst lets only the first tap
    // in each 1.5 seconds through, so fast taps open one dialog. The dialog is always prefilled
    // from the loaded uiItem, not from later confirmed edits.
    RxView.clicks(addressTouchTarget)
        .compose(bindUntilDestroy())
        .throttleFirst(1500, TimeUnit.MILLISECONDS)
        .map(aVoid -> uiItem)
        .subscribe(item -> setupAddressDialog(item.companyName(), item.addressInfo()));
  }

  public final void setupAddressDialog(String orgName, AddressInfo addressInfo) {
    manualAddressEntryDialog =
        ManualAddressEntryDialog_Arguments.newInstance(
            R.layout.dialog_list_settings_manual_address_entry, R.style.AlertDialogTheme);
    // The subscription is attached before show, and the tag matches the lookup in
    // checkForDialogRecreation.
    manualAddressDialogSubscription =  manualAddressEntryDialog.
            onListSettingsAddressInfoConfirm().subscribe(onAddressInfoConfirm);
    manualAddressEntryDialog.setAddress(addressInfo);
    manualAddressEntryDialog.setShowOrganization(true, orgName);
    manualAddressEntryDialog.show(getChildFragmentManager(), "Tag.AddressDialog");
  }

  /**
   * Announces the change to listeners and returns to the previous screen.
   *
   * @param listDeleted Boolean that determines whether the Audience was deleted or not.
   */
  public final void goToPreviousScreen(Boolean listDeleted) {
    // A delete hides the keyboard and posts AudienceDeleted; an edit posts AudiencesEdited. Both
    // leave the screen through the same navigation call.
    if (listDeleted) {
      ViewUtils.hideKeyboard(getActivity());
      getEventViewModel().getAudienceDeletedLiveData().setValue(new AudienceDeleted());
    } else {
      getEventViewModel().getAudiencesEditedLiveData().setValue(new AudiencesEdited());
    }
    featureNavigator.popToTargetFragmentOrRoot(this);
  }

  //region Fragment -> View Contract

  public String emailAddress() {
    return emailAddressView.getText();
  }

  public String fromName() {
    return fromNameView.getText();
  }

  public String listName() {
    return listNameView.getText();
  }

  public String permissionReminder() {
    return permissionReminderView.getText();
  }

  public String notifyOnSubscribe() {
    return newSubscribesSwitch.isChecked() ? emailAddress() : "";
  }

  public String notifyOnUnsubscribe() {
    return unsubscribesSwitch.isChecked() ? emailAddress() : "";
  }

  //endregion

  public final EventViewModel getEventViewModel() {
    // Scoped to the activity, so the events posted in goToPreviousScreen are visible to other
    // fragments in the same activity.
    return ViewModelProviders.of(getActivity()).get(EventViewModel.class);
  }
}
