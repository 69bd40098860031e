/*
 * Folder spinner adapter. The closed view and the dropdown both come from platform TextView
 * layouts. Each shows the folder's name instead of the default toString text.
 */
package com.meltetec.android.mcm.ui.upload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.meltetec.android.mcm.api.value.ContentStudioFolder

/** Spinner of the content studio folders a file can go to, shown by name. */
class FileUploadFolderAdapter(context: Context, folders: List<ContentStudioFolder>) :
    ArrayAdapter<ContentStudioFolder>(context, android.R.layout.simple_spinner_item, folders) {

    init {
        // Gives the open list the roomier dropdown layout, separate from the closed spinner's.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * If getItem returns null, the ?. chain leaves the row text empty.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)?.name }
}
