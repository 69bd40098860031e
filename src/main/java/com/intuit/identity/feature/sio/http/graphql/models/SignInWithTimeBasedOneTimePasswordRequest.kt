/*
 * Describes one GraphQL mutation that signs a user in with a time-based one-time password, and the
 * typed result it returns. The request class pairs the mutation text with a variables object that
 * wraps the caller's input under the key input, which the text's $input variable reads. The reply
 * is a wrapper around a sealed result whose subtypes carry the same type names that the query's
 * inline fragments select, so the text and the subtypes must change together. Two result cases
 * carry an OAuth2 session, and the others carry only error data.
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
 * Built from a single input, which reaches the server only through the query's variables. The
 * second type argument names the shape the reply is expected to match.
 */
class SignInWithTimeBasedOneTimePasswordRequest(input: SignInWithTimeBasedOneTimePasswordInput) :
    GraphQLRequest<SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordVariables, SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResponse> {
    /**
     * Raw strings have no escapes, so ${'$'} is how a literal dollar sign is written here; a bare
     * $input would be read as a Kotlin template. __typename is requested at the top and inside
     * options, so each returned object states its concrete type. The two success fragments repeat
     * the same oauth2Session selection, so a change to one copy needs the same change in the
     * other.
     */
    override val query = GraphQLQuery(
        """       mutation identityNativeSignInWithTimeBasedOneTimePassword(${'$'}input: Identity_NativeSignInWithTimeBasedOneTimePasswordInput!) {
           identityNativeSignInWithTimeBasedOneTimePassword(input: ${'$'}input) {
               __typename
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordNothingElseRequired {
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
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordSomethingElseRequired {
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
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordAccessDenied {
                   errorCode
                   code
               }
               ... on Identity_NativeSignInIncorrectTimeBasedOneTimePassword {
                   errorCode
               }
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordDigitalIdentityLocked {
                  errorCode,
                  lockedUntil
               }
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordExpiredOption {
                   errorCode
               }
               ... on Identity_NativeSignInWithTimeBasedOneTimePasswordUnauthorizedAccountAccess {
                   errorCode
               }
           }
       }""", SignInWithTimeBasedOneTimePasswordVariables(input=input)
    )

    /**
     * These values are sent in the mutation's input object, and only optionId may be null.
     * Although intent is internal, kotlinx serialization still encodes it, because constructor
     * properties are serialized whatever their visibility.
     */
    @Serializable
    data class SignInWithTimeBasedOneTimePasswordInput(
        val timeBasedOneTimePassword: String,
        val optionId: String?,
        internal val intent: Intent,
        val tenantIds: List<String>,
        val profilingId: String,
        val clientCapabilitySet: String,
        val clientSecret: String,
        val deviceId: String
    )

    /**
     * The property name must equal the mutation's field name in the query, because the reply's
     * data object is keyed by that field.
     */
    @Serializable
    data class SignInWithTimeBasedOneTimePasswordResponse(
        val identityNativeSignInWithTimeBasedOneTimePassword: SignInWithTimeBasedOneTimePasswordResult
    )

    /**
     * kotlinx serialization picks a sealed subtype by its serial name. Each SerialName below must
     * therefore match one fragment's type condition in the query exactly, and a typename with no
     * matching subtype has nothing to decode into.
     */
    @Serializable
    sealed interface SignInWithTimeBasedOneTimePasswordResult {
        // The password was accepted and no further step is needed. The session is non-null here,
        // so a reply with null in its place fails to decode.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordNothingElseRequired")
        data class SignInWithTimeBasedOneTimePasswordNothingElseRequired(
            val successCode: SignInResponseType, val oauth2Session: SignInOAuth2Session
        ): SignInWithTimeBasedOneTimePasswordResult

        // The password was accepted but more steps follow, and options lists them as decoded
        // through SignInOption. automaticOptionSelection is nullable but has no default, so under
        // default decoding its key must still be present; the query always requests it.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordSomethingElseRequired")
        data class SignInWithTimeBasedOneTimePasswordSomethingElseRequired(
            val successCode: SignInResponseType,
            val options: List<SignInOption>,
            val automaticOptionSelection: Int?,
            val oauth2Session: SignInOAuth2Session
        ) : SignInWithTimeBasedOneTimePasswordResult

        // Unlike errorCode, code is nullable, so code that reads this case must handle its
        // absence.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordAccessDenied")
        data class SignInWithTimeBasedOneTimePasswordAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?
        ) : SignInWithTimeBasedOneTimePasswordResult

        // The type name lacks the WithTimeBasedOneTimePassword segment that its siblings use, and
        // the SerialName repeats the fragment's name exactly as written.
        @Serializable
        @SerialName("Identity_NativeSignInIncorrectTimeBasedOneTimePassword")
        data class SignInIncorrectTimeBasedOneTimePassword(
            val errorCode: SignInResponseType,
        ) : SignInWithTimeBasedOneTimePasswordResult

        // lockedUntil is decoded with the kotlinx-datetime Instant serializer, which reads an
        // ISO-8601 timestamp string. A null value is also accepted.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordDigitalIdentityLocked")
        data class SignInWithTimeBasedOneTimePasswordDigitalIdentityLocked(
            val errorCode: SignInResponseType,
            val lockedUntil: Instant?
        ):  SignInWithTimeBasedOneTimePasswordResult

        // Carries only errorCode, because that is the only field its fragment selects.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordExpiredOption")
        data class SignInWithTimeBasedOneTimePasswordExpiredOption(
            val errorCode: SignInResponseType,
        ) : SignInWithTimeBasedOneTimePasswordResult

        // Like the other error cases, it holds no session, so no tokens can be obtained from it.
        @Serializable
        @SerialName("Identity_NativeSignInWithTimeBasedOneTimePasswordUnauthorizedAccountAccess")
        data class SignInWithTimeBasedOneTimePasswordUnauthorizedAccountAccess(
            val errorCode: SignInResponseType,
        ) : SignInWithTimeBasedOneTimePasswordResult
    }

    /**
     * Encodes as an object with the single key input, which binds to the non-null $input variable
     * that the mutation declares. Renaming this property would break that binding.
     */
    @Serializable
    data class SignInWithTimeBasedOneTimePasswordVariables(val input: SignInWithTimeBasedOneTimePasswordInput)
}
