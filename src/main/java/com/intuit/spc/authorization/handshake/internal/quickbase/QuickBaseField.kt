package com.intuit.spc.authorization.handshake.internal.quickbase

/**
 * One field of a QuickBase record: its field id in the table and its value as text.
 */
open class QuickBaseField(
    val id: Int,
    val value: String
)
