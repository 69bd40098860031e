/*
 * Builds the ordered row list for a contact's detail screen from one contact response and the
 * state of its activity load. The init block calls the populate builders in a fixed sequence. Each
 * builder appends its section's header, rows and usually a closing divider to adapterItems, so
 * list order equals call order. The accessor methods read fields straight from the same cached
 * response.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.api.value.ContactActivity
import com.meltetec.android.mcm.api.value.ContactDetailActivityResponse
import com.meltetec.android.mcm.api.value.ContactDetailInterestCategory
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.api.value.MergeData
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.mvvm.Resource

/**
 *
 * UI recycler items for a contact's detail screen
 */
class ContactDetailUiItem(
    private val contactDetailResponse: ContactDetailResponse,
    activityResource: Resource<ContactDetailActivityResponse>
) {

    /**
     * Filled once by init in display order. The populate methods are public and only append, so
     * calling one again adds a second copy of its section.
     */
    val adapterItems: MutableList<ContactDetailListItem> = mutableListOf()

    /**
     *
     * Seed list with all the information required to render all list items.
     */
    init {
        // Header, engagement and a divider come first, then a DETAILS header whose rows
        // populateMergeData supplies.
        adapterItems.add(ContactDetailListItem.HeaderListItem(contactDetailResponse))
        adapterItems.add(ContactDetailListItem.EngagementListItem(contactDetailResponse))
        adapterItems.add(ContactDetailListItem.DividerListItem())
        adapterItems.add(
            ContactDetailListItem.SectionHeaderListItem(
                ContactSectionHeaderUiItem.SectionHeaderType.DETAILS,
                false
            )
        )
        populateMergeData(contactDetailResponse.mergeData)
        populateTags(contactDetailResponse.tagInformation.tags)
        populateVip()

        // A null interest list drops the interests section entirely, header included.
        contactDetailResponse.interestCategories?.let {
            populateInterestCategories(it)
        }

        // A null note block omits the notes section, whereas an empty note list still shows the
        // empty-state row.
        contactDetailResponse.noteInformation?.let {
            populateNotes(it.notes, it.totalNotes, contactDetailResponse.mergeData)
        }

        // Activity sits after notes, and the edit-status row always closes the list.
        populateActivity(activityResource)
        adapterItems.add(ContactDetailListItem.EditStatusListItem(contactDetailResponse))
    }

    /**
     * Cached response accessors
     */

    fun status() = contactDetailResponse.status

    fun email() = contactDetailResponse.email

    fun emailDomain(): String = email().split('@')[1]

    fun name() = contactDetailResponse.fullName

    fun contactId() = contactDetailResponse.contactId

    /**
     * Value of the first merge field typed "phone", or null when none matches.
     */
    fun phone() = contactDetailResponse.mergeData
        .firstOrNull { it.type == "phone" }?.value


    /*
     * List item builders
     */

    //adds details by display order, ignores  blank entries
    fun populateMergeData(mergeData: List<MergeData>) {

        // Blank values are dropped before sorting, so a field with display order 1 and value "  "
        // produces no row.
        mergeData.filter { it.value.isNotBlank() }
            .sortedBy { it.displayOrder }.forEach {
                adapterItems.add(ContactDetailListItem.DetailListItem(it))
            }
        adapterItems.add(ContactDetailListItem.DividerListItem())
    }

    fun populateTags(tags: List<Tag>) {
        // True when the list is empty. In that case the TAGS header gets false and an add-tags
        // button follows the tags row; otherwise the header gets true and no button is added.
        val hasTags = tags.isEmpty()

        if (hasTags) {
            adapterItems.add(
                ContactDetailListItem.SectionHeaderListItem(
                    ContactSectionHeaderUiItem.SectionHeaderType.TAGS,
                    false
                )
            )
        } else {
            adapterItems.add(
                ContactDetailListItem.SectionHeaderListItem(
                    ContactSectionHeaderUiItem.SectionHeaderType.TAGS,
                    true
                )
            )
        }

        // The tags row is added even for an empty list.
        adapterItems.add(ContactDetailListItem.TagsListItem(tags))

        if (hasTags) adapterItems.add(ContactDetailListItem.NavButtonListItem(NavButtonUiItem.NavButtonType.ADD_TAGS))

        adapterItems.add(ContactDetailListItem.DividerListItem())
    }

    fun populateVip() {
        adapterItems.add(
            ContactDetailListItem.SectionHeaderListItem(
                ContactSectionHeaderUiItem.SectionHeaderType.VIP,
                false
            )
        )

        // VIP has no optional rows: a header, one VIP row built from the response, and a divider.
        adapterItems.add(ContactDetailListItem.VipListItem(contactDetailResponse))

        adapterItems.add(ContactDetailListItem.DividerListItem())
    }

    fun populateInterestCategories(interestCategories: List<ContactDetailInterestCategory>) {
        adapterItems.add(
            ContactDetailListItem.SectionHeaderListItem(
                ContactSectionHeaderUiItem.SectionHeaderType.INTERESTS,
                true
            )
        )

        // Every category gets a row, ordered by displayOrder; an empty list still yields a header
        // and a divider.
        interestCategories.sortedBy { it.displayOrder }.forEach {
            adapterItems.add(ContactDetailListItem.InterestCategoriesItem(it))
        }

        adapterItems.add(ContactDetailListItem.DividerListItem())
    }

    fun populateNotes(
        notes: List<Note>,
        totalCount: Int,
        mergeData: List<MergeData>
    ) {

        val isEmpty = notes.isEmpty()

        if (!isEmpty) {
            adapterItems.add(
                ContactDetailListItem.SectionHeaderListItem(
                    ContactSectionHeaderUiItem.SectionHeaderType.NOTES,
                    true
                )
            )
            // At most three notes are shown, and each is given its position and the server total
            // rather than the list size.
            notes.take(3).forEachIndexed { index, note ->
                adapterItems.add(ContactDetailListItem.NoteListItem(note, index, totalCount))
            }

            // Compares the reported total, not notes.size. With three notes and a total of 7 the
            // view-more button appears; with a total of 3 it does not.
            if (totalCount > 3) adapterItems.add(
                ContactDetailListItem.NavButtonListItem(
                    NavButtonUiItem.NavButtonType.VIEW_MORE_NOTES
                )
            )

            adapterItems.add(ContactDetailListItem.DividerListItem())
        } else {
            adapterItems.add(
                ContactDetailListItem.SectionHeaderListItem(
                    ContactSectionHeaderUiItem.SectionHeaderType.NOTES,
                    false
                )
            )
            // The empty state receives the value of a merge field named "First Name" in any letter
            // case, or null if there is none.
            val firstName =
                mergeData.firstOrNull { it.name.equals("First Name", ignoreCase = true) }?.value
            adapterItems.add(ContactDetailListItem.NotesEmptyStateListItem(firstName))

            adapterItems.add(ContactDetailListItem.DividerListItem())
        }
    }

    fun populateActivity(activityResource: Resource<ContactDetailActivityResponse>) {
        adapterItems.add(
            ContactDetailListItem.SectionHeaderListItem(
                ContactSectionHeaderUiItem.SectionHeaderType.ACTIVITY,
                true
            )
        )

        // States are checked in the order loading, success, error. A resource matching none of
        // them leaves only the ACTIVITY header.
        if (activityResource.progress()) {
            adapterItems.add(ContactDetailListItem.ActivityStateListItem(ContactDetailListItem.ActivityState.LOADING))
        } else if (activityResource.isSuccess()) {

            val activityResponse = activityResource.data()

            if (activityResponse.activities.isEmpty()) adapterItems.add(
                ContactDetailListItem.ActivityStateListItem(
                    ContactDetailListItem.ActivityState.EMPTY
                )
            )
            else {
                // Every returned activity is listed, with no cap applied here.
                activityResponse.activities.forEach { activity: ContactActivity ->
                    adapterItems.add(ContactDetailListItem.ActivityListItem(activity))
                }

                // The view-more button depends on the server total exceeding five, regardless of
                // how many rows were just added.
                if (activityResponse.totalCount > 5) {
                    adapterItems.add(
                        ContactDetailListItem.NavButtonListItem(
                            NavButtonUiItem.NavButtonType.VIEW_MORE_ACTIVITY
                        )
                    )
                }
            }
        } else if (activityResource.hasError()) {
            adapterItems.add(ContactDetailListItem.ActivityStateListItem(ContactDetailListItem.ActivityState.ERROR))
        }
    }

    companion object
}
