/*
 * Turns credential operations (username availability, username, email, phone and password changes)
 * into GraphQL requests and maps each typed response payload to a Boolean or a
 * CreateOrReplaceCredentialResult. Each public method builds a request through graphQLService and
 * adds a risk-profiler context, an authorization type, a flow identifier and a metric name. It
 * then executes the request, asserts the data has no GraphQL errors and passes the payload to a
 * private extension function, which picks a localized message from the Android context.
 * collectContactInfo routes to one of these paths based on which inputs are non-null, including
 * two-step sequences that send username and email requests in a fixed order and stop when the
 * first step fails.
 */
package com.intuit.identity.feature.credential.http.graphql

import android.content.Context

import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.feature.credential.CreateOrReplaceCredentialResult
import com.intuit.identity.feature.credential.CredentialFeature.CredentialMatchesExistingException
import com.intuit.identity.feature.credential.http.CredentialService
import com.intuit.identity.feature.credential.http.graphql.CheckUsernameAvailabilityRequest.CheckUsernameAvailabilityResponse
import com.intuit.identity.feature.credential.http.graphql.CheckUsernameAvailabilityRequest.CheckUsernameAvailabilityVariables
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplaceEmailCredentialRequest.CreateOrReplaceEmailCredentialResponse
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplaceEmailCredentialRequest.CreateOrReplaceEmailCredentialVariables
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplacePasswordCredentialRequest.CreateOrReplacePasswordCredentialResponse
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplacePasswordCredentialRequest.CreateOrReplacePasswordCredentialVariables
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplacePhoneCredentialRequest.CreateOrReplacePhoneCredentialResponse
import com.intuit.identity.feature.credential.http.graphql.CreateOrReplacePhoneCredentialRequest.CreateOrReplacePhoneCredentialVariables
import com.intuit.identity.feature.credential.http.graphql.ReplaceUsernameRequest.ReplaceUsernameResponse
import com.intuit.identity.feature.credential.http.graphql.ReplaceUsernameRequest.ReplaceUsernameVariables
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.util.toE164
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.transactions.dataobjects.ChallengeToken

/**
 * Implementation of the [CredentialService] interface
 * utilizing [GraphQLService].
 */
