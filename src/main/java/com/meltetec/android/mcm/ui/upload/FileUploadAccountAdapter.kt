/*
 * Account spinner adapter. The closed spinner and its dropdown both reuse the platform's TextView
 * layouts. Each then replaces the default toString text with the account's name.
 */
package com.meltetec.android.mcm.ui.upload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.meltetec.android.mcm.api.value.MCMAccount

/** Spinner of the logged-in accounts a file can be uploaded to, shown by account name. */
class FileUploadAccountAdapter(context: Context, accounts: List<MCMAccount>) :
    ArrayAdapter<MCMAccount>(context, android.R.layout.simple_spinner_item, accounts) {

    init {
        // Without this, the dropdown rows would use the same layout as the closed spinner.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * The cast holds because the root of simple_spinner_item is a TextView. If an item is null, ?.
     * leaves the text empty.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.accountName() }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)?.accountName() }
}
