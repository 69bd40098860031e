/*
 * Declares a suspending token call, with AutoService sending a GetTokenRequest through an
 * AutolyseHttpClient and parsing the reply.
 */
package mailchimp.xapi.v1

import com.meltetec.autolyse.AutolyseHttpClient
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

interface XAPIService {
    suspend fun getToken(requestType: GetTokenRequest): GetTokenResponse

    class AutoService(private val client: AutolyseHttpClient) : XAPIService {
        override suspend fun getToken(requestType: GetTokenRequest): GetTokenResponse {
            // The method and service names go to makeRequest with the request. The result is cast
            // to String, then parsed as protobuf JSON.
            return GetTokenResponse.decodeFromJsonString(
                client.makeRequest(
                    "GetToken",
                    requestType,
                    "mailchimp.xapi.v1.XAPIService"
                ) as String,
                JsonConfig(
                    compactOutput = true
                )
            )
        }
    }
}
