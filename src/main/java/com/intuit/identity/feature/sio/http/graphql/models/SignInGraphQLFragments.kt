/*
 * Holds two GraphQL selection strings that the sign-in mutations paste into their queries. One
 * selects the options list, with __typename and one inline fragment per option type. The other
 * selects the OAuth2 session's tokens, digital identity and principal accounts. Both are const raw
 * strings, so a misspelt field is not caught when the app is built; it shows up only when the
 * server parses the query or the response is decoded.
 */
package com.intuit.identity.feature.sio.http.graphql.models

/**
 * The selections that the sign-in mutations share: the sign-in options a result offers, and the
 * OAuth2 session it carries. Each must select every non-null property of the classes that decode it.
 */
internal object SignInGraphQLFragments {
    /**
     * __typename must stay selected because the Json format in HttpServices uses it as its class
     * discriminator, so each option's class is chosen from this field. An option type without an
     * inline fragment here comes back with only __typename. Several options select no id, so a
     * class that decodes them cannot require one. A new option type needs a fragment that selects
     * every non-null property of its class.
     */
    const val OPTIONS_FRAGMENT = """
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
    }
"""

    /**
     * GraphQL treats commas as whitespace, so the mixed use of commas here, including none before
     * principalAccounts, does not change the selection.
     */
    const val OAUTH2_SESSION_FRAGMENT = """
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
"""
}
