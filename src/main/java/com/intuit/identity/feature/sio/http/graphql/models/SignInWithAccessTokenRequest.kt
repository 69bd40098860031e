/*
 * Describes one GraphQL mutation that signs in with an access token. The constructor takes a
 * SignInWithAccessTokenInput, wraps it in SignInWithAccessTokenVariables, and passes it to a
 * GraphQLQuery that holds the mutation text. The nested kotlinx.serialization classes mirror both
 * sides of the exchange: the input is sent under the variable name input, and the response's
 * single field holds one of four result shapes. The query text and the data classes must agree
 * field by field, because the selections in the text decide which JSON keys come back for these
 * classes to decode.
 */
package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInIntermediateOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor parameter is not kept as a property and is read only while building query, so
 * each instance is fixed to one input. A sign-in attempt with different values needs a new request
 * object.
 */
class SignInWithAccessTokenRequest(input: SignInWithAccessTokenInput) : GraphQLRequest<
    SignInWithAccessTokenRequest.SignInWithAccessTokenVariables,
    SignInWithAccessTokenRequest.SignInWithAccessTokenResponse> {

    /**
     * Serialized as the value of the mutation's input variable, which the query types as
     * Identity_NativeSignInWithAccessTokenInput!, so the object itself is required while
     * federationResult alone may be null. Because intent is internal, code outside the module can
     * build an input but cannot read that field back; it is still a constructor property and so is
     * still serialized.
     */
    @Serializable
    data class SignInWithAccessTokenInput(
        internal val intent: Intent,
        val profilingId: String,
        val clientCapabilitySet: String,
        val clientSecret: String,
        val deviceId: String,
        val federationResult: FederationResult?
    )

    /**
     * Holds a single responseToken under the input's federationResult key; leaving
     * federationResult null sends no token object at all.
     */
    @Serializable
    data class FederationResult(
        val responseToken: String
    )

    @Serializable
    data class SignInWithAccessTokenResponse(
        val identityNativeSignInWithAccessToken: SignInWithAccessTokenResult
    )

    @Serializable
    sealed interface SignInWithAccessTokenResult {
        /**
         * Matches the AccessDenied fragment, which selects both errorCode and code; code is
         * nullable, so a response carrying null for it still decodes.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithAccessTokenAccessDenied")
        data class SignInWithAccessTokenAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?
        ) : SignInWithAccessTokenResult

        /**
         * This fragment selects only errorCode, and that is the only property here; adding a
         * property also means adding it to the fragment's selection.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithAccessTokenUnauthorizedAccountAccess")
        data class SignInWithAccessTokenUnauthorizedAccountAccess(
            val errorCode: SignInResponseType
        ) : SignInWithAccessTokenResult

        /**
         * Outcome for when sign-in needs further steps. options is filled from the options
         * selection, which has its own inline fragment for each option type.
         * automaticOptionSelection, intermediateOAuth2Session and federationNextStep are nullable,
         * so null values for any of them decode without failing, while successCode and options
         * must be present.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithAccessTokenSomethingElseRequired")
        data class SignInWithAccessTokenSomethingElseRequired(
            val successCode: SignInResponseType,
            val options: List<SignInOption>,
            val automaticOptionSelection: Int?,
            val intermediateOAuth2Session: SignInIntermediateOAuth2Session?,
            val federationNextStep: FederationNextStep?
        ) : SignInWithAccessTokenResult

        /**
         * Finished outcome. Inside oauth2Session, which may be null here, the query selects access
         * and refresh tokens (each with token and expiresInSeconds), digitalIdentity and
         * principalAccounts.
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithAccessTokenNothingElseRequired")
        data class SignInWithAccessTokenNothingElseRequired(
            val successCode: SignInResponseType,
            val oauth2Session: SignInOAuth2Session?
        ) : SignInWithAccessTokenResult
    }

    /**
     * Wraps the input under the property name input, so it serializes as {"input": {...}} and
     * lines up with the single variable declared by the mutation.
     */
    @Serializable
    data class SignInWithAccessTokenVariables(val input: SignInWithAccessTokenInput)

    /**
     * Built once per instance from the constructor input. The text is a raw string, which has no
     * backslash escapes, so each ${"$"} inserts a literal dollar sign: ${"$"}input reaches the
     * server as $input rather than being read as a Kotlin template for a variable named input. The
     * stray commas and uneven indentation do no harm, since GraphQL treats commas and whitespace
     * alike. Fields added to FederationNextStep or SignInOption need matching selections in the
     * nested fragments here.
     */
    override val query: GraphQLQuery<SignInWithAccessTokenVariables> = GraphQLQuery(
        """        mutation identityNativeSignInWithAccessToken(${"$"}input: Identity_NativeSignInWithAccessTokenInput!) {
            identityNativeSignInWithAccessToken(input: ${"$"}input) {
                __typename
                ... on Identity_NativeSignInWithAccessTokenNothingElseRequired {
                    successCode,
                    
    oauth2Session {
        accessToken {
            token,
            expiresInSeconds
        },
        refreshToken {
            token,
            expiresInSeconds
        },
        digitalIdentity {
            username,
            usernameMachineGenerated,
            pseudonymId
        }
        principalAccounts {
            accountId,
            trustedImpersonator,
            accountType,
            profileId
        }
    }

                }
                ... on Identity_NativeSignInWithAccessTokenSomethingElseRequired {
                    successCode,
                    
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

                    automaticOptionSelection,
                    
    intermediateOAuth2Session {
        accessToken {
            token,
            expiresInSeconds
        },
        refreshToken {
            token,
            expiresInSeconds
        }
        digitalIdentity {
            username,
            usernameMachineGenerated,
            pseudonymId
        }
        principalAccounts {
            accountId,
            trustedImpersonator,
            accountType,
            profileId
        }
    }
,
                    
       federationNextStep {
            ... on Identity_NativeSignInWithAccessTokenIntuitOnlyFederationNextStep {
                federationNextStepType
            }
            ... on Identity_NativeSignInWithAccessTokenIdentityProviderOnlyFederationNextStep {
                federationNextStepType,
                
    identityProviderOptions {
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderVerifyKnowledgeOption {
                identityProviderOptionType
            }
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderVerifyPossessionOption {
                identityProviderOptionType
            }
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderCollectPossessionOption {
                identityProviderOptionType
            }
        }

            }
            ... on Identity_NativeSignInWithAccessTokenIntuitOrIdentityProviderFederationNextStep {
                federationNextStepType,
                
    identityProviderOptions {
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderVerifyKnowledgeOption {
                identityProviderOptionType
            }
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderVerifyPossessionOption {
                identityProviderOptionType
            }
            ... on Identity_NativeSignInWithAccessTokenFederationNextStepIdentityProviderCollectPossessionOption {
                identityProviderOptionType
            }
        }

            }
       }

                }
                ... on Identity_NativeSignInWithAccessTokenAccessDenied {
                    errorCode
                    code
                }
                ... on Identity_NativeSignInWithAccessTokenUnauthorizedAccountAccess {
                    errorCode
                }      
            }
        }""", SignInWithAccessTokenVariables(input)
    )
}
