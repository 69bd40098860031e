package mailchimp.sms.v1

data class CampaignSegments(
    val inclusions: List<mailchimp.sms.v1.Segment> = emptyList(),
    val exclusions: List<mailchimp.sms.v1.Segment> = emptyList(),
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    /**
     * Cached once per instance, which holds because every property is a read-only val.
     */
    override val protoSize by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : obnerio.Message.Companion<CampaignSegments> {
        val defaultInstance by lazy { CampaignSegments() }

        override fun decodeWith(u: obnerio.MessageDecoder) = CampaignSegments.decodeWithImpl(u)

        /**
         * Built lazily and referenced back through this@Companion::descriptor, so each field can
         * point at its parent descriptor before construction finishes.
         */
        override val descriptor: obnerio.MessageDescriptor<CampaignSegments> by lazy {
            val fields = ArrayList<obnerio.FieldDescriptor<CampaignSegments, *>>(2).apply {
                add(
                    run {
                        val ft = obnerio.FieldDescriptor.Type.Repeated(obnerio.FieldDescriptor.Type.Message(mailchimp.sms.v1.Segment.Companion))
                        // Tags 1 and 2 identify these lists on the wire; renumbering either makes
                        // previously encoded data decode into the wrong list.
                        obnerio.FieldDescriptor(this@Companion::descriptor, "inclusions", 1, ft, CampaignSegments::inclusions, jsonName = "inclusions")
                    }
                )
                add(
                    run {
                        val ft = obnerio.FieldDescriptor.Type.Repeated(obnerio.FieldDescriptor.Type.Message(mailchimp.sms.v1.Segment.Companion))
                        obnerio.FieldDescriptor(this@Companion::descriptor, "exclusions", 2, ft, CampaignSegments::exclusions, jsonName = "exclusions")
                    }
                )
            }
            obnerio.MessageDescriptor("mailchimp.sms.v1.CampaignSegments", CampaignSegments::class, this, fields)
        }
    }
}
