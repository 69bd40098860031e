/*
 * Defines a pbandk protobuf message that carries two string identifiers, storeId and productId,
 * each defaulting to an empty string. Its companion builds the descriptor lazily, mapping the
 * proto field names, numbers and JSON names to the Kotlin properties. Decoding is handed to
 * decodeWithImpl. Fields on the wire that the descriptor does not list are kept in unknownFields.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class ArchiveProductRequest(
    val storeId: String = "",
    val productId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor get() = Companion.descriptor
    /**
     * The size is computed on first access and then reused for this instance.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<ArchiveProductRequest> {
        val defaultInstance: ArchiveProductRequest by lazy { ArchiveProductRequest() }

        override fun decodeWith(u: MessageDecoder): ArchiveProductRequest = ArchiveProductRequest.decodeWithImpl(u)

        /**
         * Field numbers 1 and 2 are the wire tags, so changing them breaks compatibility with data
         * that was already encoded.
         */
        override val descriptor: MessageDescriptor<ArchiveProductRequest> by lazy {
            MessageDescriptor(
                fullName = "quaravo.v1.ArchiveProductRequest",
                messageClass = ArchiveProductRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "store_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "storeId",
                        value = ArchiveProductRequest::storeId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "product_id",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "productId",
                        value = ArchiveProductRequest::productId
                    ),
                )
            )
        }
    }
}
