/*
 * Defines a coroutine client for a product catalogue service and the protobuf decoders for the
 * messages it returns. A caller invokes a Products method on AutoService. AutoService passes the
 * request and a method name to AutolyseHttpClient, casts the reply to a JSON string and decodes it
 * into the matching response type, wrapping the outcome in Response. The three decodeWithImpl
 * extensions rebuild Product, Price and Image from a pbandk MessageDecoder. Each collects every
 * field number into a local variable and builds the message once reading ends, with nested Price,
 * Image and Timestamp values arriving already decoded.
 */
package quaravo.v1

import com.meltetec.autolyse.AutolyseHttpClient
import com.meltetec.autolyse.Response
import pbandk.ListWithSize
import pbandk.MessageDecoder
import pbandk.json.decodeFromJsonString
import pbandk.wkt.Timestamp

/**
 * Each method is suspend, so it must be called from a coroutine; the returned Response, not a
 * thrown exception, carries any failure.
 */
interface Products {
    suspend fun CreateProduct(request: CreateProductRequest): Response<GetProductResponse>
    suspend fun GetProduct(request: GetProductRequest): Response<GetProductResponse>
    suspend fun UpdateProduct(request: UpdateProductRequest): Response<UpdateProductResponse>
    suspend fun ListProducts(request: ListProductsRequest): Response<ListProductsResponse>
    suspend fun ArchiveProduct(request: ArchiveProductRequest): Response<ArchiveProductResponse>
    suspend fun CreateImage(request: CreateImageRequest): Response<CreateImageResponse>
    suspend fun DeleteImage(request: GetImageRequest): Response<DeleteImageResponse>

    /**
     * Every method sends its request under a literal method name with the service
     * "quaravo.v1.Products", then decodes the JSON reply. No exception escapes: each failure
     * comes back as Response.Error, so callers must check which variant they got.
     */
    class AutoService(val client: AutolyseHttpClient) : Products {
        override suspend fun CreateProduct(request: CreateProductRequest): Response<GetProductResponse> {
            try {
                // The cast sits inside the try, so a reply that is not a String raises
                // ClassCastException and comes back as Response.Error rather than escaping.
                val json = client.makeRequest("CreateProduct", request, "quaravo.v1.Products") as String
                val resp = GetProductResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                // Because the catch takes every Exception, a CancellationException raised while
                // suspended in makeRequest is also returned here as Response.Error instead of
                // propagating.
                return Response.Error(e)
            }
        }

