/*
 * Declares a suspend call for fetching a report, and an implementation that passes the request,
 * the method name and the service's full name to the shared HTTP client, then decodes the reply
 * from JSON.
 */
package mailchimp.reporting.customer_journey.v1

import com.meltetec.autolyse.AutolyseHttpClient
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

public interface CustomerJourneyReportService {
    public suspend fun getReport(requestType: GetReportRequest): GetReportResponse

    public class AutoService(
        @JvmField public val client: AutolyseHttpClient
    ) : CustomerJourneyReportService {
        override suspend fun getReport(requestType: GetReportRequest): GetReportResponse {
            val _response = client.makeRequest("GetReport",
                    requestType, "mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService") as
                    String
            // Unknown JSON keys are skipped instead of failing the decode.
            return GetReportResponse.Companion.decodeFromJsonString(_response,
                    JsonConfig(ignoreUnknownKeys = true))
        }
    }
}
