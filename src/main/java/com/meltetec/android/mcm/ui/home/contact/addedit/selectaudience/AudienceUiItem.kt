/*
 * Pairs an audience with whether it is the preselected one.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience

import com.meltetec.android.mcm.api.value.Audience

data class AudienceUiItem(
    val list: Audience,
    val isSelected: Boolean
)
