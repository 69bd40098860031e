/*
 * Holds one image record as an immutable pbandk protobuf message with eight fields plus any
 * unknown fields kept from decoding. The companion builds a single descriptor that maps each
 * property to its protobuf field number, wire type and JSON name, and every instance reports that
 * shared descriptor. Decoding enters through the companion's decodeWith, which hands the decoder
 * to decodeWithImpl.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/**
 * Defaults follow proto3 scalar defaults (empty string, 0L). The two Timestamp fields are nullable
 * because a message field can be absent. unknownFields keeps entries for field numbers the
 * descriptor does not list.
 */
data class Image(
    val imageId: String = "",
    val imageUrl: String = "",
    val position: Long = 0L,
    val altText: String = "",
    val createTime: Timestamp? = null,
    val updateTime: Timestamp? = null,
    val width: Long = 0L,
    val height: Long = 0L,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Returns the companion's lazily built descriptor, so all instances share one object instead
     * of building their own.
     */
    override val descriptor: MessageDescriptor<Image>
        get() = Image.descriptor
    // Computed once on first access, since the message is immutable
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Lists all nine constructor properties in declaration order and leaves out the body
     * properties descriptor and protoSize.
     */
    override fun toString() = "Image(imageId=$imageId, imageUrl=$imageUrl, position=$position, altText=$altText, createTime=$createTime, updateTime=$updateTime, width=$width, height=$height, unknownFields=$unknownFields)"

    /**
     * Acts as the Message.Companion for Image, which is where decoding and the descriptor are
     * reached without an instance.
     */
    companion object : Message.Companion<Image> {
        /**
         * An Image with every field at its default, created once on first use.
         */
        val defaultInstance: Image by lazy { Image() }
        override fun decodeWith(u: MessageDecoder): Image = Image.decodeWithImpl(u)
        /**
         * Each FieldDescriptor takes the property reference ::descriptor rather than its value,
         * because the descriptor does not exist yet while the field list is being built.
         */
        override val descriptor: MessageDescriptor<Image> by lazy {
            // Field numbers 1 to 8 go on the wire, while names and jsonName are used for JSON. For
            // example, "alt_text" is number 4 with JSON key "altText". Changing a number breaks
            // compatibility with already encoded data, but renaming the Kotlin property does not.
            MessageDescriptor(
                fullName = "quaravo.v1.Image",
                messageClass = Image::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "image_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "imageId",
                        value = Image::imageId
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "image_url",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "imageUrl",
                        value = Image::imageUrl
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "position",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "position",
                        value = Image::position
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "alt_text",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "altText",
                        value = Image::altText
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "create_time",
                        number = 5,
                        type = FieldDescriptor.Type.Message(Timestamp),
                        jsonName = "createTime",
                        value = Image::createTime
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "update_time",
                        number = 6,
                        type = FieldDescriptor.Type.Message(Timestamp),
                        jsonName = "updateTime",
                        value = Image::updateTime
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "width",
                        number = 7,
                        type = FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "width",
                        value = Image::width
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "height",
                        number = 8,
                        type = FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "height",
                        value = Image::height
                    )
                )
            )
        }
    }
}
