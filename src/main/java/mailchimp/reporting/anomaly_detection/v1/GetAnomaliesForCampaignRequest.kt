/*
 * Defines an immutable protobuf request message, built on the pbandk runtime, that carries one
 * campaign identifier. The companion lazily builds a descriptor that ties field number 1 to
 * campaignUniqueId, and decoding goes through decodeWith to decodeWithImpl. The instance's
 * descriptor getter returns that shared companion descriptor.
 */
package mailchimp.reporting.anomaly_detection.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class GetAnomaliesForCampaignRequest(
    val campaignUniqueId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override val descriptor: MessageDescriptor<GetAnomaliesForCampaignRequest>
        get() = Companion.descriptor

    /**
     * The size is computed on first access and then cached. Caching holds because every property
     * is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetAnomaliesForCampaignRequest> {
        /**
         * Shared instance whose campaign id is empty, the proto3 default for a string field.
         */
        val defaultInstance: GetAnomaliesForCampaignRequest by lazy { GetAnomaliesForCampaignRequest() }

        override fun decodeWith(u: MessageDecoder): GetAnomaliesForCampaignRequest =
            GetAnomaliesForCampaignRequest.decodeWithImpl(u)

        /**
         * The field refers back through a property reference, not the descriptor's value, so
         * building it never reads descriptor while it is still being initialised.
         */
        override val descriptor: MessageDescriptor<GetAnomaliesForCampaignRequest> by lazy {
            val fields = ArrayList<FieldDescriptor<GetAnomaliesForCampaignRequest, *>>(1)
            fields.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "campaign_unique_id",
                    number = 1,
                    type = FieldDescriptor.Type.Primitive.String(),
                    jsonName = "campaignUniqueId",
                    value = GetAnomaliesForCampaignRequest::campaignUniqueId
                )
            )
            MessageDescriptor(
                fullName = "mailchimp.reporting.anomaly_detection.v1.GetAnomaliesForCampaignRequest",
                messageClass = GetAnomaliesForCampaignRequest::class,
                messageCompanion = this,
                fields = fields
            )
        }
    }
}
