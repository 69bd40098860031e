package quaravo.v1

public data class Price(
    val priceId: kotlin.String = "",
    val currencyCode: kotlin.String = "",
    val amount: kotlin.Long = 0L,
    val createTime: obnerio.wkt.Timestamp? = null,
    val updateTime: obnerio.wkt.Timestamp? = null,
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    /**
     * Every instance shares the one companion descriptor.
     */
    override val descriptor: obnerio.MessageDescriptor<Price> get() = Companion.descriptor
    /**
     * Size is computed on first use and then cached. That holds because every property is a val,
     * and copy() makes a new instance with its own cache.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : obnerio.Message.Companion<Price> {
        /**
         * All fields at their defaults: empty strings, zero amount, null timestamps and no unknown
         * fields.
         */
        public val defaultInstance: Price by lazy { Price() }
        override fun decodeWith(u: obnerio.MessageDecoder): Price = Price.decodeWithImpl(u)

        /**
         * Built lazily because each field descriptor points back to it through this::descriptor.
         * Field numbers 1 to 5 identify fields in the encoded bytes, so renumbering them breaks
         * reading data already encoded; jsonName gives the JSON key.
         */
        override val descriptor: obnerio.MessageDescriptor<Price> by lazy {
            obnerio.MessageDescriptor(
                fullName = "quaravo.v1.Price",
                messageClass = Price::class,
                messageCompanion = this,
                fields = listOf(
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "price_id",
                        number = 1,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "priceId",
                        value = Price::priceId
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "currency_code",
                        number = 2,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "currencyCode",
                        value = Price::currencyCode
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "amount",
                        number = 3,
                        type = obnerio.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "amount",
                        value = Price::amount
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "create_time",
                        number = 4,
                        type = obnerio.FieldDescriptor.Type.Message(obnerio.wkt.Timestamp),
                        jsonName = "createTime",
                        value = Price::createTime
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "update_time",
                        number = 5,
                        type = obnerio.FieldDescriptor.Type.Message(obnerio.wkt.Timestamp),
                        jsonName = "updateTime",
                        value = Price::updateTime
                    )
                )
            )
        }
    }
}
