/*
 * Defines a pbandk protobuf message that declares no fields, so its descriptor has an empty field
 * list. Any fields read while decoding are stored only in unknownFields. The companion provides a
 * lazily created default instance and passes decoding to decodeWithImpl.
 */
package quaravo.v1

import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class ArchiveProductResponse(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor get() = Companion.descriptor
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<ArchiveProductResponse> {
        val defaultInstance: ArchiveProductResponse by lazy { ArchiveProductResponse() }

        override fun decodeWith(u: MessageDecoder): ArchiveProductResponse = ArchiveProductResponse.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<ArchiveProductResponse> by lazy {
            MessageDescriptor(
                fullName = "quaravo.v1.ArchiveProductResponse",
                messageClass = ArchiveProductResponse::class,
                messageCompanion = this,
                fields = listOf(
                )
            )
        }
    }
}
