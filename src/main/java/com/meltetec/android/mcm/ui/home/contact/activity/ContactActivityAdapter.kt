/*
 * Shows a contact's activities as a list, reusing the detail screen's activity view holder. Each
 * bound row is wrapped as an activity list item and handed the shared clicks subject. Taps from
 * every row therefore arrive on one stream, which the hosting fragment reads through clicks().
 */
package com.meltetec.android.mcm.ui.home.contact.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.ContactActivity
import com.meltetec.android.mcm.ui.home.contact.detail.ActivityViewHolder
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailClick
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailListItem
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactActivityBinding

import io.reactivex.subjects.PublishSubject

class ContactActivityAdapter : RecyclerView.Adapter<ActivityViewHolder>() {
    private var activities = emptyList<ContactActivity>()
    /**
     * A PublishSubject delivers only clicks made after a subscriber attaches, which is why the
     * fragment subscribes before attaching the adapter.
     */
    private val clicks = PublishSubject.create<ContactDetailClick>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = ListItemContactActivityBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)

        return ActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val activity = activities[position]
        val item = ContactDetailListItem.ActivityListItem(activity)

        holder.bind(item, clicks)
    }

    override fun getItemCount(): Int = activities.size

    /**
     * Replaces the list reference and redraws every row; there is no diffing, so each update
     * rebinds all visible items.
     */
    fun setItems(items: List<ContactActivity>) {
        activities = items
        notifyDataSetChanged()
    }

    fun clicks() = clicks
}
