/*
 * Defines a protobuf message reporting SMS sending results: sent and delivered counts plus a
 * delivery rate. It follows the same pbandk pattern as MessageContent, with a companion-held lazy
 * descriptor and decoding through decodeWith. Nothing here ties deliveryRate to the counts. A
 * message with 100 sent and 80 delivered can carry any rate the sender set.
 */
package mailchimp.sms.v1

data class MessageData(
    val messagesSent: Long = 0L, 
    val messagesDelivered: Long = 0L, 
    val deliveryRate: Float = 0.0f, 
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Shares the companion's descriptor rather than building one per instance.
     */
    override val descriptor: pbandk.MessageDescriptor<MessageData> get() = MessageData.descriptor
    /**
     * Cached on first read; the vals make it stable for the instance's lifetime.
     */
    override val protoSize: Int by lazy { super.protoSize }
    
    companion object : pbandk.Message.Companion<MessageData> {
        val defaultInstance: MessageData by lazy { MessageData() }
        /**
         * Entry point pbandk uses to build a MessageData from encoded input.
         */
        override fun decodeWith(u: pbandk.MessageDecoder): MessageData = MessageData.decodeWithImpl(u)
        
        /**
         * Int64 fields map to the Long properties and Float to the Float property; jsonName
         * supplies the camelCase keys for JSON, and numbers 1 to 3 must stay fixed for wire
         * compatibility.
         */
        override val descriptor: pbandk.MessageDescriptor<MessageData> by lazy {
            pbandk.MessageDescriptor(
                fullName = "mailchimp.sms.v1.MessageData",
                messageClass = MessageData::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "messages_sent",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "messagesSent",
                        value = MessageData::messagesSent
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "messages_delivered",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "messagesDelivered",
                        value = MessageData::messagesDelivered
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "delivery_rate",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "deliveryRate",
                        value = MessageData::deliveryRate
                    )
                )
            )
        }
    }
}
