package quaravo.v1

@obnerio.Export
data class GetProductRequest(val storeId: kotlin.String = "", val productId: kotlin.String = "", val slug: kotlin.String = "", override val unknownFields: kotlin.collections.Map<kotlin.Int, obnerio.UnknownField> = emptyMap()) : obnerio.Message {
    /**
     * Cached on first use; valid since an instance with only val properties never changes
     * afterwards.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: obnerio.MessageDescriptor<GetProductRequest> get() = Companion.descriptor

    companion object : obnerio.Message.Companion<GetProductRequest> {
        /**
         * A property reference lets each field refer to its message descriptor without forcing
         * this lazy value during its own construction.
         */
        override val descriptor: obnerio.MessageDescriptor<GetProductRequest> by lazy {
            val fieldsList = mutableListOf<obnerio.FieldDescriptor<GetProductRequest, *>>()
            // jsonName sets the JSON key, while number is the binary identity; changing either
            // breaks readers of previously written data.
            fieldsList += obnerio.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "store_id",
                number = 1,
                type = obnerio.FieldDescriptor.Type.Primitive.String(),
                jsonName = "storeId",
                value = GetProductRequest::storeId
            )
            fieldsList += obnerio.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "product_id",
                number = 2,
                type = obnerio.FieldDescriptor.Type.Primitive.String(),
                jsonName = "productId",
                value = GetProductRequest::productId
            )
            fieldsList += obnerio.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "slug",
                number = 3,
                type = obnerio.FieldDescriptor.Type.Primitive.String(),
                jsonName = "slug",
                value = GetProductRequest::slug
            )
            obnerio.MessageDescriptor(
                fullName = "quaravo.v1.GetProductRequest",
                messageClass = GetProductRequest::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
        val defaultInstance by lazy { GetProductRequest() }
        override fun decodeWith(u: obnerio.MessageDecoder): GetProductRequest = GetProductRequest.decodeWithImpl(u)
    }
}
