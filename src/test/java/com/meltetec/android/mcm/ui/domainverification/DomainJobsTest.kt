/*
 * Drives the domain verification view models against StandInServers through real Retrofit
 * services, and checks the values they publish and the listed domains afterwards. All calls go
 * through one DomainVerificationRepository per test instance, authenticated by the
 * DebugAuthInterceptor instance. The view models publish asynchronously, so each step polls its
 * LiveData with waitFor, which runs the main looper between checks. domainsListed builds a new
 * list view model on every call, so it reads the server's current domains rather than an earlier
 * view model's state.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.app.Application
import android.os.Looper
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.DebugAuthInterceptor
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus
import com.meltetec.android.mcm.data.DomainVerificationRepository
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeViewModel
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailViewModel
import com.meltetec.standin.ApiStandIn
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The sending domains screens: add a domain by its verification email, verify it by the mailed code, remove it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainJobsTest {
    /**
     * Every event the view models log lands here, so a test can assert that a given event was
     * reported.
     */
    private val events = mutableListOf<McmEcsEvent>()
    private val analytics = object : McmAnalytics {
        override fun init(scope: CoroutineScope) {}
        override fun logDynamicEvent(event: McmEcsEvent) = events.add(event)
    }

    /**
     * The key set on the interceptor is the issued token, a hyphen and the account's data center.
     * The same instance() object is then added to the client. single() fails setup unless the user
     * has exactly one account.
     */
    private val repository = run {
        val account = StandInUsers.find("freddie")!!.accounts.single()
        DebugAuthInterceptor.instance().setApiKey(StandInUsers.issueToken(account) + "-" + account.dataCenter)
        val retrofit = Retrofit.Builder().baseUrl(StandInServers.start())
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(DebugAuthInterceptor.instance()).build())
            .build()
        DomainVerificationRepository(retrofit.create(ApiV3WebService::class.java), retrofit.create(ApiV3KotlinWebService::class.java))
    }

    /**
     * Polls until done is true or five seconds pass, idling the main looper each round so posted
     * LiveData updates land. On timeout it returns quietly, leaving the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun domainsListed(): List<Domain> {
        // The anonymous DispatcherProvider overrides nothing, so the interface's own default
        // members are used.
        val viewModel = DomainVerificationViewModel(repository, object : DispatcherProvider {}, analytics)
        waitFor { viewModel.uiState.value is Loadable.Loaded }
        // dataIfLoaded is non-null only if waitFor ended on a Loaded state; after a timeout the !!
        // throws instead.
        return viewModel.uiState.value.dataIfLoaded()!!.domains
    }

    @Test
    fun addingADomainMailsItsCodeAndTheCodeVerifiesIt() {
        val sent = ResourceLiveData<Domain>()
        VerifyDomainEmailViewModel(repository, sent, analytics).sendVerificationEmail("owner@bakery.example")
        waitFor { sent.value?.isSuccess == true }
        // Sending the verification email alone leaves the new domain listed as in progress, not
        // verified.
        assertEquals(DomainStatus.VERIFICATION_IN_PROGRESS, domainsListed().single { it.domain == "bakery.example" }.status)

        val verified = ResourceLiveData<Domain>()
        val codeViewModel = VerifyDomainCodeViewModel(repository, verified, analytics)
        codeViewModel.sendVerificationCode("bakery.example", "000000")
        // A wrong code must surface as an error first. That failed attempt is the only error the
        // test provokes, and the final check expects ErrorDialogOkTapped among the logged events.
        // The retry then replaces the same LiveData value with a success.
        waitFor { verified.value?.hasError() == true }
        codeViewModel.sendVerificationCode("bakery.example", ApiStandIn.DOMAIN_CODE)
        waitFor { verified.value?.isSuccess == true }

        assertEquals(DomainStatus.VERIFIED, verified.value!!.data().status)
        assertEquals(DomainStatus.VERIFIED, domainsListed().single { it.domain == "bakery.example" }.status)
        assertTrue(McmEcsEvent.ErrorDialogOkTapped in events)
    }

    @Test
    fun removingADomainTakesItOffTheList() {
        val sent = ResourceLiveData<Domain>()
        VerifyDomainEmailViewModel(repository, sent, analytics).sendVerificationEmail("me@old.example")
        waitFor { sent.value?.isSuccess == true }

        val viewModel = DomainVerificationViewModel(repository, object : DispatcherProvider {}, analytics)
        waitFor { viewModel.uiState.value is Loadable.Loaded }
        viewModel.removeDomain("old.example")
        // The wait ends once this view model's own loaded list lacks the domain. A fresh listing
        // afterwards confirms the server dropped it too.
        waitFor { viewModel.uiState.value.dataIfLoaded()?.domains?.none { it.domain == "old.example" } == true }

        assertTrue(domainsListed().none { it.domain == "old.example" })
    }
}
