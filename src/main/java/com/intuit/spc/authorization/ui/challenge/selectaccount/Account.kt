/*
 * Holds one selectable account: its id, display name, optional last access date and a flag.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import java.util.Date

data class Account(
    val userId: String,
    val displayName: String,
    val lastAccessedDate: Date?,
    val isCreditKarmaAccount: Boolean
)
