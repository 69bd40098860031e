/*
 * Defines a pbandk protobuf message holding a list of Anomaly messages, and keeps any unrecognized
 * fields in unknownFields. An empty list is the default, which stands for a message with no field
 * 1 entries. The companion builds the descriptor once, lazily, and every instance returns that
 * same descriptor.
 */
package mailchimp.reporting.anomaly_detection.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class GetAllAnomaliesResponse(
    val anomalies: List<Anomaly> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<GetAllAnomaliesResponse> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetAllAnomaliesResponse> {
        /**
         * A shared instance with no anomalies, created the first time it is used.
         */
        val defaultInstance by lazy { GetAllAnomaliesResponse() }

        override fun decodeWith(u: MessageDecoder): GetAllAnomaliesResponse = GetAllAnomaliesResponse.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<GetAllAnomaliesResponse> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<GetAllAnomaliesResponse, *>>(1)
            // Field 1 is a repeated message field: each Anomaly is encoded as a separate entry,
            // and the list keeps them in their encoded order.
            fieldsList += FieldDescriptor(
                this::descriptor,
                "anomalies",
                1,
                FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(Anomaly.Companion)),
                GetAllAnomaliesResponse::anomalies,
                jsonName = "anomalies"
            )
            MessageDescriptor(
                "mailchimp.reporting.anomaly_detection.v1.GetAllAnomaliesResponse",
                GetAllAnomaliesResponse::class,
                GetAllAnomaliesResponse.Companion,
                fieldsList
            )
        }
    }
}
