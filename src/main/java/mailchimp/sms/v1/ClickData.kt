/*
 * Models a protobuf message of click statistics as an immutable pbandk data class: total and
 * unique click counts as 64-bit integers and a click rate as a float, each defaulting to zero. The
 * companion builds a descriptor lazily that ties each property to its snake_case proto name, field
 * number and camelCase JSON name. Decoding is handed to decodeWithImpl. Unrecognized fields are
 * preserved in unknownFields.
 */
package mailchimp.sms.v1

data class ClickData(
    val totalClicks: Long = 0L,
    val uniqueClicks: Long = 0L,
    val clickRate: Float = 0.0f,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val protoSize by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : pbandk.Message.Companion<ClickData> {
        val defaultInstance by lazy { ClickData() }

        override fun decodeWith(u: pbandk.MessageDecoder) = ClickData.decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<ClickData> by lazy {
            val fields = ArrayList<pbandk.FieldDescriptor<ClickData, *>>(3).apply {
                add(
                    run {
                        val ft = pbandk.FieldDescriptor.Type.Primitive.Int64()
                        // Int64 matches the Kotlin Long property, and jsonName gives the camelCase
                        // key used in JSON output.
                        pbandk.FieldDescriptor(this@Companion::descriptor, "total_clicks", 1, ft, ClickData::totalClicks, jsonName = "totalClicks")
                    }
                )
                add(
                    run {
                        val ft = pbandk.FieldDescriptor.Type.Primitive.Int64()
                        pbandk.FieldDescriptor(this@Companion::descriptor, "unique_clicks", 2, ft, ClickData::uniqueClicks, jsonName = "uniqueClicks")
                    }
                )
                add(
                    run {
                        val ft = pbandk.FieldDescriptor.Type.Primitive.Float()
                        // The Float type agrees with clickRate's Kotlin Float because the
                        // descriptor reads the value through this property reference.
                        pbandk.FieldDescriptor(this@Companion::descriptor, "click_rate", 3, ft, ClickData::clickRate, jsonName = "clickRate")
                    }
                )
            }
            pbandk.MessageDescriptor("mailchimp.sms.v1.ClickData", ClickData::class, this, fields)
        }
    }
}
