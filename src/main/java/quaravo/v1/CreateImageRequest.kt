/*
 * Holds a protobuf message with a store id, a product id and an optional Image, built on the
 * pbandk runtime. The companion supplies a default instance, passes decoding to decodeWithImpl,
 * and builds the descriptor that ties field numbers 1 to 3 to these properties; the instance
 * descriptor getter returns that same object.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class CreateImageRequest(
    val storeId: String = "",
    val productId: String = "",
    val image: Image? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Computed on first access and then cached, which holds only because every property is a val,
     * so the encoded size cannot change after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : Message.Companion<CreateImageRequest> {
        /**
         * Uses the constructor defaults: two empty strings and no image.
         */
        val defaultInstance: CreateImageRequest by lazy { CreateImageRequest() }
        override fun decodeWith(u: MessageDecoder): CreateImageRequest = CreateImageRequest.decodeWithImpl(u)

        /**
         * The field descriptors refer back to this property by reference, so it is built lazily on
         * first use.
         */
        override val descriptor: MessageDescriptor<CreateImageRequest> by lazy {
            MessageDescriptor(
                fullName = "quaravo.v1.CreateImageRequest",
                messageClass = CreateImageRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(messageDescriptor = CreateImageRequest.Companion::descriptor, name = "store_id", number = 1, type = FieldDescriptor.Type.Primitive.String(), jsonName = "storeId", value = CreateImageRequest::storeId),
                    FieldDescriptor(messageDescriptor = CreateImageRequest.Companion::descriptor, name = "product_id", number = 2, type = FieldDescriptor.Type.Primitive.String(), jsonName = "productId", value = CreateImageRequest::productId),
                    FieldDescriptor(messageDescriptor = CreateImageRequest.Companion::descriptor, name = "image", number = 3, type = FieldDescriptor.Type.Message(messageCompanion = Image), jsonName = "image", value = CreateImageRequest::image)
                )
            )
        }
    }
}
