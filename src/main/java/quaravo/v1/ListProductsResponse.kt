/*
 * Holds a list of products with an ordering string and a total count as a pbandk protobuf message.
 * The companion lazily builds a descriptor that lists fields 1 to 3 with their proto names, JSON
 * names and property getters, and it hands decoding to decodeWithImpl. Equality and hashing cover
 * all three fields plus unknownFields, so two messages that differ only in unrecognised wire data
 * are unequal.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

public class ListProductsResponse(
    public val products: List<Product> = emptyList(),
    public val orderBy: String = "",
    public val totalSize: Long = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ListProductsResponse>
        get() = Companion.descriptor

    /**
     * Computed by the base Message implementation on first read and then reused, since the
     * constructor properties are all read-only.
     */
    override val protoSize by lazy { super.protoSize }

    override fun equals(other: Any?): Boolean = this === other ||
        other is ListProductsResponse &&
        this.products == other.products &&
        this.orderBy == other.orderBy &&
        this.totalSize == other.totalSize &&
        this.unknownFields == other.unknownFields

    /**
     * Folds the fields with multiplier 31 in the same order as equals, so equal messages hash
     * equally. For example, changing only totalSize from 0 to 1 raises the result by 31.
     */
    override fun hashCode(): Int {
        var result = products.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String =
        "ListProductsResponse(products=$products, orderBy=$orderBy, totalSize=$totalSize, unknownFields=$unknownFields)"

    public companion object : Message.Companion<ListProductsResponse> {
        /**
         * Created once on first use, with empty products, an empty orderBy and totalSize 0.
         */
        public val defaultInstance: ListProductsResponse by lazy { ListProductsResponse() }

        override fun decodeWith(u: MessageDecoder): ListProductsResponse = ListProductsResponse.decodeWithImpl(u)

        /**
         * Built lazily, and each field refers back through this::descriptor. The capacity of 3
         * matches the three fields added below.
         */
        override val descriptor: MessageDescriptor<ListProductsResponse> by lazy {
            val fields = ArrayList<FieldDescriptor<ListProductsResponse, *>>(3)
            // Repeated message field whose elements are handled through the Product companion. An
            // empty list is its default.
            fields += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "products",
                number = 1,
                type = FieldDescriptor.Type.Repeated(
                    valueType = FieldDescriptor.Type.Message(messageCompanion = Product)
                ),
                jsonName = "products",
                value = ListProductsResponse::products
            )
            fields += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "order_by",
                number = 2,
                type = FieldDescriptor.Type.Primitive.String(),
                jsonName = "orderBy",
                value = ListProductsResponse::orderBy
            )
            fields += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "total_size",
                number = 3,
                type = FieldDescriptor.Type.Primitive.Int64(),
                jsonName = "totalSize",
                value = ListProductsResponse::totalSize
            )
            // Combines the field list with the class and companion, and the instance-level
            // descriptor getter returns the result.
            MessageDescriptor(
                fullName = "quaravo.v1.ListProductsResponse",
                messageClass = ListProductsResponse::class,
                messageCompanion = this,
                fields = fields
            )
        }
    }
}
