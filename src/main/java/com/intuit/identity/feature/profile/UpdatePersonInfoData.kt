/*
 * Groups account and profile ids with an optional name and an optional address.
 */
package com.intuit.identity.feature.profile

data class UpdatePersonInfoData(
    val accountId: String,
    val profileId: String,
    val personName: UpdatePersonInfoPersonNameData?,
    val address: UpdatePersonInfoAddressData?
)
