package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInIntermediateOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Builds the mutation and its variables together. The whole input is nested under the single key
 * "input", matching the $input variable, which is declared non-null as
 * Identity_NativeSignInWithVerifierTokenInput!. Every input field is non-null, so all seven are
 * always sent, including an empty tenantIds list.
 */
class SignInWithVerifierTokenRequest(
    input: SignInWithVerifierTokenInput
) : GraphQLRequest<SignInWithVerifierTokenRequest.SignInWithVerifierTokenVariables, SignInWithVerifierTokenRequest.SignInWithVerifierTokenResponse> {
    override val query: GraphQLQuery<SignInWithVerifierTokenVariables> = GraphQLQuery(
        """
        mutation identityNativeSignInWithVerifierToken(${'$'}input: Identity_NativeSignInWithVerifierTokenInput!) {
            identityNativeSignInWithVerifierToken(input: ${'$'}input) {
                __typename
                ... on Identity_NativeSignInWithVerifierTokenNothingElseRequired {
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
                ... on Identity_NativeSignInWithVerifierTokenSomethingElseRequired {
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

                }
                ... on Identity_NativeSignInWithVerifierTokenAccessDenied {
                    errorCode
                    code
                }
                ... on Identity_NativeSignInWithVerifierTokenDigitalIdentityLocked {
                    errorCode,
                    lockedUntil
                }
                ... on Identity_NativeSignInWithVerifierTokenUnauthorizedAccountAccess {
                    errorCode
                }
                ... on Identity_NativeSignInWithVerifierTokenExpiredVerifierToken {
                    errorCode
                }
            }
        },
        """.trimIndent(),
        SignInWithVerifierTokenVariables(input)
    )

    /**
     * Variables for the SignInWithVerifierToken request
     * @param input The input for the SignInWithVerifierToken request
     */
    @Serializable
    data class SignInWithVerifierTokenVariables(
        val input: SignInWithVerifierTokenInput
    )

    /**
     * Input for the SignInWithVerifierToken request
     * @param verifierToken The verifier token for the sign in request
     * @param intent The intent of the sign in request
     * @param profilingId The profiling id for the sign in request
     * @param clientCapabilitySet The client capability set for the sign in request
     * @param clientSecret The client secret for the sign in request
     * @param deviceId The device id for the sign in request
     * @param tenantIds The tenant ids for the sign in request
     */
    @Serializable
    data class SignInWithVerifierTokenInput(
        val verifierToken: String,
        internal val intent: Intent,
        val profilingId: String,
        val clientCapabilitySet: String,
        val clientSecret: String,
        val deviceId: String,
        val tenantIds: List<String>
    )

    @Serializable
    data class SignInWithVerifierTokenResponse(
        val identityNativeSignInWithVerifierToken: SignInWithVerifierTokenResult
    )

    @Serializable
    sealed interface SignInWithVerifierTokenResult {

        /**
         * The response of the SignInWithVerifierToken request when sign in is complete
         * @param successCode The success code of the sign in request
         * @param oauth2Session The OAuth2 session of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenNothingElseRequired")
        data class SignInWithVerifierTokenNothingElseRequired(
            val successCode: SignInResponseType,
            val oauth2Session: SignInOAuth2Session
        ) : SignInWithVerifierTokenResult

        /**
         * The response of the SignInWithVerifierToken request when further steps are required
         * @param successCode The success code of the sign in request
         * @param options The options for the sign in request
         * @param automaticOptionSelection The automatic option selection of the sign in request
         * @param intermediateOAuth2Session The intermediate OAuth2 session of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenSomethingElseRequired")
        data class SignInWithVerifierTokenSomethingElseRequired(
            val successCode: SignInResponseType,
            val options: List<SignInOption>,
            val automaticOptionSelection: Int?,
            val intermediateOAuth2Session: SignInIntermediateOAuth2Session?
        ) : SignInWithVerifierTokenResult

        /**
         * The error response of the SignInWithVerifierToken request
         * @param errorCode The error code of the sign in request
         * @param code The additional code of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenAccessDenied")
        data class SignInWithVerifierTokenAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?
        ) : SignInWithVerifierTokenResult

        /**
         * The error response of the SignInWithVerifierToken request
         * @param errorCode The error code of the sign in request
         * @param lockedUntil The locked until time of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenDigitalIdentityLocked")
        data class SignInWithVerifierTokenDigitalIdentityLocked(
            val errorCode: SignInResponseType,
            val lockedUntil: Instant?
        ) : SignInWithVerifierTokenResult

        /**
         * The error response of the SignInWithVerifierToken request
         * @param errorCode The error code of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenUnauthorizedAccountAccess")
        data class SignInWithVerifierTokenUnauthorizedAccountAccess(
            val errorCode: SignInResponseType
        ) : SignInWithVerifierTokenResult

        /**
         * The error response of the SignInWithVerifierToken request
         * @param errorCode The error code of the sign in request
         */
        @Serializable
        @SerialName("Identity_NativeSignInWithVerifierTokenExpiredVerifierToken")
        data class SignInWithVerifierTokenExpiredVerifierToken(
            val errorCode: SignInResponseType
        ) : SignInWithVerifierTokenResult
    }
}
