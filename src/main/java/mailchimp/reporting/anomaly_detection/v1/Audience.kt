/*
 * Describes a protobuf message with an int64 field 1 and a string field 2 on the pbandk runtime.
 * The companion's lazily built descriptor ties each field number, wire type and JSON name to its
 * property. Both the instance descriptor and the encoded size come from that descriptor.
 */
package mailchimp.reporting.anomaly_detection.v1

data class Audience(
    val audienceId: Long = 0L,
    val uniqueId: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val descriptor: pbandk.MessageDescriptor<Audience> get() = Companion.descriptor
    /**
     * Computed on first read and then cached; all fields are vals, so the size cannot change
     * afterwards.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<Audience> {
        /**
         * Holds the defaults 0 and empty string, which are the proto3 values for unset fields.
         */
        val defaultInstance by lazy { Audience() }
        override fun decodeWith(u: pbandk.MessageDecoder): Audience = Audience.decodeWithImpl(u)

        /**
         * Passing this::descriptor as a property reference lets each field point back to the
         * descriptor while it is still being built.
         */
        override val descriptor: pbandk.MessageDescriptor<Audience> by lazy {
            pbandk.MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.Audience",
                messageClass = Audience::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "audience_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "audienceId",
                        value = Audience::audienceId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "unique_id",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "uniqueId",
                        value = Audience::uniqueId
                    )
                )
            )
        }
    }
}
