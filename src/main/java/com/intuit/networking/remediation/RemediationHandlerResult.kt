/*
 * Outcome of one handler: Success carries AddHeaders actions, while UserCanceled stops the
 * controller's remaining handlers.
 */
package com.intuit.networking.remediation

public sealed interface RemediationHandlerResult {

    public class Success(public val actions: List<Action> = emptyList()) : RemediationHandlerResult

    public object UserCanceled : RemediationHandlerResult

    public sealed interface Action {
        public class AddHeaders(public val headers: Map<String, Any>) : Action
    }

}
