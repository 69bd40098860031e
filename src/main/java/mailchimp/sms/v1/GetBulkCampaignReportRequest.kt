package mailchimp.sms.v1

/**
 * Field numbers, not names, identify values on the wire; id is field 1 and must keep that number
 * for messages already encoded to still decode.
 */
data class GetBulkCampaignReportRequest(
    val id: String = "",
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    override val descriptor get() = Companion.descriptor

    // Computed once on first access; the message is immutable.
    override val protoSize by lazy { super.protoSize }

    companion object : obnerio.Message.Companion<GetBulkCampaignReportRequest> {
        override fun decodeWith(u: obnerio.MessageDecoder): GetBulkCampaignReportRequest = decodeWithImpl(u)

        override val descriptor: obnerio.MessageDescriptor<GetBulkCampaignReportRequest> by lazy {
            obnerio.MessageDescriptor(
                fullName = "mailchimp.sms.v1.GetBulkCampaignReportRequest",
                messageClass = GetBulkCampaignReportRequest::class,
                messageCompanion = this,
                fields = ArrayList<obnerio.FieldDescriptor<GetBulkCampaignReportRequest, *>>(1).apply {
                    // The descriptor is passed as a property reference, so it is not read while
                    // this lazy block is still building it.
                    add(
                        obnerio.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "id",
                            number = 1,
                            type = obnerio.FieldDescriptor.Type.Primitive.String(),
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
