/*
 * Screen for naming and creating a new audience list. onCreate reads the hasList argument, injects
 * dependencies and attaches the view model. onViewCreated finds the views, sets up the toolbar and
 * calls setupView, which prefills the name, wires validation and sends the create request when the
 * confirm button proceeds. Results return through resourceView(): progress drives a dialog, and
 * errorText supplies the failure message. On success, the new list is stored as the local default,
 * an AudienceCreated event is posted to the activity, and the screen is left.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.data.events.AudienceCreated;
import com.meltetec.android.mcm.data.events.EventViewModel;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.SnackbarResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.utils.ViewUtils;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;
import com.meltetec.android.uicomponents.validator.ValidatorPage;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

import javax.inject.Inject;

public class CreateListFragment extends BaseFragment implements ValidatorPage {

  NestedScrollView scrollView;
  ScrollElevationToolbar toolbar;
  ValidatorNavigationView confirmButton;
  TextView instruction;
  ValidatorTextLayout listName;
  @Inject FlagManager flagManager;
  @Inject @VisibleForTesting CreateListViewModel viewModel;
  @Inject MCPreference<AccountAppPrefs> accountPrefs;
  @Inject FeatureNavigator featureNavigator;

  /**
   * Stays false when the argument is absent. When true, the screen shows the general instruction
   * with an empty field, and the value is passed on to createAudience.
   */
  @Argument boolean hasList;

  private OneShotProgressDialog oneShotProgressDialog;
  private LoggedInComponent loggedInComponent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are bound before injection. loggedInComponent is kept because setupView later
    // reads the current account from it.
    CreateListFragment_Arguments.bind(this);
    loggedInComponent = LoggedInService.instance(getActivity().getApplication()).loggedInComponent();
    CreateListComponent.INITIALIZER.init(this).inject(this);
    // The injected view model is handed to ViewModelFactory, and the field is replaced by the
    // instance it returns.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_create_list, container, false);
  }

  /**
   * System back and the toolbar close icon both come here. The keyboard is hidden before the
   * fragment pops to its target or to the root.
   */
  @Override
  public boolean onBackPressed() {
    ViewUtils.hideKeyboard(getActivity());
    exitScreen();
    return true;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    scrollView = view.findViewById(R.id.create_list_scrollview);
    toolbar = view.findViewById(R.id.create_list_toolbar);
    confirmButton = view.findViewById(R.id.create_list_confirm);
    listName = view.findViewById(R.id.create_list_listname);
    instruction = view.findViewById(R.id.create_list_instruction);

    oneShotProgressDialog = new OneShotProgressDialog(getContext());
    ToolbarSetupUtils.setupToolbar(this, toolbar, "", true, scrollView);

    toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.close));
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
    setupView();
  }

  @Override
  public int inputMode() {
    return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
  }

  @Override
  public void setForwardNavEnabled(boolean enabled) {
    confirmButton.setEnabled(enabled);
    confirmButton.enableNext(enabled);
  }

  ResourceView<Audience> resourceView() {
    return new SnackbarResourceView<Audience>() {
      @Override
      public ViewGroup snackbarAnchor() {
        return scrollView;
      }

      @Override
      public void showProgress(boolean active) {
        // Each branch checks the dialog's current state, so repeated calls with the same flag
        // neither open a second dialog nor dismiss twice.
        if (active && !oneShotProgressDialog.isShowing()) {
          oneShotProgressDialog.display(R.string.creating_audience);
        } else if (!active && oneShotProgressDialog.isShowing()) {
          oneShotProgressDialog.dismiss();
        }
      }

      @Override
      public void showData(Audience audience) {
        // Reads the stored prefs, changes only the default list id and writes the whole object
        // back. This happens before the event is posted and the screen exits.
        AccountAppPrefs accountAppPrefs = accountPrefs.get();
        accountAppPrefs.setLocalDefaultListId(audience.getId());
        accountPrefs.set(accountAppPrefs);

        ViewUtils.hideKeyboard(getActivity());
        getEventViewModel().getAudienceCreatedLiveData().setValue(new AudienceCreated());
        exitScreen();
      }

      @Override
      public String errorText() {
        return getString(R.string.audience_create_error);
      }
    };
  }

  @VisibleForTesting
  void setupView() {
    EditText input = listName.getEditText();
    // With hasList true, or an account with no contact, the field starts empty with the general
    // instruction. Otherwise it is prefilled with the contact's company name and the cursor is
    // placed after its last character; for example, a 7-letter name leaves the cursor at 7.
    if (hasList || loggedInComponent.currentAccount().contact() == null) {
      updateCreateInstructionText();
    } else {
      input.setText(loggedInComponent.currentAccount().contact().company());
      input.setSelection(input.getText().length());
      updateFirstTimeCreationText();
    }
    confirmButton.setEnabled(false);
    confirmButton.setFabSize(FloatingActionButton.SIZE_NORMAL);
    confirmButton.setElevation(getResources().getDimension(R.dimen.fab_elevation_default));
    Validator validator = new Validator(this);
    validator.monitor(listName).beginPrimary();
    confirmButton.setPageValidator(validator);
    // The name is read when the button proceeds, not during setup, so edits made later are sent.
    // The subscription is tied to the view through bindUntilDestroyView.
    confirmButton.onProceed().compose(bindUntilDestroyView()).subscribe(v -> viewModel.createAudience(
        defaultSubjectLine(),
        defaultPermissionReminder(),
        input.getText().toString(),
        loggedInComponent.currentAccount(),
        getContext(),
        hasList));
    // The keyboard opens after a delay read from resources. By then the fragment may be detached,
    // so a null activity skips the call.
    listName.postDelayed(() -> {
      if (getActivity() != null) {
        ViewUtils.showKeyboard(getActivity());
      }
    }, getResources().getInteger(R.integer.list_fragment_keyboard_wait_time_ms));
  }

  private EventViewModel getEventViewModel() {
    // Scoped to the activity, so fragments in the same activity share one EventViewModel and can
    // see the AudienceCreated value.
    return new ViewModelProvider(requireActivity()).get(EventViewModel.class);
  }

  private String defaultPermissionReminder() {
    return getString(R.string.default_permission_reminder);
  }

  private String defaultSubjectLine() {
    return getString(R.string.default_subject_line);
  }

  private void updateFirstTimeCreationText() {
    instruction.setText(R.string.audience_create_first_time_instruction);
  }

  private void updateCreateInstructionText() {
    instruction.setText(R.string.audience_create_instruction);
  }

  private void exitScreen() {
    featureNavigator.popToTargetFragmentOrRoot(this);
  }
}
