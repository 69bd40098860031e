/*
 * Immutable value with a required primary text and nullable avatar initial and secondary text.
 */
package com.intuit.identity.accountinfo.model

data class AccountInfoPanel(
    val avatarInitial: String?,
    val primaryText: String,
    val secondaryText: String?
)
