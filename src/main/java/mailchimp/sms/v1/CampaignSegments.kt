/*
 * Models a protobuf message that holds two repeated Segment lists, inclusions and exclusions, as
 * an immutable pbandk data class. The companion builds a descriptor lazily, tying each property to
 * its proto name, field number and JSON name. Decoding is handed to decodeWithImpl. Fields absent
 * from the schema are kept in unknownFields.
 */
package mailchimp.sms.v1

data class CampaignSegments(
    val inclusions: List<mailchimp.sms.v1.Segment> = emptyList(),
    val exclusions: List<mailchimp.sms.v1.Segment> = emptyList(),
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Computed once per instance on first access, which relies on every constructor property being
     * a val.
     */
    override val protoSize by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : pbandk.Message.Companion<CampaignSegments> {
        val defaultInstance by lazy { CampaignSegments() }

        override fun decodeWith(u: pbandk.MessageDecoder) = CampaignSegments.decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<CampaignSegments> by lazy {
            val fields = ArrayList<pbandk.FieldDescriptor<CampaignSegments, *>>(2).apply {
                add(
                    run {
                        val ft = pbandk.FieldDescriptor.Type.Repeated(pbandk.FieldDescriptor.Type.Message(mailchimp.sms.v1.Segment.Companion))
                        // Field number 1 is the wire tag, so changing it would stop
                        // already-encoded inclusions from decoding into this property.
                        pbandk.FieldDescriptor(this@Companion::descriptor, "inclusions", 1, ft, CampaignSegments::inclusions, jsonName = "inclusions")
                    }
                )
                add(
                    run {
                        val ft = pbandk.FieldDescriptor.Type.Repeated(pbandk.FieldDescriptor.Type.Message(mailchimp.sms.v1.Segment.Companion))
                        pbandk.FieldDescriptor(this@Companion::descriptor, "exclusions", 2, ft, CampaignSegments::exclusions, jsonName = "exclusions")
                    }
                )
            }
            pbandk.MessageDescriptor("mailchimp.sms.v1.CampaignSegments", CampaignSegments::class, this, fields)
        }
    }
}
