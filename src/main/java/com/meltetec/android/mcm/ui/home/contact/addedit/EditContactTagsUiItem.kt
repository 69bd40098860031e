package com.meltetec.android.mcm.ui.home.contact.addedit

import com.meltetec.android.mcm.api.value.Tag

/**
 * The contact's tags as reloaded after they were edited.
 */
data class EditContactTagsUiItem(val tags: List<Tag>)
