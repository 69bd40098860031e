/*
 * Campaign is an immutable protobuf message for the pbandk runtime. The data class holds the
 * campaign values with proto3 defaults. Its companion describes each field's wire number, type,
 * JSON name and property, which pbandk uses to encode, decode and size the message. Decoding
 * enters through the companion's decodeWith. Anything the decoder reads but does not map to a
 * declared field is kept in unknownFields.
 */
package mailchimp.reporting.anomaly_detection.v1

@Suppress(
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks"
)
/**
 * Defaults follow proto3: 0L, "" and null. Because the scalar fields are declared without
 * presence, a campaignId of 0 or an empty name cannot be told apart from a value that was never
 * set. Only sendTime and audience can be null, which marks them as absent.
 */
data class Campaign(
    val campaignId: Long = 0L,
    val uniqueId: String = "",
    val name: String = "",
    val sendTime: pbandk.wkt.Timestamp? = null,
    val type: String = "",
    val status: String = "",
    val audience: mailchimp.reporting.anomaly_detection.v1.Audience? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {

    /**
     * Delegating to the companion means every instance shares the same descriptor object rather
     * than building its own.
     */
    override val descriptor get() = Companion.descriptor

    /**
     * The encoded size is computed once per instance and then reused. Caching it is valid only
     * because every property is a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<Campaign> {
        /**
         * Built on first access. Each field gets the bound reference this::descriptor rather than
         * a value, because the parent descriptor does not exist yet while its field list is being
         * built.
         */
        override val descriptor: pbandk.MessageDescriptor<Campaign> by lazy {
            // The numbers 1 to 7 are the wire tags, so changing one makes data already encoded
            // decode into the wrong field. jsonName gives the lowerCamel key, for example
            // campaignId for campaign_id.
            pbandk.MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.Campaign",
                messageClass = Campaign::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "campaign_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(hasPresence = false),
                        jsonName = "campaignId",
                        value = Campaign::campaignId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "unique_id",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "uniqueId",
                        value = Campaign::uniqueId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = Campaign::name
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "send_time",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Message(
                            messageCompanion = pbandk.wkt.Timestamp.Companion
                        ),
                        jsonName = "sendTime",
                        value = Campaign::sendTime
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "type",
                        number = 5,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "type",
                        value = Campaign::type
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "status",
                        number = 6,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "status",
                        value = Campaign::status
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "audience",
                        number = 7,
                        type = pbandk.FieldDescriptor.Type.Message(
                            messageCompanion = mailchimp.reporting.anomaly_detection.v1.Audience.Companion
                        ),
                        jsonName = "audience",
                        value = Campaign::audience
                    )
                )
            )
        }

        /**
         * Every decode passes through this entry point, which forwards the decoder to
         * decodeWithImpl.
         */
        override fun decodeWith(u: pbandk.MessageDecoder) = Campaign.decodeWithImpl(u)
    }
}
