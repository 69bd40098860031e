/*
 * Defines the protobuf message `Price` for the pbandk runtime as an immutable data class. Its
 * defaults (empty strings, zero amount, null timestamps) are the proto3 defaults, and
 * `unknownFields` keeps any wire fields this class does not declare. The companion object builds
 * the message descriptor lazily, linking each property to its field number, wire type and JSON
 * name, and `decodeWith` hands parsing to `decodeWithImpl`.
 */
package quaravo.v1

public data class Price(
    val priceId: kotlin.String = "",
    val currencyCode: kotlin.String = "",
    val amount: kotlin.Long = 0L,
    val createTime: pbandk.wkt.Timestamp? = null,
    val updateTime: pbandk.wkt.Timestamp? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Every instance returns the one descriptor held by the companion, so the field table is built
     * once and not per message.
     */
    override val descriptor: pbandk.MessageDescriptor<Price> get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached. This holds because every property is a
     * `val`, and `copy()` yields a new instance with its own cache.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : pbandk.Message.Companion<Price> {
        /**
         * Built from all-default arguments on first use, so it equals `Price()`.
         */
        public val defaultInstance: Price by lazy { Price() }
        override fun decodeWith(u: pbandk.MessageDecoder): Price = Price.decodeWithImpl(u)

        /**
         * Each field passes `this::descriptor` as a property reference rather than a value, which
         * avoids reading the descriptor while it is still being built. Fields are listed in
         * field-number order, from 1 to 5.
         */
        override val descriptor: pbandk.MessageDescriptor<Price> by lazy {
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.Price",
                messageClass = Price::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "price_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "priceId",
                        value = Price::priceId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "currency_code",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "currencyCode",
                        value = Price::currencyCode
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "amount",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "amount",
                        value = Price::amount
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "create_time",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Message(pbandk.wkt.Timestamp),
                        jsonName = "createTime",
                        value = Price::createTime
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "update_time",
                        number = 5,
                        type = pbandk.FieldDescriptor.Type.Message(pbandk.wkt.Timestamp),
                        jsonName = "updateTime",
                        value = Price::updateTime
                    )
                )
            )
        }
    }
}
