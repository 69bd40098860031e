/*
 * Tests each generated Twirp service client end to end over HTTP. Each test starts a TwirpStandIn
 * with a lambda that checks the service and method path and builds the reply from the decoded
 * request, then calls an AutoService through standIn.client. Echoing request values into the reply
 * proves they were encoded and sent. Errors take three routes: a JSON body with code and message
 * throws AutolyseApiException, a non-JSON body throws AutolyseHttpException carrying the status,
 * and the Products methods return Response.Error instead of throwing. use shuts the server after
 * each test.
 */
package com.meltetec.autolyse

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService
import mailchimp.reporting.anomaly_detection.v1.GetAllAnomaliesRequest
import mailchimp.reporting.anomaly_detection.v1.GetAnomaliesForCampaignRequest
import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService
import mailchimp.reporting.customer_journey.v1.GetReportRequest
import mailchimp.sms.v1.GetBulkCampaignReportRequest
import mailchimp.sms.v1.SmsCampaignStatus
import mailchimp.sms.v1.SmsService
import mailchimp.xapi.v1.Env
import mailchimp.xapi.v1.GetTokenRequest
import mailchimp.xapi.v1.XAPIService
import pbandk.wkt.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import quaravo.v1.CreateProductRequest
import quaravo.v1.GetProductRequest
import quaravo.v1.ListProductsRequest
import quaravo.v1.Price
import quaravo.v1.Product
import quaravo.v1.ProductFilter
import quaravo.v1.Products

/** Each service through AutolyseHttpClient against a stand-in that answers from the request it decoded. */
class TwirpServicesTest {
    /**
     * getValue throws when the key is missing, which fails the test inside the server's handler.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /**
     * Builds a Twirp-style error: status 404 with a JSON body holding code and message.
     */
    private fun notFound(what: String) = 404 to """{"code":"not_found","message":"no $what"}"""

    // mailchimp.sms.v1.SmsService

    @Test
    fun smsReportIsTheOneOfTheCampaignAsked() = runBlocking {
        TwirpStandIn { service, method, body ->
            assertEquals("mailchimp.sms.v1.SmsService/GetBulkCampaignReport", "$service/$method")
            // 64-bit integers arrive as JSON strings ("120", "7"), and the enum arrives by its
            // full proto name, which decodes to SmsCampaignStatus.SENT.
            200 to """{"campaign":{"id":"${body.text("id")}","status":"SMS_CAMPAIGN_STATUS_SENT",
                "createdTime":"2024-05-01T10:00:00Z","segments":["7","8"],"listId":"0"},
                "metrics":{"contactData":{"recipientCount":"120","unsubscribedRate":0.5}}}"""
        }.use { standIn ->
            val report = SmsService.AutoService(standIn.client).getBulkCampaignReport(GetBulkCampaignReportRequest(id = "42"))
            val campaign = report.campaign!!
            assertEquals("42", campaign.id)
            assertEquals(SmsCampaignStatus.SENT, campaign.status)
            // The RFC 3339 string decodes to whole seconds, 1714557600.
            assertEquals(1714557600L, campaign.createdTime!!.seconds)
            assertEquals(listOf(7L, 8L), campaign.segments)
            assertEquals(0L, campaign.listId) // optional: a zero that was sent is kept
            // A key absent from the reply leaves the optional field null.
            assertNull(campaign.folderId)
            assertEquals(120L, report.metrics!!.contactData!!.recipientCount)
            assertEquals(0.5f, report.metrics!!.contactData!!.unsubscribedRate)
        }
    }

    @Test
    fun smsReportOfAnUnknownCampaignThrowsTheApiError() = runBlocking {
        TwirpStandIn { _, _, body -> notFound("campaign ${body.text("id")}") }.use { standIn ->
            val error = assertThrows(AutolyseApiException::class.java) {
                runBlocking { SmsService.AutoService(standIn.client).getBulkCampaignReport(GetBulkCampaignReportRequest(id = "42")) }
            }
            // The code and message of the error body map field by field into AutolyseError.
            assertEquals(AutolyseError("not_found", "no campaign 42"), error.error)
        }
    }

    // mailchimp.xapi.v1.XAPIService

