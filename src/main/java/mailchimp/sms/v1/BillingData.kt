/*
 * Holds one protobuf message with a single count of credits used, and describes it to pbandk so
 * the library can encode, decode and size it. The descriptor ties the Kotlin property to wire
 * field 1, and decoding enters through the companion, which hands the decoder to decodeWithImpl.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class BillingData(
    val creditsUsed: Long = 0L,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<BillingData> get() = Companion.descriptor
    /**
     * Computed on first access and then kept, which holds because every property is a val, so the
     * encoded size cannot change.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<BillingData> {
        val defaultInstance: BillingData by lazy { BillingData() }

        override fun decodeWith(u: MessageDecoder): BillingData = BillingData.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<BillingData> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.BillingData",
                messageClass = BillingData::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<BillingData, *>>(1).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "credits_used",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.Int64(),
                            jsonName = "creditsUsed",
                            value = BillingData::creditsUsed
                        )
                    )
                }
            )
        }
    }
}
