/*
 * Holds a protobuf response message with a store ID string and an optional product, built on the
 * pbandk runtime. The companion lazily builds one shared descriptor listing both fields by name,
 * number, type and JSON name, and decoding goes through decodeWith.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

public data class GetProductResponse(
    public val storeId: String = "",
    public val product: Product? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<GetProductResponse> get() = Companion.descriptor
    /**
     * Computed once per instance on first use; the class is immutable, so the cached size stays
     * valid.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<GetProductResponse> {
        override val descriptor: MessageDescriptor<GetProductResponse> by lazy {
            val fields = ArrayList<FieldDescriptor<GetProductResponse, *>>(2)
            // hasPresence is false, so an empty storeId counts as the default value rather than as
            // a set field.
            fields += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "store_id",
                number = 1,
                type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                jsonName = "storeId",
                value = GetProductResponse::storeId
            )
            // Nested message field; a null product means the field is absent.
            fields += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "product",
                number = 2,
                type = FieldDescriptor.Type.Message(messageCompanion = Product.Companion),
                jsonName = "product",
                value = GetProductResponse::product
            )
            MessageDescriptor(
                fullName = "quaravo.v1.GetProductResponse",
                messageClass = GetProductResponse::class,
                messageCompanion = this,
                fields = fields
            )
        }

        /**
         * All defaults: empty storeId, null product, no unknown fields.
         */
        public val defaultInstance: GetProductResponse by lazy { GetProductResponse() }

        /**
         * Hands the decoder to decodeWithImpl to build the instance.
         */
        override fun decodeWith(u: MessageDecoder): GetProductResponse = GetProductResponse.decodeWithImpl(u)
    }
 }
