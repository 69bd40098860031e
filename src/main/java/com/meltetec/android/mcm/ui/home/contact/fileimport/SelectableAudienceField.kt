package com.meltetec.android.mcm.ui.home.contact.fileimport

import java.io.Serializable

/**
 * An audience field and whether it can be selected.
 */
data class SelectableAudienceField(val id: String, val name: String, var isSelectable: Boolean) : Serializable
