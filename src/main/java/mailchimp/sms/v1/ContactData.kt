/*
 * Models a protobuf message holding a recipient count, an unsubscribed count and an unsubscribed
 * rate, which pbandk encodes and decodes. Every instance points to one shared descriptor, built
 * lazily in the companion, whose field list ties each property to its wire number, type and JSON
 * name; decoding enters through the companion's decodeWith.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * The class is immutable, so the lazily cached protoSize stays correct; copy() gives a new
 * instance that computes its own size.
 */
data class ContactData(
    val recipientCount: Long = 0L,
    val unsubscribedCount: Long = 0L,
    val unsubscribedRate: Float = 0.0f,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ContactData> get() = Companion.descriptor
    /**
     * Computed on first access from the descriptor's fields, then reused for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<ContactData> {
        /**
         * Built once on first use, with all three fields at zero and no unknown fields.
         */
        val defaultInstance: ContactData by lazy { ContactData() }
        override fun decodeWith(u: MessageDecoder): ContactData = ContactData.decodeWithImpl(u)

        /**
         * Lazy, so the field list is built on first use; each FieldDescriptor takes a property
         * reference to descriptor rather than its value, which does not exist yet while this block
         * runs.
         */
        override val descriptor: MessageDescriptor<ContactData> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.ContactData",
                messageCompanion = this,
                messageClass = ContactData::class,
                fields = ArrayList<FieldDescriptor<ContactData, *>>(3).apply {
                    // Number 1 is the wire tag; with hasPresence false, a zero count reads back
                    // the same as an unset field.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "recipient_count",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int64(hasPresence = false),
                            jsonName = "recipientCount",
                            value = ContactData::recipientCount
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "unsubscribed_count",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Int64(hasPresence = false),
                            jsonName = "unsubscribedCount",
                            value = ContactData::unsubscribedCount
                        )
                    )
                    // The rate travels as its own Float; nothing here checks it against the two
                    // counts.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "unsubscribed_rate",
                            number = 3,
                            type = FieldDescriptor.Type.Primitive.Float(hasPresence = false),
                            jsonName = "unsubscribedRate",
                            value = ContactData::unsubscribedRate
                        )
                    )
                }
            )
        }
    }
}