    @Test
    fun tokenIsIssuedForTheConsumerAndEnvironmentSent() = runBlocking {
        TwirpStandIn { service, method, body ->
            assertEquals("mailchimp.xapi.v1.XAPIService/GetToken", "$service/$method")
            // The token echoes consumerId and env, so the expected "mc-mobile@ENV_PROD" shows
            // Env.PROD is sent by its enum name.
            200 to """{"accessToken":"${body.text("consumerId")}@${body.text("env")}",
                "createdAt":"2024-05-01T10:00:00.250Z","expiresIn":"3600","tokenType":"Bearer"}"""
        }.use { standIn ->
            val token = XAPIService.AutoService(standIn.client).getToken(GetTokenRequest("mc-mobile", Env.PROD))
            assertEquals("mc-mobile@ENV_PROD", token.accessToken)
            // The .250 fraction becomes 250,000,000 nanoseconds.
            assertEquals(Timestamp(1714557600L, 250_000_000), token.createdAt)
            assertEquals(3600L, token.expiresIn)
        }
    }

    @Test
    fun tokenErrorWithoutAnApiBodyThrowsTheHttpStatus() = runBlocking {
        // A body that is not JSON cannot be read as an API error, so only the HTTP status reaches
        // the client.
        TwirpStandIn { _, _, _ -> 503 to "upstream down" }.use { standIn ->
            val error = assertThrows(AutolyseHttpException::class.java) {
                runBlocking { XAPIService.AutoService(standIn.client).getToken(GetTokenRequest("mc-mobile", Env.PROD)) }
            }
            assertEquals(503, error.statusCode)
        }
    }

    // mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService

    @Test
    fun journeyReportCoversTheJourneyAndRangeSent() = runBlocking {
        TwirpStandIn { service, method, body ->
            assertEquals("mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService/GetReport", "$service/$method")
            // The request spans 1714521600 to 1714521600 + 3*86400 seconds, so the reply carries 3
            // days, which proves both timestamps were sent.
            val days = Duration.between(Instant.parse(body.text("startTime")), Instant.parse(body.text("endTime"))).toDays()
            // contactsStarted echoes journeyId 77 as a string; the unknown newMetric object must
            // be skipped without failing decoding.
            200 to """{"contactsStarted":"${body.text("journeyId")}","emailsSent":$days,"openRate":0.25,
                "currency":"USD","hasEcomm":true,"newMetric":{"x":1}}"""
        }.use { standIn ->
            val request = GetReportRequest(77L, Timestamp(seconds = 1714521600L), Timestamp(seconds = 1714521600L + 3 * 86400))
            val report = CustomerJourneyReportService.AutoService(standIn.client).getReport(request)
            assertEquals(77L, report.contactsStarted)
            assertEquals(3L, report.emailsSent)
            assertEquals(0.25f, report.openRate)
            assertEquals("USD", report.currency)
            assertTrue(report.hasEcomm)
        }
    }

    @Test
    fun journeyReportRefusedThrowsTheApiError() = runBlocking {
        TwirpStandIn { _, _, body -> 403 to """{"code":"permission_denied","message":"journey ${body.text("journeyId")}"}""" }
            .use { standIn ->
                val error = assertThrows(AutolyseApiException::class.java) {
                    // Only journeyId is set; this handler never reads the time fields.
                    runBlocking { CustomerJourneyReportService.AutoService(standIn.client).getReport(GetReportRequest(journeyId = 77L)) }
                }
                // The exception message joins code and message with " - ".
                assertEquals("permission_denied - journey 77", error.message)
            }
    }

    // mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService

