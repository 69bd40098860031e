/*
 * Defines a protobuf message holding an SMS body, a media URL and a message type, built on the
 * pbandk runtime. The companion's lazily built descriptor lists the three fields with their wire
 * numbers, types and JSON names. pbandk reads the values through the property references in that
 * descriptor when it encodes the message. Decoding goes through the companion's decodeWith. Wire
 * fields the descriptor does not list end up in unknownFields.
 */
package mailchimp.sms.v1

data class MessageContent(
    val messageBody: String = "", 
    val mediaUrl: String = "", 
    val messageType: mailchimp.sms.v1.MessageType = mailchimp.sms.v1.MessageType.fromValue(0), 
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Each instance returns the companion's single descriptor, so all instances share one field
     * table.
     */
    override val descriptor: pbandk.MessageDescriptor<MessageContent> get() = MessageContent.descriptor
    /**
     * Computed once per instance on first read; the cache stays valid because every property is a
     * val, and copy() builds a new instance with its own cache.
     */
    override val protoSize: Int by lazy { super.protoSize }
    
    companion object : pbandk.Message.Companion<MessageContent> {
        /**
         * Built on first access with every field at its constructor default, so messageType holds
         * the enum value for number 0.
         */
        val defaultInstance: MessageContent by lazy { MessageContent() }
        override fun decodeWith(u: pbandk.MessageDecoder): MessageContent = MessageContent.decodeWithImpl(u)
        
        /**
         * Each field points back through this::descriptor, a property reference, so building the
         * list does not re-enter this lazy initializer; numbers 1 to 3 are wire tags, and changing
         * them breaks reading data already encoded.
         */
        override val descriptor: pbandk.MessageDescriptor<MessageContent> by lazy {
            pbandk.MessageDescriptor(
                fullName = "mailchimp.sms.v1.MessageContent",
                messageClass = MessageContent::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "message_body",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "messageBody",
                        value = MessageContent::messageBody
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "media_url",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "mediaUrl",
                        value = MessageContent::mediaUrl
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "message_type",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = mailchimp.sms.v1.MessageType),
                        jsonName = "messageType",
                        value = MessageContent::messageType
                    )
                )
            )
        }
    }
}
