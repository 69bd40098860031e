/*
 * Loads a multivariate report and publishes it as a Resource for the report fragment.
 * fetchReportDetail zips four repository streams into one MultivariateReportDetailUiItem, emits a
 * progress state first and then a success or failure state. Each state is posted to
 * reportDetailData, which attachLiveData ties to the fragment's resource view. initialLoad starts
 * a fetch only when reportDetailData.initialLoad() returns true.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.annotation.SuppressLint;

import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.api.value.SubReports;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailViewModel;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;

import io.reactivex.Observable;

import javax.inject.Inject;

import timber.log.Timber;

public class MultivariateReportDetailViewModel extends
    BaseReportDetailViewModel<MultivariateReportDetailFragment> {

  public MultivariateReportDetailRepository repository;

  public NumberTruncationFormatter numberTruncationFormatter;

  public ResourceLiveData<MultivariateReportDetailUiItem> reportDetailData = new ResourceLiveData<>();

  @Inject
  public MultivariateReportDetailViewModel(
      MultivariateReportDetailRepository repository,
      DateFormatter dateFormatter,
      NumberFormatter numberFormatter,
      NumberTruncationFormatter numberTruncationFormatter
  ) {
    super(dateFormatter, numberFormatter);
    this.repository = repository;
    this.numberTruncationFormatter = numberTruncationFormatter;
  }

  public void initialLoad(String reportId, String listId) {
    if (reportDetailData.initialLoad()) {
      fetchReportDetail(reportId, listId);
    }
  }

  /**
   * The subscription's Disposable is not kept, which is why the CheckResult lint is suppressed.
   */
  @SuppressLint("CheckResult")
  public void fetchReportDetail(String reportId, String listId) {
    // zip emits only once report, campaign, list and subreports have each emitted, pairing them by
    // position. An error from any source goes to the error handler.
    Observable
        .zip(
            repository.getReport(reportId),
            repository.getCampaign(reportId, false),
            repository.getList(listId),
            repository.fetchSubReports(reportId),
            (report, campaign, list, subReports) ->
                uiItemFactory(report, campaign, list, subReports)
        )
        .map(Resource::success)
        .startWith(Resource.progress(reportDetailData))
        .compose(retrofitObservableTransformer())
        .subscribe(
            reportDetailData -> this.reportDetailData.postValue(reportDetailData),
            error -> {
              Timber.e(error);
              // Here reportDetailData is the field, so the failure state is built from the current
              // live data.
              reportDetailData.postValue(Resource.failure(reportDetailData, error));
            }
        );
  }

  /**
   * The formatters come from the base view model, and numberTruncationFormatter comes from this
   * class.
   */
  public final MultivariateReportDetailUiItem uiItemFactory(
      Report_ReportDetail report,
      Campaign_ReportDetail campaign,
      Audience list,
      SubReports subReports
  ) {
    return new MultivariateReportDetailUiItem(
        report,
        campaign,
        list,
        subReports,
        dateFormatter,
        numberFormatter,
        numberTruncationFormatter
    );
  }

  @Override
  public void attachLiveData(MultivariateReportDetailFragment fragment) {
    reportDetailData.attach(fragment, fragment.reportDetailResourceView());
  }
}
