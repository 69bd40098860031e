/*
 * Holds a divider row in the contact detail list; binding reads nothing from the item and never
 * emits clicks.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactDividerBinding
import io.reactivex.subjects.Subject

class DividerViewHolder(binding: ListItemContactDividerBinding,
                        view: View = binding.root
) : ContactDetailViewHolder(view) {
    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // Do nothing
    }
}