        override suspend fun GetProduct(request: GetProductRequest): Response<GetProductResponse> {
            try {
                val json = client.makeRequest("GetProduct", request, "quaravo.v1.Products") as String
                val resp = GetProductResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }

        override suspend fun UpdateProduct(request: UpdateProductRequest): Response<UpdateProductResponse> {
            try {
                val json = client.makeRequest("UpdateProduct", request, "quaravo.v1.Products") as String
                val resp = UpdateProductResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }

        override suspend fun ListProducts(request: ListProductsRequest): Response<ListProductsResponse> {
            try {
                val json = client.makeRequest("ListProducts", request, "quaravo.v1.Products") as String
                // Malformed or mismatched JSON fails in decodeFromJsonString inside the same try,
                // so a Response.Error can stem from either the transport step or the parsing step.
                val resp = ListProductsResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }

        override suspend fun ArchiveProduct(request: ArchiveProductRequest): Response<ArchiveProductResponse> {
            try {
                val json = client.makeRequest("ArchiveProduct", request, "quaravo.v1.Products") as String
                val resp = ArchiveProductResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }

        override suspend fun CreateImage(request: CreateImageRequest): Response<CreateImageResponse> {
            try {
                val json = client.makeRequest("CreateImage", request, "quaravo.v1.Products") as String
                val resp = CreateImageResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }

        override suspend fun DeleteImage(request: GetImageRequest): Response<DeleteImageResponse> {
            try {
                val json = client.makeRequest("DeleteImage", request, "quaravo.v1.Products") as String
                val resp = DeleteImageResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
                return Response.Error(e)
            }
        }
    }
}

/**
 * readMessage calls the lambda once for each field it reads. Its return value holds the fields
 * whose numbers matched no branch, and that value becomes unknownFields, so those fields are kept
 * on the result.
 */
public fun Product.Companion.decodeWithImpl(decoder: MessageDecoder): Product {
    // These defaults apply when a field is absent from the input: strings stay empty, the booleans
    // visibility and inStock stay false, and message fields stay null.
    var productId: String = ""
    var title: String = ""
    var description: String = ""
    var price: Price? = null
    var image: Image? = null
    var createTime: Timestamp? = null
    var updateTime: Timestamp? = null
    var visibility: Boolean = false
    var slug: String = ""
    var images: ListWithSize.Builder<Image>? = null
    var inStock: Boolean = false
    // isTaxable and isArchived stay null when their field is absent, so a caller can tell a
    // missing value from an explicit false; visibility and inStock cannot make that distinction.
    var isTaxable: Boolean? = null
    var isArchived: Boolean? = null
    var archiveTime: Timestamp? = null

    // Scalar and message fields are plain assignments, so if a number appears twice, the later
    // value replaces the earlier one.
    return decoder.readMessage(this) { fieldNum, value ->
        when (fieldNum) {
            1 -> productId = value as String
            2 -> title = value as String
            3 -> description = value as String
            4 -> price = value as Price
            5 -> image = value as Image
            6 -> createTime = value as Timestamp
            7 -> updateTime = value as Timestamp
            8 -> visibility = value as Boolean
            9 -> slug = value as String
            // The builder is created on the first field 10 and reused afterward, and each
            // occurrence appends its sequence. For example, two field-10 entries carrying 2 and 3
            // images give a builder holding 5 images in read order.
            10 -> (images ?: ListWithSize.Builder()).apply { addAll(value as Sequence<Image>) }.also { images = it }
            11 -> inStock = value as Boolean
            12 -> isTaxable = value as Boolean
            13 -> isArchived = value as Boolean
            14 -> archiveTime = value as Timestamp
            else -> Unit
        }
    }.let {
        // The Product is built only after readMessage has consumed the whole input; Builder.fixed
        // turns the collected images builder into the list stored on it.
        Product(
            productId = productId,
            title = title,
            description = description,
            price = price,
            image = image,
            createTime = createTime,
            updateTime = updateTime,
            visibility = visibility,
            slug = slug,
            images = ListWithSize.Builder.fixed(images),
            inStock = inStock,
            isTaxable = isTaxable,
            isArchived = isArchived,
            archiveTime = archiveTime,
            unknownFields = it
        )
    }
}


/**
 * Price decoding follows the same pattern as Product. amount is taken as a Long with 0 when
 * absent, and currencyCode is kept as the raw string with no check on its content.
 */
public fun Price.Companion.decodeWithImpl(decoder: MessageDecoder): Price {
    var priceId: String = ""
    var currencyCode: String = ""
    var amount: Long = 0
    var createTime: Timestamp? = null
    var updateTime: Timestamp? = null

    return decoder.readMessage(this) { fieldNum, value ->
        when (fieldNum) {
            1 -> priceId = value as String
            2 -> currencyCode = value as String
            3 -> amount = value as Long
            4 -> createTime = value as Timestamp
            5 -> updateTime = value as Timestamp
            else -> Unit
        }
    }.let {
        Price(
            priceId = priceId,
            currencyCode = currencyCode,
            amount = amount,
            createTime = createTime,
            updateTime = updateTime,
            unknownFields = it
        )
    }
}




/**
 * Image decoding has no repeated fields. position, width and height default to 0 when absent, so a
 * zero cannot be told apart from a missing value.
 */
public fun Image.Companion.decodeWithImpl(decoder: MessageDecoder): Image {
    var imageId: String = ""
    var imageUrl: String = ""
    var position: Long = 0
    var altText: String = ""
    var createTime: Timestamp? = null
    var updateTime: Timestamp? = null
    var width: Long = 0
    var height: Long = 0

    // Field numbers outside 1 to 8 hit the else branch and are left to readMessage, which returns
    // them for unknownFields.
    return decoder.readMessage(this) { fieldNum, value ->
        when (fieldNum) {
            1 -> imageId = value as String
            2 -> imageUrl = value as String
            3 -> position = value as Long
            4 -> altText = value as String
            5 -> createTime = value as Timestamp
            6 -> updateTime = value as Timestamp
            7 -> width = value as Long
            8 -> height = value as Long
            else -> Unit
        }
    }.let {
        Image(
            imageId = imageId,
            imageUrl = imageUrl,
            position = position,
            altText = altText,
            createTime = createTime,
            updateTime = updateTime,
            width = width,
            height = height,
            unknownFields = it
        )
    }
}
