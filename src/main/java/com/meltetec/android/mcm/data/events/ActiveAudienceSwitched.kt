/*
 * Data-class event carrying an Audience; two instances are equal when their audiences are equal.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Audience

data class ActiveAudienceSwitched(
    val audience: Audience
)
