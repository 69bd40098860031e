/*
 * Defines the protobuf response message for a bulk campaign report. It holds three optional nested
 * messages, for the campaign, its content and its metrics, plus any unknown fields kept from
 * decoding. Each nested field defaults to null, so a default-constructed response has none of them
 * set. The companion lazily builds a descriptor that maps field numbers 1 to 3 to these properties
 * and names each nested type's companion. The pbandk runtime reads that descriptor to encode,
 * decode and map the nested values to JSON.
 */
package mailchimp.sms.v1

data class GetBulkCampaignReportResponse(
    val campaign: BulkCampaign? = null,
    val content: MessageContent? = null,
    val metrics: BulkCampaignMetrics? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val descriptor get() = Companion.descriptor

    // Computed once on first access; the message is immutable.
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<GetBulkCampaignReportResponse> {
        override fun decodeWith(u: pbandk.MessageDecoder): GetBulkCampaignReportResponse = decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<GetBulkCampaignReportResponse> by lazy {
            pbandk.MessageDescriptor(
                fullName = "mailchimp.sms.v1.GetBulkCampaignReportResponse",
                messageClass = GetBulkCampaignReportResponse::class,
                messageCompanion = this,
                fields = ArrayList<pbandk.FieldDescriptor<GetBulkCampaignReportResponse, *>>(3).apply {
                    add(
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "campaign",
                            number = 1,
                            type = pbandk.FieldDescriptor.Type.Message(messageCompanion = BulkCampaign),
                            jsonName = "campaign",
                            value = GetBulkCampaignReportResponse::campaign
                        )
                    )
                    add(
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "content",
                            number = 2,
                            type = pbandk.FieldDescriptor.Type.Message(messageCompanion = MessageContent),
                            jsonName = "content",
                            value = GetBulkCampaignReportResponse::content
                        )
                    )
                    // The number 3 identifies metrics in the binary encoding. Renaming the
                    // property or its JSON name keeps existing binary data readable, but changing
                    // the number breaks it.
                    add(
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "metrics",
                            number = 3,
                            type = pbandk.FieldDescriptor.Type.Message(messageCompanion = BulkCampaignMetrics),
                            jsonName = "metrics",
                            value = GetBulkCampaignReportResponse::metrics
                        )
                    )
                }
            )
        }

        private val defaultInstance: GetBulkCampaignReportResponse by lazy { GetBulkCampaignReportResponse() }
    }
}
