/*
 * Wraps a nullable Brand, so null is a permitted value.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Brand

data class LogoChanged(
    val brand: Brand?
)
