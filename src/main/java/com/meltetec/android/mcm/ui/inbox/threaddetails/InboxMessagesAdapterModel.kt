/*
 * Closed set of row models for the thread-details list, one per kind of row. Each model exposes a
 * string id taken from its wrapped UI item.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

sealed class InboxMessagesAdapterModel {
    abstract fun id(): String

    class ActivityModel(
        val uiItem: ThreadActivityUiItem
    ) : InboxMessagesAdapterModel() {
        override fun id() = uiItem.id()
    }

    class CommentModel(
        val uiItem: ThreadCommentUiItem,
        val contactName: String?
    ) : InboxMessagesAdapterModel() {
        override fun id() = uiItem.id()
    }

    class MessageModel(
        val uiItem: ThreadMessageUiItem
    ) : InboxMessagesAdapterModel() {
        override fun id() = uiItem.id()
    }

    /**
     * A source row uses its name as its id, so two sources with the same name get equal ids.
     */
    class SourceModel(
        val uiItem: ThreadSourceUiItem
    ) : InboxMessagesAdapterModel() {
        override fun id() = uiItem.name()
    }
}
