/*
 * Shows every Library value in a RecyclerView, sorted once at construction by author string and
 * then license name. Each bind gives the view holder its row's library, whether that row starts an
 * author group, and a shared click subject; callers observe taps through libraryClicks().
 */
package com.meltetec.android.mcm.ui.settings.licenses.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.licenses.Library

import java.util.Arrays

import rx.Observable
import rx.subjects.PublishSubject

class LicensesAdapter(context: Context) :RecyclerView.Adapter<LicensesViewHolder>() {

    // Sorted by author, then by license name
    private val data: MutableList<Library> = Arrays.asList(*Library.values()).apply {
        // Both strings are resolved through the constructor's context, so the order follows the
        // current locale's text, compared case-sensitively by String.compareTo.
        sortWith { o1, o2 ->
            val author1 = context.getString(o1.author)
            val author2 = context.getString(o2.author)
            val authorCompare = author1.compareTo(author2)
            if (authorCompare != 0) {
                authorCompare
            } else {
                val name1 = context.getString(o1.licenseName)
                val name2 = context.getString(o2.licenseName)
                name1.compareTo(name2)
            }
        }
    }

    /**
     * A single subject shared by every bound holder; each holder pushes its library here when its
     * cell is tapped.
     */
    private val libraryClicks: PublishSubject<Library> = PublishSubject.create()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicensesViewHolder {
        return LicensesViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_licenses_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LicensesViewHolder, position: Int) {
        val library = data[position]
        holder.bind(library, shouldUseHeader(position), libraryClicks)
    }

    override fun getItemCount(): Int = data.size

    fun libraryClicks(): Observable<Library> {
        return libraryClicks
    }

    private fun shouldUseHeader(position: Int): Boolean {
        // The first row always gets a header, and later rows get one when the author resource
        // differs from the row above. Rows with the same author are grouped only because the sort
        // puts them next to each other.
        return position == 0 || data[position].author != data[position - 1].author
    }
}
