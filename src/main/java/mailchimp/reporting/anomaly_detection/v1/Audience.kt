package mailchimp.reporting.anomaly_detection.v1

data class Audience(
    val audienceId: Long = 0L,
    val uniqueId: String = "",
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    override val descriptor: obnerio.MessageDescriptor<Audience> get() = Companion.descriptor
    /**
     * Computed once per instance, which holds only because every property is a val and the encoded
     * size cannot change.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : obnerio.Message.Companion<Audience> {
        val defaultInstance by lazy { Audience() }
        override fun decodeWith(u: obnerio.MessageDecoder): Audience = Audience.decodeWithImpl(u)

        /**
         * Lazy because each field refers back to this descriptor through this::descriptor.
         */
        override val descriptor: obnerio.MessageDescriptor<Audience> by lazy {
            obnerio.MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.Audience",
                messageClass = Audience::class,
                messageCompanion = this,
                fields = listOf(
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "audience_id",
                        number = 1,
                        type = obnerio.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "audienceId",
                        value = Audience::audienceId
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "unique_id",
                        number = 2,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "uniqueId",
                        value = Audience::uniqueId
                    )
                )
            )
        }
    }
}
