/*
 * Pairs a title with an optional list of interests and renders their names as one line.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.api.value.ContactDetailInterest

data class InterestCategoriesUiItem(
    val title: String,
    val interests: List<ContactDetailInterest>?
) {
    /**
     * Joins names with ", " and no trailing separator, e.g. A, B, C gives "A, B, C"; a null or
     * empty list gives "".
     */
    fun getFormattedInterests(): String {
        val formattedInterests = StringBuilder()
        interests?.apply {
            for (i in this.indices) {
                if (i != this.size - 1) {
                    formattedInterests.append(this[i].name + ", ")
                } else {
                    formattedInterests.append(this[i].name)
                }
            }
        }
        return formattedInterests.toString()
    }
}
