/*
 * Defines two suspend report calls and an AutoService implementation that runs each one through an
 * AutolyseHttpClient. Each method passes its RPC name, the request and the fully qualified service
 * name to makeRequest. It then decodes the returned JSON text into the matching response message.
 * Both methods share the client and hold no other state.
 */
package mailchimp.reporting.anomaly_detection.v1

import com.meltetec.autolyse.AutolyseHttpClient
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

interface AnomalyDetectionReportService {
  /**
   * Returns a list of Anomalies
   */
  public suspend fun getAllAnomalies(`request`: GetAllAnomaliesRequest): GetAllAnomaliesResponse

  /**
   * Returns the anomalies for a single campaign
   */
  public suspend fun getAnomaliesForCampaign(`request`: GetAnomaliesForCampaignRequest): GetAnomaliesForCampaignResponse

  public class AutoService(
    public val client: AutolyseHttpClient,
  ) : AnomalyDetectionReportService {
    public override suspend fun getAllAnomalies(`request`: GetAllAnomaliesRequest): GetAllAnomaliesResponse {
      val response = client.makeRequest("GetAllAnomalies", request, "mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService")
      // makeRequest's result is cast to String, so a non-String result throws ClassCastException.
      // outputDefaultStringsAsNull is set on the JsonConfig used for decoding.
      return GetAllAnomaliesResponse.decodeFromJsonString(response as String, JsonConfig(
            outputDefaultStringsAsNull = true))
    }

    public override suspend fun getAnomaliesForCampaign(`request`: GetAnomaliesForCampaignRequest): GetAnomaliesForCampaignResponse {
      // Same path as getAllAnomalies; only the RPC name and the response type differ.
      val response = client.makeRequest("GetAnomaliesForCampaign", request, "mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService")
      return GetAnomaliesForCampaignResponse.decodeFromJsonString(response as String, JsonConfig(
            outputDefaultStringsAsNull = true))
    }
  }
}
