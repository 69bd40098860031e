/*
 * Wrapper over the v3 web service that fetches a report, the report-detail form of a campaign, and
 * an audience by ID as RxJava observables. Each request sends a fields query value built from the
 * class the response is decoded into. It holds no state beyond the service reference.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper;
import com.meltetec.android.mcm.util.PartialResponseHelper;

import io.reactivex.Observable;

@Deprecated
public class BaseReportDetailRepository {

  public ApiV3WebService apiV3WebService;

  public BaseReportDetailRepository(ApiV3WebService apiV3WebService) {
    this.apiV3WebService = apiV3WebService;
  }

  public Observable<Report_ReportDetail> getReport(String campaignId) {
    return apiV3WebService.getReport(campaignId, PartialResponseHelper.fieldsQueryValue(Report_ReportDetail.class));
  }

  public Observable<Campaign_ReportDetail> getCampaign(String campaignId, Boolean includeResendCampaignId) {
    // includeResendCampaignId is a boxed Boolean, so callers may pass null and it is forwarded
    // unchanged.
    return apiV3WebService.getReportDetailCampaign(campaignId, PartialResponseHelper.fieldsQueryValue(Campaign_ReportDetail.class), includeResendCampaignId);
  }

  public Observable<Audience> getList(String listId) {
    // The audience fields value comes from the Kotlin helper's companion rather than
    // PartialResponseHelper used by the other two calls.
    return apiV3WebService.getAudience(listId, KotlinPartialResponseHelper.Companion.fieldsQueryValue(Audience.class));
  }
}
