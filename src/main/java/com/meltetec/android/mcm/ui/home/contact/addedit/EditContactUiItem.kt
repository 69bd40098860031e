/*
 * Carries the defaults used when editing a contact: email, optional interest flags, VIP status and
 * optional tags.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import com.meltetec.android.mcm.api.value.Tag

class EditContactUiItem(
    val defaultEmail: String,
    val interestDefaults: Map<String, Boolean>?,
    val vip: Boolean,
    val tags: List<Tag>?)
