/*
 * Models each row of the contact detail screen as a subtype of one sealed class. Each subtype
 * fixes a viewType, whose layout resource doubles as the integer view type, and overrides only the
 * payload property it renders. The companion factory functions turn API values such as
 * ContactDetailResponse, MergeData, Note, ContactActivity and ContactDetailInterestCategory into
 * these rows. A consumer can hand viewTypeInt to a list view and map the integer back with
 * fromViewType to choose the layout to inflate.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.api.value.ContactActivity
import com.meltetec.android.mcm.api.value.ContactDetailInterestCategory
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.api.value.MergeData
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailListItem.DetailListItemType.*
import com.meltetec.android.mcm.ui.home.detail.contact.R

sealed class ContactDetailListItem {
    abstract val viewType: DetailListItemType
    /**
     * Every payload property defaults to null (vipStatus to false and status to SUBSCRIBED), and
     * each subtype overrides at most one of them. Reading a property that does not match the row's
     * viewType therefore gives the default, not an error.
     */
    open val headerUiItem: ContactHeaderUiItem? = null
    open val detailUiItem: DetailUiItem? = null
    open val activityUiItem: ActivityUiItem? = null
    open val activityStateUiItem: ActivityStateUiItem? = null
    open val sectionHeaderUiItem: ContactSectionHeaderUiItem? = null
    open val vipStatus: Boolean = false
    open val tagsUiItem: TagsUiItem? = null
    open val navButtonUiItem: NavButtonUiItem? = null
    open val engagementUiItem: ContactEngagementUiItem? = null
    open val notesUiItem: NotesUiItem? = null
    open val notesStateUiItem: NotesStateUiItem? = null
    open val status: Status = Status.SUBSCRIBED
    open val interestsCategoriesUiItem: InterestCategoriesUiItem? = null

    /**
     * The layout resource id is the view type, so the round trip through viewTypeInt and
     * fromViewType is exact only while every entry keeps a distinct layout. If two entries shared
     * a layout, fromViewType would return whichever is declared first.
     */
    enum class DetailListItemType(val layoutRes: Int) {
        HEADER(R.layout.list_item_contact_header),
        SECTION_HEADER(R.layout.list_item_section_header),
        ENGAGEMENT(R.layout.list_item_contact_engagement),
        DIVIDER(R.layout.list_item_contact_divider),
        DETAIL(R.layout.list_item_contact_detail),
        TAGS(R.layout.list_item_tags),
        VIP(R.layout.list_item_vip_status),
        NAVBUTTON(R.layout.list_item_nav_button),
        ACTIVITY(R.layout.list_item_contact_activity),
        ACTIVITY_STATE(R.layout.list_item_contact_activity_state),
        NOTES(R.layout.list_item_contact_notes),
        NOTES_EMPTY_STATE(R.layout.list_item_contact_notes_empty_state),
        EDIT_STATUS(R.layout.list_item_edit_status),
        INTEREST_CATEGORIES(R.layout.list_item_contact_interests);

        fun viewTypeInt(): Int {
            return layoutRes
        }

        companion object {
            // Unknown view types fall back to DETAIL
            fun fromViewType(viewType: Int): DetailListItemType {
                // values() is scanned in declaration order and the first match wins. An integer
                // that matches no entry's layout id, such as 0, resolves to DETAIL.
                return values().find { it.viewTypeInt() == viewType } ?: DETAIL
            }
        }
    }

    /**
     * This is the only input to ActivityStateListItem and is wrapped unchanged in
     * ActivityStateUiItem.
     */
    enum class ActivityState {
        LOADING, EMPTY, ERROR
    }

    companion object {
        /**
         * Copies ten fields from the response into the header item, including status and vip.
         * Those two values are separate copies from the ones given to EditStatusListItem and
         * VipListItem, so rows built from different responses can disagree.
         */
        fun HeaderListItem(contactDetailResponse: ContactDetailResponse) =
            ContactDetailHeaderListItem(
                ContactHeaderUiItem(
                    fullName = contactDetailResponse.fullName,
                    email = contactDetailResponse.email,
                    dateAdded = contactDetailResponse.dateAdded,
                    sourceInformation = contactDetailResponse.sourceInformation,
                    status = contactDetailResponse.status,
                    vip = contactDetailResponse.vip,
                    engagementLevel = contactDetailResponse.engagement.engagementLevel,
                    id = contactDetailResponse.id,
                    mergeData = contactDetailResponse.mergeData,
                    consentsToOneOnOneMessaging = contactDetailResponse.consentsToOneOnOneMessaging
                )
            )

        /**
         * Only the engagement sub-object is read. Its emailEngagement is stored as
         * engagementDescription, and ecommerceEngagement keeps its name.
         */
        fun EngagementListItem(contactDetailResponse: ContactDetailResponse) =
            ContactDetailEngagementListItem(
                ContactEngagementUiItem(
                    engagementDescription = contactDetailResponse.engagement.emailEngagement,
                    ecommerceEngagement = contactDetailResponse.engagement.ecommerceEngagement
                )
            )

        /**
         * A divider carries no payload; its viewType alone decides what is drawn.
         */
        fun DividerListItem() = ContactDetailDividerListItem()

        /**
         * The section header item is built inside the row from these two arguments instead of
         * being passed in.
         */
        fun SectionHeaderListItem(
            sectionHeaderType: ContactSectionHeaderUiItem.SectionHeaderType,
            showButton: Boolean
        ) =
            ContactDetailSectionHeaderListItem(sectionHeaderType, showButton)

        fun TagsListItem(tags: List<Tag>) = ContactDetailTagsListItem(tags)

        fun VipListItem(contactDetailResponse: ContactDetailResponse) =
            ContactDetailVipListItem(contactDetailResponse.vip)

        fun NavButtonListItem(navButtonType: NavButtonUiItem.NavButtonType) =
            ContactDetailNavButtonListItem(navButtonType)

        /**
         * Builds one row from a single MergeData entry, mapping name to title while value and type
         * keep their names.
         */
        fun DetailListItem(mergeData: MergeData) =
            ContactDetailDataListItem(
                DetailUiItem(
                    title = mergeData.name,
                    value = mergeData.value,
                    type = mergeData.type
                )
            )

        fun ActivityListItem(contactActivity: ContactActivity) =
            ContactDetailActivityListItem(ActivityUiItem(contactActivity))

        fun ActivityStateListItem(activityState: ActivityState) =
            ContactDetailActivityStateListItem(
                ActivityStateUiItem(
                    activityState
                )
            )

        /**
         * The index and total count are passed through unchanged beside the note, for example
         * index 0 and total 3 for the first of three notes.
         */
        fun NoteListItem(note: Note, index: Int, totalNotesCount: Int) =
            ContactDetailNotesListItem(NotesUiItem(note, index, totalNotesCount))

        /**
         * firstName may be null and is passed through without a fallback.
         */
        fun NotesEmptyStateListItem(firstName: String?) =
            ContactDetailNotesEmptyStateListItem(
                NotesStateUiItem(
                    firstName
                )
            )

        /**
         * Only the response's status is kept; it replaces the base class's SUBSCRIBED default on
         * the resulting row.
         */
        fun EditStatusListItem(contactDetailResponse: ContactDetailResponse) =
            ContactEditStatusListItem(
                contactDetailResponse.status
            )

        /**
         * This factory alone declares ContactDetailListItem as its return type, so callers see the
         * base type rather than the concrete subtype.
         */
        fun InterestCategoriesItem(interestCategory: ContactDetailInterestCategory): ContactDetailListItem =
            ContactDetailInterestCategoriesListItem(
                InterestCategoriesUiItem(
                    interestCategory.title,
                    interestCategory.interests
                )
            )
    }

    class ContactDetailHeaderListItem(header: ContactHeaderUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = HEADER
        override val headerUiItem: ContactHeaderUiItem = header
    }

    class ContactDetailDataListItem(detail: DetailUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = DETAIL
        override val detailUiItem: DetailUiItem = detail
    }

    /**
     * The parameter is nullable, although ActivityListItem always passes a freshly built
     * ActivityUiItem.
     */
    class ContactDetailActivityListItem(activity: ActivityUiItem?) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = ACTIVITY
        override val activityUiItem: ActivityUiItem? = activity
    }

    class ContactDetailActivityStateListItem(activityState: ActivityStateUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = ACTIVITY_STATE
        override val activityStateUiItem: ActivityStateUiItem = activityState
    }

    class ContactDetailSectionHeaderListItem(
        sectionHeaderType: ContactSectionHeaderUiItem.SectionHeaderType,
        showButton: Boolean
    ) : ContactDetailListItem() {
        override val viewType: DetailListItemType = SECTION_HEADER
        /**
         * The type is inferred as the non-null ContactSectionHeaderUiItem, which narrows the
         * base's nullable declaration.
         */
        override val sectionHeaderUiItem =
            ContactSectionHeaderUiItem(sectionHeaderType, showButton)
    }

    class ContactDetailEngagementListItem(engagement: ContactEngagementUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = ENGAGEMENT
        override val engagementUiItem: ContactEngagementUiItem = engagement
    }

    class ContactDetailTagsListItem(tags: List<Tag>) : ContactDetailListItem() {
        override val viewType: DetailListItemType = TAGS
        /**
         * The tag list is wrapped in a new TagsUiItem when the row is created.
         */
        override val tagsUiItem: TagsUiItem = TagsUiItem(tags)
    }

    class ContactDetailVipListItem(isVip: Boolean) : ContactDetailListItem() {
        override val viewType: DetailListItemType = VIP
        /**
         * This overrides the base default of false; the factory supplies the response's vip flag.
         */
        override val vipStatus: Boolean = isVip
    }

    class ContactDetailNavButtonListItem(navButtonType: NavButtonUiItem.NavButtonType) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = NAVBUTTON
        /**
         * The NavButtonUiItem is built here from the button type alone.
         */
        override val navButtonUiItem = NavButtonUiItem(navButtonType)
    }

    class ContactDetailDividerListItem : ContactDetailListItem() {
        override val viewType: DetailListItemType = DIVIDER
    }

    /**
     * The payload is overridden directly as a constructor property, so it is exposed under the
     * same name as in the base class.
     */
    class ContactDetailNotesListItem(override val notesUiItem: NotesUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = NOTES
    }

    class ContactDetailNotesEmptyStateListItem(override val notesStateUiItem: NotesStateUiItem) :
        ContactDetailListItem() {
        override val viewType: DetailListItemType = NOTES_EMPTY_STATE
    }

    class ContactDetailInterestCategoriesListItem(interestCategoriesUiItem: InterestCategoriesUiItem) :
        ContactDetailListItem() {
        /**
         * This is a getter rather than a stored value, but it always returns INTEREST_CATEGORIES,
         * the same as the stored viewType in the other subtypes.
         */
        override val viewType: DetailListItemType
            get() = INTEREST_CATEGORIES
        override val interestsCategoriesUiItem: InterestCategoriesUiItem = interestCategoriesUiItem
    }

    /**
     * The constructor property overrides the base status, so for this row the value reflects the
     * response instead of the SUBSCRIBED default.
     */
    class ContactEditStatusListItem(override val status: Status) : ContactDetailListItem() {
        override val viewType: DetailListItemType = EDIT_STATUS
    }
}
