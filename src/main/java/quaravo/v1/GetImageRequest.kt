/*
 * Carries three string keys, store, product and image, as an immutable protobuf message that
 * pbandk encodes and decodes. The companion lazily builds one descriptor table mapping each Kotlin
 * property to its proto field number, string type and JSON name. pbandk's generic size, encode and
 * decode routines all read that table. Decoding enters through the companion's decodeWith.
 */
package quaravo.v1

@pbandk.Export
data class GetImageRequest(val storeId: kotlin.String = "", val productId: kotlin.String = "", val imageId: kotlin.String = "", override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()) : pbandk.Message {
    /**
     * Caching the size works because every property is a val, so the computed size cannot change
     * after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<GetImageRequest> get() = Companion.descriptor

    companion object : pbandk.Message.Companion<GetImageRequest> {
        override val descriptor: pbandk.MessageDescriptor<GetImageRequest> by lazy {
            val fieldsList = mutableListOf<pbandk.FieldDescriptor<GetImageRequest, *>>()
            // A string field with number 1 gets wire tag (1 << 3) | 2 = 10; changing a number
            // breaks reading of data encoded earlier.
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "store_id",
                number = 1,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "storeId",
                value = GetImageRequest::storeId
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "product_id",
                number = 2,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "productId",
                value = GetImageRequest::productId
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "image_id",
                number = 3,
                type = pbandk.FieldDescriptor.Type.Primitive.String(),
                jsonName = "imageId",
                value = GetImageRequest::imageId
            )
            // The field list must be complete before this descriptor is returned, since each field
            // refers back to it through this::descriptor.
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.GetImageRequest",
                messageClass = GetImageRequest::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
        /**
         * Built once on first use, with all three ids empty and no unknown fields.
         */
        val defaultInstance by lazy { GetImageRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): GetImageRequest = GetImageRequest.decodeWithImpl(u)
    }
}
