/*
 * Data access for multivariate reports: adds a sub-report request on top of the base report
 * repository, using the API service that the base class holds.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.SubReports;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MultivariateReportDetailRepository extends BaseReportDetailRepository {

  @Inject
  public MultivariateReportDetailRepository(ApiV3WebService apiV3WebService) {
    super(apiV3WebService);
  }

  /**
   * Delegates straight to the API service. Nothing is cached here, so each call asks the service
   * again.
   */
  public Observable<SubReports> fetchSubReports(String campaignId) {
    return apiV3WebService.getSubReports(campaignId);
  }
}