class GraphQLCredentialService(
    private val graphQLService: GraphQLService,
    private val context: Context
) : CredentialService {

    /**
     * Checks if the specified [username] is available to be used.
     */
    override suspend fun isUsernameAvailable(username: String, tenantIds: List<String>?): Boolean {
        // Authorizes with the Client credential type, the only request in this class that does not
        // use User, and sends no baggage header. The Success payload's available flag is returned
        // directly, while unauthorized or invalid-input payloads are thrown as
        // IntuitIdentityInternalException by available() rather than returned as false.
        return graphQLService
            .request(
                CheckUsernameAvailabilityRequest(username),
                CheckUsernameAvailabilityVariables.serializer(),
                CheckUsernameAvailabilityResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_USERNAME_AVAILABILITY)
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("CheckUsernameAvailability")
            .execute()
            .dataAssertNoErrors
            .identityDigitalIdentityUsernameAvailable
            .available()
    }

    /**
     * Stages/issues a request to replace the username.
     */
    override suspend fun replaceUsername(
        newUsername: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Attaches the optional baggage header, then maps the ReplaceUsernamePayload variant
        // through replaceUsername(), so server-side rejections come back as Failure values instead
        // of exceptions. An exception from execute or the response accessors is not caught here
        // and reaches the caller.
        return graphQLService
            .request(
                ReplaceUsernameRequest(newUsername),
                ReplaceUsernameVariables.serializer(),
                ReplaceUsernameResponse.serializer(),
            ).intuitBaggageHeader(intuitBaggage)
            .riskProfile(RiskProfilerCallingContext.CREDENTIAL_REPLACE_USERNAME)
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("ReplaceUsername")
            .execute()
            .dataAssertNoErrors
            .identityDigitalIdentityReplaceUsername
            .replaceUsername()
    }

    /**
     * Chooses credential operations from whichever arguments are non-null. The precedence is
     * username plus email, then username alone, then email alone, then phone, so a phone number is
     * ignored whenever a username or email is also given. When all three are null it returns
     * Failure without any network call.
     */
    override suspend fun collectContactInfo(
        newUsername: String?,
        newEmailAddress: String?,
        collectEmailPriority: Boolean,
        newPhoneNumber: String?,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // With both username and email present, collectEmailPriority only decides which of the two
        // requests goes first, and therefore which response decides the overall result.
        return if (newUsername != null && newEmailAddress != null) {
            if (collectEmailPriority) createOrReplaceEmailAndUsernameCredential(newEmailAddress, newUsername, intuitBaggage) else createOrReplaceUsernameAndEmailCredential(newUsername, newEmailAddress, intuitBaggage)
        } else if (newUsername != null) {
            // With only a username, this delegates to the public replaceUsername, so the same
            // baggage, risk context and metric name apply as for a direct call.
            replaceUsername(newUsername, intuitBaggage)
        } else if (newEmailAddress != null) {
            // Reached only when username is null, so this is a single email request, and a phone
            // number passed alongside is not used.
            createOrReplaceEmailCredential(newEmailAddress, intuitBaggage)
        } else if (newPhoneNumber != null) {
            // Reached only when username and email are both null; the number is converted to E.164
            // inside createOrReplacePhoneCredential, not here.
            createOrReplacePhoneCredential(newPhoneNumber, intuitBaggage)
        } else {
            // When all three inputs are null, a plain Exception is wrapped in Failure rather than
            // an IntuitIdentityInternalException, so callers checking the exception type can tell
            // it apart from server-reported invalid input.
            CreateOrReplaceCredentialResult.Failure(Exception("Invalid Input Error"))
        }
    }

    /**
     * Stages/issues a request to create or replace the email address credential
     */
    override suspend fun createOrReplaceEmailCredential(
        newEmailAddress: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Email payloads map through createOrReplaceCredential(), where an email equal to the
        // current one becomes a Failure carrying CredentialMatchesExistingException. The
        // username-first sequence instead uses replaceUsernameOnly(), which treats that same case
        // as success.
        return graphQLService
            .request(
                CreateOrReplaceEmailCredentialRequest(newEmailAddress),
                CreateOrReplaceEmailCredentialVariables.serializer(),
                CreateOrReplaceEmailCredentialResponse.serializer(),
            ).intuitBaggageHeader(intuitBaggage)
            .riskProfile(RiskProfilerCallingContext.CREDENTIAL_CREATE_OR_REPLACE_EMAIL)
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("CreateOrReplaceEmailCredential")
            .execute()
            .dataAssertNoErrors
            .identityCreateOrReplaceEmailCredential
            .createOrReplaceCredential()
    }

    /**
     * Stages/issues a request to create or replace the phone credential
     */
    override suspend fun createOrReplacePhoneCredential(
        newPhoneNumber: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Normalizes the caller's number with toE164 before it goes into the request, so the
        // request variables hold the E.164 form rather than the raw input.
        val e164PhoneNumber = newPhoneNumber.toE164()
        // Uses the same chain as the email request, with the phone risk context and payload
        // mapper. The set of decorations matches the other user-authorized calls; only the
        // position of the baggage call in the chain differs.
        return graphQLService
            .request(
                CreateOrReplacePhoneCredentialRequest(e164PhoneNumber),
                CreateOrReplacePhoneCredentialVariables.serializer(),
                CreateOrReplacePhoneCredentialResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_CREATE_OR_REPLACE_PHONE)
            .authorization(AuthorizationCredentialType.User)
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("CreateOrReplacePhoneCredential")
            .execute()
            .dataAssertNoErrors
            .identityCreateOrReplacePhoneCredential
            .createOrReplacePhoneCredential()
    }

    /**
     * Stages/issues a request to create or replace the password credential
     */
    override suspend fun createOrReplacePasswordCredential(
        newPassword: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Sends the new password as the request variable. PreviouslyUsedPassword is mapped to
        // CredentialMatchesExistingException, so reuse of an old password is reported through the
        // same exception type as a duplicate email, phone or username.
        return graphQLService
            .request(
                CreateOrReplacePasswordCredentialRequest(newPassword),
                CreateOrReplacePasswordCredentialVariables.serializer(),
                CreateOrReplacePasswordCredentialResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_CREATE_OR_REPLACE_PASSWORD)
            .intuitBaggageHeader(intuitBaggage)
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("CreateOrReplacePasswordCredential")
            .execute()
            .dataAssertNoErrors
            .identityCreateOrReplacePasswordCredential
            .createOrReplacePasswordCredential()
    }

    /**
     * Stages/issues a request to update the user's password credential
     */
    override suspend fun updatePassword(
        password: String,
        flow: UpdatePasswordFlow,
        challengeToken: ChallengeToken?,
        redirectUri: String,
        isAccessTokenRestricted: Boolean,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Passes on only the password and baggage, so the result is exactly that of a
        // create-or-replace password request.
        return createOrReplacePasswordCredential(password, intuitBaggage)
    }

    /**
     * Stages/issues a request to create or replace the username and email credential.
     */
    private suspend fun createOrReplaceUsernameAndEmailCredential(
        newUsername: String,
        newEmailAddress: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // First update the user's username
        val usernameResult = graphQLService
            .request(
                ReplaceUsernameRequest(newUsername),
                ReplaceUsernameVariables.serializer(),
                ReplaceUsernameResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_REPLACE_USERNAME)
            .authorization(AuthorizationCredentialType.User)
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("ReplaceUsername")
            .execute()
            .dataAssertNoErrors
            .identityDigitalIdentityReplaceUsername
            .replaceUsername()
        // In the username-first sequence, any Failure from the username step, such as an
        // unavailable or already-matching username, ends the sequence before the email request is
        // sent.
        if (usernameResult is CreateOrReplaceCredentialResult.Failure) {
            // Returning here leaves the email unchanged when the username was rejected, and the
            // caller sees the username step's exception and message.
            return usernameResult
        }

        // Then update the user's email, ignore response of previously collected credential
        return graphQLService
            .request(
                CreateOrReplaceEmailCredentialRequest(newEmailAddress),
                CreateOrReplaceEmailCredentialVariables.serializer(),
                CreateOrReplaceEmailCredentialResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_CREATE_OR_REPLACE_EMAIL)
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("CreateOrReplaceEmailCredential")
            .execute()
            .dataAssertNoErrors
            .identityCreateOrReplaceEmailCredential
            .replaceUsernameOnly()
    }

    /**
     * Stages/issues a request to create or replace the email and username credential.
     */
    private suspend fun createOrReplaceEmailAndUsernameCredential(
        newEmailAddress: String,
        newUsername: String,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // First update the user's email
        val emailResult =
            graphQLService
                .request(
                    CreateOrReplaceEmailCredentialRequest(newEmailAddress),
                    CreateOrReplaceEmailCredentialVariables.serializer(),
                    CreateOrReplaceEmailCredentialResponse.serializer(),
                ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_CREATE_OR_REPLACE_EMAIL)
                .authorization(AuthorizationCredentialType.User)
                .intuitBaggageHeader(intuitBaggage)
                .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
                .broadcastMetric("CreateOrReplaceEmailCredential")
                .execute()
                .dataAssertNoErrors
                .identityCreateOrReplaceEmailCredential
                .createOrReplaceCredential()
        // In the email-first sequence, a rejected email returns before any username request is
        // sent. This includes an email that matches the current one, because this step maps
        // through createOrReplaceCredential().
        if (emailResult is CreateOrReplaceCredentialResult.Failure) {
            // The username request below is therefore only issued after the email step reported
            // Success.
            return emailResult
        }

        // Then update the user's username; its outcome does not change the result
        graphQLService
            .request(
                ReplaceUsernameRequest(newUsername),
                ReplaceUsernameRequest.ReplaceUsernameVariables.serializer(),
                ReplaceUsernameRequest.ReplaceUsernameResponse.serializer(),
            ).riskProfile(RiskProfilerCallingContext.CREDENTIAL_REPLACE_USERNAME)
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("ReplaceUsername")
            .execute()
            .dataAssertNoErrors
            .identityDigitalIdentityReplaceUsername
        // Success is returned whatever variant the username payload was, because that payload is
        // read but never mapped. Only an exception thrown while executing or reading the username
        // request keeps this line from being reached.
        return CreateOrReplaceCredentialResult.Success
    }

    /**
     * Translates the generated [CredentialAvailableResult] to a [Boolean].
     * @return `true` if the credential is available otherwise returns `false`.
     * @throws [IntuitIdentityInternalException] on error.
     */
    private fun CredentialAvailableResult.available(): Boolean =
        when (this) {
            is CredentialAvailableResult.Success -> available
            is CredentialAvailableResult.UnauthorizedError -> throw IntuitIdentityInternalException(message = message)
            is CredentialAvailableResult.InvalidInputError -> throw IntuitIdentityInternalException(message = message)
        }

    /**
     * Translates the generated [ReplaceUsernamePayload] to [CreateOrReplaceCredentialResult]
     */
    private fun ReplaceUsernamePayload.replaceUsername(): CreateOrReplaceCredentialResult =
        when (this) {
            is ReplaceUsernamePayload.DigitalIdentityUsernameMatchesExistingError -> {
                // The username-matches-existing variant uses CredentialMatchesExistingException,
                // so it is the one username outcome a caller can tell apart by type. Every other
                // error variant in this mapper becomes IntuitIdentityInternalException with a
                // localized message.
                CreateOrReplaceCredentialResult.Failure(
                    CredentialMatchesExistingException(context.getString(R.string.intuit_username_credential_matches_existing_error))
                )
            }
            is ReplaceUsernamePayload.InvalidInputError -> {
                // The invalid-input message is username-specific. Each payload mapper in this
                // class picks its own invalid-input string resource, so the message names the kind
                // of credential that was rejected.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_invalid_input_username
                        )
                    )
                )
            }
            is ReplaceUsernamePayload.UnauthorizedError -> {
                // Unauthorized uses the same message resource in all five payload mappers, so this
                // text does not say which credential request was refused.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(message = context.getString(R.string.intuit_identity_unauthorized))
                )
            }
            is ReplaceUsernamePayload.DigitalIdentityUsernameUnavailableError -> {
                // This variant appears only in the username mapper. It is reported as a generic
                // internal exception with its own message, unlike matches-existing, which gets the
                // dedicated exception type.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_username_credential_unavailable_error
                        )
                    )
                )
            }
            is ReplaceUsernamePayload.DigitalIdentityLockedOutError -> {
                // Locked-out uses the same message resource in every credential payload mapper
                // here.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_account_locked_out
                        )
                    )
                )
            }
            is ReplaceUsernamePayload.Success -> {
                // Success carries no data and is referenced without construction, so every
                // successful username change yields the same value.
                CreateOrReplaceCredentialResult.Success
            }
        }

    /**
     * Translates the generated [CreateOrReplaceEmailCredentialPayload] to [CreateOrReplaceCredentialResult]
     */
    private fun CreateOrReplaceEmailCredentialPayload.createOrReplaceCredential(): CreateOrReplaceCredentialResult =
        when (this) {
            is CreateOrReplaceEmailCredentialPayload.EmailCredentialMatchesExistingError -> {
                // This mapper serves the direct email path and the email-first sequence, so in
                // both a duplicate email is a Failure. The username-first sequence uses
                // replaceUsernameOnly instead and accepts it.
                CreateOrReplaceCredentialResult.Failure(
                    CredentialMatchesExistingException(context.getString(R.string.intuit_email_credential_matches_existing_error))
                )
            }
            is CreateOrReplaceEmailCredentialPayload.InvalidInputError -> {
                // The message comes from the email-specific invalid-input resource;
                // replaceUsernameOnly reuses the same resource for this variant.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_invalid_input_email
                        )
                    )
                )
            }
            is CreateOrReplaceEmailCredentialPayload.UnauthorizedError -> {
                // The exception type is the same as for every other non-duplicate error, so
                // callers distinguish unauthorized from other errors only by message text.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(message = context.getString(R.string.intuit_identity_unauthorized))
                )
            }
            is CreateOrReplaceEmailCredentialPayload.DigitalIdentityLockedOutError -> {
                // Locked-out is a Failure here and in replaceUsernameOnly alike; only the
                // matches-existing variant is treated differently between the two email mappers.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_account_locked_out
                        )
                    )
                )
            }
            is CreateOrReplaceEmailCredentialPayload.Success -> CreateOrReplaceCredentialResult.Success
        }

    /**
     * Translates the generated [CreateOrReplacePhoneCredentialPayload] to [CreateOrReplaceCredentialResult]
     */
    private fun CreateOrReplacePhoneCredentialPayload.createOrReplacePhoneCredential(): CreateOrReplaceCredentialResult =
        when (this) {
            is CreateOrReplacePhoneCredentialPayload.PhoneCredentialMatchesExistingError -> {
                // A phone number equal to the current one becomes
                // CredentialMatchesExistingException with a phone-specific message. The number
                // compared is the E.164 form sent by createOrReplacePhoneCredential.
                CreateOrReplaceCredentialResult.Failure(
                    CredentialMatchesExistingException(context.getString(R.string.intuit_phone_credential_matches_existing_error))
                )
            }
            is CreateOrReplacePhoneCredentialPayload.InvalidInputError -> {
                // Invalid phone input uses the phone-specific resource, which the toE164
                // conversion upstream does not replace.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_invalid_input_phone
                        )
                    )
                )
            }
            is CreateOrReplacePhoneCredentialPayload.UnauthorizedError -> {
                // Unauthorized maps the same way as in the other credential mappers.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(message = context.getString(R.string.intuit_identity_unauthorized))
                )
            }
            is CreateOrReplacePhoneCredentialPayload.DigitalIdentityLockedOutError -> {
                // A locked-out account becomes a Failure, not a thrown exception, so
                // createOrReplacePhoneCredential returns normally.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_account_locked_out
                        )
                    )
                )
            }
            is CreateOrReplacePhoneCredentialPayload.Success -> CreateOrReplaceCredentialResult.Success
        }

    /**
     * Translates the generated [CreateOrReplacePasswordCredentialPayload] to [CreateOrReplaceCredentialResult]
     */
    private fun CreateOrReplacePasswordCredentialPayload.createOrReplacePasswordCredential(): CreateOrReplaceCredentialResult =
        when (this) {
            is CreateOrReplacePasswordCredentialPayload.PreviouslyUsedPassword -> {
                // A previously used password reuses CredentialMatchesExistingException with an
                // update-password message. Because updatePassword delegates to the
                // create-or-replace request, both entry points produce this exact Failure.
                CreateOrReplaceCredentialResult.Failure(
                    CredentialMatchesExistingException(context.getString(R.string.intuit_identity_update_password_previously_used_password))
                )
            }
            is CreateOrReplacePasswordCredentialPayload.InvalidInputError -> {
                // Invalid password input uses the password-specific resource.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_invalid_input_password
                        )
                    )
                )
            }
            is CreateOrReplacePasswordCredentialPayload.UnauthorizedError -> {
                // Unauthorized maps as in the other mappers.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(message = context.getString(R.string.intuit_identity_unauthorized))
                )
            }
            is CreateOrReplacePasswordCredentialPayload.DigitalIdentityLockedOutError -> {
                // Locked-out maps as in the other mappers, returned as a Failure value.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_account_locked_out
                        )
                    )
                )
            }
            is CreateOrReplacePasswordCredentialPayload.Success -> CreateOrReplaceCredentialResult.Success
        }

    /**
     * Translates the generated [CreateOrReplaceEmailCredentialPayload] to [CreateOrReplaceCredentialResult],
     * treating an email that matches the existing one as a success.
     */
    private fun CreateOrReplaceEmailCredentialPayload.replaceUsernameOnly(): CreateOrReplaceCredentialResult =
        when (this) {
            is CreateOrReplaceEmailCredentialPayload.EmailCredentialMatchesExistingError -> {
                CreateOrReplaceCredentialResult.Success
            }
            is CreateOrReplaceEmailCredentialPayload.Success -> {
                // A genuine email change also yields Success, so callers of the username-first
                // sequence cannot tell whether the email actually changed.
                CreateOrReplaceCredentialResult.Success
            }
            is CreateOrReplaceEmailCredentialPayload.InvalidInputError -> {
                // The remaining error variants map exactly as in createOrReplaceCredential(), each
                // to IntuitIdentityInternalException with the email, unauthorized or locked-out
                // message.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_invalid_input_email
                        )
                    )
                )
            }
            is CreateOrReplaceEmailCredentialPayload.UnauthorizedError -> {
                // Unauthorized is still a Failure even though the username step before it
                // succeeded.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(message = context.getString(R.string.intuit_identity_unauthorized))
                )
            }
            is CreateOrReplaceEmailCredentialPayload.DigitalIdentityLockedOutError -> {
                // A locked-out account fails the whole sequence here even after the username was
                // already replaced.
                CreateOrReplaceCredentialResult.Failure(
                    IntuitIdentityInternalException(
                        message = context.getString(
                            R.string.intuit_identity_account_locked_out
                        )
                    )
                )
            }
        }
}
