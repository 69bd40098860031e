/*
 * Fetches the bulk SMS campaign report for an outreach through the SMS service, passing the
 * outreach id as the request's id field.
 */
package com.meltetec.android.mcm.data

import javax.inject.Inject
import mailchimp.sms.v1.GetBulkCampaignReportRequest
import mailchimp.sms.v1.GetBulkCampaignReportResponse
import mailchimp.sms.v1.SmsService

class SmsReportRepository @Inject constructor(
  private val smsDataService: SmsService
) {

  suspend fun getSmsReport(outreachId: String): GetBulkCampaignReportResponse {
    return smsDataService.getBulkCampaignReport(
      GetBulkCampaignReportRequest(id = outreachId)
    )
  }
}
