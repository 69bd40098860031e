/*
 * Tests AndroidEventing.init and filterEvent against a small config. Each tag such as
 * "login.screen" names an entry under Events. The entry's References pull in shared fields from
 * the References section, after which the entry's own fields and any dynamicProps are laid over
 * them. "{{...}}" lookups are filled from lookupData, and each event carries a from/to pair of
 * screens. Recorder implements DynamicEventing and keeps every event, every error and the parser
 * flag for the assertions, which expect problems to be reported through errorHandler rather than
 * thrown.
 */
package com.intuit.android.dynamiceventing

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidEventingTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * For "login.screen", common.page supplies event_type "page" and scope "mc", and the entry
     * adds screen "login" and object "{{user.name}}".
     */
    private val config = """
        {"configVersion": "7", "parserVersion": 1,
         "Events": {"login": {
             "screen": {"References": ["common.page"], "screen": "login", "object": "{{user.name}}"},
             "next": {"References": ["common.page"], "screen": "home"}}},
         "References": {"common": {"page": {"event_type": "page", "scope": "mc"}}}}
    """

    private class Recorder : DynamicEventing {
        /**
         * Each event is stored as its field map together with the from and to screens that
         * eventHandler received.
         */
        val events = mutableListOf<Triple<Map<String, String>, String?, String?>>()
        /**
         * Each error is stored as its name together with the field map reported with it.
         */
        val errors = mutableListOf<Pair<String, Map<String, String>>>()
        /**
         * Holds the latest isCreated value that isParserCreated reported.
         */
        var parserCreated = false
        override fun eventHandler(context: Context, map: MutableMap<String, String>, from: String?, to: String?) {
            events += Triple(map, from, to)
        }
        override fun errorHandler(eventName: String, message: String?, map: Map<String, String>) {
            errors += eventName to map
        }
        override fun isParserCreated(key: String, isCreated: Boolean) {
            parserCreated = isCreated
        }
    }

    @Test
    fun pageEventsMergeReferencesFillLookupsAndChainScreens() {
        val recorder = Recorder()
        val eventing = AndroidEventing().apply { init(config, context, recorder, "KEY") }

        // The lookup user.name resolves to "ann", and that value replaces "{{user.name}}" in
        // object.
        eventing.filterEvent(context, "login.screen", lookupData = mapOf("user" to mapOf("name" to "ann")))
        eventing.filterEvent(context, "login.next", dynamicProps = mapOf("scope" to "app"))

        assertTrue(recorder.parserCreated)
        val (first, from1, to1) = recorder.events[0]
        assertEquals(mapOf("event_type" to "page", "scope" to "mc", "screen" to "login", "object" to "ann"), first)
        // The first event's from is "overview", a value the config does not contain, and its to is
        // the event's screen, "login".
        assertEquals("overview" to "login", from1 to to1)
        val (second, from2, to2) = recorder.events[1]
        // dynamicProps overrides the scope "mc" that came from the reference.
        assertEquals("app", second["scope"])
        // The second event's from is the previous event's screen, which chains login to home.
        assertEquals("login" to "home", from2 to to2)
    }

    @Test
    fun unknownTagAndFailedSchemaAreReportedWithConfigVersion() {
        val recorder = Recorder()
        val eventing = AndroidEventing().apply { init(config, context, recorder, "KEY") }

        eventing.filterEvent(context, "login.missing")
        // The schema requires account_id, which the event lacks, so the validation error is
        // reported while filterEvent still returns the built map.
        val sent = eventing.filterEvent(
            context, "login.next",
            jsonSchema = """{"type": "object", "required": ["account_id"]}"""
        )

        // An unknown tag and a failed schema are reported in the order the calls were made.
        assertEquals(listOf("Dynamic_Eventing_Key_Not_Found", "Dynamic_Eventing_Validation_Error"), recorder.errors.map { it.first })
        // Errors carry the config's configVersion under config_version.
        assertEquals("7", recorder.errors[0].second["config_version"])
        // A validation error names the tag under beacon_key.
        assertEquals("login.next", recorder.errors[1].second["beacon_key"])
        assertEquals("home", sent!!["screen"])
        // Across both calls only one event reached eventHandler.
        assertEquals(1, recorder.events.size)
    }

    @Test
    fun aConfigWithoutEventsIsReportedNotThrown() {
        val recorder = Recorder()
        // A config without an Events section is reported as Dynamic_Eventing_Exception instead of
        // init throwing.
        AndroidEventing().init("""{"configVersion": "7", "parserVersion": 1}""", context, recorder, "KEY")

        assertEquals(listOf("Dynamic_Eventing_Exception"), recorder.errors.map { it.first })
    }

    @Test
    fun aLookupThatFindsAnObjectIsReportedAndLeftEmpty() {
        val recorder = Recorder()
        val eventing = AndroidEventing().apply { init(config, context, recorder, "KEY") }

        // user.name leads to a map rather than a string, so the substitution fails.
        eventing.filterEvent(context, "login.screen", lookupData = mapOf("user" to mapOf("name" to mapOf("first" to "ann"))))

        assertEquals(listOf("Dynamic_Eventing_Substitution_Not_Found"), recorder.errors.map { it.first })
        // The event is still sent, with object left as an empty string.
        assertEquals("", recorder.events.single().first["object"])
    }
}
