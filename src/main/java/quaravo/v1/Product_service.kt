/*
 * Turns encoded wire data into product-service request and response objects, with one decoder
 * function per message type, each attached to that message's companion. Every function follows the
 * same path. It seeds local variables with default values and hands a callback to
 * decoder.readMessage. The callback overwrites a local for each recognised field number. Finally
 * the function builds the message from the locals plus whatever readMessage returned as unknown
 * fields. No state is shared between the functions, so they can be called in any order.
 */
package quaravo.v1

import pbandk.MessageDecoder

internal fun CreateProductRequest.Companion.decodeWithImpl(decoder: MessageDecoder): CreateProductRequest {
    // Fields absent from the input keep these defaults, so an empty input yields an empty storeId
    // and a null productData rather than an error.
    var storeId: String = ""
    var productData: Product? = null

    // The callback runs once per field read. Field numbers not listed in the when are skipped here
    // and reach the result only through the returned unknown-field value. Each cast assumes the
    // decoder produced the type that matches the field number, and a mismatch throws
    // ClassCastException.
    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            // If field 1 appears twice, the later assignment overwrites the earlier one, so the
            // last value read wins.
            1 -> storeId = _fieldValue as String
            2 -> productData = _fieldValue as Product
        }
    }
    return CreateProductRequest(storeId = storeId, productData = productData, unknownFields = unknownFields)
}

internal fun GetProductRequest.Companion.decodeWithImpl(decoder: MessageDecoder): GetProductRequest {
    var storeId: String = ""
    var productId: String = ""
    // A request may carry productId, slug or both; this decoder does not check which one is set
    // and returns both as read.
    var slug: String = ""

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productId = _fieldValue as String
            3 -> slug = _fieldValue as String
        }
    }
    return GetProductRequest(storeId = storeId, productId = productId, slug = slug, unknownFields = unknownFields)
}

internal fun ArchiveProductRequest.Companion.decodeWithImpl(decoder: MessageDecoder): ArchiveProductRequest {
    var storeId: String = ""
    var productId: String = ""

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productId = _fieldValue as String
        }
    }
    return ArchiveProductRequest(storeId = storeId, productId = productId, unknownFields = unknownFields)
}

internal fun ArchiveProductResponse.Companion.decodeWithImpl(decoder: MessageDecoder): ArchiveProductResponse {
    // No field numbers are handled, so every field read goes into unknownFields.
    val unknownFields = decoder.readMessage(this) { _, _ -> }
    return ArchiveProductResponse(unknownFields = unknownFields)
}

internal fun GetProductResponse.Companion.decodeWithImpl(decoder: MessageDecoder): GetProductResponse {
    var storeId: String = ""
    var product: Product? = null

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> product = _fieldValue as Product
        }
    }
    return GetProductResponse(storeId = storeId, product = product, unknownFields = unknownFields)
}

internal fun UpdateProductRequest.Companion.decodeWithImpl(decoder: MessageDecoder): UpdateProductRequest {
    var storeId: String = ""
    var productData: Product? = null

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productData = _fieldValue as Product
        }
    }
    return UpdateProductRequest(storeId = storeId, productData = productData, unknownFields = unknownFields)
}

internal fun UpdateProductResponse.Companion.decodeWithImpl(decoder: MessageDecoder): UpdateProductResponse {
    var storeId: String = ""
    var product: Product? = null

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> product = _fieldValue as Product
        }
    }
    return UpdateProductResponse(storeId = storeId, product = product, unknownFields = unknownFields)
}

internal fun ListProductsRequest.Companion.decodeWithImpl(decoder: MessageDecoder): ListProductsRequest {
    var storeId: String = ""
    var orderBy: String = ""
    var pageSize: Int = 0
    var offset: Int = 0
    // The filter starts as the enum entry built from value 0, which is what an absent field 5
    // leaves in place.
    var filter: ProductFilter = ProductFilter.fromValue(0)

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> orderBy = _fieldValue as String
            // pageSize and offset default to 0 when missing, and no range check happens here, so
            // negative values pass through unchanged.
            3 -> pageSize = _fieldValue as Int
            4 -> offset = _fieldValue as Int
            5 -> filter = _fieldValue as ProductFilter
        }
    }
    return ListProductsRequest(storeId = storeId, orderBy = orderBy, pageSize = pageSize, offset = offset, filter = filter, unknownFields = unknownFields)
}

@Suppress("UNCHECKED_CAST")
internal fun ListProductsResponse.Companion.decodeWithImpl(decoder: MessageDecoder): ListProductsResponse {
    // The builder is created lazily on the first field 1, so it stays null when no products
    // appear.
    var products: pbandk.ListWithSize.Builder<Product>? = null
    var orderBy: String = ""
    var totalSize: Long = 0L

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            // Each occurrence of field 1 delivers a sequence of products that is appended to the
            // same builder; for example, two occurrences carrying 2 and 3 products leave one
            // builder holding 5 in the order read.
            1 -> products = (products ?: pbandk.ListWithSize.Builder()).apply { this += _fieldValue as Sequence<Product> }
            2 -> orderBy = _fieldValue as String
            // totalSize is read as a Long, unlike the Int pageSize and offset of the request.
            3 -> totalSize = _fieldValue as Long
        }
    }
    // fixed turns the accumulated, possibly null builder into the list stored on the response.
    return ListProductsResponse(products = pbandk.ListWithSize.Builder.fixed(products), orderBy = orderBy, totalSize = totalSize, unknownFields = unknownFields)
}

internal fun CreateImageRequest.Companion.decodeWithImpl(decoder: MessageDecoder): CreateImageRequest {
    var storeId: String = ""
    var productId: String = ""
    var image: Image? = null

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productId = _fieldValue as String
            // Fields 1 and 2 identify the owning store and product; image stays null if field 3 is
            // absent.
            3 -> image = _fieldValue as Image
        }
    }
    return CreateImageRequest(storeId = storeId, productId = productId, image = image, unknownFields = unknownFields)
}

internal fun CreateImageResponse.Companion.decodeWithImpl(decoder: MessageDecoder): CreateImageResponse {
    var storeId: String = ""
    var productId: String = ""
    var image: Image? = null

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productId = _fieldValue as String
            3 -> image = _fieldValue as Image
        }
    }
    return CreateImageResponse(storeId = storeId, productId = productId, image = image, unknownFields = unknownFields)
}

internal fun GetImageRequest.Companion.decodeWithImpl(decoder: MessageDecoder): GetImageRequest {
    var storeId: String = ""
    var productId: String = ""
    var imageId: String = ""

    val unknownFields = decoder.readMessage(this) { fieldNum, _fieldValue ->
        when (fieldNum) {
            1 -> storeId = _fieldValue as String
            2 -> productId = _fieldValue as String
            3 -> imageId = _fieldValue as String
        }
    }
    return GetImageRequest(storeId = storeId, productId = productId, imageId = imageId, unknownFields = unknownFields)
}

internal fun DeleteImageResponse.Companion.decodeWithImpl(decoder: MessageDecoder): DeleteImageResponse {
    // As with ArchiveProductResponse, no fields are known here, so anything read is returned only
    // as unknown fields.
    val unknownFields = decoder.readMessage(this) { _, _ -> }
    return DeleteImageResponse(unknownFields = unknownFields)
}
