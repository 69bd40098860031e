/*
 * Defines a GraphQL request for the myAccount query and the serializable types that its JSON
 * response decodes into. The query text and its empty variables object are paired in a
 * GraphQLQuery. The nested data classes mirror the query's selection set one to one, from
 * myAccount down to each address's country and the person's name.
 */
package com.intuit.identity.feature.profile.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

class MyAccountRequest :
    GraphQLRequest<MyAccountRequest.MyAccountRequestVariables, MyAccountRequest.MyAccountRequestResponse> {

    override val query = GraphQLQuery(
        """query myAccount {
    myAccount {
        id
        accountProfile {
            id
            personInfo {
                contactInfo {
                    addresses {
                        id
                        displayAddress {
                            country
                        }
                    }
                }
                name {
                    familyName
                    givenName
                }
            }
            pseudonymId
            profileStatus
        }
        accountType
    }
}""",
        MyAccountRequestVariables
    )

    /**
     * Has no properties because the query declares no variables.
     */
    @Serializable
    object MyAccountRequestVariables

    @Serializable
    data class MyAccountRequestResponse (
        val myAccount: MyAccountRequestPayload
    )

    @Serializable
    data class MyAccountRequestPayload(
        val id: String,
        val accountProfile: AccountProfileData?,
        val accountType: String?
    )

    @Serializable
    data class AccountProfileData(
        val id: String,
        val personInfo: PersonInfoData?,
        val pseudonymId: String?,
        val profileStatus: String?
    )

    @Serializable
    data class PersonInfoData(
        val contactInfo: ContactInfoData?,
        val name: NameData?
    )

    /**
     * addresses is non-nullable with no default, so decoding fails if a contactInfo object that is
     * present omits it or sends null.
     */
    @Serializable
    data class ContactInfoData (
        val addresses: List<AddressData>
    )

    @Serializable
    data class AddressData (
        val id: String?,
        val displayAddress: DisplayAddressData?
    )

    @Serializable
    data class DisplayAddressData (
        val country: String?
    )

    /**
     * Both names default to null, so either one may be absent from the response without breaking
     * decoding.
     */
    @Serializable
    data class NameData(
        val givenName: String? = null,
        val familyName: String? = null
    )

}
