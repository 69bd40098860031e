/*
 * Callback through which the column adapter reports a tapped selectable merge field.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

interface AssignFileColumnListener {
    fun onMergeFieldSelected(audienceField: SelectableAudienceField)
}
