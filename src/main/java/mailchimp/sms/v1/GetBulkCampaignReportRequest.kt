/*
 * Defines a protobuf request message for the pbandk runtime that carries one string id, defaulting
 * to empty, along with any unknown fields kept from decoding. The companion decodes instances and
 * lazily builds a descriptor that maps field number 1 to the id property. The runtime uses that
 * descriptor to encode, decode and map the message to JSON.
 */
package mailchimp.sms.v1

data class GetBulkCampaignReportRequest(
    val id: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val descriptor get() = Companion.descriptor

    // Computed once on first access; the message is immutable.
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<GetBulkCampaignReportRequest> {
        override fun decodeWith(u: pbandk.MessageDecoder): GetBulkCampaignReportRequest = decodeWithImpl(u)

        /**
         * The field descriptor refers back to this descriptor through a property reference rather
         * than a value, because the value is still being built inside this lazy block.
         */
        override val descriptor: pbandk.MessageDescriptor<GetBulkCampaignReportRequest> by lazy {
            pbandk.MessageDescriptor(
                fullName = "mailchimp.sms.v1.GetBulkCampaignReportRequest",
                messageClass = GetBulkCampaignReportRequest::class,
                messageCompanion = this,
                fields = ArrayList<pbandk.FieldDescriptor<GetBulkCampaignReportRequest, *>>(1).apply {
                    add(
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "id",
                            number = 1,
                            type = pbandk.FieldDescriptor.Type.Primitive.String(),
                            jsonName = "id",
                            value = GetBulkCampaignReportRequest::id
                        )
                    )
                }
            )
        }

        private val defaultInstance: GetBulkCampaignReportRequest by lazy { GetBulkCampaignReportRequest() }
    }
}
