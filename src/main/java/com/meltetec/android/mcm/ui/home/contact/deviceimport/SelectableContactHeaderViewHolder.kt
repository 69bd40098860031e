/*
 * Binds the list header: it renders the permission disclaimer string as HTML and forwards taps on
 * it to the adapter's subject.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSelectableContactHeaderBinding
import io.reactivex.subjects.PublishSubject

class SelectableContactHeaderViewHolder(val binding: ListItemSelectableContactHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(permissionClicked: PublishSubject<Unit>) {
        // FROM_HTML_MODE_LEGACY turns the string resource's HTML markup into styled text; this
        // overload needs API 24 or newer.
        binding.permissionDisclaimerCIS.text = Html.fromHtml(binding.root.resources.getString(R.string.contact_import_permission_disclaimer), Html.FROM_HTML_MODE_LEGACY)
        // The whole disclaimer view emits Unit on each tap; binding again replaces the listener
        // instead of adding another.
        binding.permissionDisclaimerCIS.setOnClickListener {
            permissionClicked.onNext(Unit)
        }
    }
}
