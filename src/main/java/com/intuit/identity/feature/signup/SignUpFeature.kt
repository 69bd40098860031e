/*
 * Creates a new account through a GraphQL-backed sign-up service and, when the service returns an
 * authorization code, exchanges it for access and refresh tokens before recording the new user
 * locally. The token exchange must succeed before any local user data is written. If it fails, the
 * caller gets SignUpWithoutSignInException even though the account already exists. updateUser
 * applies credential changes one after another and then the profile change, and isFailure turns a
 * failed credential result into a thrown exception. identityClient supplies the default app group
 * and asset alias, the redirect URL and the authorization client that stores user data.
 */
package com.intuit.identity.feature.signup

import android.app.Activity
import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityTenant
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.SecurityCategory
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.credential.CreateOrReplaceCredentialResult
import com.intuit.identity.feature.credential.CredentialFeature
import com.intuit.identity.feature.profile.ProfileFeature
import com.intuit.identity.feature.signup.http.SignUpService
import com.intuit.identity.feature.signup.http.graphql.SignUpGraphQLService
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.iip.common.util.extensions.deleteDataIfNewUser
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.requests.requestAccessTokenWithAuthorizationCode
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import com.intuit.spc.authorization.handshake.internal.security.addUserSignInInfoAsync

internal class SignUpFeature(
    private val graphQLService: GraphQLService,
    private val credentialFeature: CredentialFeature,
    private val profileFeature: ProfileFeature,
    private val legacyHttpClient: HttpClient,
    private val identityClient: IdentityClient
) {

    /**
     * Signals that the account was created but no tokens were obtained; httpStatusCode is filled
     * only when the cause was a NetworkCommunicationException.
     */
    class SignUpWithoutSignInException(override val message: String? = null,
                                       override val cause: Throwable? = null,
                                       val httpStatusCode: Int? = null) : IntuitIdentityException()

    /**
     * Built on first access, so identityClient.configuration.testingConfiguration is read at that
     * point rather than at construction.
     */
    val signUpService: SignUpService by lazy {
        SignUpGraphQLService(graphQLService = graphQLService, testingConfiguration = identityClient.configuration.testingConfiguration)
    }

    /**
     * A null appGroup or assetAlias falls back to the configured value; all other arguments go to
     * the service as given, along with identityClient.intuitBaggage. The returned username and
     * pseudonym come from the service response whether or not a code was issued.
     */
    @Throws(IntuitIdentityInternalException::class, SignUpWithoutSignInException::class)
    suspend fun signUp(username: String?,
                       email: String?,
                       phoneNumber: String?,
                       password: String?,
                       countryCode: String?,
                       postalCode: String?,
                       appGroup: IntuitAppGroup?,
                       assetAlias: AssetAlias?,
                       clientId: String?,
                       securityCategory: SecurityCategory?,
                       identityTenant: IdentityTenant?,
                       riskProfilingHeaders: Map<String, String>?,
                       federationToken: String?,
                       initiationContext: SignUpInitiationContext?,
                       isAutomaticIdentityProviderSignUp: Boolean?
    ): SignUpResponse {

        // Create the user
        val signUpResponse = signUpService.signUp(
                username,
                email,
                phoneNumber,
                password,
                countryCode,
                postalCode,
                appGroup ?: identityClient.configuration.resolvedIntuitAppGroup,
                assetAlias ?: identityClient.configuration.assetAlias,
                clientId,
                securityCategory,
                identityTenant,
                riskProfilingHeaders,
                federationToken,
                initiationContext,
                isAutomaticIdentityProviderSignUp,
                identityClient.intuitBaggage
        );

        /* If sign up returned an authorization code, exchange it for tokens
         and save the new user locally. A failed exchange is reported as
         SignUpWithoutSignInException, carrying the HTTP status when known.
         */
        if (signUpResponse.authorizationCode != null) {
            try {
                // Any exception here skips saveNewUser, so no local sign-in info is written unless
                // tokens were stored.
                getAccessTokenFromAuthorizationCode(signUpResponse.authorizationCode)
            } catch (exception: Exception) {

                Logger.getInstance().logError("Failed to get access token from authorization code. $exception")

                // The user has been created already; report that sign-in did not happen.
                throw if (exception is NetworkCommunicationException) {
                    SignUpWithoutSignInException(
                            message = exception.message,
                            cause = exception,
                            httpStatusCode = exception.httpStatusCode
                    )
                } else {
                    SignUpWithoutSignInException(message = exception.message, cause = exception)
                }
            }

            // The caller-supplied username is passed separately from the response's username so
            // saveNewUser can tell whether one was provided at all.
            saveNewUser(
                username,
                signUpResponse.username,
                signUpResponse.userIdPseudonym,
                phoneNumber,
            )
        }

        return SignUpResponse(
                signUpResponse.username,
                signUpResponse.userIdPseudonym
        )
    }

    /**
     * Each non-null argument triggers one call, in this fixed order: username, password, email,
     * phone, then profile. A thrown failure stops the later steps but leaves the earlier changes
     * in place.
     */
    suspend fun updateUser(
            username: String? = null,
            firstName: String? = null,
            lastName: String? = null,
            emailAddress: String? = null,
            phoneNumber: String? = null,
            newPassword: String? = null,
            countryCode: String? = null,
            shouldIgnoreMatching: Boolean = false
    ) {

        // Update the username
        if (username != null) isFailure(credentialFeature.replaceUsername(username), shouldIgnoreMatching)

        // Update or create the password
        if (newPassword != null) isFailure(credentialFeature.createOrReplacePasswordCredential(newPassword), shouldIgnoreMatching)

        // Update the email
        if (emailAddress != null) isFailure(credentialFeature.createOrReplaceEmailCredential(emailAddress), shouldIgnoreMatching)

        // Update the phone
        if (phoneNumber != null) isFailure(credentialFeature.createOrReplacePhoneCredential(phoneNumber), shouldIgnoreMatching)

        // Update the profile
        if (countryCode != null || firstName != null || lastName != null) {
            // The profile is updated only when countryCode, firstName or lastName is given;
            // countryCode is passed as the ISO3 country.
            profileFeature.updateUserProfile(firstName = firstName, lastName = lastName, iso3Country = countryCode)
        }
    }

    /**
     * Returns nothing and only throws. A Success never throws, and a Failure throws its exception
     * unless shouldIgnoreMatching is true and that exception is
     * CredentialMatchesExistingException. For example, with shouldIgnoreMatching true, setting an
     * email equal to the current one is tolerated, while any other failure still propagates.
     */
    fun isFailure(result: CreateOrReplaceCredentialResult, shouldIgnoreMatching: Boolean) {
        if (result is CreateOrReplaceCredentialResult.Failure && (!shouldIgnoreMatching || result.exception !is CredentialFeature.CredentialMatchesExistingException))
            throw result.exception
    }

    suspend fun getAccessTokenFromAuthorizationCode(authorizationCode: String) {
        // The redirect URL must match the configured one used when the code was issued.
        val response = legacyHttpClient.requestAccessTokenWithAuthorizationCode(authorizationCode, identityClient.configurationUtil.redirectUrl)
        legacyHttpClient.authProvider.storeAccessAndRefreshTokens(response, false)
    }

    /**
     * Clears previously stored data for a different user before adding the new user's sign-in
     * info, using the activity currently held by the library's tracker.
     */
    fun saveNewUser(username: String?, newUsername: String?, newUserIdPseudonym: String?, phoneNumber: String?) {
        identityClient.authorizationClient.deleteDataIfNewUser(
                newUsername = newUsername,
                newUserIdPseudonym = newUserIdPseudonym,
                activity = IdentityLibrary.activityTrackerHack.activityReference.get() as Activity,
        )

        identityClient.authorizationClient.secureDataInternal.addUserSignInInfoAsync(
                newUsername = newUsername,
                newUserIdPseudonym = newUserIdPseudonym,
                newRecoveryPhoneNumber = phoneNumber,
                newUsernameAutoGenerated = username.isNullOrEmpty(),
                newExternalIdentityProvider = null,
                sessionState = SessionState.Normal
        )
    }
}
