/*
 * Defines an immutable protobuf message on the pbandk runtime that carries a store identifier and
 * an optional nested Product. The companion lazily builds one descriptor that lists both fields,
 * and every instance returns that shared descriptor. The companion's decodeWith passes decoding on
 * to decodeWithImpl.
 */
package quaravo.v1

@pbandk.Export
public data class CreateProductRequest(
    public val storeId: String = "",
    public val productData: quaravo.v1.Product? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val descriptor: pbandk.MessageDescriptor<quaravo.v1.CreateProductRequest>
        get() = quaravo.v1.CreateProductRequest.Companion.descriptor
    /**
     * Computed on first access and then reused; every property is a val, so the cached size cannot
     * go stale for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }
    
    public companion object : pbandk.Message.Companion<quaravo.v1.CreateProductRequest> {
        /**
         * An instance with all defaults: empty storeId, null productData and no unknown fields.
         */
        public val defaultInstance: quaravo.v1.CreateProductRequest by lazy { quaravo.v1.CreateProductRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): quaravo.v1.CreateProductRequest = decodeWithImpl(u)
        override val descriptor: pbandk.MessageDescriptor<quaravo.v1.CreateProductRequest> by lazy {
            // Capacity 2 matches the two fields added below.
            val fieldsList = ArrayList<pbandk.FieldDescriptor<quaravo.v1.CreateProductRequest, *>>(2)
            fieldsList.apply {
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "store_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "storeId",
                        value = quaravo.v1.CreateProductRequest::storeId
                    )
                )
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "product_data",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = quaravo.v1.Product.Companion),
                        jsonName = "productData",
                        value = quaravo.v1.CreateProductRequest::productData
                    )
                )
            }
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.CreateProductRequest",
                messageClass = quaravo.v1.CreateProductRequest::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
