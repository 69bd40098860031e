package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Audience

/**
 * Dispatched when an audience is picked from the audience list.
 */
data class AudienceSelected(val list: Audience)
