/*
 * Checks the stored-account repository against real preferences. It covers storing a list of
 * accounts, choosing the current account by its API key, and falling back to the logged-out
 * account when the list empties or the key matches nothing. It also covers how an incoming
 * account's matching info is classified against the stored list and the current account. Each test
 * builds its own repository over the application's default shared preferences, and Robolectric
 * gives each test a fresh application, so every test starts from a fresh install.
 */
package com.meltetec.android.mcm.account

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.data.CurrentAccountRepository
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.DateTimeConverter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored accounts, the current-account key with its logged-out marker, and deep-link account matching. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val prefs = RxSharedPreferences.create(
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    )
    /**
     * testGson below supplies the account adapter that the repository needs to write and read back
     * the stored list.
     */
    private val repository = CurrentAccountRepository(prefs, testGson())

    /**
     * Login id is the user id times ten, so ann is user 1 with login 10 and bob is user 2 with
     * login 20; the matching infos below use these numbers. Every other field is derived from the
     * name, so the two accounts differ in key and unique id.
     */
    private fun account(name: String, userId: Long) = MCMAccount.builder()
        .loginId(userId * 10).userId(userId).accountName(name).role(Role.OWNER).datacenter("us1")
        .token("token-$name").apikey("key-$name").uniqueId("unique-$name").email("$name@example.com")
        .firstName(name).username(name).isEcommerceAccount(false).wholeAudience(false)
        .canImport(true).canSend(true).build()

    private val ann = account("ann", 1)
    private val bob = account("bob", 2)

    @Test
    fun aFreshInstallIsLoggedOutAndStoringAccountsMakesTheFirstCurrent() {
        // assertSame: with nothing stored, the repository hands back the shared logged-out
        // instance, not an equal copy.
        assertSame(ApiV3Defaults.LOGGED_OUT_ACCOUNT, repository.getCurrentAccount())
        assertEquals(ApiV3Defaults.LOGGED_OUT_APIKEY, repository.getCurrentApiKey().get())

        // No current key was set, so the first stored account, ann, becomes current and her API
        // key is reported.
        repository.getLoggedInAccounts().set(listOf(ann, bob))
        assertEquals("key-ann", repository.getCurrentApiKey().get())
        assertEquals(ann, repository.getCurrentAccount())
    }

    @Test
    fun switchingKeepsTheChosenAccountUntilItIsRemoved() {
        repository.getLoggedInAccounts().set(listOf(ann, bob))
        repository.getCurrentApiKey().set("key-bob")
        assertEquals(bob, repository.getCurrentAccount())

        // The helper compares incoming info against the stored list and against the account it is
        // given as current, here bob.
        val incoming = IncomingAccountHelper(repository.getLoggedInAccounts(), bob)
        // (2, 20) are bob's user and login ids, so they match the current account. Ann's unique id
        // with her login 10 finds a stored account that is not current. The same unique id with
        // login 99 instead of 10 is expected to be LOGGED_IN_DIFFERENT.
        assertEquals(IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_CURRENT,
            incoming.incomingAccountState(AccountMatchingInfo.UserIdAccountMatchingInfo(2, 20)))
        assertEquals(IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_NOT_CURRENT,
            incoming.incomingAccountState(AccountMatchingInfo.UniqueIdAccountMatchingInfo("unique-ann", 10)))
        assertEquals(IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_DIFFERENT,
            incoming.incomingAccountState(AccountMatchingInfo.UniqueIdAccountMatchingInfo("unique-ann", 99)))

        // signing out of bob leaves ann, who becomes current; signing out of her too is logged out
        repository.getLoggedInAccounts().set(listOf(ann))
        assertEquals(ann, repository.getCurrentAccount())
        repository.getLoggedInAccounts().set(emptyList())
        // An empty list leaves no account to fall back to, so the logged-out instance returns.
        assertSame(ApiV3Defaults.LOGGED_OUT_ACCOUNT, repository.getCurrentAccount())
        // With the logged-out account as current and nothing stored, even ann's ids give
        // LOGGED_OUT.
        assertEquals(IncomingAccountStateComparedToCurrentAccount.LOGGED_OUT,
            IncomingAccountHelper(repository.getLoggedInAccounts(), ApiV3Defaults.LOGGED_OUT_ACCOUNT)
                .incomingAccountState(AccountMatchingInfo.UserIdAccountMatchingInfo(1, 10)))
    }

    @Test
    fun aCurrentKeyThatNoStoredAccountHasClearsBothPreferences() {
        repository.getLoggedInAccounts().set(listOf(ann))
        repository.getCurrentApiKey().set("key-gone")
        // A current key that no stored account holds makes the lookup throw once. The next call
        // returns the logged-out account, which shows the throwing call cleared the stored state.
        assertThrows(RuntimeException::class.java) { repository.getCurrentAccount() }
        assertSame(ApiV3Defaults.LOGGED_OUT_ACCOUNT, repository.getCurrentAccount())
    }
}

/** The parts of the app's gson() that stored accounts and flags need. */
private fun testGson(): Gson = GsonBuilder()
    .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
    .registerTypeAdapterFactory(object : TypeAdapterFactory {
        // isAssignableFrom also accepts subclasses of MCMAccount, so an account's concrete class
        // is read and written by MCMAccount's own adapter. Returning null for any other type lets
        // Gson use its usual adapters.
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
            if (MCMAccount::class.java.isAssignableFrom(type.rawType)) MCMAccount.typeAdapter(gson) as TypeAdapter<T> else null
    })
    .enableComplexMapKeySerialization()
    .create()
