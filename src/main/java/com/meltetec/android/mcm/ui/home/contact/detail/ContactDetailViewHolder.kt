/*
 * Base holder for contact detail rows: subclasses draw one list item and emit its clicks into a
 * shared subject.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.Subject

abstract class ContactDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(
        item: ContactDetailListItem,
        clicks: Subject<ContactDetailClick>
    )
}
