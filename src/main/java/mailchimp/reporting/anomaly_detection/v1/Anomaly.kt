/*
 * Defines an immutable protobuf message, built on pbandk, that reports one anomaly for a campaign
 * send: its id, name, send time, percent difference, type, description and an optional nested
 * Campaign. The companion's lazily built descriptor maps each property to a proto field number,
 * name and JSON name, which pbandk uses to encode, decode and size the message. Decoding enters
 * through the companion's decodeWith.
 */
package mailchimp.reporting.anomaly_detection.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/**
 * Defaults follow proto3: strings are empty, the float is 0.0f and message fields are null when
 * absent. unknownFields keeps wire fields whose numbers the descriptor does not list.
 */
public data class Anomaly(
    val campaignUniqueId: String = "",
    val campaignName: String = "",
    val sendTime: Timestamp? = null,
    val percentDifference: Float = 0.0f,
    val type: String = "",
    val description: String = "",
    val campaign: Campaign? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Every instance returns the one shared companion descriptor.
     */
    override val descriptor: MessageDescriptor<Anomaly> get() = Companion.descriptor

    /**
     * The size is computed once per instance. This is valid because every property is a val, and
     * copy() yields a new instance with its own cache.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<Anomaly> {
        /**
         * The all-defaults message, created on first access.
         */
        public val defaultInstance: Anomaly by lazy { Anomaly() }

        /**
         * This is the decoding entry point pbandk calls; it passes the decoder straight to
         * decodeWithImpl.
         */
        override fun decodeWith(u: MessageDecoder): Anomaly = Anomaly.decodeWithImpl(u)

        /**
         * The descriptor is built lazily because each field refers back to it through
         * this@Companion::descriptor. The list capacity of 7 matches the seven fields added below.
         */
        override val descriptor: MessageDescriptor<Anomaly> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<Anomaly, *>>(7)
            fieldsList.apply {
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "campaign_unique_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = Anomaly::campaignUniqueId,
                        jsonName = "campaignUniqueId"
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "campaign_name",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = Anomaly::campaignName,
                        jsonName = "campaignName"
                    )
                )
                // This is a message-typed field, so a null sendTime means the field is absent
                // rather than the epoch.
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "send_time",
                        number = 3,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp.Companion),
                        value = Anomaly::sendTime,
                        jsonName = "sendTime"
                    )
                )
                // As a proto3 scalar, 0.0f is the default and cannot be told apart from an unset
                // value.
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "percent_difference",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        value = Anomaly::percentDifference,
                        jsonName = "percentDifference"
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "type",
                        number = 5,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = Anomaly::type,
                        jsonName = "type"
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "description",
                        number = 6,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = Anomaly::description,
                        jsonName = "description"
                    )
                )
                // A nested Campaign message that stays null when not sent.
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "campaign",
                        number = 7,
                        type = FieldDescriptor.Type.Message(messageCompanion = Campaign.Companion),
                        value = Anomaly::campaign,
                        jsonName = "campaign"
                    )
                )
            }
            // fullName joins the proto package and message name.
            MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.Anomaly",
                messageClass = Anomaly::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
