package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Tag

/**
 * Dispatched when a tag is picked from the audience's tag list.
 */
data class TagSelected(val tag: Tag)
