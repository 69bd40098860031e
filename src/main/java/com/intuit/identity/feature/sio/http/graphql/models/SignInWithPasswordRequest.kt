/*
 * Builds the password sign-in GraphQL mutation and models its variables and its many-shaped result
 * for kotlinx.serialization. The constructor wraps the caller's SignInWithPasswordInput in
 * SignInWithPasswordVariables and pairs it with a fixed query text inside a GraphQLQuery. The
 * query asks for __typename on the result, and each of its seven inline fragments selects the
 * fields of one subtype of the sealed SignInWithPasswordResult, whose @SerialName values repeat
 * those seven GraphQL type names. Adding a field or an outcome therefore needs matching edits in
 * both the query text and the Kotlin classes.
 */
package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input is used only to build the query variables, and the request holds no other state, so
 * each sign-in attempt needs a new instance.
 */
class SignInWithPasswordRequest(input: SignInWithPasswordInput) :
    GraphQLRequest<SignInWithPasswordRequest.SignInWithPasswordVariables, SignInWithPasswordRequest.SignInWithPasswordResponse> {
    override val query: GraphQLQuery<SignInWithPasswordVariables> =
        GraphQLQuery(
            """        mutation identityNativeSignInWithPassword(${"$"}input: Identity_NativeSignInWithPasswordInput!) {
            identityNativeSignInWithPassword(input: ${"$"}input) {
                __typename
                ... on Identity_NativeSignInWithPasswordSomethingElseRequired {
                    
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

                    successCode,
                    automaticOptionSelection,
                    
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
                ... on Identity_NativeSignInWithPasswordNothingElseRequired{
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
                ... on Identity_NativeSignInWithPasswordAccessDenied {
                    errorCode
                    code
                }
                ... on Identity_NativeSignInIncorrectUsernameOrPassword {
                    errorCode
                }
                ... on Identity_NativeSignInWithPasswordDigitalIdentityLocked {
                    errorCode,
                    lockedUntil
                }
                ... on Identity_NativeSignInWithPasswordExpiredOption {
                    errorCode
                }
                ... on Identity_NativeSignInWithPasswordUnauthorizedAccountAccess {
                    errorCode
                }
            }
        }""", SignInWithPasswordVariables(input = input)
        )

    /**
     * Serializes as an object with a single input key, which must stay named input to bind to the
     * $input variable declared in the mutation.
     */
    @Serializable
    data class SignInWithPasswordVariables(
        val input: SignInWithPasswordInput,
    )

    /**
     * The property name must equal the mutation's top-level field,
     * identityNativeSignInWithPassword, because that is the key the result arrives under in the
     * response data.
     */
    @Serializable
    data class SignInWithPasswordResponse(
        val identityNativeSignInWithPassword: SignInWithPasswordResult,
    )

    @Serializable
    sealed interface SignInWithPasswordResult {

        // The password was accepted and a session was issued, but further steps are offered in
        // options. automaticOptionSelection is a nullable Int, so a null value from the server
        // decodes without error.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordSomethingElseRequired")
        data class SignInWithPasswordSomethingElseRequired(
            val successCode: SignInResponseType,
            val options: List<SignInOption>,
            val automaticOptionSelection: Int?,
            val oauth2Session: SignInOAuth2Session,
        ) : SignInWithPasswordResult

        // The password was accepted, and the session is the only payload besides successCode, with
        // no options to present.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordNothingElseRequired")
        data class SignInWithPasswordNothingElseRequired(
            val successCode: SignInResponseType,
            val oauth2Session: SignInOAuth2Session,
        ) : SignInWithPasswordResult

        // Besides the shared errorCode, this outcome carries a second code string that may be
        // null, and the query requests both.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordAccessDenied")
        data class SignInWithPasswordAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?,
        ) : SignInWithPasswordResult

        // Carries only errorCode, so callers cannot tell from this type whether the username or
        // the password was wrong.
        @Serializable
        @SerialName("Identity_NativeSignInIncorrectUsernameOrPassword")
        data class SignInIncorrectUsernameOrPassword(
            val errorCode: SignInResponseType,
        ) : SignInWithPasswordResult

        // lockedUntil decodes through kotlinx.datetime's Instant serializer, so the server must
        // send an ISO-8601 instant or null.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordDigitalIdentityLocked")
        data class SignInWithPasswordDigitalIdentityLocked(
            val errorCode: SignInResponseType,
            val lockedUntil: Instant?,
        ) : SignInWithPasswordResult

        // Like the other failure outcomes, this carries errorCode alone and no session.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordExpiredOption")
        data class SignInWithPasswordExpiredOption(
            val errorCode: SignInResponseType,
        ) : SignInWithPasswordResult

        // An error-only outcome whose type name, @SerialName and query fragment must stay
        // identical for decoding to pick it.
        @Serializable
        @SerialName("Identity_NativeSignInWithPasswordUnauthorizedAccountAccess")
        data class SignInWithPasswordUnauthorizedAccountAccess(
            val errorCode: SignInResponseType,
        ) : SignInWithPasswordResult
    }

    /**
     * Sent as the mutation's input object. username and optionId may be null, while password,
     * clientSecret, deviceId, profilingId and clientCapabilitySet must be present. Although intent
     * is internal and cannot be seen outside the module, kotlinx.serialization still writes it
     * because it is a constructor property.
     */
    @Serializable
    data class SignInWithPasswordInput(
        val username: String?,
        val password: String,
        val optionId: String?,
        val tenantIds: List<String>,
        val profilingId: String,
        internal val intent: Intent,
        val clientCapabilitySet: String,
        val clientSecret: String,
        val deviceId: String,
    )
}
