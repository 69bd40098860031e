package com.meltetec.android.mcm.api.value.notification.preference

/**
 * The store a set of order notification preferences belongs to.
 */
data class Store(
    val id: String,
    val name: String,
)
