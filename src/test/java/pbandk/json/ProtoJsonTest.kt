/*
 * Checks encodeToJsonString and decodeFromJsonString on generated messages: which keys are written
 * or left out, how 64-bit integers, timestamps and enums look, and which input forms decoding
 * accepts.
 */
package pbandk.json

import pbandk.wkt.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import quaravo.v1.Image
import quaravo.v1.ListProductsRequest
import quaravo.v1.Price
import quaravo.v1.Product
import quaravo.v1.ProductFilter

/** The proto3 JSON mapping that every Twirp call rests on. */
class ProtoJsonTest {
    @Test
    fun encodingWritesCamelCaseKeysAndLeavesDefaultsOut() {
        val product = Product(
            productId = "p1",
            price = Price(currencyCode = "USD", amount = 1999L),
            createTime = Timestamp(1700000000L, 500_000_000),
            visibility = false,
            images = listOf(Image(imageUrl = "https://img/1.png", position = 2L)),
            isTaxable = false
        )
        // 64-bit values are written as strings ("1999", "2"), and 500,000,000 nanos become .500.
        // visibility=false is left out, yet isTaxable=false is written, so isTaxable keeps a
        // default it was given.
        assertEquals(
            """{"productId":"p1","price":{"currencyCode":"USD","amount":"1999"},"createTime":"2023-11-14T22:13:20.500Z",""" +
                """"images":[{"imageUrl":"https://img/1.png","position":"2"}],"isTaxable":false}""",
            product.encodeToJsonString()
        )
        assertEquals("""{"storeId":"s","filter":"IN_STOCK"}""", ListProductsRequest(storeId = "s", filter = ProductFilter.IN_STOCK).encodeToJsonString())
        // NONE is the enum default, so the filter key is left out.
        assertEquals("""{"storeId":"s"}""", ListProductsRequest(storeId = "s", filter = ProductFilter.NONE).encodeToJsonString())
        // A number with no named value is written as the bare number 9.
        assertEquals("""{"filter":9}""", ListProductsRequest(filter = ProductFilter.fromValue(9)).encodeToJsonString())
    }

    @Test
    fun decodingAcceptsProto3FormsAndIgnoresUnknownKeys() {
        // Decoding accepts the snake_case key product_id, turns a null title into "", skips
        // unknown keys at any depth and reads amount as a plain number.
        val product = Product.decodeFromJsonString(
            """{"product_id":"p1","title":null,"unknownTop":{"a":[1]},"isTaxable":false,
               "price":{"amount":1999,"createTime":"2024-05-01T12:00:00.5+02:00","shipping":"x"},
               "images":[{"position":"3","altText":"front"}]}"""
        )
        assertEquals("p1", product.productId)
        assertEquals("", product.title)
        assertEquals(false, product.isTaxable)
        assertNull(product.isArchived)
        assertEquals(1999L, product.price!!.amount)
        // The +02:00 offset is folded into UTC seconds, and .5 becomes 500,000,000 nanos.
        assertEquals(Timestamp(1714557600L, 500_000_000), product.price!!.createTime)
        assertEquals(listOf(Image(position = 3L, altText = "front")), product.images)
        assertEquals(ProductFilter.OUT_OF_STOCK, ListProductsRequest.decodeFromJsonString("""{"filter":"OUT_OF_STOCK"}""").filter)
        // An enum given by number (2) decodes to IN_STOCK.
        assertEquals(ProductFilter.IN_STOCK, ListProductsRequest.decodeFromJsonString("""{"filter":2}""").filter)
    }
}
