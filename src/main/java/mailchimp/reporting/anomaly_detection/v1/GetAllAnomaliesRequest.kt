/*
 * Defines a pbandk protobuf message with one optional timestamp field, since_sent_at, and keeps
 * any unrecognized fields in unknownFields. Each instance reads its schema from one companion
 * descriptor, built lazily, which maps field number 1 to the property for binary and JSON
 * encoding.
 */
package mailchimp.reporting.anomaly_detection.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

data class GetAllAnomaliesRequest(
    val sinceSentAt: Timestamp? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<GetAllAnomaliesRequest> get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached for the instance; all properties are
     * vals, so the cached size stays correct.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetAllAnomaliesRequest> {
        val defaultInstance by lazy { GetAllAnomaliesRequest() }

        override fun decodeWith(u: MessageDecoder): GetAllAnomaliesRequest = GetAllAnomaliesRequest.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<GetAllAnomaliesRequest> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<GetAllAnomaliesRequest, *>>(1)
            // Field number 1 and the JSON name sinceSentAt are the keys on the wire and in JSON,
            // so changing either breaks reading of data that is already encoded.
            fieldsList += FieldDescriptor(
                this::descriptor,
                "since_sent_at",
                1,
                FieldDescriptor.Type.Message(Timestamp.Companion),
                GetAllAnomaliesRequest::sinceSentAt,
                jsonName = "sinceSentAt"
            )
            MessageDescriptor(
                "mailchimp.reporting.anomaly_detection.v1.GetAllAnomaliesRequest",
                GetAllAnomaliesRequest::class,
                GetAllAnomaliesRequest.Companion,
                fieldsList
            )
        }
    }
}
