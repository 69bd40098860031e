/*
 * Wraps the audiences offered for selection; hasSingleList is true only for exactly one, so an
 * empty list gives false.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import com.meltetec.android.mcm.api.value.Audience

class SelectAudienceUiItem(val audiences: List<Audience>) {

    fun hasSingleList() : Boolean {
      return audiences.size == 1
    }

}
