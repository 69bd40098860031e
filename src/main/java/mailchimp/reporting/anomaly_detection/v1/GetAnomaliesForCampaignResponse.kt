/*
 * Defines an immutable protobuf response message, built on the pbandk runtime, that holds a
 * campaign's anomalies as a repeated field of Anomaly messages. The companion's lazy descriptor
 * ties field number 1 to the anomalies list and names Anomaly.Companion as the element type.
 * pbandk uses that companion to encode and decode each entry, and decodeWith hands decoding to
 * decodeWithImpl.
 */
package mailchimp.reporting.anomaly_detection.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class GetAnomaliesForCampaignResponse(
    val anomalies: List<Anomaly> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override val descriptor: MessageDescriptor<GetAnomaliesForCampaignResponse>
        get() = Companion.descriptor

    /**
     * The size is computed once and cached, which holds because the list and unknown fields are
     * vals.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetAnomaliesForCampaignResponse> {
        /**
         * Shared response with no anomalies and no unknown fields.
         */
        val defaultInstance: GetAnomaliesForCampaignResponse by lazy { GetAnomaliesForCampaignResponse() }

        override fun decodeWith(u: MessageDecoder): GetAnomaliesForCampaignResponse =
            GetAnomaliesForCampaignResponse.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<GetAnomaliesForCampaignResponse> by lazy {
            val fields = ArrayList<FieldDescriptor<GetAnomaliesForCampaignResponse, *>>(1)
            // As a repeated message field, the list defaults to empty and each element is written
            // as its own field-1 entry, in list order.
            fields.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "anomalies",
                    number = 1,
                    type = FieldDescriptor.Type.Repeated(
                        valueType = FieldDescriptor.Type.Message(messageCompanion = Anomaly.Companion)
                    ),
                    jsonName = "anomalies",
                    value = GetAnomaliesForCampaignResponse::anomalies
                )
            )
            MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.GetAnomaliesForCampaignResponse",
                messageClass = GetAnomaliesForCampaignResponse::class,
                messageCompanion = this,
                fields = fields
            )
        }
    }
}
