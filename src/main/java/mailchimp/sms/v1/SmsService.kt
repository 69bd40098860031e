/*
 * Declares an SMS service with one suspend call. AutoService sends the request through the HTTP
 * client and decodes the JSON reply into a response.
 */
package mailchimp.sms.v1

import com.meltetec.autolyse.AutolyseHttpClient
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

interface SmsService {
  suspend fun getBulkCampaignReport(requestType: GetBulkCampaignReportRequest): GetBulkCampaignReportResponse

  class AutoService (
    val client: AutolyseHttpClient
  ): SmsService {
    override suspend fun getBulkCampaignReport(requestType: GetBulkCampaignReportRequest): GetBulkCampaignReportResponse {
      // The cast throws ClassCastException if the client returns anything but a String.
      val s = client.makeRequest("GetBulkCampaignReport", requestType, "mailchimp.sms.v1.SmsService") as String
      return GetBulkCampaignReportResponse.decodeFromJsonString(s, JsonConfig(compactOutput = true))
    }
  }
}
