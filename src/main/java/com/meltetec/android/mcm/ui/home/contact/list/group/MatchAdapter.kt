/*
 * Spinner adapter that lists every Match constant in declaration order and labels each one from
 * the match_titles string array by ordinal. getView inflates the closed-spinner layout and
 * getDropDownView the open-list layout; both reuse convertView when given. When the array has
 * fewer entries than there are constants, the constant's toString is shown instead; for example,
 * with two titles and three constants, the third row shows its name.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Match

class MatchAdapter(context: Context) : BaseAdapter() {
    /**
     * Position equals ordinal here, which the fragment relies on to map spinner selections back to
     * Match.
     */
    val values = Match.values()
    private val count = values.size
    val titles = context.resources.getStringArray(R.array.match_titles)
    val layoutInflater = LayoutInflater.from(context)

    override fun getCount() = count

    override fun getItem(position: Int) = values[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast below requires the layout's root to be a TextView.
        val view = convertView ?: layoutInflater.inflate(R.layout.view_spinner_item, parent, false)
        val item = getItem(position)
        (view as TextView).text = when {
            item.ordinal < titles.size -> titles[item.ordinal]
            else -> item.toString()
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: layoutInflater.inflate(R.layout.view_spinner_open_item, parent, false)
        val item = getItem(position)
        (view as TextView).text = when {
            item.ordinal < titles.size -> titles[item.ordinal]
            else -> item.toString()
        }
        return view
    }
}
