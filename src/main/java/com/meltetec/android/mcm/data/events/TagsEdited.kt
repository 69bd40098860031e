package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Tag

/**
 * Dispatched when tags have been edited.
 */
data class TagsEdited(val tags: List<Tag>? = null)
