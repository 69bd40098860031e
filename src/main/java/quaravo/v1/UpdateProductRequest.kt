/*
 * Defines a protobuf message for the pbandk runtime that carries a store id string and an optional
 * product message. Its companion builds one lazily created descriptor that lists both fields with
 * their wire numbers and JSON names, and passes decoding to decodeWithImpl. Each instance returns
 * that shared companion descriptor.
 */
package quaravo.v1

@pbandk.Export
public data class UpdateProductRequest(
    public val storeId: String = "",
    public val productData: quaravo.v1.Product? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Computed once on first access and then cached, which is sound because every property is an
     * immutable val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<UpdateProductRequest> get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<UpdateProductRequest> {
        /**
         * Built once, on first use, with every field left at its default.
         */
        @get:pbandk.JsName("defaultInstance") val defaultInstance: UpdateProductRequest by lazy { UpdateProductRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): UpdateProductRequest = UpdateProductRequest.decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<UpdateProductRequest> by lazy {
            // The capacity of 2 matches the two fields added below; field numbers 1 and 2 must
            // stay the same for already encoded data to keep decoding.
            val fields = ArrayList<pbandk.FieldDescriptor<UpdateProductRequest, *>>(2)
            fields.add(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "store_id",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(),
                    jsonName = "storeId",
                    value = UpdateProductRequest::storeId
                )
            )
            fields.add(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "product_data",
                    number = 2,
                    type = pbandk.FieldDescriptor.Type.Message(
                        messageCompanion = quaravo.v1.Product.Companion
                    ),
                    jsonName = "productData",
                    value = UpdateProductRequest::productData
                )
            )
            // Ties the fully qualified proto name, the Kotlin class and this companion to the
            // field list built above.
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.UpdateProductRequest",
                messageClass = UpdateProductRequest::class,
                messageCompanion = this,
                fields = fields
            )
        }
    }
}
