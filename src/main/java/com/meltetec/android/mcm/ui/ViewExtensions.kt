/*
 * Drops the view's id from a ConstraintLayout Group, so the group's visibility no longer applies
 * to it, then hides the view.
 */
package com.meltetec.android.mcm.ui

import android.view.View
import androidx.constraintlayout.widget.Group

fun View.removeFromGroup(group: Group) {
    val idsList = group.referencedIds.toMutableList()
    idsList.remove(this.id)
    group.referencedIds = idsList.toIntArray()
    this.visibility = View.GONE
}
