package quaravo.v1

@obnerio.Export
public data class UpdateProductRequest(
    public val storeId: String = "",
    public val productData: quaravo.v1.Product? = null,
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    /**
     * Computed at most once per instance; this works because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: obnerio.MessageDescriptor<UpdateProductRequest> get() = Companion.descriptor

    public companion object : obnerio.Message.Companion<UpdateProductRequest> {
        /**
         * An instance with every field at its default and no unknown fields.
         */
        @get:obnerio.JsName("defaultInstance") val defaultInstance: UpdateProductRequest by lazy { UpdateProductRequest() }
        override fun decodeWith(u: obnerio.MessageDecoder): UpdateProductRequest = UpdateProductRequest.decodeWithImpl(u)

        override val descriptor: obnerio.MessageDescriptor<UpdateProductRequest> by lazy {
            // The capacity of 2 matches the two fields added below.
            val fields = ArrayList<obnerio.FieldDescriptor<UpdateProductRequest, *>>(2)
            fields.add(
                obnerio.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "store_id",
                    number = 1,
                    type = obnerio.FieldDescriptor.Type.Primitive.String(),
                    jsonName = "storeId",
                    value = UpdateProductRequest::storeId
                )
            )
            fields.add(
                obnerio.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "product_data",
                    number = 2,
                    type = obnerio.FieldDescriptor.Type.Message(
                        messageCompanion = quaravo.v1.Product.Companion
                    ),
                    jsonName = "productData",
                    value = UpdateProductRequest::productData
                )
            )
            obnerio.MessageDescriptor(
                fullName = "quaravo.v1.UpdateProductRequest",
                messageClass = UpdateProductRequest::class,
                messageCompanion = this,
                fields = fields
            )
        }
    }
}
