/*
 * Shows one automation workflow, named by the workflowId argument, as a refreshable list with a
 * pause-all or resume-all button. onCreate binds the argument, injects the view model and starts
 * the first load, and the view model reports back through the two ResourceView factories. Each
 * successful load stores the status, title and list name on the fragment. The button, its
 * confirmation dialog and the error text all read that stored status. Pull to refresh, a retry, a
 * finished pause or resume, and delete, edit or send events all reload through
 * viewModel.loadAutomation.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.data.events.AutomationEdited;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.RetryResourceView;
import com.meltetec.android.mcm.mvvm.SnackbarResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.automation.recycler.AutomationDetailAdapter;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.MVPView;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

import javax.inject.Inject;

public class AutomationDetailFragment extends BaseFragment implements MVPView {

  @Inject AutomationDetailViewModel viewModel;
  @Inject FeatureNavigator navigator;
  /**
   * Filled from the arguments bundle by AutomationDetailFragment_Arguments.bind in onCreate, and
   * every load uses it.
   */
  @Argument public String workflowId;

  public Button pauseOrResumeButton;
  public String campaignTitle;
  public ScrollElevationToolbar toolbar;
  public AutomationDetailAdapter adapter;
  public String audienceName;
  /**
   * Null until the first successful load. After that it holds the status from the latest load,
   * which setUpPauseResumeButton, the dialog's positive action and errorText branch on.
   */
  public OutreachStatus workflowStatus;
  public ObservableRecyclerView recyclerView;
  public InsensitiveSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Tag under which the dialog is shown in the child FragmentManager, and under which
   * checkForDialogRecreation looks for it again.
   */
  private static final String PAUSE_OR_RESUME_ALERT = "AutomationEmailDetailFragment.Tag.PauseOrResumeAutomation";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds workflowId first, because initialLoad two lines below reads it.
    AutomationDetailFragment_Arguments.bind(this);
    AutomationDetailComponent.INITIALIZER.init(this).inject(this);
    // Passes the injected instance in and keeps the returned one, so this needs injection to have
    // run on the line before.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
    viewModel.initialLoad(workflowId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_automation_detail, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = view.findViewById(R.id.automation_detail_toolbar);
    recyclerView = view.findViewById(R.id.automation_detail_recycler);
    swipeRefreshLayout = view.findViewById(R.id.automation_detail_swipe_refresh);
    ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.automation_detail_title),
        true, recyclerView);
    // Pull to refresh reloads the same workflow, and the spinner then follows showProgress of the
    // resource views.
    swipeRefreshLayout.setOnRefreshListener(() -> viewModel.loadAutomation(workflowId));
    pauseOrResumeButton = view.findViewById(R.id.automation_pause_or_resume_button);
    // A confirmation dialog that was showing before recreation is found again by its tag and given
    // new click subscriptions, so its buttons act on this instance's viewModel and workflowStatus.
    checkForDialogRecreation();
    setHasOptionsMenu(true);
  }

  @Override public void onRestart() {
    super.onRestart();
    // Listens to the campaign deleted, automation edited and campaign sent values of the shared
    // event view model.
    EventsViewModelKt.subscribeToEvents(this,
        EventsViewModelKt.getEventViewModel(this).getCampaignDeletedLiveData(),
        EventsViewModelKt.getEventViewModel(this).getAutomationEditedLiveData(),
        EventsViewModelKt.getEventViewModel(this).getCampaignSentLiveData(),
        (deleted, edited, sent) -> {
          // Any one non-null event value is enough to reload. The lambda returns null as the value
          // its callback type needs.
          if (deleted != null || edited != null || sent !=null) {
            viewModel.loadAutomation(workflowId);
          }
          return null;
        }
    );
  }

  /**
   * Returns the view that receives load results, and its refresh retries the same workflowId.
   */
  public ResourceView<AutomationDetailUiItem> automationDetailResourceView() {
    return new RetryResourceView<AutomationDetailUiItem>() {
      @Override public void refresh() {
        viewModel.loadAutomation(workflowId);
      }

      @Override public ViewGroup snackbarAnchor() {
        return swipeRefreshLayout;
      }

      @Override public void showProgress(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
      }

      @Override public void showData(AutomationDetailUiItem data) {
        Context context = getContext();
        // showData runs on every load, so the layout manager and a new adapter are set each time.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new AutomationDetailAdapter(context, data);
        recyclerView.setAdapter(adapter);
        // Runs after the new adapter is stored, which enableViewList and enableViewEmails read
        // through the adapter field.
        viewModel.setRoleRestrictions(AutomationDetailFragment.this);
        // These three values feed the button, the dialog texts and errorText until the next load
        // replaces them.
        workflowStatus = data.status();
        campaignTitle = data.title(getContext());
        audienceName = data.listName();
        setUpPauseResumeButton();
      }

      @Override public String errorText() {
        return getString(R.string.automation_detail_error);
      }
    };
  }

  /**
   * Example: PAUSED or SOME_PAUSED shows the resume-all label with onResumeListener. DRAFT or
   * ARCHIVED hides the button. SENDING, or any other status not listed, shows pause-all with
   * onPauseListener.
   */
  public void setUpPauseResumeButton() {
    if (workflowStatus == OutreachStatus.DRAFT || workflowStatus == OutreachStatus.ARCHIVED) {
      pauseOrResumeButton.setVisibility(View.GONE);
    } else if (workflowStatus == OutreachStatus.SOME_PAUSED || workflowStatus == OutreachStatus.PAUSED) {
      pauseOrResumeButton.setText(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_button_resume_all);
      pauseOrResumeButton.setOnClickListener(onResumeListener);
    } else {
      pauseOrResumeButton.setText(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_button_pause_all);
      pauseOrResumeButton.setOnClickListener(onPauseListener);
    }
  }

  /**
   * The texts are built at click time from the stored campaignTitle and audienceName, so they
   * reflect the latest load.
   */
  public View.OnClickListener onResumeListener = v -> {
    showPauseOrResumeDialog(
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_title_resume, campaignTitle),
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_message_resume, audienceName),
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_button_resume),
        PAUSE_OR_RESUME_ALERT
    );
  };

  /**
   * Uses the same tag as the resume dialog. The positive action is chosen later from
   * workflowStatus, not from which listener opened the dialog.
   */
  public View.OnClickListener onPauseListener = v -> {
    showPauseOrResumeDialog(
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_title_pause, campaignTitle),
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_message_pause, campaignTitle),
        getString(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_button_pause),
        PAUSE_OR_RESUME_ALERT
    );
  };

  /**
   * The adapter must already be set by showData; the subscription is composed with
   * bindUntilDestroy.
   */
  public void enableViewList() {
    adapter.listClicks()
        .compose(bindUntilDestroy())
        .subscribe(this::navigateToList);
  }

  public void enableViewEmails() {
    // Each email click is handed to viewModel.onEmailClicked together with this fragment.
    adapter.emailClicks()
        .compose(bindUntilDestroy())
        .subscribe(item -> viewModel.onEmailClicked(this, item));
  }

  /**
   * The positive click decides from workflowStatus at click time: SOME_PAUSED and PAUSED resume, and
   * every other status pauses.
   */
  @SuppressLint("CheckResult")
  public final void subscribeToPauseResumeAlertDialog(AlertDialogFragment dialog) {
    // The negative button only dismisses the dialog.
    dialog.negativeClicked()
        .compose(bindUntilDestroyView2())
        .subscribe(irrel -> dialog.dismiss());

    dialog.positiveClicked()
        .compose(bindUntilDestroyView2())
        .subscribe(irrel -> {
          if (workflowStatus == OutreachStatus.SOME_PAUSED || workflowStatus == OutreachStatus.PAUSED) {
            viewModel.resumeAllEmails(workflowId);
          } else {
            viewModel.pauseAllEmails(workflowId);
          }});
  }

  private void checkForDialogRecreation() {
    // findFragmentByTag returns null when no dialog is showing, and then nothing is subscribed.
    AlertDialogFragment cancelDialog = (AlertDialogFragment) getChildFragmentManager().findFragmentByTag(PAUSE_OR_RESUME_ALERT);
    if (cancelDialog != null) {
      subscribeToPauseResumeAlertDialog(cancelDialog);
    }
  }

  /**
   * Returns the view for the pause-all or resume-all request. Its Boolean value is never read;
   * only success or failure matters.
   */
  public ResourceView<Boolean> pauseOrResumeAllEmailsResourceView() {
    return new SnackbarResourceView<Boolean>() {

      @Override public ViewGroup snackbarAnchor() {
        return swipeRefreshLayout;
      }

      @Override public void showProgress(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
      }

      @Override public void showData(Boolean data) {
        // Publishes an AutomationEdited event to the shared event view model, then reloads this
        // workflow. The reload refreshes workflowStatus and the button label.
        EventsViewModelKt.getEventViewModel(AutomationDetailFragment.this).getAutomationEditedLiveData().setValue(new AutomationEdited());
        viewModel.loadAutomation(workflowId);
      }

      @Override public String errorText() {
        // The status is the one from before the reload. SOME_PAUSED and PAUSED report a resume
        // failure, and every other status reports a pause failure.
        if (workflowStatus == OutreachStatus.SOME_PAUSED || workflowStatus == OutreachStatus.PAUSED) {
          return getString(com.meltetec.android.mcm.R.string.resume_campaign_error);
        } else {
          return getString(com.meltetec.android.mcm.R.string.pause_campaign_error);
        }

      }
    };
  }

  @Override public void showError(int stringResource) {
    // Shows the given string resource as a long, themed snackbar anchored on the list.
    ViewExtensionsKt.themeAndMakeSnackbar(recyclerView, stringResource, Snackbar.LENGTH_LONG).show();
  }

  public void navigateToList(String listId) {
    navigator.goToAudienceOverviewWithListId(this, listId);
  }

  public void navigateToCampaign(String campaignId, String flowEmailId, boolean isSeries, int flowEmailWebId) {
    navigator.goToCampaignDetailAutomation(this, campaignId, flowEmailId, isSeries, flowEmailWebId);
  }

  public void navigateToAutomationEmailDetail(String parentWorkflowId, String nextEmailId, String emailId, int webId, AutomationEmail_AutomationEmailDetail.Type type) {
    // The navigator takes nextEmailId before parentWorkflowId, which is the reverse of this
    // method's parameter order.
    navigator.goToAutomationEmailDetail(this, nextEmailId, parentWorkflowId, emailId, webId, type, false);
  }

  public void navigateToReport(String campaignId, String listId, String campaignType, boolean isSeries, int webId, OutreachStatus status) {
    // Sends the automation outreach type and the status as their serialized names, so status must
    // be non-null.
    navigator.goToRegularReportDetailAutomation(this, campaignType, campaignId, listId, isSeries, webId, OutreachType.AUTOMATION.serializedNameForJava(), status.serializedNameForJava());
  }

  public void navigateToReportForAutomationEmailDetail(String parentAutomationId, String flowItemId, String listId, String title, int webId, AutomationEmail_AutomationEmailDetail.Type type, OutreachStatus status) {
    navigator.goToRegularReportDetailAutomationEmail(this, listId, parentAutomationId, flowItemId, webId, title, type, status.serializedNameForJava());
  }

  /**
   * Subscribes to the dialog before showing it, so no click arrives without a handler. The tag
   * lets checkForDialogRecreation find the dialog later.
   */
  public final void showPauseOrResumeDialog(String title, String message, String positiveButtonMessage, String tag) {
    FragmentManager fm = getChildFragmentManager();

    AlertDialogFragment cancelDialog = new AlertDialogFragment.Builder()
        .setTitle(title)
        .setMessage(message)
        .setNegativeButtonResId(com.meltetec.android.mcm.R.string.campaign_detail_automation_dialog_cancel)
        .setPositiveButtonMessage(positiveButtonMessage)
        .build();

    subscribeToPauseResumeAlertDialog(cancelDialog);
    cancelDialog.show(fm, tag);
  }
}
