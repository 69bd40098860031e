package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.api.value.Tag

/**
 * The contact's tags, shown as one row.
 */
data class TagsUiItem(
    val tags: List<Tag>
)
