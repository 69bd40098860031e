/*
 * Models one inbox conversation thread as read from JSON through Gson (keys mapped by
 * @SerializedName) and lets it travel between Android components as a Parcelable. The thread nests
 * LatestMessage, ThreadSource and ThreadLabel, and each of these writes itself into the same
 * Parcel when the parent writes. writeToParcel and CREATOR.createFromParcel are a pair that must
 * handle fields in exactly the same order and with the same presence flags. A change to one side
 * needs the mirror change on the other, or every later read is misaligned. Enums cross the parcel
 * as their name strings and are restored with valueOf.
 */
package com.meltetec.android.mcm.api.value.inbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Nullable members are parcelled behind a presence int, except subject and createdAt, whose Parcel
 * calls accept null directly; labels and threadClearance are required and written unconditionally.
 */
data class InboxThread(
        @SerializedName("thread_id")
        val threadId: String,
        val status: ThreadStatus,
        val subject: String?,
        @SerializedName("has_messages")
        val hasMessages: Boolean,
        @SerializedName("message_count")
        val messageCount: Int? = 0,
        val medium: ThreadMedium?,
        val contact: InboxContact?,
        @SerializedName("latest_message")
        val latestMessage: LatestMessage?,
        val source: ThreadSource?,
        val labels: List<ThreadLabel>,
        @SerializedName("created_at")
        val createdAt: DateTime?,
        @SerializedName("can_send_clearance") val threadClearance: ThreadClearance
) : Parcelable {

    /**
     * Snippet of the newest message in the thread. All three fields are required, so the reader
     * unwraps each value with !! and throws if the parcel holds null.
     */
    data class LatestMessage(
            @SerializedName("message_snippet")
            val messageSnippet: String,
            val direction: MessageDirection,
            @SerializedName("sent_at")
            val sentAt: DateTime
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LatestMessage> = object : Parcelable.Creator<LatestMessage> {
                // Reads in the order writeToParcel writes: snippet, direction name, then the
                // serialized DateTime.
                override fun createFromParcel(parcel: Parcel): LatestMessage {
                    return LatestMessage(
                            parcel.readString()!!,
                            MessageDirection.valueOf(parcel.readString()!!),
                            parcel.readSerializable() as DateTime
                    )
                }

                override fun newArray(size: Int): Array<LatestMessage?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(messageSnippet)
            dest.writeString(direction.name)
            // sentAt goes through Java serialization, which Joda DateTime supports, rather than as
            // a millisecond long.
            dest.writeSerializable(sentAt)
        }
    }

    data class ThreadLabel(
            val name: String,
            val id: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThreadLabel> = object : Parcelable.Creator<ThreadLabel> {
                override fun createFromParcel(parcel: Parcel): ThreadLabel {
                    // The order is name then id, matching writeToParcel; both are plain strings,
                    // so swapping one side would silently exchange them.
                    return ThreadLabel(
                            parcel.readString()!!,
                            parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ThreadLabel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(id)
        }
    }

    data class ThreadSource(
            val id: String,
            val name: String,
            val description: String?,
            @SerializedName("source_type")
            val sourceType: ThreadSourceType,
            @SerializedName("sub_id")
            val subId: String?,
            @SerializedName("plain_text")
            val text: String?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThreadSource> = object : Parcelable.Creator<ThreadSource> {
                override fun createFromParcel(parcel: Parcel): ThreadSource {
                    // The three nullable strings (description, subId, text) are read without !!,
                    // since Parcel.readString returns null where null was written.
                    return ThreadSource(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString(),
                            ThreadSourceType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ThreadSource?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(sourceType.name)
            dest.writeString(subId)
            dest.writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxThread> = object : Parcelable.Creator<InboxThread> {
            override fun createFromParcel(parcel: Parcel): InboxThread {
                val threadId = parcel.readString()!!
                val status = ThreadStatus.valueOf(parcel.readString()!!)
                val subject = parcel.readString()
                // Any nonzero int counts as true; writeToParcel only emits 1 or 0.
                val hasMessages = parcel.readInt() != 0
                // The presence flag comes first: 0 yields null without reading further, otherwise
                // the count follows as its own int. For example, a count of 5 is stored as 1, 5,
                // and null as a single 0.
                val messageCount =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                val medium =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ThreadMedium.valueOf(parcel.readString()!!)
                        }
                val contact =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Delegates the body to InboxContact's own creator, which must consume
                            // exactly what contact.writeToParcel produced.
                            InboxContact.CREATOR.createFromParcel(parcel)
                        }
                val latestMessage =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            LatestMessage.CREATOR.createFromParcel(parcel)
                        }
                val source =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ThreadSource.CREATOR.createFromParcel(parcel)
                        }
                // Labels are stored as a count followed by each label's fields, so two labels
                // produce 2, name, id, name, id. The count also presizes the list.
                val labelsSize = parcel.readInt()
                val labels = ArrayList<ThreadLabel>(labelsSize)
                for (i in 0 until labelsSize) {
                    labels.add(ThreadLabel.CREATOR.createFromParcel(parcel))
                }
                // The cast is to a nullable type because readSerializable yields null when null
                // was written.
                val createdAt = parcel.readSerializable() as DateTime?
                val threadClearance = ThreadClearance.CREATOR.createFromParcel(parcel)
                return InboxThread(
                        threadId,
                        status,
                        subject,
                        hasMessages,
                        messageCount,
                        medium,
                        contact,
                        latestMessage,
                        source,
                        labels,
                        createdAt,
                        threadClearance
                )
            }

            override fun newArray(size: Int): Array<InboxThread?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means no special objects such as file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(threadId)
        dest.writeString(status.name)
        dest.writeString(subject)
        dest.writeInt(if (hasMessages) 1 else 0)
        // Nullable values are preceded by a 0/1 presence flag
        if (messageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageCount)
        }
        if (medium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(medium.name)
        }
        if (contact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
        if (latestMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            latestMessage.writeToParcel(dest, flags)
        }
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        }
        // The size goes first so the reader knows how many labels to consume.
        dest.writeInt(labels.size)
        labels.forEach { label ->
            label.writeToParcel(dest, flags)
        }
        // Written with no presence flag, since writeSerializable accepts null for a missing
        // timestamp.
        dest.writeSerializable(createdAt)
        threadClearance.writeToParcel(dest, flags)
    }
}
