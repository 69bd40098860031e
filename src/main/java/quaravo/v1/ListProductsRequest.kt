/*
 * A pbandk protobuf message that asks for a page of a store's products: store id, ordering, page
 * size, offset and a filter enum, plus any unknown fields kept from decoding. The companion lazily
 * builds a descriptor that gives each field's proto name, number, wire type and JSON name, which
 * pbandk reads to size and encode the message. decodeWith hands decoding to decodeWithImpl.
 */
package quaravo.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class ListProductsRequest(
    val storeId: String = "",
    val orderBy: String = "",
    val pageSize: Int = 0,
    val offset: Int = 0,
    val filter: ProductFilter = ProductFilter.fromValue(0),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ListProductsRequest> get() = Companion.descriptor
    /**
     * Computed once, on first access; every field is a val, so the cached size matches the
     * content.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<ListProductsRequest> {
        /**
         * Built once, with every field at its default.
         */
        val defaultInstance: ListProductsRequest by lazy { ListProductsRequest() }
        override fun decodeWith(u: MessageDecoder): ListProductsRequest = ListProductsRequest.decodeWithImpl(u)

        override val descriptor: MessageDescriptor<ListProductsRequest> by lazy {
            // The capacity of 5 matches the five fields added below.
            val `$fields` = ArrayList<FieldDescriptor<ListProductsRequest, *>>(5)
            // This is passed as a property reference, so each field can point back to the
            // descriptor this lazy block is still building.
            `$fields` += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "store_id",
                number = 1,
                type = FieldDescriptor.Type.Primitive.String(),
                value = ListProductsRequest::storeId,
                jsonName = "storeId"
            )
            `$fields` += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "order_by",
                number = 2,
                type = FieldDescriptor.Type.Primitive.String(),
                value = ListProductsRequest::orderBy,
                jsonName = "orderBy"
            )
            `$fields` += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "page_size",
                number = 3,
                type = FieldDescriptor.Type.Primitive.UInt32(),
                value = ListProductsRequest::pageSize,
                jsonName = "pageSize"
            )
            `$fields` += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "offset",
                number = 4,
                type = FieldDescriptor.Type.Primitive.UInt32(),
                value = ListProductsRequest::offset,
                jsonName = "offset"
            )
            // The enum companion maps wire numbers to ProductFilter entries.
            `$fields` += FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "filter",
                number = 5,
                type = FieldDescriptor.Type.Enum(enumCompanion = ProductFilter.Companion),
                value = ListProductsRequest::filter,
                jsonName = "filter"
            )
            MessageDescriptor(
                fullName = "quaravo.v1.ListProductsRequest",
                messageClass = ListProductsRequest::class,
                messageCompanion = this,
                fields = `$fields`
            )
        }
    }
}
