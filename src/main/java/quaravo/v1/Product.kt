/*
 * Defines the Kotlin form of a product message that the pbandk runtime encodes to and decodes from
 * protobuf binary and JSON. The data class holds the field values, and its companion publishes one
 * shared descriptor that maps each property to a wire number, a proto name, a JSON name and a wire
 * type. Decoding enters through the companion's decodeWith, and size calculation goes through the
 * instance's protoSize. Both rely on that descriptor, so the field numbers in the constructor's
 * trailing comments and in the descriptor list must stay in step.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.BoolValue
import pbandk.wkt.Timestamp

/**
 * Every parameter has a default, so Product() is the empty message: empty strings, false, null
 * messages and an empty image list. Because it is a data class, equality and copy() also cover
 * unknownFields, so two products that differ only in fields this schema does not know are not
 * equal. isTaxable and isArchived are nullable, so null (not set) is kept apart from false. In
 * contrast, visibility and inStock cannot tell an unset value from false.
 */
public data class Product(
    val productId: String = "", //  1
    val title: String = "", //  2
    val description: String = "", //  3
    val price: Price? = null, //  4
    val image: Image? = null, //  5
    val createTime: Timestamp? = null, //  6
    val updateTime: Timestamp? = null, //  7
    val visibility: Boolean = false, //  8
    val slug: String = "", //  9
    val images: List<Image> = emptyList(), // 10
    val inStock: Boolean = false, // 11
    val isTaxable: Boolean? = null, // 12
    val isArchived: Boolean? = null, // 13
    val archiveTime: Timestamp? = null, // 14
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Each instance returns the companion's single descriptor, so all products share one field
     * table.
     */
    override val descriptor: MessageDescriptor<Product>
        get() = Companion.descriptor

    /**
     * The size is worked out once per instance, on first use, and then reused. This is sound only
     * because every constructor property is a val, so a product's encoded form cannot change after
     * it is built.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * The companion is the Message.Companion that the runtime receives when it needs to decode a
     * Product, for example as a nested message type.
     */
    public companion object : Message.Companion<Product> {
        private val defaultInstance: Product by lazy { Product() }
        /**
         * Decoding is delegated to decodeWithImpl, which reads fields from the given decoder and
         * builds the instance.
         */
        override fun decodeWith(u: MessageDecoder): Product = Product.decodeWithImpl(u)

        /**
         * The descriptor is built lazily, on first access. Each FieldDescriptor receives
         * ::descriptor as a property reference, not its value, so building the list does not read
         * this property while it is still being initialised.
         */
        override val descriptor: MessageDescriptor<Product> by lazy {
            // Each entry pairs a wire number with a getter. Field 10 is repeated, so images
            // encodes as one Image message per element, in list order. Fields 12 and 13 are
            // described as BoolValue wrapper messages even though the properties are Boolean?,
            // which lets a null value be omitted while an explicit false is still written. The
            // numbers 1 to 14 must be unique and match the constructor comments, because changing
            // one makes earlier encoded data decode into the wrong field or into unknownFields.
            MessageDescriptor(
                fullName = "quaravo.v1.Product",
                messageClass = Product::class,
                messageCompanion = this@Companion,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "product_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "productId",
                        value = Product::productId
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "title",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "title",
                        value = Product::title
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "description",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "description",
                        value = Product::description
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "price",
                        number = 4,
                        type = FieldDescriptor.Type.Message(Price.Companion),
                        jsonName = "price",
                        value = Product::price
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "image",
                        number = 5,
                        type = FieldDescriptor.Type.Message(Image.Companion),
                        jsonName = "image",
                        value = Product::image
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "create_time",
                        number = 6,
                        type = FieldDescriptor.Type.Message(Timestamp.Companion),
                        jsonName = "createTime",
                        value = Product::createTime
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "update_time",
                        number = 7,
                        type = FieldDescriptor.Type.Message(Timestamp.Companion),
                        jsonName = "updateTime",
                        value = Product::updateTime
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "visibility",
                        number = 8,
                        type = FieldDescriptor.Type.Primitive.Bool(),
                        jsonName = "visibility",
                        value = Product::visibility
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "slug",
                        number = 9,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "slug",
                        value = Product::slug
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "images",
                        number = 10,
                        type = FieldDescriptor.Type.Repeated(valueType = FieldDescriptor.Type.Message(Image.Companion)),
                        jsonName = "images",
                        value = Product::images
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "in_stock",
                        number = 11,
                        type = FieldDescriptor.Type.Primitive.Bool(),
                        jsonName = "inStock",
                        value = Product::inStock
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "is_taxable",
                        number = 12,
                        type = FieldDescriptor.Type.Message(BoolValue.Companion),
                        jsonName = "isTaxable",
                        value = Product::isTaxable
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "is_archived",
                        number = 13,
                        type = FieldDescriptor.Type.Message(BoolValue.Companion),
                        jsonName = "isArchived",
                        value = Product::isArchived
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "archive_time",
                        number = 14,
                        type = FieldDescriptor.Type.Message(Timestamp.Companion),
                        jsonName = "archiveTime",
                        value = Product::archiveTime
                    )
                )
            )
        }
    }
}
