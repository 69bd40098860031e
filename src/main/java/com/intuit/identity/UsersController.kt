package com.intuit.identity

import com.intuit.authz.AuthorizationDecision
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.listeners.CheckAuthorizationCompletionHandler
import com.intuit.networking.remediation.RemediationCanceledException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class UsersController(private val appToken: AppToken) {

    /**
     * Created on first use from appToken; authorizationClient below comes from this same client.
     */
    val identityClient: IdentityClient by lazy { getIdentityClient(appToken) }
    val authorizationClient: AuthorizationClient by lazy { identityClient.authorizationClient }

    /**
     * Gets the authorization header to use for the current sign-in session
     */
    suspend fun getAuthorizationHeader() = suspendCancellableCoroutine<String> { continuation ->
        authorizationClient.checkAuthorizationAsync(object : CheckAuthorizationCompletionHandler {
            // SigningIn counts as a valid session just like SignedIn. In both cases the stored
            // access token decides the outcome, and a missing token is reported as a sign-out.
            override fun checkAuthorizationCompleted(
                authorizationState: IdentityAuthorizationState,
                stepUpTokens: Map<String, String>?,
                error: Exception?
            ) {

                // Check for an error
                if (error != null) {
                    // Returning here keeps the continuation from being resumed a second time,
                    // which would throw.
                    continuation.resumeWithException(error)
                    return
                }

                // Check the auth state
                if (authorizationState == IdentityAuthorizationState.SignedIn ||
                    authorizationState == IdentityAuthorizationState.SigningIn
                ) {
                    // The user's session is still valid, check for an access token
                    val authorizationHeader =
                        authorizationClient.secureDataInternal.accessToken
                            ?.let { accessToken -> "Bearer $accessToken" }

                    // Check if we have an access token
                    if (authorizationHeader != null) {
                        // Auth is fine
                        continuation.resume(authorizationHeader)
                    } else {
                        // No access token is available. Report this as a sign-out
                        continuation.resumeWithException(IntuitIdentityUserSignedOutException(authorizationClient.contextInternal))
                    }
                } else {
                    // The user's session is not valid
                    continuation.resumeWithException(IntuitIdentityUserSignedOutException(authorizationClient.contextInternal))
                }
            }
        })
    }

    /**
     * Performs a step up authorization request based on the list of policies passed in. The step up process is triggered here
     * if there are any resources which need either a Sign-In scope or credential level upgrade.
     *
     * @param policies List of policies to check to see if the user has the necessary scope for each
     * returns True if every policy check results in a permit. False if any check is not permitted or the client canceled any of the policy check requests.
     *
     * @throws IntuitIdentityWrappedException if a non-recoverable error occurs during step up
     */
    @Throws(IntuitIdentityWrappedException::class)
    suspend fun authorize(policies: List<StepUpAuthorizationPolicy>): Boolean {
        // all stops at the first policy that is not permitted, so later policies are never
        // checked. An empty list gives true. Because all is inline, the return false in the catch
        // block returns from authorize itself, so one cancellation ends the whole check.
        return policies.all { policy ->
            try {
                // Any decision other than Permit counts as a refusal.
                return@all identityClient.authZController.authorize(policy.resourceId) is AuthorizationDecision.Permit
            } catch (canceledException: RemediationCanceledException) {
                // Client canceled the step up process for an individual resource
                return false
            }
        }
    }
}
