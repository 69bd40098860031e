/*
 * Checks that the ID proofing service reads a PENDING grade with no verifier token as
 * RequiresEvaluation rather than a pass. It uses a mock server reply and an error handler that
 * returns each exception unchanged.
 */
package com.intuit.identity.feature.idproofing.http.okhttp

import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.error.ErrorHandler
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.challenge.identityproofing.VerifyIdentityProofingAnswersResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpIDProofingServiceTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPendingGradeWithFurtherQuestionsIsNoPass() {
        // The questions list is empty and verifierToken is null, so the grade alone decides the
        // result.
        server.enqueue(MockResponse().setBody("""{"grade":"PENDING","verifierToken":null,"questions":[]}"""))
        // The inline ErrorHandler hands each exception back as it is, so a failure surfaces as
        // itself rather than as a mapped error.
        val service = OkHttpIDProofingService(OkHttpService(ApplicationProvider.getApplicationContext(), OkHttpClient(),
            server.url("/").toString(), Json { ignoreUnknownKeys = true }, object : ErrorHandler { override fun handleError(exception: Exception) = exception }))

        val result = runBlocking { service.verifyIdentityProofingAnswers("session-1", IdentityProofingQuestionAnswerSet("session-1"), null) }

        assertEquals(VerifyIdentityProofingAnswersResult.RequiresEvaluation, result)
    }
}
