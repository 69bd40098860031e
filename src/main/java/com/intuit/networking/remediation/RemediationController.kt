/*
 * Resolves remediation ids to handlers and runs them in order, merging the headers they ask to
 * add. Every id is matched before any handler runs, so one unknown id fails the whole call. All
 * handlers share one RemediationContext.
 */
package com.intuit.networking.remediation

import android.util.Log
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IntuitIdentityWrappedException

class RemediationController(
    private val identityEnvironment: IdentityEnvironment,
    private val handlers: List<RemediationHandler>,
) {

    // A user cancellation stops the remaining remediation handlers from being invoked
    @Throws(IntuitIdentityWrappedException::class)
    suspend fun remediate(remediationIds: List<String>, attributes: List<Any> = emptyList()): RemediateResult {
        return try {
            // Matching ignores case and takes the first handler in list order. A handler matched
            // by two ids runs twice. error throws IllegalStateException, which is logged and
            // rethrown below.
            val remediationHandlers = remediationIds.map { remediationId ->
                handlers.firstOrNull { handler ->
                    handler.remediationIds.any { it.equals(remediationId, ignoreCase = true) }
                } ?: error("Unable to handle remediation '$remediationId'")
            }

            val headersToAdd = mutableMapOf<String, Any>()
            val remediationContext = RemediationContext(identityEnvironment, attributes)
            for (handler in remediationHandlers) {
                when (val result = handler.remediate(remediationContext)) {
                    is RemediationHandlerResult.Success -> {
                        for (action in result.actions) {
                            when (action) {
                                is RemediationHandlerResult.Action.AddHeaders -> {
                                    // Later handlers overwrite earlier values for the same name:
                                    // "X" to "a" then "X" to "b" leaves "b".
                                    headersToAdd.putAll(action.headers)
                                }
                            }
                        }
                    }

                    is RemediationHandlerResult.UserCanceled -> {
                        // Returns at once, so later handlers are skipped and collected headers are
                        // discarded.
                        return RemediateResult.UserCanceled
                    }
                }
            }
            RemediateResult.Success(headersToAdd)
        } catch (e: Exception) {
            Log.e("Remediation", "Remediation failed", e)
            throw e
        }
    }

    sealed interface RemediateResult {
        class Success(val headersToAdd: Map<String, Any>) : RemediateResult
        object UserCanceled : RemediateResult
    }
}
