/*
 * Answers authorization questions for a resource and action pair, keeping decisions in an
 * in-memory map and in a per-user, per-realm cache file. authorize always fetches fresh from the
 * AuthZ service and loops through remediation until a Permit, a decision with no remediation IDs,
 * or a cancel. isAuthorized first reads the map, then reloads the file, and only then goes to the
 * network. Resources that have been configured are fetched together in batches under
 * retrieveMutex; other resources are fetched one by one and then added to the configured list.
 * Every fetch rewrites the cache file before it updates the in-memory map.
 */
package com.intuit.authz

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.intuit.authz.cache.AndroidDecisionsCacheStorage
import com.intuit.authz.cache.DecisionsCache
import com.intuit.authz.http.AuthZService
import com.intuit.identity.DecisionRefreshDuration
import com.intuit.identity.DecisionValidityDuration
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.IntuitIdentityUserSignedOutException
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.networking.remediation.RemediationController
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.getInternalUserIdPseudonym
import java.text.DateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *  This controller provides the primary functionality for AuthZ.
 */
public class AuthZController internal constructor(
    public val identityClient: IdentityClient,
    internal val remediationController: RemediationController,
    internal val cache: DecisionsCache = DecisionsCache(
        AndroidDecisionsCacheStorage(identityClient.context)
    ),
    private val logger: IdentityLogger = TaggedIdentityLogger("Identity/AuthZ")
) : CoroutineScope {

    /**
     * Retrieves the decision for the resource + action specified from AuthZ, running the remediation
     * flow when the decision is a Deny or Indeterminate that carries remediation IDs.
     *
     * @param resourceId the `id` (string) of the resource to check the permission for
     * @param action which [Authorization.Action] to check ([Authorization.Action.Read], or Write)
     *
     * The user must be signed in to Identity before using this method.
     * @throws RemediationCanceledException when the user exits the remediation flow
     * @throws IntuitIdentityUserSignedOutException when the user is signed out
     * @throws IntuitIdentityInternalException when the decision for the requested resource cannot be found
     */
    public suspend fun authorize(resourceId: String, action: Authorization.Action? = null): AuthorizationDecision {
        // The first check skips the cache, so a stale Permit or Deny never decides whether
        // remediation runs.
        var decision = isAuthorized(resourceId, action, ignoreCache = true)
        // The loop ends only by returning a decision or by throwing. Each pass after a finished
        // remediation fetches the decision again, so a single call may remediate several times in
        // a row.
        while (true) {
            when (decision) {
                is AuthorizationDecision.Permit -> return decision
                is AuthorizationDecision.Deny, is AuthorizationDecision.Indeterminate -> {
                    // Only Deny and Indeterminate reach this branch, so the else arm is never
                    // taken; it exists to make the when expression exhaustive.
                    val remediation = when (decision) {
                        is AuthorizationDecision.Deny -> decision.remediation
                        is AuthorizationDecision.Indeterminate -> decision.remediation
                        else -> null
                    }
                    // Entries with a null remediationId are dropped. A list of only such entries
                    // then counts as empty, and the decision is returned as it stands.
                    val remediationIds = remediation?.mapNotNull { it.remediationId }
                    if (remediationIds.isNullOrEmpty()) {
                        logger.i("No remediation IDs found in the response: $remediation")
                        return decision
                    }
                    // Any result other than UserCanceled falls through to the forced refresh
                    // below, and the outcome of that refresh decides whether the loop repeats.
                    val result = remediationController.remediate(remediationIds)
                    if (result is RemediationController.RemediateResult.UserCanceled) {
                        throw RemediationCanceledException
                    }
                }
            }

            // Force the call to AuthZ to refresh the decision
            decision = isAuthorized(resourceId, action, ignoreCache = true)
        }
    }

    /**
     * Provides an override to control how long a decision is considered valid
     *
     * See: [DecisionValidityDuration]
     */
    public var decisionValidityDuration: DecisionValidityDuration = DecisionValidityDuration.OneDay

    /**
     * Controls how long a decision is used before it is refreshed
     *
     * See: [DecisionRefreshDuration]
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public val decisionRefreshDuration: DecisionRefreshDuration = DecisionRefreshDuration.ThirtyMinutes

    /**
     *  Checks if you are authorized for the requested resource and specific action.
     *  Validity is determined by [DecisionValidityDuration] and currently defaults to [DecisionValidityDuration.OneDay]
     */
    public suspend fun isAuthorized(
        resourceId: String,
        action: Authorization.Action?,
        waitForRefreshIfNeeded: Boolean = true,
        ignoreCache: Boolean = false
    ): AuthorizationDecision {
        // Sign-in is checked before anything else, so a signed-out user gets an exception even
        // when a cached decision exists.
        identityClient.getCurrentUser() ?: throw IntuitIdentityUserSignedOutException(
            "User is not signed in"
        )

        // The action's name becomes part of the lookup key, in the form
        // "resource-actionName-cacheKey". A null action produces the text "null" in that position.
        val actionId = action?.name

        if (!ignoreCache) {
            // getDecisionInfo returns only entries that pass isValid, which means they are younger
            // than the validity duration. Entries past their refresh time can still come back
            // here.
            var decisionInfo = getDecisionInfo(resourceId, actionId, validate = {
                this.isValid(it)
            })

            // If we have a decision, it is automatically valid, as that calculation is performed in
            // getDecisionInfo. We can then check the DecisionRefreshDuration and fire a retrieveDecisions
            // to ensure that the decision remains up to date
            if (decisionInfo != null) {
                // When the caller can wait, a decision past its refresh time is not served. The
                // result becomes null and control falls through to the blocking retrieval below.
                val result = if (waitForRefreshIfNeeded) {
                    if (isRefreshed(decisionInfo)) {
                        decisionInfo.decision
                    } else {
                        decisionInfo = null
                        decisionInfo?.decision
                    }
                } else {
                    // When the caller cannot wait, the stale-but-valid decision is returned at
                    // once and a background fetch is started to replace it.
                    if (!isRefreshed(decisionInfo)) {
                        retrieveDecisionsAsync(decisionInfo.resourceId, decisionInfo.action.name)
                    }
                    decisionInfo.decision
                }

                // A non-null result returns early; a null result falls through to retrieval.
                result?.let { return it }
            }

            // Decision info couldn't be found, call to AuthZ manually and reload
            if (!resourceIsConfigured(resourceId, actionId) || !retrieveMutex.isLocked) {
                // A new fetch starts unless a batch is already running for a configured resource.
                // In that case the code waits for the running batch instead of starting a second
                // one.
                retrieveDecisions(resourceId, actionId)
            } else {
                // A retrieval is already running; wait for it to finish
                retrieveMutex.withLock {}
            }
        } else {
            //ignoring the cache, load the single resource and return it
            val info = retrieveSingleDecision(resourceId, actionId).firstOrNull()
            // retrieveSingleDecision returns an empty list when parseResponses drops every
            // response. That case ends in the exception here rather than a null decision.
            info?.let {
                return it.decision
            } ?: throw IntuitIdentityInternalException(
                    message = "AuthZ decision for $resourceId $actionId not found"
            )
        }

        // retireveDecision above will set our authZDecisions, attempt to use them
        val info = lookupDecisionInfo(resourceId, actionId)
        // Decisions just fetched carry a creationDateTime of now, so they pass isRefreshed. An
        // older entry means the fetch did not replace it, and the call fails instead of returning
        // it.
        if (info != null && isRefreshed(info)) {
            return info.decision
        }

        throw IntuitIdentityInternalException(
            message = "AuthZ decision for $resourceId $actionId not found." +
                    " Null: ${info == null} Refreshed: ${info != null && isRefreshed(info)}"
        )
    }

    /**
     * Looks up a decision in two steps. The in-memory map is checked first; if that misses or the
     * entry fails validate, the map is reloaded from the cache file and checked again. Any
     * exception during either step is logged and reported as null.
     */
    public fun getDecisionInfo(
        resourceId: String,
        actionId: String?,
        validate: (DecisionInfo) -> Boolean
    ): DecisionInfo? {
        try {
            // Check to see if we have a valid cached decision for the resource
            val decisionInfo = lookupDecisionInfo(resourceId, actionId)
            if (decisionInfo != null && validate(decisionInfo)) {
                return decisionInfo
            }

            // If we don't, then we load from cache file since it may have just been updated
            // from a different AuthZ instance on a different thread (i.e. full screen launcher)
            loadDecisionsFromCache()
            // loadDecisionsFromCache replaces the whole map, so entries added only in memory are
            // dropped unless they were also written to the file.
            val refreshedDecisionInfo = lookupDecisionInfo(resourceId, actionId)
            // so let's check again
            if (refreshedDecisionInfo != null && validate(refreshedDecisionInfo)) {
                return refreshedDecisionInfo
            }
        } catch (e: Exception) {
            logger.e("Error looking up cached decision info: $e")
        }
        return null
    }

    /**
     * These are the resource and action pairs sent in batch fetches. The list grows whenever a
     * single fetch succeeds for a pair that is not yet in it.
     */
    private var resources: MutableList<AuthZService.AtomicResource> = mutableListOf()

    private val decisionRefreshMs
        get() = decisionRefreshDuration.duration.inWholeMilliseconds

    private val decisionValidForMs
        get() = decisionValidityDuration.duration.inWholeMilliseconds

    public companion object

    /**
     * For example, with a validity of one day, a decision created 25 hours ago fails this check
     * and is treated as absent by isAuthorized.
     */
    public fun isValid(decisionInfo: DecisionInfo): Boolean {
        // Valid while it has been less than the validity duration since this decision was generated
        return Date().time - decisionInfo.creationDateTime.time < decisionValidForMs
    }

    /**
     * This uses the same creation timestamp as isValid but the shorter refresh window. With a
     * 30-minute window, a decision created 45 minutes ago is valid but not refreshed.
     */
    public fun isRefreshed(decisionInfo: DecisionInfo): Boolean {
        return Date().time - decisionInfo.creationDateTime.time < decisionRefreshMs
    }

    private val cacheKey: String
        get() {
            // The key combines the user pseudonym with both realm IDs, so after a user or realm
            // switch, entries stored under the old identity no longer match any lookup.
            return "${identityClient.authorizationClient.getInternalUserIdPseudonym()}-${identityClient.authorizationClient.secureDataInternal.realmId}-${identityClient.authorizationClient.secureDataInternal.userContextRealmId}"
        }

    private fun configureCacheFile() {
        val decisionEnv = identityClient.authorizationClient.configurationUtilInternal.identityEnvironment.let {
            // EndToEndTax is treated as EndToEnd here, so both environments read and write the
            // same cache directory.
            if (it == IdentityEnvironment.EndToEndTax) IdentityEnvironment.EndToEnd else it
        }
        val environmentToken = "${decisionEnv.name}/${identityClient.authorizationClient.appToken}" //env & appToken
        val userToken = identityClient.authorizationClient.getInternalUserIdPseudonym()
        val realmToken = "${identityClient.authorizationClient.secureDataInternal.realmId}-${identityClient.authorizationClient.secureDataInternal.userContextRealmId}" //companyId/realmId
        // The path is built from environment and app token, then user, then realm. Decisions from
        // one user, realm or app are therefore kept in separate files.
        this.cache.setCacheFile("IntuitIdentity/$environmentToken/$userToken/Decisions-${realmToken}")
    }

    /**
     * Returns a list of all Resource strings that are configured in this AuthZController
     */
    public val configuredResourcesList: String
        get() {
            // The pairs are sorted by resource ID so the string is stable for metrics, regardless
            // of the order in which they were added.
            return resources.sortedBy { it.resource.id }.joinToString(",") { "${it.resource.id} - ${it.action.id}" }
        }

    // Refreshes the decisions in the background
    private fun retrieveDecisionsAsync(resource: String, action: String?) {
        // This runs on this controller's IO dispatcher scope and is not awaited, so the caller
        // gets the stale decision before the fetch finishes.
        launch {
            retrieveDecisions(resource, action)
        }
    }

    /**
     * Configured pairs refresh every configured resource in one batch. Unknown pairs are fetched
     * alone, which also adds them to the configured list.
     */
    private suspend fun retrieveDecisions(resource: String, action: String?) {
        if (resourceIsConfigured(resource, action)) {
            retrieveCachedDecisions()
        } else {
            retrieveSingleDecision(resource, action)
        }
    }

    private fun resourceIsConfigured(resource: String, action: String?) =
        resources.any { it.resource.id == resource && it.action.id == action }

    /**
     * Held for the whole of a batch fetch. isAuthorized checks isLocked and waits on this mutex so
     * it can reuse a batch that is already running.
     */
    private val retrieveMutex = Mutex()

    private suspend fun retrieveCachedDecisions() {
        // When a batch is already in flight this returns at once without fetching. The finally
        // block below is only reached after a successful tryLock, so unlock is never called on a
        // mutex this call does not hold.
        if (!retrieveMutex.tryLock()) {
            return
        }

        val measurement = TimedMeasurement()
        try {
            logger.i("Retrieving AuthZ decisions")

            // Resources are requested in batches of 52
            val createNumberOfCalls = resources.size / 52
            // The batches run in parallel, and the awaitAll result is flattened into one list of
            // responses. If any batch fails, the coroutineScope fails and the error reaches the
            // catch block below.
            val decisionsResult = coroutineScope {
                (0..createNumberOfCalls).map { i ->
                    async {
                        identityClient.authZService.retrieveDecisions(
                            AuthZService.RetrieveDecisionsRequest(
                                resources.subList(
                                    i * 52,
                                    min(resources.size, (i * 52) + 52)
                                )
                            )
                        ).responses
                    }
                }.awaitAll().flatten()
            }

            // A batch has no single requested action, so each decision's action must come from its
            // advice entry.
            val decisionInfo = parseResponses(decisionsResult, null)
            configureCacheFile()
            // The file is rewritten before the in-memory map is replaced, so other instances that
            // reload the file see the same set of decisions.
            cache.write(gson.toJson(decisionInfo))
            // This replaces the map completely, so a configured pair missing from the response
            // disappears from memory.
            setAuthZDecisions(decisionInfo)

            metricsContext.broadcastApiEvent(
                eventName = MetricsEventName.AUTHORIZE_BATCH_SUCCESS,
                attributes = mapOf(
                    MetricsAttributeName.IS_CONFIGURED_RESOURCE to true.toString(),
                    MetricsAttributeName.AUTHORIZE_BATCH_RESOURCES to this.configuredResourcesList,
                    MetricsAttributeName.TIME_MEASUREMENT to measurement.stop().toString(),
                    MetricsAttributeName.APP_WAS_BACKGROUNDED to measurement.didEnterBackgroundWhileExecuting()
                        .toString()
                )
            )
        } catch (e: Exception) {
            metricsContext.broadcastError(
                eventName = MetricsEventName.AUTHORIZE_BATCH_FAILURE,
                errorDomain = "AuthZ",
                throwable = e,
                attributes = mapOf(
                    MetricsAttributeName.IS_CONFIGURED_RESOURCE to true.toString(),
                    MetricsAttributeName.TIME_MEASUREMENT to measurement.stop().toString(),
                    MetricsAttributeName.APP_WAS_BACKGROUNDED to measurement.didEnterBackgroundWhileExecuting()
                        .toString()
                )
            )
            // The failure is rethrown after it is reported, and the finally block still releases
            // the mutex.
            throw e
        } finally {
            retrieveMutex.unlock()
        }
    }

    /**
     * Fetches one pair and merges the result into the cache file. The file keeps every other entry
     * and replaces only the one matching this resource and action. This path does not take
     * retrieveMutex.
     */
    private suspend fun retrieveSingleDecision(resource: String, action: String?): List<DecisionInfo> {
        val measurement = TimedMeasurement()
        try {
            logger.i("Refreshing AuthZ decision: resource: $resource, action: $action")

            val atomicResource =
                AuthZService.AtomicResource(
                    resource = AuthZService.ResourceId(resource),
                    action = AuthZService.ActionId(action)
                )
            val decisionsResult = identityClient.authZService.retrieveDecisions(
                AuthZService.RetrieveDecisionsRequest(listOf(atomicResource))
            ).responses

            val decisionInfo = parseResponses(decisionsResult, action)
            if (decisionInfo.isNotEmpty()) {
                // Replace any stored decision for this resource and action with the new one
                configureCacheFile()
                // Existing entries for the same resource and action name are removed, so the file
                // never holds two entries for the same pair.
                val cachedDecisions = decode(cache.readDecisions()).filter {
                    !((it.resourceId == resource) && (it.action.name == action))
                }.toMutableList()
                // Only the first parsed decision is stored, even if the service returned more than
                // one.
                cachedDecisions.add(decisionInfo.first())
                configureCacheFile()
                cache.write(gson.toJson(cachedDecisions))

                // Unlike a batch fetch, this adds to the in-memory map without clearing it.
                addAuthZDecisions(decisionInfo)
                // After this, later refreshes of this pair go through the batch path.
                if (!resourceIsConfigured(resource, action)) resources = (resources + atomicResource).toMutableList()
            }

            metricsContext.broadcastApiEvent(
                eventName = MetricsEventName.AUTHORIZE_BATCH_SUCCESS,
                attributes = mapOf(
                    MetricsAttributeName.IS_CONFIGURED_RESOURCE to false.toString(),
                    MetricsAttributeName.AUTHORIZE_BATCH_RESOURCES to this.configuredResourcesList,
                    MetricsAttributeName.TIME_MEASUREMENT to measurement.stop().toString(),
                    MetricsAttributeName.APP_WAS_BACKGROUNDED to measurement.didEnterBackgroundWhileExecuting()
                        .toString()
                )
            )

            return decisionInfo
        } catch (e: Exception) {
            metricsContext.broadcastError(
                eventName = MetricsEventName.AUTHORIZE_BATCH_FAILURE,
                errorDomain = "AuthZ",
                throwable = e,
                attributes = mapOf(
                    MetricsAttributeName.IS_CONFIGURED_RESOURCE to false.toString(),
                    MetricsAttributeName.TIME_MEASUREMENT to measurement.stop().toString(),
                    MetricsAttributeName.APP_WAS_BACKGROUNDED to measurement.didEnterBackgroundWhileExecuting()
                        .toString()
                )
            )
            throw e
        }
    }

    /**
     * The two factories let the polymorphic action and decision types survive a round trip through
     * JSON, both for the cache file and for the conversions in parseResponses.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(actionRuntimeTypeAdapterFactory)
        .registerTypeAdapterFactory(decisionRuntimeTypeAdapterFactory)
        .setDateFormat(DateFormat.MEDIUM, DateFormat.MEDIUM).create()

    /**
     * Turns raw responses into DecisionInfo. The resource ID and action are read from the first
     * advice entry, and actionId is used when that entry has no action. Any response missing a
     * resource, an action or a known decision string is dropped.
     */
    private fun parseResponses(
        decisions: List<AuthZService.DecisionsResponse>,
        actionId: String?
    ): List<DecisionInfo> {
        val result = mutableListOf<DecisionInfo>()
        // These are the target types for converting the raw fields with a Gson round trip: each
        // field is serialized to JSON and read back as a typed list.
        val obligationType = object : TypeToken<List<Any>>() {}.type
        val adviceType = object : TypeToken<List<Any>>() {}.type
        val causeType = object : TypeToken<List<Any>>() {}.type
        val remediationType = object : TypeToken<List<AuthorizationDecision.Remediation>>() {}.type
        decisions.forEach { item ->
            item.advice?.first()?.let { advice ->
                val resourceId = advice["resourceId"]
                val action = advice["actionId"]?.let { Authorization.Action.fromString(it) }

                val adjustedAction = action ?: actionId?.let {
                    Authorization.Action.fromString(
                        it
                    )
                }
                // Matching ignores case, so "deny" and "DENY" are treated the same. Any other
                // value yields null, and the response is skipped.
                val decision: AuthorizationDecision? = when (item.decision.uppercase()) {
                    "DENY" ->
                        AuthorizationDecision.Deny(
                            gson.fromJson(
                                gson.toJson(item.cause),
                                causeType
                            ),
                            gson.fromJson(
                                gson.toJson(item.advice),
                                adviceType
                            ),
                            gson.fromJson(
                                gson.toJson(item.remediation),
                                remediationType
                            )
                        )
                    "INDETERMINATE" -> AuthorizationDecision.Indeterminate(
                        gson.fromJson(
                            gson.toJson(item.cause),
                            causeType
                        ),
                        gson.fromJson(
                            gson.toJson(item.advice),
                            adviceType
                        ),
                        gson.fromJson(
                            gson.toJson(item.remediation),
                            remediationType
                        )
                    )
                    "PERMIT" ->
                        AuthorizationDecision.Permit(
                            gson.fromJson(
                                gson.toJson(item.obligations),
                                obligationType
                            ),
                            gson.fromJson(
                                gson.toJson(item.advice),
                                adviceType
                            )
                        )
                    else -> null
                }

                if (resourceId != null && adjustedAction != null && decision != null) {
                    // creationDateTime is set at parse time, not taken from the server, so the
                    // validity and refresh windows count from the moment the response was
                    // received.
                    val decisionInfo = DecisionInfo(
                        resourceId = resourceId,
                        action = adjustedAction,
                        decision = decision,
                        creationDateTime = Date()
                    )
                    result.add(decisionInfo)
                }
            }
        }
        return result
    }

    /**
     * An absent file body decodes to an empty list, so loading a missing cache clears the map
     * instead of failing.
     */
    private fun decode(decisionInfoList: String?): List<DecisionInfo> {
        if (decisionInfoList == null)
            return mutableListOf()
        return gson.fromJson(decisionInfoList, object : TypeToken<List<DecisionInfo>>() {}.type)
    }

    /**
     * Keys have the form "resourceId-actionName-cacheKey", and each key maps to the latest
     * decision stored for that pair and identity.
     */
    private var authZDecisions: MutableMap<String, DecisionInfo> = mutableMapOf()

    private fun setAuthZDecisions(decisionInfoList: List<DecisionInfo>) {
        clearCachedDecisions()
        addAuthZDecisions(decisionInfoList)
    }

    private fun addAuthZDecisions(decisionInfoList: List<DecisionInfo>) {
        decisionInfoList.forEach { info ->
            authZDecisions["${info.resourceId}-${info.action.name}-$cacheKey"] = info
        }
    }

    private fun clearCachedDecisions() {
        authZDecisions = mutableMapOf()
    }

    private fun loadDecisionsFromCache() {
        configureCacheFile()
        setAuthZDecisions(decode(this.cache.readDecisions()))
    }

    private fun lookupDecisionInfo(resource: String, action: String?): DecisionInfo? {
        return authZDecisions["$resource-$action-$cacheKey"]
    }

    /**
     * The asset alias from the client configuration is used when this context reports success and
     * failure events.
     */
    private val metricsContext = MetricsContext("AuthZ", identityClient.configuration.assetAlias.value)

    /**
     * Background refreshes launched from this scope run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
}
