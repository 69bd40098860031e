/*
 * Nests an Address data class whose five fields are all nullable.
 */
package com.meltetec.android.mcm.data

class FullDeviceContact {
    
    data class Address(
        val street: String?,
        val city: String?,
        val state: String?,
        val zipCode: String?,
        val country: String?
    )
    
}
