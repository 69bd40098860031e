/*
 * Runs profile operations as GraphQL requests that are each tagged with a risk-profiler context,
 * user authorization and a metric name, then executed, with the response data read through
 * dataAssertNoErrors. A profile update first fetches the account to learn its account id, profile
 * id and first address id. It then sends only the name and country parts the caller supplied. The
 * retrieve methods let exceptions propagate, while the update turns each caught exception into a
 * Failure result.
 */
package com.intuit.identity.feature.profile.http.graphql

import com.intuit.identity.feature.profile.UpdatePersonInfoAddressData
import com.intuit.identity.feature.profile.UpdatePersonInfoData
import com.intuit.identity.feature.profile.UpdatePersonInfoPersonNameData
import com.intuit.identity.feature.profile.UpdateProfileResult
import com.intuit.identity.feature.profile.http.ProfileService
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.graphql.request
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

class GraphQLProfileService(
    @JvmField val graphQLService: GraphQLService
) : ProfileService {

    override suspend fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        iso3Country: String?
    ): UpdateProfileResult {
        // The account lookup must come first because every id in the update request comes from it.
        // If the lookup throws, the method returns Failure before building any request.
        val accountDetails = try {
            retrieveMyAccountInfo()
        } catch (e: Exception) {
            return UpdateProfileResult.Failure(e)
        }

        // A name is sent when either part is given. For example, firstName "Ann" with a null
        // lastName gives givenName "Ann" and familyName null.
        val personName =
            if (firstName != null || lastName != null)
                UpdatePersonInfoPersonNameData(familyName = lastName, givenName = firstName)
            else
                null

        // The country is only set on the first existing address. If there are no addresses, or the
        // first one has no id, address stays null and the country is not sent.
        val address =
            if (iso3Country != null)
                accountDetails.accountProfile?.personInfo?.contactInfo?.addresses?.getOrNull(0)?.id?.let {
                    UpdatePersonInfoAddressData(
                        id = it,
                        countryCode = iso3Country
                    )
                }
            else
                null

        // If the profile id is missing, the method returns Failure here, before any update request
        // is made.
        val requestData = UpdatePersonInfoData(
            accountId = accountDetails.id,
            profileId = accountDetails.accountProfile?.id
                ?: return UpdateProfileResult.Failure(Exception("Invalid Input Error")),
            personName = personName,
            address = address
        )


        // updatePersonInfo is read but not kept, so success returns no response data.
        return try {
            graphQLService.request<UpdatePersonInfoRequest.UpdatePersonInfoVariables, UpdatePersonInfoRequest.UpdatePersonInfoResponse>(
                UpdatePersonInfoRequest(updatePersonInfoData = requestData)
            )
                .riskProfile(RiskProfilerCallingContext.PROFILE_UPDATE_USER_INFO)
                .authorization(AuthorizationCredentialType.User)
                .broadcastMetric("UpdateUserProfile")
                .execute()
                .dataAssertNoErrors
                .updatePersonInfo
            UpdateProfileResult.Success
        } catch (e: Exception) {
            UpdateProfileResult.Failure(e)
        }
    }

    override suspend fun retrieveDigitalIdentity(): RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityResponse =
        graphQLService.request<RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityRequestVariables, RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityResponse>(
            RetrieveDigitalIdentityRequest()
        ).riskProfile(RiskProfilerCallingContext.PROFILE_RETRIEVE_DIGITAL_IDENTITY)
            .authorization (AuthorizationCredentialType.User)
            .broadcastMetric("RetrieveDigitalIdentity")
            .execute().dataAssertNoErrors

    /**
     * Only the myAccount payload is returned, not the whole response.
     */
    override suspend fun retrieveMyAccountInfo(): MyAccountRequest.MyAccountRequestPayload =
        graphQLService.request<MyAccountRequest.MyAccountRequestVariables, MyAccountRequest.MyAccountRequestResponse>(
            MyAccountRequest()
        ).riskProfile(RiskProfilerCallingContext.PROFILE_RETRIEVE_ACCOUNT_INFO)
            .authorization (AuthorizationCredentialType.User)
            .broadcastMetric("MyAccount")
            .execute().dataAssertNoErrors
            .myAccount
}
