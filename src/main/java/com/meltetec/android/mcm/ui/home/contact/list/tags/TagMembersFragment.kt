/*
 * Shows a contact list of the members of one tag within one list, loaded page by page from the web
 * service, with the sort view hidden. Arguments are bound before the base class is created. The
 * base list then gets its pager call from getApiCall, and that call turns each returned member
 * into a ContactUiItem. After a restart, posted tag edits trigger a reload.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ConfigurableContactListFragment
import com.meltetec.android.mcm.ui.home.detail.contact.R

class TagMembersFragment : ConfigurableContactListFragment() {

    @Argument
    lateinit var listId : String

    @Argument
    lateinit var tagId : String

    @Argument
    lateinit var tagName : String

    /**
     * Lazy, so the string is formatted on first access, which must come after tagName is bound.
     */
    override val title: String by lazy {
        getString(R.string.tag_contacts, tagName)
    }

    override val emptyMessageSubtitle: Int = R.string.empty_tag_contacts_subtitle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading any lateinit argument before this binding throws, so it precedes super.onCreate.
        TagMembersFragment_Arguments.bind(this)
        super.onCreate(savedInstanceState)
    }

    override fun onRestart() {
        super.onRestart()
        // Each restart subscribes again, and only non-null events cause refreshData(true).
        subscribeToEvents(getEventViewModel().tagsEditedLiveData) { event ->
            if (event != null) {
                refreshData(true)
            }
        }
    }

    override var displaySortView: Boolean = false

    override fun getApiCall(sortOption: ContactSortOption): PositionalPagedApiCall<ContactUiItem, Int> {
        // sortOption is ignored, so every sort choice builds the same call.
        return TagMembersApiCall(webservice, listId, tagId)
    }

    data class TagMembersApiCall(
        val webService: ApiV3KotlinWebService,
        val listId: String,
        val tagId : String
    ) : PositionalPagedApiCall<ContactUiItem, Int> {
                override suspend fun call(
                    offset: Int,
                    requestSize: Int,
                    metaData: MutableLiveData<Int>
                ): List<ContactUiItem> {
                    // offset and requestSize go straight to the request, and metaData is left
                    // untouched.
                    return webService.getSegmentMembers(listId, tagId, offset, requestSize).members.map { ContactUiItem(it) }
                }
            }
}
