package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request for signing in with identifiers.
 *
 * @param input Input data for the sign-in with identifiers request.
 */
@Suppress("LongLine")
class SignInWithIdentifiersRequest(input: SignInWithIdentifiersInput) :
    GraphQLRequest<SignInWithIdentifiersRequest.SignInWithIdentifiersVariables, SignInWithIdentifiersRequest.SignInWithIdentifiersResponse> {
    /**
     * Each `${'$'}` yields a literal dollar sign, because a bare `$input` in a Kotlin raw string
     * would be read as a template. Commas and indentation are insignificant in GraphQL. The fields
     * each fragment selects must match the properties of the Kotlin subtype that decodes it.
     */
    override val query = GraphQLQuery(
        """
        mutation identityNativeSignInWithIdentifiers(${'$'}input: Identity_NativeSignInWithIdentifiersInput!) {
            identityNativeSignInWithIdentifiers(input: ${'$'}input) {
                __typename
                ... on Identity_NativeSignInWithIdentifiersNoOptionsFound {
                    errorCode
                }
                ... on Identity_NativeSignInWithIdentifiersAccessDenied {
                    errorCode
                    code
                }
                ... on Identity_NativeSignInWithIdentifiersRemediationRequired {
                    errorCode
                }
                ... on Identity_NativeSignInWithIdentifiersSomethingElseRequired {
                    successCode
                    
options {
        __typename
        ... on Identity_NativeSignInPasswordOption {
            optionType
            id
        }
        ... on Identity_NativeSignInFido2Option {
            optionType
            id
        }
        ... on Identity_NativeSignInTextMessageOneTimePasswordOption {
            optionType
            displayPhoneNumber
            id
            otpFormat {
                type
                length
            }
        }
        ... on Identity_NativeSignInKnowledgeBasedIdentityProofingOption {
            optionType
            id
            governmentIdType
        }
        ... on Identity_NativeSignInEmailOneTimePasswordOption {
            optionType
            id
            displayEmailAddress
            otpFormat {
                type
                length
            }
        }
        ... on Identity_NativeSignInVoiceCallOneTimePasswordOption {
            optionType
            id
            displayPhoneNumber
            otpFormat {
                type
                length
            }
        }
        ... on Identity_NativeSignInTimeBasedOneTimePasswordOption {
            optionType
            id
            otpFormat {
                type
                length
            }
        }
        ... on Identity_NativeSignInTextMessageIdentityProofingOption {
            optionType
            otpFormat {
                type
                length
            }
        }
        ... on Identity_NativeSignInCustomerSupportOption {
            optionType
        }
        ... on Identity_NativeSignInDigitalIdentitySelectionOption {
            optionType
            id
            digitalIdentities {
                legacyAuthId
                pseudonymId
                displayName
                lastSignInDate
                identityProviderPartner {
                    name
                    displayPartnerAssociation
                }
            }
        }
        ... on Identity_NativeSignInCollectPasswordCredentialOption {
            optionType
            isUpdate
        }
        ... on Identity_NativeSignInCollectPhoneCredentialOption {
            optionType
            verificationRequired
        }
        ... on Identity_NativeSignInCollectEmailCredentialOption {
            optionType
            verificationRequired
        }
        ... on Identity_NativeSignInCollectUsernameOption {
            optionType
        }
        ... on Identity_NativeSignInCollect7216ConsentOption {
            optionType
        }
        ... on Identity_NativeSignInIntuitBrandingConsentForIdentityProviderPartnerOption {
            optionType
            optionId
            partnerName
        }
        ... on Identity_NativeSignInSsoOption {
            optionType
            partnerUid
            collectIntuitBrandingConsent
            initiateSsoQueryParameters {
                key
                value
            }
        }
    },

                    automaticOptionSelection
                }
            }
        }
        """.trimIndent(),
        SignInWithIdentifiersVariables(input)
    )

    /**
     * The single property is named input to match the `$input` variable the mutation declares.
     */
    @Serializable
    data class SignInWithIdentifiersVariables(
        val input: SignInWithIdentifiersInput
    )

    /**
     * Property names are the wire field names of Identity_NativeSignInWithIdentifiersInput, so
     * renaming one changes the request. username, email, phone and pii all default to null, and
     * nothing here requires any of them to be set. The remaining fields have no default and must
     * always be supplied.
     */
    @Serializable
    data class SignInWithIdentifiersInput(
        val username: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val pii: SignInWithIdentifiersPiiInput? = null,
        internal val intent: Intent,
        val tenantIds: List<String>,
        val profilingId: String,
        val clientCapabilitySet: String,
        val deviceId: String
    )

    /**
     * Constants are written by their Kotlin names, so renaming one changes the value sent to the
     * server.
     */
    @Serializable
    @SerialName("Identity_NativeSignInWithIdentifiersGovernmentIdTypeInput")
    /**
     * Enum representing different types of government-issued identifiers.
     */
    enum class SignInWithIdentifiersGovernmentIdTypeInput {
        // Declaration order carries no meaning on the wire because values are encoded by name.
        SocialSecurityNumber,
        SocialInsuranceNumber
    }

    /**
     * dateOfBirth is an Instant sent as an ISO-8601 timestamp, for example "1990-05-01T00:00:00Z",
     * not a bare date. The zone the caller uses to build it can shift the calendar day the server
     * sees.
     */
    @Serializable
    @SerialName("Identity_NativeSignInWithIdentifiersPiiInput")
    /**
     * Input data for the personal identifiable information (PII) used in the sign-in process.
     *
     * @property familyName Family name (last name) of the user.
     * @property dateOfBirth Date of birth of the user.
     * @property governmentId Government-issued identifier (e.g., Social Security Number).
     * @property governmentIdType Type of government-issued identifier.
     * @property postalCode Postal code of the user's address.
     */
    data class SignInWithIdentifiersPiiInput(
        val familyName: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val dateOfBirth: Instant,
        val governmentId: String,
        val governmentIdType: SignInWithIdentifiersGovernmentIdTypeInput,
        val postalCode: String
    )

    /**
     * Represents the response for signing in with identifiers.
     *
     * @property identityNativeSignInWithIdentifiers Result of signing in with identifiers.
     */
    @Serializable
    data class SignInWithIdentifiersResponse(
        val identityNativeSignInWithIdentifiers: SignInWithIdentifiersResult
    )

    /**
     * Each subtype's SerialName equals a `__typename` that the query selects, and that name picks
     * the subclass during decoding. Adding or renaming a fragment in the query needs a matching
     * subtype here, and the reverse.
     */
    @Serializable
    sealed interface SignInWithIdentifiersResult {
        /**
         * Represents a result indicating that access is denied.
         *
         * @property errorCode Error code associated with access denial.
         * @property code Additional information about the access denial, if available.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithIdentifiersAccessDenied")
        data class SignInWithIdentifiersAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?
        ) : SignInWithIdentifiersResult

        /**
         * Represents a result indicating that no sign-in options were found.
         *
         * @property errorCode Error code associated with the absence of sign-in options.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithIdentifiersNoOptionsFound")
        data class SignInWithIdentifiersNoOptionsFound(
            val errorCode: SignInResponseType
        ) : SignInWithIdentifiersResult

        /**
         * Represents a result indicating that additional remediation steps are required.
         *
         * @property errorCode Error code associated with the requirement for remediation.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithIdentifiersRemediationRequired")
        data class SignInWithIdentifiersRemediationRequired(
            val errorCode: SignInResponseType
        ) : SignInWithIdentifiersResult

        /**
         * Represents a result indicating that additional sign-in options are required.
         *
         * @property successCode Success code associated with the requirement for additional sign-in options.
         * @property automaticOptionSelection Automatic option selection value, if provided.
         * @property options List of sign-in options associated with this requirement.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithIdentifiersSomethingElseRequired")
        data class SignInWithIdentifiersSomethingElseRequired(
            val successCode: SignInResponseType,
            val automaticOptionSelection: Int?,
            val options: List<SignInOption>
        ) : SignInWithIdentifiersResult
    }
}
