package quaravo.v1

import com.meltetec.autolyse.AutolyseHttpClient
import com.meltetec.autolyse.Response
import obnerio.json.decodeFromJsonString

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
                // The method name is a string literal, so renaming the Kotlin function does not
                // change what is sent. The cast expects makeRequest to return the reply body as a
                // String; any other result throws ClassCastException, and the catch below returns
                // it as Response.Error.
                val json = client.makeRequest("CreateProduct", request, "quaravo.v1.Products") as String
                // Malformed JSON, or JSON that does not fit this type, throws here and is reported
                // the same way as a failed request.
                val resp = GetProductResponse.decodeFromJsonString(json)
                return Response.Success(resp)
            } catch (e: Exception) {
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
