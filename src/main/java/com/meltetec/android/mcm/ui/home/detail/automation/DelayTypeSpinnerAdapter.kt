/*
 * Spinner adapter that labels each delay unit with the plural form matching the amount currently
 * typed, so unit names agree with the number in both the closed spinner and its dropdown.
 */
package com.meltetec.android.mcm.ui.home.detail.automation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CompatUtils

class DelayTypeSpinnerAdapter(
        context: Context,
        resource: Int,
        val items: List<DelayType>
) : ArrayAdapter<DelayType>(context, resource, items) {

    /**
     * Quantity passed to getQuantityString for every row; after changing it, callers must call
     * notifyDataSetChanged for visible rows to relabel.
     */
    var amountOfDelay = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            bindViewToItem(this, position)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            bindViewToItem(this, position)
        }
    }

    /**
     * Both overrides reuse the superclass view and overwrite its text1 label, so the item layout
     * must contain android.R.id.text1.
     */
    private fun bindViewToItem(view: View, position: Int) {
        val textView: TextView = view.findViewById(android.R.id.text1)
        val delayType = items[position]
        textView.text = delayType.getDisplayName(context, amountOfDelay)
        CompatUtils.setTextAppearance(textView, R.style.Body_Primary)
    }
}
