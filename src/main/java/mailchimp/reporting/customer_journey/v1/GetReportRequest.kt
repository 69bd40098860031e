/*
 * Holds a protobuf request made of a journey id and optional start and end timestamps, built on
 * pbandk. The companion's descriptor ties wire field numbers 1 to 3 to the Kotlin properties, and
 * pbandk uses it for encoding, JSON names and size. Decoding goes through decodeWithImpl.
 */
package mailchimp.reporting.customer_journey.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/**
 * @param journeyId The journey identifier
 * @param startTime The start time
 * @param endTime The end time
 */
data class GetReportRequest(
    val journeyId: Long = 0L,
    val startTime: Timestamp? = null,
    val endTime: Timestamp? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Forwards to the companion, so every instance shares the one descriptor.
     */
    override val descriptor: MessageDescriptor<GetReportRequest> get() = Companion.descriptor
    /**
     * Computed once per instance on first access, which holds only because every property is a
     * val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetReportRequest> {
        /**
         * An instance with journeyId 0, both timestamps null and no unknown fields.
         */
        val defaultInstance: GetReportRequest by lazy { GetReportRequest() }

        // decodeWithImpl is the generated extension in the customer_journey_report file
        override fun decodeWith(u: MessageDecoder): GetReportRequest = GetReportRequest.decodeWithImpl(u)

        /**
         * Built lazily because each FieldDescriptor points back through this::descriptor. Field
         * numbers must stay stable, or already encoded messages decode into the wrong fields.
         */
        override val descriptor: MessageDescriptor<GetReportRequest> by lazy {
            // Each jsonName gives the camelCase key for JSON. A timestamp missing from the input
            // stays null.
            MessageDescriptor(
                "mailchimp.reporting.customer_journey.v1.GetReportRequest",
                GetReportRequest::class,
                this,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "journey_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "journeyId",
                        value = GetReportRequest::journeyId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "start_time",
                        number = 2,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp.Companion),
                        jsonName = "startTime",
                        value = GetReportRequest::startTime
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "end_time",
                        number = 3,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp.Companion),
                        jsonName = "endTime",
                        value = GetReportRequest::endTime
                    )
                )
            )
        }
    }
}
