/*
 * Combines four optional sub-messages for contact, message, click and billing data into one
 * protobuf message, and describes it to pbandk for binary and JSON encoding and decoding. Each
 * nested field is nullable, and null means the field is absent. Each descriptor entry names the
 * companion the library uses to read that field's nested payload. Decoding enters through the
 * companion's decodeWith, which passes the decoder on to decodeWithImpl.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * The defaults give the empty message, with all four parts null and no unknown fields, which is
 * what defaultInstance holds.
 */
data class BulkCampaignMetrics(
    val contactData: ContactData? = null,
    val messageData: MessageData? = null,
    val clickData: ClickData? = null,
    val billingData: BillingData? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<BulkCampaignMetrics> get() = Companion.descriptor
    /**
     * Cached after the first access. Since every property is a val, the size worked out once stays
     * correct for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<BulkCampaignMetrics> {
        val defaultInstance: BulkCampaignMetrics by lazy { BulkCampaignMetrics() }

        override fun decodeWith(u: MessageDecoder): BulkCampaignMetrics = BulkCampaignMetrics.decodeWithImpl(u)

        /**
         * Built on first use. Each field entry refers back to it through a property reference
         * rather than its value, because reading descriptor while this initializer runs would
         * enter it again.
         */
        override val descriptor: MessageDescriptor<BulkCampaignMetrics> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.BulkCampaignMetrics",
                messageClass = BulkCampaignMetrics::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<BulkCampaignMetrics, *>>(4).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "contact_data",
                            number = 1,
                            type = FieldDescriptor.Type.Message(messageCompanion = ContactData),
                            jsonName = "contactData",
                            value = BulkCampaignMetrics::contactData
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "message_data",
                            number = 2,
                            type = FieldDescriptor.Type.Message(messageCompanion = MessageData),
                            jsonName = "messageData",
                            value = BulkCampaignMetrics::messageData
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "click_data",
                            number = 3,
                            type = FieldDescriptor.Type.Message(messageCompanion = ClickData),
                            jsonName = "clickData",
                            value = BulkCampaignMetrics::clickData
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "billing_data",
                            number = 4,
                            type = FieldDescriptor.Type.Message(messageCompanion = BillingData),
                            jsonName = "billingData",
                            value = BulkCampaignMetrics::billingData
                        )
                    )
                }
            )
        }
    }
}
