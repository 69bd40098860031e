/*
 * Loads a social post report by id and publishes its states to the fragment through one
 * ResourceLiveData. The repository result becomes a UI item that also carries the current
 * account's role, a progress state is emitted before it, and errors become a failure state.
 * initialLoad is the guarded entry, while loadSocialReport can be called directly.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class SocialPostReportViewModel
@Inject constructor(
  val repository: SocialPostReportRepository,
  val currentAccount: MCMAccount
) : BaseViewModel<SocialPostReportFragment>() {
  val socialPostReportData: ResourceLiveData<SocialPostReportUiItem> = ResourceLiveData()

  // Failures show the retry view (its snackbar with a retry action) rather than a toast.
  override fun attachLiveData(view: SocialPostReportFragment) {
    socialPostReportData.attach(view, view.socialReportResourceView())
  }

  fun initialLoad(id: String) {
    // The fetch starts only when initialLoad() on the live data returns true.
    if (socialPostReportData.initialLoad()) {
      loadSocialReport(id)
    }
  }

  @SuppressLint("CheckResult")
  fun loadSocialReport(id: String) {
    // When progress() returns true, the method returns without subscribing, so no second request
    // is started.
    if (socialPostReportData.progress()) {
      return
    }
    // Emits progress first via startWith, then one success per report; the subscriber stores each
    // emission in the live data.
    repository
      .getSocialReport(id)
      .compose(retrofitObservableTransformer())
      .map { socialPostReport -> Resource.success(SocialPostReportUiItem(socialPostReport, currentAccount.role())) }
      .startWith(Resource.progress(socialPostReportData))
      .subscribe(
        { result -> socialPostReportData.setValue(result) },
        { error ->
          Timber.e(error)
          // Errors are logged, then stored as a failure built from the live data and the error.
          socialPostReportData.setValue(Resource.failure(socialPostReportData, error))
        }
      )
  }
}
