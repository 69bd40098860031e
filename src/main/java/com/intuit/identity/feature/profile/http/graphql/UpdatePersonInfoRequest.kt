/*
 * Builds the GraphQL mutation that updates a profile's person name and address country from an
 * UpdatePersonInfoData. The constructor maps that data into the nested serializable input classes
 * and wraps them in a GraphQLQuery together with the mutation text. The response classes mirror
 * the fields the mutation selects, so a reply decodes into UpdatePersonInfoResponse. Name and
 * address are each optional, and one left out stays null in the variables.
 */
package com.intuit.identity.feature.profile.http.graphql

import com.intuit.identity.feature.profile.UpdatePersonInfoData
import com.intuit.identity.feature.profile.UpdatePersonInfoPersonNameData
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

class UpdatePersonInfoRequest(updatePersonInfoData: UpdatePersonInfoData) :
    GraphQLRequest<UpdatePersonInfoRequest.UpdatePersonInfoVariables, UpdatePersonInfoRequest.UpdatePersonInfoResponse> {
    @Serializable
    data class UpdatePersonInfoVariables(val request: UpdatePersonInfoInputData)

    @Serializable
    data class UpdatePersonInfoInputData(
        val accountId: String,
        val profileId: String,
        val name: UpdatePersonInfoPersonNameData?,
        val contactInfo: ContactInfoInputData?
    )

    @Serializable
    data class ContactInfoInputData(val addressesToUpdate: List<AddressToUpdateData>)

    @Serializable
    data class AddressToUpdateData(
        val id: String,
        val postalAddress: PostalAddressData
    )

    @Serializable
    data class PostalAddressData(val displayAddress: DisplayAddressData)

    /**
     * Holds only the country; on input it carries the address's countryCode unchanged.
     */
    @Serializable
    data class DisplayAddressData(val country: String?)

    @Serializable
    data class UpdatePersonInfoResponse(val updatePersonInfo: UpdatePersonInfoPayload)

    @Serializable
    data class UpdatePersonInfoPayload(val personInfo: PersonInfoData)

    /**
     * Both fields default to null, so decoding still succeeds when the reply omits contactInfo or
     * name.
     */
    @Serializable
    data class PersonInfoData(val contactInfo: ContactInfoData? = null, val name: UpdatePersonInfoPersonNameData? = null)

    @Serializable
    data class ContactInfoData(val addresses: List<AddressData>)

    @Serializable
    data class AddressData(val id: String, val displayAddress: DisplayAddressData)

    /**
     * Assigned once in init after the variables are built; it has no initializer of its own.
     */
    override val query: GraphQLQuery<UpdatePersonInfoVariables>

    init {
        val accountId = updatePersonInfoData.accountId
        val profileId = updatePersonInfoData.profileId
        val personName = updatePersonInfoData.personName
        val address = updatePersonInfoData.address
        /**
         * A null address gives null contactInfo. Otherwise it becomes a list of exactly one entry
         * that keeps only the address id and country.
         */
        val contactInfo = address?.let {
            ContactInfoInputData(
                listOf(
                    AddressToUpdateData(
                        id = address.id,
                        postalAddress = PostalAddressData(DisplayAddressData(address.countryCode))
                    )
                )
            )
        }

        val input = UpdatePersonInfoInputData(accountId, profileId, personName, contactInfo)
        val variables = UpdatePersonInfoVariables(request = input)
        /**
         * In a raw string ${'$'} yields a literal dollar sign, because raw strings have no
         * backslash escape for it. The selection set must stay in line with PersonInfoData and its
         * nested classes.
         */
        query = GraphQLQuery(
            """mutation updatePersonInfo(${'$'}request: UpdatePersonInfoInput!) {
        updatePersonInfo(request: ${'$'}request) {
            ... on Profile {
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
            }
        }
    }""",
            variables
        )
    }
}