    @Test
    fun anomaliesComeBackForTheCampaignAndSinceTheDateSent() = runBlocking {
        TwirpStandIn { service, method, body ->
            assertEquals("mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService", service)
            // Both methods share one handler; the else branch serves GetAllAnomalies.
            when (method) {
                "GetAnomaliesForCampaign" -> body.text("campaignUniqueId").let { id ->
                    200 to """{"anomalies":[{"campaignUniqueId":"$id","percentDifference":-5.2,"type":"click_rate_anomaly",
                        "campaign":{"uniqueId":"$id","audience":{"uniqueId":"aud1"}}}]}"""
                }
                else -> 200 to """{"anomalies":[{"campaignUniqueId":"c1","sendTime":"${body.text("sinceSentAt")}"},
                    {"campaignUniqueId":"c2","sendTime":"${body.text("sinceSentAt")}"}]}"""
            }
        }.use { standIn ->
            val service = AnomalyDetectionReportService.AutoService(standIn.client)
            // single() also asserts that exactly one anomaly came back.
            val forCampaign = service.getAnomaliesForCampaign(GetAnomaliesForCampaignRequest(campaignUniqueId = "e4e5")).anomalies.single()
            assertEquals("e4e5", forCampaign.campaignUniqueId)
            assertEquals(-5.2f, forCampaign.percentDifference)
            assertEquals("aud1", forCampaign.campaign!!.audience!!.uniqueId)
            val all = service.getAllAnomalies(GetAllAnomaliesRequest(sinceSentAt = Timestamp(seconds = 1714521600L))).anomalies
            assertEquals(listOf("c1", "c2"), all.map { it.campaignUniqueId })
            // sinceSentAt is echoed as sendTime, so 1714521600 survives the round trip.
            assertEquals(1714521600L, all.first().sendTime!!.seconds)
        }
    }

    @Test
    fun anomaliesFailureThrowsTheApiError() = runBlocking {
        TwirpStandIn { _, _, body -> notFound("campaign ${body.text("campaignUniqueId")}") }.use { standIn ->
            val error = assertThrows(AutolyseApiException::class.java) {
                runBlocking {
                    AnomalyDetectionReportService.AutoService(standIn.client)
                        .getAnomaliesForCampaign(GetAnomaliesForCampaignRequest(campaignUniqueId = "e4e5"))
                }
            }
            assertEquals("no campaign e4e5", error.error.message)
        }
    }

    // quaravo.v1.Products

    @Test
    fun createdProductIsListedUnderTheFilterSent() = runBlocking {
        // Lives outside the handler, so products created by one call are seen by later calls.
        val store = mutableListOf<JsonObject>()
        TwirpStandIn { service, method, body ->
            assertEquals("quaravo.v1.Products", service)
            when (method) {
                "CreateProduct" -> {
                    // The id is p plus the new count, so the first create gets p1 and the second
                    // p2.
                    val product = JsonObject(body.getValue("productData").jsonObject + ("productId" to kotlinx.serialization.json.JsonPrimitive("p${store.size + 1}")))
                    store += product
                    200 to """{"storeId":"${body.text("storeId")}","product":$product}"""
                }
                else -> {
                    // With filter VISIBLE, only items whose visibility is "true" are kept;
                    // "Hidden" never sets visibility, and false is not encoded, so it has no such
                    // key.
                    val visible = store.filter { body.text("filter") != "VISIBLE" || it["visibility"]?.jsonPrimitive?.content == "true" }
                    // totalSize is written as a string, as 64-bit integers are.
                    200 to """{"products":$visible,"totalSize":"${visible.size}"}"""
                }
            }
        }.use { standIn ->
            val service = Products.AutoService(standIn.client)
            val shirt = Product(title = "Shirt", visibility = true, price = Price(currencyCode = "USD", amount = 1999L))
            // The Products methods return a Response instead of throwing; this cast fails the test
            // on an error.
            val created = service.CreateProduct(CreateProductRequest("store1", shirt)) as Response.Success
            // Equality with the sent shirt plus productId p1 shows that price and visibility
            // survive the round trip.
            assertEquals(shirt.copy(productId = "p1"), created.data.product)
            service.CreateProduct(CreateProductRequest("store1", Product(title = "Hidden")))
            val listed = service.ListProducts(ListProductsRequest(storeId = "store1", filter = ProductFilter.VISIBLE)) as Response.Success
            assertEquals(listOf("p1"), listed.data.products.map { it.productId })
            assertEquals(1L, listed.data.totalSize)
        }
    }

    @Test
    fun unknownProductComesBackAsResponseError() = runBlocking {
        TwirpStandIn { _, _, body -> notFound("product ${body.text("productId")}") }.use { standIn ->
            val result = Products.AutoService(standIn.client).GetProduct(GetProductRequest("store1", "p9")) as Response.Error
            assertEquals(AutolyseError("not_found", "no product p9"), (result.error as AutolyseApiException).error)
        }
    }
}
