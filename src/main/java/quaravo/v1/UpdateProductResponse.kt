/*
 * Defines a protobuf response message carrying a store id and an optional product. Its companion
 * lazily builds a descriptor mapping field numbers 1 and 2 to wire types, JSON names and getters,
 * and routes decoding to decodeWithImpl.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Defaults of an empty string and null mean UpdateProductResponse() has neither field set.
 */
data class UpdateProductResponse(
    val storeId: String = "",
    val product: Product? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor get() = Companion.descriptor

    // Computed once on first access and cached
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<UpdateProductResponse> {
        val defaultInstance: UpdateProductResponse by lazy { UpdateProductResponse() }

        override fun decodeWith(u: MessageDecoder) = UpdateProductResponse.decodeWithImpl(u)

        /**
         * Each field passes Companion::descriptor as a reference rather than a value, so this lazy
         * block can refer to itself without re-entering initialization.
         */
        override val descriptor: MessageDescriptor<UpdateProductResponse> by lazy {
            MessageDescriptor(
                fullName = "quaravo.v1.UpdateProductResponse",
                messageClass = UpdateProductResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = Companion::descriptor,
                        name = "store_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "storeId",
                        value = UpdateProductResponse::storeId
                    ),
                    FieldDescriptor(
                        messageDescriptor = Companion::descriptor,
                        name = "product",
                        number = 2,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = Product.Companion
                        ),
                        jsonName = "product",
                        value = UpdateProductResponse::product
                    )
                )
            )
        }
    }
}
