/*
 * Runs the bulk tagging of contacts in a list. Its progress and result go to a resource live data,
 * which attachLiveData connects to the fragment's bulk tag view.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository
import javax.inject.Inject

class ContactsListViewModel @Inject constructor(
    private val repository: TagRepository,
    private val bulkTagContactsLiveData: ResourceLiveData<Boolean>,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<ContactsListFragment>() {

    override fun attachLiveData(view: ContactsListFragment) {
        bulkTagContactsLiveData.attach(
            view,
            view.bulkTagContactsResourceView(),
            true,
            true,
        )
    }

    fun bulkTagContacts(context: Context, listId: String, tag: Tag, contactEmails: List<String>) {
        // A new request is ignored while one is still in progress, so repeated taps do not start
        // duplicate tagging calls.
        if (bulkTagContactsLiveData.progress()) {
            return
        }

        // The tag is saved to recent tags before the request starts, so it is recorded even if the
        // bulk call later fails.
        repository.saveTagsToRecentTags(context, listOf(tag))

        launchCoroutine(
            dispatcherProvider,
            bulkTagContactsLiveData
        ) {
            repository.bulkTagContacts(listId, tag.id, contactEmails)
            true
        }
    }
}
