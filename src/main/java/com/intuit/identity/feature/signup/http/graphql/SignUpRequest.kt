/*
 * Builds the GraphQL sign-up mutation for a person account with a digital identity, and defines
 * the serializable shapes of its input and response. The query getter reads the constructor values
 * and builds the variables. Optional phone, email and password become credential entries. Country
 * and postal code become an address, and the test flag adds extra attributes. Nested classes
 * mirror the server's input types, and SerialName renames fields to the server's names. The
 * response classes decode the username, pseudonym id and authorization code.
 */
package com.intuit.identity.feature.signup.http.graphql

import com.intuit.identity.IdentityTenant
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import com.intuit.identity.util.ISOCountryCodeUtil
import com.intuit.identity.util.toE164
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The GraphQL request for signing up a customer.
 */
class SignUpRequest(
    private val username: String?,
    private val email: String?,
    private val phoneNumber: String?,
    private val password: String?,
    private val countryCode: String?,
    private val postalCode: String?,
    private val appGroup: String,
    private val assetAlias: String,
    private val clientId: String,
    private val securityCategory: String?,
    private val identityTenant: IdentityTenant?,
    private val riskProfilingHeaders: Map<String, String>,
    private val isTestAccount: Boolean,
    private val federationToken: String?,
    private val initiationContext: SignUpInitiationContext?,
    private val isAutomaticIdentityProviderSignUp: Boolean?,
) :
    GraphQLRequest<SignUpRequest.SignUpVariables, SignUpRequest.SignUpResponse> {

    /**
     * The getter builds a new variables tree on every read from the constructor values; nothing is
     * cached.
     */
    override val query: GraphQLQuery<SignUpVariables> get() {
        // Entries go in the fixed order phone, email, password, each only when its value is
        // non-null, so an empty string still yields an entry. With no entries the list becomes
        // null rather than empty. Example: email and password with no phone gives two entries,
        // email first.
        val credentials = buildList {
            phoneNumber?.let {
                // The phone is sent after toE164 conversion, while the test-attribute check below
                // reads the raw value.
                add(CredentialInput(
                    credentialType = CredentialType.PhoneNumber,
                    phoneNumber = PhoneNumberCredentialInput(phoneNumber = it.toE164())
                ))
            }
            email?.let {
                add(CredentialInput(
                    credentialType = CredentialType.Email,
                    email = EmailCredentialInput(email = it)
                ))
            }
            password?.let {
                add(CredentialInput(
                    credentialType = CredentialType.Password,
                    password = PasswordCredentialInput(password = it)
                ))
            }
        }.takeIf { it.isNotEmpty() }
        
        // Only an explicit true builds the consent block with branding set to false; false and
        // null both leave expectations null.
        val relyingPartyExpectations = when (isAutomaticIdentityProviderSignUp) {
            true -> RelyingPartyExpectationsInput(
                consent = ConsentInput(
                    intuitBranding = false
                )
            )
            else -> null
        }
        
        // The identity block is built only when at least one of these is present: a non-empty
        // username, a tenant, credentials or expectations. Otherwise the field is null. If it is
        // built for another reason, an empty username is passed through unchanged.
        val digitalIdentityWithCredentials =
            if (username.isNullOrEmpty().not() || identityTenant != null || 
                credentials != null || relyingPartyExpectations != null) {
                DigitalIdentityWithCredentialsInput(
                    username = username,
                    tenantId = identityTenant?.namespaceId,
                    credentials = credentials,
                    relyingPartyExpectations = relyingPartyExpectations
                )
            } else {
                null
            }
        
        // addresses is never null. It holds one address when either country or postal code is
        // given and is empty when both are null. The country goes through alpha-3 conversion even
        // when only the postal code is set, so that call can receive null.
        val addresses = buildList {
            val addressOrNull =
                if (countryCode == null && postalCode == null) null else PostalAddressInput(
                    displayAddress = DisplayAddressInput(
                        country = ISOCountryCodeUtil.convertToAlpha3CountryCode(countryCode),
                        postalCode = postalCode
                    )
                )
            addressOrNull?.let { add(it) }
        }
        // The tenant's namespace id is sent both at top level and as tenantId inside the identity
        // block. Each risk profiling header becomes one key/value attribute, in map iteration
        // order.
        val variables = SignUpVariables(
            input = SignUpInput(
                digitalIdentityCredentials = digitalIdentityWithCredentials,
                profile = PersonProfileInput(
                    personInfo = PersonInfoInput(
                        contactInfo = ContactInfoInput(
                            addresses = addresses
                        )
                    )
                ),
                namespaceId = identityTenant?.namespaceId,
                intent = IntentInput(
                    appGroup = appGroup,
                    assetAlias = assetAlias,
                    securityCategory = securityCategory
                ),
                riskProfilingAttributes = riskProfilingHeaders.map { (key, value) ->
                    AttributeInput(key, value)
                },
                oauthCredentials = OAuthCredentialInput(clientId = clientId),
                attributes = if (isTestAccount) {
                    // A test account always gets the two fixed attributes, then at most one
                    // screening flag. The flag is false when a phone is present, and true when
                    // email, password and federation token are all null or empty. Example: email
                    // with no phone adds no flag. A non-test account sends null attributes.
                    val testAttributes = mutableListOf<AttributeInput>().apply {
                        add(AttributeInput(key = "OTP", value = "000000"))
                        add(AttributeInput(key = "testIdentity", value = "true"))
                        if (phoneNumber.isNullOrEmpty().not()) {
                            add(AttributeInput(key = "fullRiskScreening", value = "false"))
                        } else if (email.isNullOrEmpty() && password.isNullOrEmpty() && federationToken.isNullOrEmpty()) {
                            add(AttributeInput(key = "fullRiskScreening", value = "true"))
                        }
                    }
                    testAttributes.toList()
                } else null,
                federationResult = federationToken?.let { FederationResultInput(it) },
                initiationContext = initiationContext?.value
            )
        )
        // The mutation declares the single input variable, and its selection set matches the
        // response classes below field for field.
        return GraphQLQuery(
            query = """mutation (${'$'}input: Identity_NativeSignUpPersonAccountAndDigitalIdentityInput!) {
    identityNativeSignUpPersonAccountAndDigitalIdentity(identityNativeSignUpPersonAccountAndDigitalIdentityInput: ${'$'}input) {
        digitalIdentityInfo {
            pseudonymId
            username
        }
        oAuthInfo {
            authorizationCode
        }
    }
}""",//language=GraphQL
            variables = variables,
        )
    }

    /**
     * Wraps the input so it serializes under the key "input", matching the mutation's variable
     * name.
     */
    @Serializable
    data class SignUpVariables(
        val input: SignUpInput,
    )

    /**
     * digitalIdentityCredentials serializes as digitalIdentityWithCredentials, and the last three
     * fields default to null.
     */
    @Serializable
    data class SignUpInput(
        @SerialName("digitalIdentityWithCredentials")
        val digitalIdentityCredentials: DigitalIdentityWithCredentialsInput?,
        val profile: PersonProfileInput,
        val namespaceId: String?,
        val intent: IntentInput,
        val riskProfilingAttributes: List<AttributeInput>,
        val oauthCredentials: OAuthCredentialInput,
        val attributes: List<AttributeInput>? = null,
        val federationResult: FederationResultInput? = null,
        val initiationContext: String? = null
    )

    /**
     * Each field may be null on its own; the query leaves out the whole block only when all are
     * absent.
     */
    @Serializable
    data class DigitalIdentityWithCredentialsInput(
        val username: String?,
        val tenantId: String?,
        val credentials: List<CredentialInput>?,
        val relyingPartyExpectations: RelyingPartyExpectationsInput?
    )

    /**
     * The constants serialize as EMAIL, PASSWORD and PHONE.
     */
    @Serializable
    enum class CredentialType {
        @SerialName("EMAIL") Email,
        @SerialName("PASSWORD") Password,
        @SerialName("PHONE") PhoneNumber
    }

    /**
     * The query fills only the sub-credential matching credentialType and leaves the other two at
     * their null defaults.
     */
    @Serializable
    data class CredentialInput(
        val credentialType: CredentialType,
        @SerialName("emailCredential") val email: EmailCredentialInput? = null,
        @SerialName("passwordCredential") val password: PasswordCredentialInput? = null,
        @SerialName("phoneCredential") val phoneNumber: PhoneNumberCredentialInput? = null
    )

    /**
     * consent is nullable in the type, but the query only builds this class with consent set.
     */
    @Serializable
    data class RelyingPartyExpectationsInput(
        val consent: ConsentInput?
    )

    @Serializable
    data class ConsentInput(
        val intuitBranding: Boolean
    )

    /**
     * The address serializes under the name emailAddress.
     */
    @Serializable
    data class EmailCredentialInput(
        @SerialName("emailAddress") val email: String
    )

    @Serializable
    data class PasswordCredentialInput(
        val password: String
    )

    @Serializable
    data class PhoneNumberCredentialInput(
        val phoneNumber: String
    )

    /**
     * assetAlias is nullable here, though the constructor always supplies a non-null value.
     */
    @Serializable
    data class IntentInput(
        val appGroup: String,
        val assetAlias: String?,
        val securityCategory: String?,
    )

    @Serializable
    data class PersonProfileInput(
        val personInfo: PersonInfoInput,
    )

    /**
     * The query never overrides redirectUri, so every request sends its default.
     */
    @Serializable
    data class OAuthCredentialInput(
        val clientId: String,
        val redirectUri: String = "https://oauth2.intuit.com/nativeredirect/v1"
    )

    /**
     * Built only when a federation token was given.
     */
    @Serializable
    data class FederationResultInput(
        val federationToken: String
    )

    @Serializable
    data class PersonInfoInput(
        val contactInfo: ContactInfoInput,
    )

    @Serializable
    data class ContactInfoInput(
        val addresses: List<PostalAddressInput>,
    )

    @Serializable
    data class PostalAddressInput(
        val displayAddress: DisplayAddressInput,
    )

    /**
     * country carries the alpha-3 converted code, not the raw constructor value.
     */
    @Serializable
    data class DisplayAddressInput(
        val country: String?,
        val postalCode: String?,
    )

    /**
     * The same key/value shape serves both risk profiling and test attributes.
     */
    @Serializable
    data class AttributeInput(
        val key: String,
        val value: String,
    )

    /**
     * The mutation's field name maps onto a shorter property.
     */
    @Serializable
    data class SignUpResponse(
        @SerialName("identityNativeSignUpPersonAccountAndDigitalIdentity") val personAccountAndDigitalIdentity: PersonAccountAndDigitalIdentityResponse,
    )

    /**
     * Both parts are nullable, so callers must handle a missing identity or authorization code.
     */
    @Serializable
    data class PersonAccountAndDigitalIdentityResponse(
        val digitalIdentityInfo: DigitalIdentityInfo?,
        val oAuthInfo: OAuthInfo?,
    )

    @Serializable
    data class DigitalIdentityInfo(
        val username: String?,
        val pseudonymId: String?,
    )

    @Serializable
    data class OAuthInfo(
        val authorizationCode: String?
    )
}
