/*
 * Carries a store id, a product id and a slug as an immutable protobuf message that pbandk encodes
 * and decodes. The companion lazily builds one descriptor table mapping each property to its field
 * number, string type and JSON name. pbandk's generic size, encode and decode routines all work
 * from that table. Decoding enters through the companion's decodeWith.
 */
package quaravo.v1

@pbandk.Export
data class GetProductRequest(val storeId: kotlin.String = "", val productId: kotlin.String = "", val slug: kotlin.String = "", override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()) : pbandk.Message {
    /**
     * The size is computed on first access and then reused, which holds because no property can
     * change after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<GetProductRequest> get() = Companion.descriptor

    companion object : pbandk.Message.Companion<GetProductRequest> {
        override val descriptor: pbandk.MessageDescriptor<GetProductRequest> by lazy {
            val fieldsList = mutableListOf<pbandk.FieldDescriptor<GetProductRequest, *>>()
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "store_id",
                number = 1,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "storeId",
                value = GetProductRequest::storeId
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "product_id",
                number = 2,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "productId",
                value = GetProductRequest::productId
            )
            // slug is field 3, so its wire tag is (3 << 3) | 2 = 26; its JSON name matches the
            // proto name because it has no underscore.
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "slug",
                number = 3,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "slug",
                value = GetProductRequest::slug
            )
            // fullName must match the proto package and message name, or lookups by that name will
            // not find this type.
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.GetProductRequest",
                messageClass = GetProductRequest::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
        /**
         * Built once on first use, with every string empty and unknownFields an empty map.
         */
        val defaultInstance by lazy { GetProductRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): GetProductRequest = GetProductRequest.decodeWithImpl(u)
    }
}
