package mailchimp.reporting.anomaly_detection.v1

@Suppress(
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks"
)
/**
 * Message fields stay nullable so null can mean absent. unknownFields holds entries keyed by field
 * number that this schema doesn't list, so they are kept when the message is encoded again.
 */
data class Campaign(
    val campaignId: Long = 0L,
    val uniqueId: String = "",
    val name: String = "",
    val sendTime: obnerio.wkt.Timestamp? = null,
    val type: String = "",
    val status: String = "",
    val audience: mailchimp.reporting.anomaly_detection.v1.Audience? = null,
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {

    /**
     * Every instance returns the one shared companion descriptor.
     */
    override val descriptor get() = Companion.descriptor

    /**
     * Cached on first access; safe only because every field is a val, so copy() yields a new
     * instance with its own size.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : obnerio.Message.Companion<Campaign> {
        /**
         * Each field refers back via this::descriptor, a property reference, so building the list
         * never reads descriptor while it is still initialising.
         */
        override val descriptor: obnerio.MessageDescriptor<Campaign> by lazy {
            // Field numbers and types are the wire contract: renumbering or retyping breaks
            // decoding of data already encoded. With hasPresence = false, 0L and "" are not
            // encoded and read back the same as unset.
            obnerio.MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.Campaign",
                messageClass = Campaign::class,
                messageCompanion = this,
                fields = listOf(
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "campaign_id",
                        number = 1,
                        type = obnerio.FieldDescriptor.Type.Primitive.Int64(hasPresence = false),
                        jsonName = "campaignId",
                        value = Campaign::campaignId
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "unique_id",
                        number = 2,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "uniqueId",
                        value = Campaign::uniqueId
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 3,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = Campaign::name
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "send_time",
                        number = 4,
                        type = obnerio.FieldDescriptor.Type.Message(
                            messageCompanion = obnerio.wkt.Timestamp.Companion
                        ),
                        jsonName = "sendTime",
                        value = Campaign::sendTime
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "type",
                        number = 5,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "type",
                        value = Campaign::type
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "status",
                        number = 6,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "status",
                        value = Campaign::status
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "audience",
                        number = 7,
                        type = obnerio.FieldDescriptor.Type.Message(
                            messageCompanion = mailchimp.reporting.anomaly_detection.v1.Audience.Companion
                        ),
                        jsonName = "audience",
                        value = Campaign::audience
                    )
                )
            )
        }

        /**
         * Decoding is delegated to decodeWithImpl.
         */
        override fun decodeWith(u: obnerio.MessageDecoder) = Campaign.decodeWithImpl(u)
    }
}
