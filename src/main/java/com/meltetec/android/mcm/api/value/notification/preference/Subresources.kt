/*
 * Holds nested preference resources; stores is declared nullable and may be absent.
 */
package com.meltetec.android.mcm.api.value.notification.preference

data class Subresources(
    val stores: StoreSubresource?,
)
