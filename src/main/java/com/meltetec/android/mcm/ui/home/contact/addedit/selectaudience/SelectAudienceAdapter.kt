/*
 * Paged list adapter for picking an audience. Each row gets the shared click subject and a
 * subtitle plural, and it is marked selected when its id equals the id passed in. Clicks flow from
 * the view holders into the subject and out through audienceClicks().
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SelectAudienceAdapter(
    private val selectedListId: String? = null,
    private val subtitleType: SubtitleType = SubtitleType.CONTACTS
) : MCPagedListAdapter<Audience, SelectAudienceViewHolder>(LISTS_DIFF_CALLBACK) {

    /**
     * One subject shared by every view holder; as a PublishSubject it delivers only clicks made
     * after a subscriber attaches.
     */
    private val audienceClicks = PublishSubject.create<Audience>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAudienceViewHolder {
        return SelectAudienceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_audience_item, parent, false),
            audienceClicks, subtitleType
        )
    }

    override fun onBindViewHolder(holder: SelectAudienceViewHolder, position: Int) {
        val audience = getItem(position)!!
        holder.onBind(AudienceUiItem(audience, audience.id == selectedListId))
    }

    fun audienceClicks(): Observable<Audience> = audienceClicks

    /**
     * Picks which plurals resource the row subtitle uses for its count.
     */
    enum class SubtitleType(@PluralsRes val pluralsStringRes: Int) {
        CONTACTS(R.plurals.contacts_count),
        RECIPIENTS(R.plurals.recipients_count)
    }

    companion object {
        /**
         * Rows are matched by id and redrawn only when the audience's equals reports a change.
         */
        private val LISTS_DIFF_CALLBACK: DiffUtil.ItemCallback<Audience> = object : DiffUtil.ItemCallback<Audience>() {
            override fun areItemsTheSame(oldItem: Audience, newItem: Audience): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Audience, newItem: Audience): Boolean {
                return oldItem == newItem
            }
        }
    }
}
