/*
 * Carries the same three fields as CreateImageRequest under its own protobuf name, again with a
 * store id, a product id and an optional Image on the pbandk runtime. Decoding goes through
 * decodeWithImpl, and the lazily built descriptor in the companion ties field numbers 1 to 3 and
 * their JSON names to the Kotlin properties.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class CreateImageResponse(
    val storeId: String = "",
    val productId: String = "",
    val image: Image? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Computed once on first read and reused afterwards; this works because the data class has
     * only val properties, so a copy with changed fields gets its own size.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : Message.Companion<CreateImageResponse> {
        /**
         * Created on first use with empty ids and a null image.
         */
        val defaultInstance: CreateImageResponse by lazy { CreateImageResponse() }
        override fun decodeWith(u: MessageDecoder): CreateImageResponse = CreateImageResponse.decodeWithImpl(u)

        /**
         * Each field descriptor points back here through Companion::descriptor, so this is built
         * lazily when first read.
         */
        override val descriptor: MessageDescriptor<CreateImageResponse> by lazy {
            MessageDescriptor(
                fullName = "quaravo.v1.CreateImageResponse",
                messageClass = CreateImageResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(messageDescriptor = CreateImageResponse.Companion::descriptor, name = "store_id", number = 1, type = FieldDescriptor.Type.Primitive.String(), jsonName = "storeId", value = CreateImageResponse::storeId),
                    FieldDescriptor(messageDescriptor = CreateImageResponse.Companion::descriptor, name = "product_id", number = 2, type = FieldDescriptor.Type.Primitive.String(), jsonName = "productId", value = CreateImageResponse::productId),
                    FieldDescriptor(messageDescriptor = CreateImageResponse.Companion::descriptor, name = "image", number = 3, type = FieldDescriptor.Type.Message(messageCompanion = Image), jsonName = "image", value = CreateImageResponse::image)
                )
            )
        }
    }
}
