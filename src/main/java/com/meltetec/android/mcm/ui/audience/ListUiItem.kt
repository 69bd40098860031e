/*
 * Wraps an Audience for display in a list and turns its optional stats into strings formatted for
 * the default locale. A missing stats object or rate counts as zero, so the display methods always
 * return text.
 */
package com.meltetec.android.mcm.ui.audience

import android.content.res.Resources
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.core.NumberFormatter
import java.io.Serializable
import java.util.Locale

class ListUiItem(val list: Audience, val isSelected: Boolean = false): Serializable {
    private val numberFormatter: NumberFormatter

    init {
        // The locale is read once, when the item is built, so a later locale change doesn't reach
        // existing items.
        numberFormatter = NumberFormatter(Locale.getDefault())

    }

    fun name() = list.name

    fun percentOpensString() = numberFormatter.percent(percentOpens(), divideBy100 = true)

    fun percentClicksString() = numberFormatter.percent(percentClicks(), divideBy100 = true)

    fun subscribersAppendedString(resources: Resources): String {
        // With no stats or no count, zero contacts are shown, and the plural form is chosen for 0.
        val count = list.stats?.totalContacts?:0
        return numberFormatter.quantityString(resources, R.plurals.contacts_count, count)
    }

    private fun percentOpens() = list.stats?.openRate ?: 0.0

    private fun percentClicks() = list.stats?.clickRate?: 0.0
}
