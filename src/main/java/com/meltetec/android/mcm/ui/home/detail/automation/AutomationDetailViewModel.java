/*
 * Loads one automation's detail and pauses or resumes all of its emails, publishing each outcome
 * to the fragment through two ResourceLiveData holders. attachLiveData binds each holder to a
 * resource view supplied by the fragment. Each network call is an RxJava chain that emits a
 * progress Resource first, then a success or failure Resource, all posted into the matching
 * holder. onEmailClicked picks one of four fragment navigation targets from the clicked item's
 * draft flag and its useAutomationEmailDetail flag. setRoleRestrictions turns on list and email
 * viewing according to the current account's role.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import android.annotation.SuppressLint;

import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * View model for the Automation Detail fragment
 */
public class AutomationDetailViewModel extends BaseViewModel<AutomationDetailFragment> {

  /**
   * Source of the automation detail that loadAutomation shows; pausing and resuming go through
   * newRepository instead.
   */
  public AutomationDetailRepository repository;
  public AutomationRepository newRepository;
  public MCMAccount currentAccount;

  /**
   * Holds the progress, success or failure state of the detail load, and loadAutomation checks its
   * progress state to refuse overlapping loads.
   */
  public ResourceLiveData<AutomationDetailUiItem> automationDetailData =
      new ResourceLiveData<>();
  /**
   * Shared by pauseAllEmails and resumeAllEmails, so the fragment sees only the outcome of
   * whichever of the two posted last.
   */
  public ResourceLiveData<Boolean> pauseResumeAllEmailData = new ResourceLiveData<>();

  @Inject public AutomationDetailViewModel(AutomationDetailRepository repository, MCMAccount currentAccount, AutomationRepository newRepository) {
    this.repository = repository;
    this.currentAccount = currentAccount;
    this.newRepository = newRepository;
  }

  @Override public void attachLiveData(AutomationDetailFragment fragment) {
    automationDetailData.attach(fragment, fragment.automationDetailResourceView());
    pauseResumeAllEmailData.attach(fragment, fragment.pauseOrResumeAllEmailsResourceView());
  }

  /**
   * Runs the load only when automationDetailData reports initialLoad(); loadAutomation can also be
   * called directly to reload.
   */
  public void initialLoad(String automationId) {
    if (automationDetailData.initialLoad()) {
      loadAutomation(automationId);
    }
  }

  @SuppressLint("CheckResult")
  public void loadAutomation(String automationId) {
    // Returning while a load is in progress keeps two requests from both posting progress and
    // results into automationDetailData.
    if (automationDetailData.progress()) {
      return;
    }
    // startWith makes the progress Resource the first emission, ahead of the wrapped detail; any
    // error is logged and posted as a failure instead. The subscription isn't kept, which is why
    // the CheckResult lint check is suppressed.
    repository.getAutomationDetail(automationId)
        .map(Resource::success)
        .startWith(Resource.progress(automationDetailData))
        .compose(retrofitObservableTransformer())
        .subscribe(automationDetailData::postValue, e -> {
          Timber.e(e);
          automationDetailData.postValue(Resource.failure(automationDetailData, e));
        });
  }

  @SuppressLint("CheckResult")
  public void resumeAllEmails(String automationId) {
    // Whatever value the repository emits is replaced by success(true), so the fragment learns
    // only that the call completed, not what it returned.
    newRepository.resumeAllAutomationEmails(automationId)
        .map(v -> Resource.success(true))
        .startWith(Resource.progress(pauseResumeAllEmailData))
        .compose(retrofitObservableTransformer())
        .subscribe(pauseResumeAllEmailData::postValue, e -> {
          Timber.e(e);
          pauseResumeAllEmailData.postValue(Resource.failure(pauseResumeAllEmailData, e));
        });
  }

  @SuppressLint("CheckResult")
  public void pauseAllEmails(String automationId) {
    newRepository.pauseAllAutomationEmails(automationId)
        .map(v -> Resource.success(true))
        .startWith(Resource.progress(pauseResumeAllEmailData))
        .compose(retrofitObservableTransformer())
        .subscribe(pauseResumeAllEmailData::postValue, e -> {
          Timber.e(e);
          pauseResumeAllEmailData.postValue(Resource.failure(pauseResumeAllEmailData, e));
        });
  }

  /**
   * Non-draft items open a report and drafts open an editor. Each of those has two routes chosen
   * by useAutomationEmailDetail. For example, a draft with the flag false goes to
   * navigateToCampaign with its series flag.
   */
  public void onEmailClicked(AutomationDetailFragment fragment, AutomationDetailUiItem.FlowUiItem item) {
    boolean fromNeapolitan = item.useAutomationEmailDetail();
    if (!item.isDraft()) {
      // report
      if (fromNeapolitan) {
        // The workflow type is converted to an email type because this report route takes that in
        // place of the series flag.
        fragment.navigateToReportForAutomationEmailDetail(item.listId(), item.parentWorkflowId(),
                item.emailWorkflowId(), item.storeId(), item.webId(),
                AutomationEmail_AutomationEmailDetail.getEmailTypeFromWorkflowType(item.workflowType()),
                item.status());
      } else {
        fragment.navigateToReport(item.listId(), item.parentWorkflowId(),
                item.emailWorkflowId(), item.isSeries(), item.webId(), item.status());
      }
    } else {
      // draft
      if (fromNeapolitan) {
        fragment.navigateToAutomationEmailDetail(item.parentWorkflowId(), item.emailWorkflowId(),
            item.storeId(), item.webId(), AutomationEmail_AutomationEmailDetail.getEmailTypeFromWorkflowType(item.workflowType()));
      } else {
        fragment.navigateToCampaign(item.parentWorkflowId(), item.emailWorkflowId(), item.isSeries(), item.webId());
      }
    }
  }

  /**
   * Only enables features, never disables them, so what a role lacks stays at whatever state the
   * fragment starts with.
   */
  public void setRoleRestrictions(AutomationDetailFragment fragment) {
    Role role = currentAccount.role();

    if (role.canViewLists()) {
      fragment.enableViewList();
    }

    if (role.canViewCampaigns()) {
      fragment.enableViewEmails();
    }
  }
}
