/*
 * Checks where a feature flag's value comes from, using the flag pieces that FlagModule provides
 * over Robolectric's default shared preferences. A synchronizer stores each server answer under
 * the account's unique id. A FlagManager assembled from the processors and mediator then reads the
 * answer stored for the signed-in account. flags() builds a fresh manager on each call, so every
 * assertion reads whatever is stored at that moment.
 */
package com.meltetec.android.mcm.flags

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.JsonObject
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Role
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.DateTimeConverter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where a flag's value comes from: the server's per-account answer, else the flag's default. */
@RunWith(RobolectricTestRunner::class)
class FlagsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
    private val module = FlagModule(context)
    private val gson = testGson()

    /**
     * The uniqueId is "unique-" plus the name, the same string the tests pass to
     * handleApiResponse, which is what ties a stored answer to this account.
     */
    private fun account(name: String) = MCMAccount.builder()
        .loginId(1).userId(1).accountName(name).role(Role.OWNER).datacenter("us1").token("t")
        .apikey("key-$name").uniqueId("unique-$name").email("$name@example.com").firstName(name)
        .username(name).isEcommerceAccount(false).wholeAudience(false).canImport(true).canSend(true)
        .build()

    /**
     * The current-account source is fetched from the same prefs on every call, so accounts written
     * to that preference are seen by the next manager built here.
     */
    private fun flags(synchronizer: MailchimpFlagSynchronizer): FlagManager {
        val accounts = module.provideCurrentAccount(prefs, gson)
        return module.provideFlagManager(
            module.provideMailchimpFlagProcessor(accounts, synchronizer),
            module.provideFirebaseFlagProcessor(gson),
            module.provideLocalFlagProcessor(gson),
            module.provideFlagMediator(prefs, gson),
            gson
        )
    }

    /**
     * Each pair becomes a boolean property of the answer; calling this with no pairs gives an
     * empty object, the answer that omits the flag.
     */
    private fun response(vararg flags: Pair<String, Boolean>) =
        JsonObject().apply { flags.forEach { (key, on) -> addProperty(key, on) } }

    @Test
    fun theServersAnswerForTheCurrentAccountWinsUntilItStopsSendingTheFlag() {
        val flag = FeatureFlags.SOCIAL_FOLLOW_675 // defaults to true
        val synchronizer = module.provideMailchimpFlagSychronizer(prefs, gson)
        // Answers for two accounts are stored before anyone signs in, so the first assertion shows
        // that stored values alone do not change the result.
        synchronizer.handleApiResponse(response(flag.primaryKey to false), "unique-ann")
        synchronizer.handleApiResponse(response(flag.primaryKey to true), "unique-bob")
        // nobody signed in: the default, whatever is stored
        assertTrue(flags(synchronizer).getBoolean(flag))

        // With ann listed before bob, the manager returns ann's stored false, not bob's true.
        module.provideCurrentAccount(prefs, gson).getLoggedInAccounts().set(listOf(account("ann"), account("bob")))
        assertFalse(flags(synchronizer).getBoolean(flag))

        // kept on disk for the next start
        assertFalse(flags(module.provideMailchimpFlagSychronizer(prefs, gson)).getBoolean(flag))

        // an answer without the flag drops ann's value, so the default applies; bob's stays
        synchronizer.handleApiResponse(response(), "unique-ann")
        assertTrue(flags(synchronizer).getBoolean(flag))
        // getFlagValue reads the synchronizer directly by key and unique id, without the manager,
        // so bob's value can be checked while ann is signed in.
        assertEquals(true, synchronizer.getFlagValue(flag.primaryKey, "unique-bob"))
        // a null answer changes nothing
        synchronizer.handleApiResponse(null, "unique-bob")
        assertEquals(true, synchronizer.getFlagValue(flag.primaryKey, "unique-bob"))
    }

    /**
     * The synchronizer here has no server answers stored, so both local flags are expected to
     * return their default values.
     */
    @Test
    fun localDebugFlagsAnswerTheirDefaults() {
        val manager = flags(module.provideMailchimpFlagSychronizer(prefs, gson))
        assertEquals("", manager.getString(FeatureFlags.LOCAL_API_KEY))
        assertEquals(
            com.meltetec.android.mcm.api.MailchimpApiEnvironment.Production,
            manager.getObject(FeatureFlags.API_ENVIRONMENT)
        )
    }
}

/** The parts of the app's gson() that stored accounts and flags need. */
private fun testGson(): Gson = GsonBuilder()
    .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
    .registerTypeAdapterFactory(object : TypeAdapterFactory {
        // The cast holds because the account adapter is returned only when the requested type is
        // MCMAccount or a subtype of it; for other types null tells Gson to try its other
        // factories.
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
            if (MCMAccount::class.java.isAssignableFrom(type.rawType)) MCMAccount.typeAdapter(gson) as TypeAdapter<T> else null
    })
    .enableComplexMapKeySerialization()
    .create()
