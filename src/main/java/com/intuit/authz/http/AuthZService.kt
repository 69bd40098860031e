/*
 * Sends a batch of resource and action pairs to an authorization endpoint and returns one decision
 * entry per returned result. retrieveDecisions builds a POST call with user credentials and a
 * metric name, executes it, and decodes a successful body into AuthZResponse. On a non-success
 * status it first tries to decode the body as AuthZServiceErrorResponse, whose handleResponse
 * turns it into an AuthZServiceException. The nested serializable classes define the JSON shapes
 * of the request and response.
 */
package com.intuit.authz.http

import android.content.Context
import com.intuit.identity.Logger
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import kotlinx.serialization.Serializable
import okhttp3.Response

/** [AuthZService] that aids with resource authorization */
class AuthZService(httpService: OkHttpService) {
    private val httpService = httpService

    /** [retrieveDecisions] returns a [AuthZResponse] given a list of [AtomicResource] to check. */
    suspend fun retrieveDecisions(request: RetrieveDecisionsRequest): AuthZResponse {
        // The builder chain attaches user credentials and the metric name to the call before it is
        // executed below.
        val call = httpService.post(
            "v2/authorize/batch",
            request,
            RetrieveDecisionsRequest.serializer()
        ).authorization(AuthorizationCredentialType.User).broadcastMetric("RetrieveDecisions")

        // Any failure, including the HTTP error built below, goes through the call's error handler
        val parsedResponse =
            try {
                val response = call.executeRequest()
                if (!response.isSuccessful) {
                    val errorResponse: ServiceErrorResponse? =
                        try {
                            // The body is decoded with the call's own string format; a null body
                            // throws at the non-null assertion and lands in the catch, giving
                            // null.
                            call.stringFormat.decodeFromString(
                                AuthZServiceErrorResponse.serializer(),
                                response.body!!.string()
                            )
                        } catch (e: Exception) {
                            Logger.getInstance().logDebug("Failed to parse response error body into " + AuthZServiceErrorResponse::class.toString().split(".").last() + ".")
                            Logger.getInstance().log(e)
                            null
                        }

                    // With no parsed error body, a 403 response, for example, becomes a generic
                    // HTTP exception carrying code 403 and the status message.
                    throw errorResponse?.handleResponse(response, call.context)
                        ?: NetworkCommunicationException.createHttpException(
                            response.code,
                            response.message,
                            call.context
                        )
                }
                // Reached only for successful statuses, since every other path above throws.
                call.formatResponse(response, AuthZResponse.serializer())
            } catch (e: Exception) {
                throw call.errorHandler.handleError(e)
            }

        // Only the decoded body is returned, not the surrounding response wrapper.
        return parsedResponse.body
    }

    @Serializable
    data class AtomicResource(
        val resource: ResourceId,
        val action: ActionId
    )

    @Serializable
    data class ResourceId(val id: String)

    /**
     * Unlike ResourceId, the action id may be null.
     */
    @Serializable
    data class ActionId(val id: String?)

    @Serializable
    data class RetrieveDecisionsRequest(private val requests: List<AtomicResource>)

    /**
     * The four lists have null defaults, so JSON that omits them still decodes.
     */
    @Serializable
    data class DecisionsResponse(
        val decision: String,
        val obligations: List<Map<String, String>>? = null,
        val cause: List<Map<String, String>>? = null,
        val advice: List<Map<String, String>>? = null,
        val remediation: List<Map<String, String>>? = null,
    )

    @Serializable
    data class AuthZResponse(val responses: List<DecisionsResponse>)

    @Serializable
    internal data class AuthZServiceErrorResponse(
        private val code: String?,
        private val type: String?,
        private val message: String?,
        private val detail: String?,
        private val moreInfo: String?
    ) : ServiceErrorResponse {
        /**
         * Only the status code and detail reach the exception; the other fields appear only in the
         * logged text.
         */
        override fun handleResponse(response: Response, context: Context): Exception {
            Logger.getInstance().logError(this.toString())

            return AuthZServiceException(response.code, this.detail)
        }
    }
}
