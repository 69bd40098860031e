/*
 * Turns a JSON event configuration into ready-made event payloads and sends them through a
 * DynamicEventing callback. init sets the callback and key. loadFromData splits the config into
 * events and reference maps. refactorReferences then flattens each event group into dotted tags,
 * merges referenced fragments under each tag's own fields, and expands any events list into one
 * payload per event name. The results live in hydratedData, keyed by tag, and filterEvent reads
 * them later: it fills {{ }} and << >> placeholders from lookup data, overlays caller props, can
 * check a JSON schema, and routes the flat string map to the page or tracking handler. Most
 * problems go to the callback's errorHandler instead of being thrown, so init must run before
 * filterEvent.
 */
package com.intuit.android.dynamiceventing

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.databind.JsonNode
import com.github.fge.jackson.JsonLoader
import com.github.fge.jsonschema.core.report.ProcessingReport
import com.github.fge.jsonschema.main.JsonSchemaFactory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.apache.commons.lang3.StringUtils

class AndroidEventing {
    /**
     * Set from the config's configVersion in loadFromData and added to each error's props by
     * addGlobalPropsToMap. It stays null until a config that carries it is loaded.
     */
    private var configVersion: String? = null
    /**
     * Receives every dispatched event and error report. While it is null, each ?. call on it is
     * skipped, so events and errors go nowhere.
     */
    var eventHandlerCallback: DynamicEventing? = null
        private set
    /**
     * Read from the config's parserVersion. A value above SUPPORTED_PARSERVERSION is reported, yet
     * parsing carries on.
     */
    private var parserVersion: Int? = null
    /**
     * Prefixed to log and error messages. It keeps this placeholder until init receives a non-null
     * key.
     */
    private var androidEventingKey: String = "AndroidEventingParser_Key_Not_set"

    /**
     * Maps each dotted tag, such as Home.Load, to an ArrayList of payload maps.
     * hydrateBeaconingReferences stores a one-item list, generateEvents may replace it with one
     * map per event name, and filterEvent reads it. init doesn't clear it, so tags from an earlier
     * config stay unless the new config writes the same tag.
     */
    private val hydratedData = HashMap<String, Any?>()
    /**
     * The previous screen name, handed to eventHandler with each page event. It starts at
     * "overview" and is replaced by the screen of each page event sent.
     */
    private var from: String? = "overview"

    private val singleEventTagSet: MutableSet<String> = mutableSetOf()

    /**
     * Highest parserVersion that loadFromData accepts without a report.
     */
    private val SUPPORTED_PARSERVERSION = 1

    companion object {
        /**
         * Used with matches, so the whole value must match. It is true for any single-line value
         * holding {{ followed later by }}, e.g. "id-{{order.id}}". Placeholders of this kind are
         * reported when their lookup comes back empty.
         */
        private val REQUIRED_LOOKUP_REGEX = Regex("(.*?)\\{\\{(.*?)\\}\\}(.*?)")
        /**
         * Same shape with << >> markers. These placeholders are optional, and a value that ends up
         * blank after substitution is dropped from the payload.
         */
        private val OPTIONAL_LOOKUP_REGEX = Regex("(.*?)\\<\\<(.*?)\\>\\>(.*?)")

    }

    /**
     * Sets the callback first so that each later problem, including a missing key, can be
     * reported, then loads the config and builds hydratedData. A null callback is only logged.
     */
    fun init(config: String, context: Context, callback: DynamicEventing?, key: String?) {
        if (callback != null) {
            eventHandlerCallback = callback
        } else {
            // This runs before the key is assigned, so the message shows the key from before this
            // call.
            Log.e(
                TAG,
                "Dynamic_Eventing_Library: eventHandlerCallback is null for : $androidEventingKey"
            )
        }

        if (key != null) {
            androidEventingKey = key
        } else {
            eventHandlerCallback?.errorHandler(
                "Dynamic_Eventing_Exception",
                "androidEventingKey is null",
                addGlobalPropsToMap()
            )
        }

        // refactorReferences walks the maps that loadFromData returns, so these two calls must
        // stay in this order.
        val loadedData = loadFromData(config)
        refactorReferences(context, loadedData)
        singleEventTagSet.clear()
    }

    /**
     * Parses config into AndroidEventingDataMaps and records configVersion and parserVersion on
     * this instance. When the target is Any, Gson maps JSON objects to LinkedTreeMap, arrays to
     * ArrayList and numbers to Double, which is why later code tests for MutableMap and ArrayList.
     * Malformed JSON throws from JsonParser instead of being reported.
     */
    fun loadFromData(config: String): AndroidEventingDataMaps {

        val rootObject =
            JsonParser.parseString(config)
        val type = object : TypeToken<Map<String, Any>>() {}.type
        val data = AndroidEventingDataMaps()

        // Check if the parsed object is a JsonObject
        if (rootObject.isJsonObject) {
            val jsonObject = rootObject.asJsonObject
            // baseData keeps the entire root, Events and version keys included, because it is read
            // before getReferenceData strips them from jsonObject.
            data.baseData = Gson().fromJson<Map<String, Any>>(rootObject.asJsonObject.toString(), type).toMutableMap()
            if (rootObject.asJsonObject.has("configVersion")) {
                // asString also accepts a JSON number here and turns it into text.
                configVersion = rootObject.asJsonObject.get("configVersion").asString
            } else {
                eventHandlerCallback?.errorHandler(
                    "Dynamic_Eventing_Data_Unsupported_Parser_Version",
                    "androidEventingKey: $androidEventingKey, configVersion not found in config file",
                    addGlobalPropsToMap()
                )
            }
            if (rootObject.asJsonObject.has("parserVersion")) {
                // asInt also parses a numeric string; a non-numeric value throws out of this
                // method.
                parserVersion = rootObject.asJsonObject.get("parserVersion").asInt
                if (parserVersion!! > SUPPORTED_PARSERVERSION) {
                    eventHandlerCallback?.errorHandler(
                        "Dynamic_Eventing_Data_Unsupported_Parser_Version",
                        "androidEventingKey: $androidEventingKey, incorrect parserVersion, expected: $SUPPORTED_PARSERVERSION, found: $parserVersion",
                        addGlobalPropsToMap()
                    )
                }
            } else {
                eventHandlerCallback?.errorHandler(
                    "Dynamic_Eventing_Data_Unsupported_Parser_Version",
                    "androidEventingKey: $androidEventingKey, parserVersion not found in config file",
                    addGlobalPropsToMap()
                )
            }

            // Events must be a JSON object. When it is missing or of another type, eventsData is
            // not assigned, and no events get built from this config.
            if (jsonObject.get("Events")?.isJsonObject == true) {
                // Read the "Events" property into a map
                data.eventsData = Gson().fromJson<Map<String, Any>>(
                    rootObject.asJsonObject.get("Events").toString(),
                    type
                ).toMutableMap()
            } else {
                eventHandlerCallback?.errorHandler(
                    "Dynamic_Eventing_Exception",
                    "androidEventingKey: $androidEventingKey, Top level Events not found in config file",
                    addGlobalPropsToMap()
                )
            }
            // This must come after the reads above, since getReferenceData removes Events and the
            // version keys from this same JsonObject.
            data.referencesData = getReferenceData(jsonObject, type)
        } else {
            eventHandlerCallback?.errorHandler(
                "Dynamic_Eventing_Exception",
                "androidEventingKey: $androidEventingKey, config file root is not a json object",
                addGlobalPropsToMap()
            )
        }
        // When the root isn't an object, none of the returned data's maps are assigned here.
        return data
    }

    /**
     * Strips Events, configVersion and parserVersion from rawData in place, then returns the
     * References object if there is one. Otherwise every remaining top-level key counts as a
     * reference. E.g. {"References":{"common":{}},"extra":{}} yields only common, while
     * {"common":{}} with no References also yields common.
     */
    fun getReferenceData(rawData: JsonObject, type: Type): MutableMap<String, Any> {
        rawData.remove("Events")
        rawData.remove("configVersion")
        rawData.remove("parserVersion")

        val data = if (rawData.has("References")) {
            rawData.get("References")
        } else {
            rawData
        }
        return Gson().fromJson<Map<String, Any>>(data, type).toMutableMap()
    }

    /**
     * For each events key, builds that group's tags and then re-runs generateEvents over all of
     * hydratedData. Entries already expanded carry events = null, so later passes keep them as
     * they are. isParserCreated is sent only when at least one tag was stored; an empty result
     * sends nothing.
     */
    fun refactorReferences(context: Context, beaconingDataMaps: AndroidEventingDataMaps) {
        for (key in beaconingDataMaps.eventsData.keys) {
            hydrateBeaconingReferences(key, beaconingDataMaps)
            generateEvents(context, beaconingDataMaps)
        }
        if (hydratedData.size > 0) {
            Log.i(
                TAG,
                "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, hydratedData size : ${hydratedData.size}"
            )
            eventHandlerCallback?.isParserCreated(androidEventingKey, true)
        }
    }

    /**
     * Flattens one events group into dotted tags, resolves each tag's References and stores the
     * result as a one-item list in hydratedData. Groups that aren't maps with String keys, and
     * tags whose payload isn't such a map, are skipped without a report.
     */
    fun hydrateBeaconingReferences(
        beaconKey: String,
        beaconingDataMaps: AndroidEventingDataMaps
    ) {

        val beaconingData = beaconingDataMaps.eventsData[beaconKey]
        if (beaconingData is MutableMap<*, *> && beaconingData.keys.all { it is String }) {
            // beaconingData now contains a typed Map
            val dataArray = createNameSpacePayloads(
                beaconingData as MutableMap<String, Any?>,
                beaconKey
            )
            // Each map from createNameSpacePayloads holds one dotted name, so merging gives one
            // entry per tag; a repeated name keeps the last.
            val payload = mergeNameSpacePayloads(dataArray)

            for (key in payload.keys) {

                val beaconData = payload[key]
                if (beaconData is MutableMap<*, *> && beaconData.keys.all { it is String }) {
                    val updatedPayload =
                        getUpdatedPayload(beaconData as MutableMap<String, Any?>, beaconingDataMaps)
                    hydratedData[key] = arrayListOf(updatedPayload)
                }
            }
        }
    }

    /**
     * Takes only the first key of each map, which is enough because createNameSpacePayloads builds
     * single-entry maps. Empty maps, like the empty one createNameSpacePayloads adds first, are
     * skipped.
     */
    fun mergeNameSpacePayloads(dataArray: List<Map<String, Any?>>): Map<String, Any?> {
        val mergedPayload = mutableMapOf<String, Any?>()

        for (data in dataArray) {
            if (data.isNotEmpty()) { // Ensure the payload is not empty
                val key = data.keys.first() // Get the first key from the dictionary
                mergedPayload[key] = data[key] // Associate the key with its corresponding value
            }
        }
        return mergedPayload
    }

    /**
     * Returns data unchanged when References is absent or holds anything other than Strings.
     * Otherwise the referenced fragments are merged with data winning on shared keys. References
     * giving {"event_type":"track","section":"x"} and data {"section":"y"} produce
     * {"event_type":"track","section":"y"}.
     */
    fun getUpdatedPayload(
        data: MutableMap<String, Any?>,
        beaconingDataMaps: AndroidEventingDataMaps
    ): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val references = (data["References"] as? List<*>)
            ?.takeIf { refs -> refs.all { it is String } } as List<String>?

        if (references != null) {
            val referenceData = retrieveReferenceData(references, beaconingDataMaps)
            // Removes References from the caller's map itself, so the stored payload no longer
            // carries it.
            data.remove("References")
            return mergeDictionaries(referenceData, data)
        }

        return data
    }


    /**
     * Each reference is a dotted path into referencesData, like screens.home. The walk descends
     * only through segments that name a map; a segment that doesn't leaves the walk where it
     * stood. Contents merge only when the final segment names a map, and later references override
     * earlier ones. E.g. ["common","screens.home"] over
     * {"common":{"app":"x","v":"1"},"screens":{"home":{"v":"2"}}} gives {"app":"x","v":"2"}.
     */
    fun retrieveReferenceData(
        references: List<String>,
        beaconingDataMaps: AndroidEventingDataMaps
    ): Map<String, Any?> {
        var returnData: Map<String, Any?> = mutableMapOf()

        references.forEach { referenceKey ->
            // Index of the deepest key that resolved to a nested map
            var matchedIndex = -1

            // Split the reference key by the period to navigate through the nested structure
            val keys = referenceKey.split(".")

            // Start from the top-level of the references
            var currentPayload: Map<String, Any?> = beaconingDataMaps.referencesData

            // Navigate through the keys to find the nested reference
            keys.forEachIndexed { index, key ->
                val nextPayload = currentPayload[key]
                if (nextPayload is MutableMap<*, *> && nextPayload.keys.all { it is String }) {
                    // nextPayload is now a MutableMap
                    matchedIndex = index
                    currentPayload = nextPayload as MutableMap<String, Any?>
                }

                // Once the last key has been resolved, merge its contents into returnData
                if (matchedIndex + 1 == keys.size) {
                    // matchedIndex equals keys.size - 1 only after the last segment resolved, so
                    // each reference merges at most once.
                    returnData = mergeDictionaries(returnData, currentPayload)
                }
            }
        }

        return returnData
    }

    /**
     * Keys present in both maps take dict2's value. When one side is empty, the other map itself
     * is returned rather than a copy, so later writes to the result reach that input.
     */
    fun mergeDictionaries(
        dict1: Map<String, Any?>,
        dict2: Map<String, Any?>
    ): Map<String, Any?> {
        // Return early when either dictionary is empty
        if (dict1.isEmpty() && dict2.isEmpty()) return mutableMapOf()
        if (dict1.isEmpty()) return dict2
        if (dict2.isEmpty()) return dict1

        // Merge the dictionaries
        val mergedDict = dict1.toMutableMap()
        for ((key, value) in dict2) {
            mergedDict[key] = value
        }
        return mergedDict
    }

    /**
     * Expands each hydratedData entry. A map whose events field is a list of Strings becomes one
     * payload per event name, with the named reference merged underneath the map's own fields;
     * maps without such a list pass through. It works on a snapshot from toMap, so replacing
     * entries inside the loop leaves the iteration untouched.
     */
    fun generateEvents(context: Context, beaconingDataMaps: AndroidEventingDataMaps) {
        val rawData = hydratedData.toMap()

        for (key in rawData.keys) {
            var value = rawData[key] as? ArrayList<*>
            if (value != null && value.isNotEmpty()) {
                // A list holding anything other than maps is reported and left as stored.
                when (value.any { it !is MutableMap<*, *> }) {
                    true -> {
                        // Handle the case where not all items are MutableMap<*, *>
                        val (index, v) = value.withIndex().find { it.value !is MutableMap<*, *> }!!
                        Log.i(
                            value.TAG,
                            "Dynamic_Eventing_Library: checkItemsAre() index: $index with value: $v is a ${v?.javaClass?.simpleName} instead of a ${Map::class.java.simpleName}"
                        )
                        eventHandlerCallback?.errorHandler(
                            "Dynamic_Eventing_Collection_Value_Wrong_Type",
                            "index: $index with value: $v is a ${v?.javaClass?.simpleName} instead of a ${Map::class.java.simpleName}",
                            addGlobalPropsToMap(mutableMapOf("beacon_payload_events" to value.toString()))
                        )
                        // Setting value to null makes the let block below skip this entry, so
                        // hydratedData keeps its old list.
                        value = null
                    }

                    false -> {
                        // All items are of type MutableMap<*, *>, keep the list as is
                    }
                }
            }

            value?.let { nonNullValue ->
                val payloads = ArrayList<Map<String, Any?>>()

                for (dict in nonNullValue) {
                    @Suppress("UNCHECKED_CAST")
                    val safeDict = dict as MutableMap<String, Any?>
                    // Gson turns a JSON array into an ArrayList, so only that type is expanded. A
                    // missing or differently typed events field leaves the map as a single
                    // payload.
                    val safeEvents = safeDict["events"]
                    val events = when (safeEvents) {
                        is ArrayList<*> -> {
                            if (safeDict["events"] == null) {
                                Log.i(
                                    TAG,
                                    "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, generateEvents(), $key has a payload that changed to null"
                                )
                                eventHandlerCallback?.errorHandler(
                                    "Dynamic_Eventing_Collection_Now_Null",
                                    "androidEventingKey: $androidEventingKey, $key has a payload that changed to null",
                                    addGlobalPropsToMap(mutableMapOf("beacon_key" to safeEvents.toString()))
                                )
                            }
                            var eventArray: ArrayList<*>? = safeEvents
                            // Any non-String name is reported, and the map is then kept whole as
                            // one payload, events list included.
                            when (eventArray.any { it !is String }) {
                                true -> {
                                    // Handle the case where not all items are String
                                    val (index, v) = eventArray.withIndex()
                                        .find { it.value !is String }!!
                                    Log.i(
                                        eventArray.TAG,
                                        "Dynamic_Eventing_Library: checkItemsAre() index: $index with value: $v is a ${v?.javaClass?.simpleName} instead of a ${String::class.java.simpleName}"
                                    )
                                    eventHandlerCallback?.errorHandler(
                                        "Dynamic_Eventing_Collection_Value_Wrong_Type",
                                        "index: $index with value: $v is a ${v?.javaClass?.simpleName} instead of a ${String::class.java.simpleName}",
                                        addGlobalPropsToMap(mutableMapOf("beacon_payload_events" to eventArray.toString()))
                                    )
                                    eventArray = null
                                }

                                false -> {
                                    // All items are of type String, keep the list as is
                                }
                            }
                            when (eventArray) {
                                null -> {
                                    null // Explicitly set to null
                                }

                                else -> {
                                    @Suppress("UNCHECKED_CAST")
                                    eventArray as ArrayList<String>
                                }

                            }
                        }

                        else -> {
                            null // If safeEvents is neither null nor an ArrayList<*>
                        }
                    }

                    // An empty events list adds nothing, so that map drops out of the stored list.
                    if (events != null) {
                        for (event in events) {
                            // Clearing events before merging marks the payload as expanded, so a
                            // later generateEvents pass keeps it as it is; this writes into the
                            // stored map itself. E.g.
                            // {"event_type":"track","events":["clicks.save","clicks.cancel"]}
                            // yields two payloads, each built from its reference with event_type
                            // track and events null on top.
                            safeDict["events"] = null
                            val payload =
                                createEventPayloads(safeDict, event, beaconingDataMaps)
                            payloads.add(payload)
                        }
                    } else {
                        payloads.add(safeDict)
                    }
                }

                // Replaces the whole list for this tag with the expanded payloads.
                hydratedData[key] = payloads
            }
        }
    }

    /**
     * The event name is read as a reference path, and basePayload wins on shared keys.
     */
    fun createEventPayloads(
        basePayload: Map<String, Any?>,
        event: String,
        beaconingDataMaps: AndroidEventingDataMaps
    ): Map<String, Any?> {
        // Look up the reference data for the event
        val referenceData = retrieveReferenceData(listOf(event), beaconingDataMaps)

        // Merge the reference data with the base payload
        return mergeDictionaries(referenceData, basePayload)
    }


    /**
     * Walks an events map and returns single-entry maps keyed by dotted names rooted at
     * parentName. A map with a non-null Payload yields just its Payload value, and a child map
     * holding References becomes its own entry. Other child maps are searched recursively, and a
     * map with no child maps becomes one entry itself. E.g. Home =
     * {"Load":{"References":[]},"Tap":{"Payload":{}}} gives [{}, {"Home.Load":Load},
     * {"Home.Tap":Tap's Payload}].
     */
    fun createNameSpacePayloads(
        rootData: MutableMap<String, Any?>,
        parentName: String
    ): ArrayList<Map<String, Any?>> {
        var payloads = arrayListOf<Map<String, Any?>>()
        var rootPayload = mutableMapOf<String, Any?>()
        var isRootPayload = true
        if (rootData["Payload"] != null) {
            // If a payload tag is found, use its value as the payload
            rootPayload[parentName] = rootData["Payload"]
            return arrayListOf(rootPayload)
        }
        // This first map stays empty, since later branches assign new maps to rootPayload;
        // mergeNameSpacePayloads skips it.
        payloads.add(rootPayload)
        // If no payload tag, recursively check through the dictionary
        for ((key, value) in rootData) {
            val newName = "$parentName.$key"
            if (value is MutableMap<*, *>) {
                val childDict = value as MutableMap<String, Any?>
                if (childDict.containsKey("References")) {
                    // This is a child payload, add it to the payload dictionary
                    rootPayload = mutableMapOf()
                    rootPayload[newName] = value
                    payloads.add(rootPayload)
                    childDict.remove(newName) // Remove the key for child payload
                } else if (value.keys.all { it is String }) {
                    // Recursively search this sub-dictionary
                    payloads.addAll(createNameSpacePayloads(childDict, newName))
                }
                // Any child map, expanded or not, means this map is not itself a leaf payload.
                isRootPayload = false
            }
        }
        // Reached only when no value was a map, so the whole map, References and all, is the
        // payload for parentName.
        if (isRootPayload) {
            rootPayload = mutableMapOf()
            rootPayload[parentName] = rootData
            payloads.add(rootPayload)
        }
        return payloads
    }


    /**
     * Sends the previous screen as the source and this event's screen as the destination, then
     * remembers that screen. Two page events for screens a then b send (overview, a) and then (a,
     * b); a page event without a screen sets from to null.
     */
    fun beaconPageEvent(
        context: Context,
        dict: Map<String, String>
    ) {

        eventHandlerCallback?.eventHandler(
            context,
            dict.toMutableMap(),
            from,
            dict["screen"]
        )

        from = dict["screen"]

    }

    /**
     * Tracking events carry no screen transition, so both screen arguments are null.
     */
    fun beaconTrackingEvent(
        context: Context,
        dict: Map<String, String>
    ) {

        eventHandlerCallback?.eventHandler(
            context,
            dict.toMutableMap(),
            null,
            null
        )
    }

    /**
     * Flattens every value to text with toString, so 3.0 becomes "3.0" and null becomes "null".
     * dynamicProps then override keys of the same name.
     */
    fun mergeProps(
        map: Map<String, Any?>,
        dynamicProps: Map<String, String>?
    ): Map<String, String> {
        val rawData: MutableMap<String, String> = mutableMapOf()
        for ((key, value) in map.entries) {
            rawData[key] = value.toString()
        }
        val activeData: MutableMap<String, String> = rawData.toMutableMap()

        dynamicProps?.let { nonNullDynamicProps ->
            for ((index, value) in nonNullDynamicProps.entries) {
                activeData[index] = value
            }
        }

        return activeData
    }


    /**
     * Only an event_type of exactly "page" takes the page path. Anything else, including a missing
     * event_type, is sent as a tracking event.
     */
    fun filterEventType(
        context: Context,
        mappedData: Map<String, String>
    ) {
        if (mappedData["event_type"] == "page") {
            beaconPageEvent(context, mappedData)
        } else {
            beaconTrackingEvent(context, mappedData)
        }
    }

    /**
     * Finds the payloads for tag, fills placeholders from lookupData, overlays dynamicProps,
     * optionally validates, then dispatches and returns the final string map. Only the first
     * stored map whose keys are all Strings is sent and returned. A tag with no stored list is
     * reported and yields null; a list with no usable map yields null without a report.
     */
    fun filterEvent(
        context: Context,
        tag: String,
        dynamicProps: Map<String, String>? = null,
        lookupData: Any? = null,
        jsonSchema: String? = null
    ): Map<String, String>? {

        val beaconData = hydratedData[tag]
        if (beaconData is java.util.ArrayList<*>) {
            for (item in beaconData) {
                if (item is MutableMap<*, *>) {
                    var mapData: Map<*, *> = item

                    if (lookupData !== null) {
                        mapData = populateLookupData(mapData, lookupData, tag) ?: mapData
                    }
                    if (mapData.keys.all { it is String }) {
                        @Suppress("UNCHECKED_CAST")
                        var mergedData = mergeProps(mapData as Map<String, Any?>, dynamicProps)
                        if (jsonSchema != null) {
                            val (validationResult, errorMessage) = validate(
                                mergedData,
                                jsonSchema
                            )
                            // A failed validation is reported with the payload as JSON, but it
                            // does not stop the dispatch below.
                            if (!validationResult) {
                                Log.i(
                                    TAG,
                                    "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, validation with schema failed: $errorMessage"
                                )
                                eventHandlerCallback?.errorHandler(
                                    "Dynamic_Eventing_Validation_Error",
                                    "androidEventingKey: $androidEventingKey, $errorMessage",
                                    addGlobalPropsToMap(
                                        mutableMapOf(
                                            "beacon_data" to Gson().toJson(
                                                mergedData
                                            ),
                                            "beacon_key" to tag
                                        )
                                    )
                                )
                            }
                        }
                        filterEventType(context, mergedData)
                        return mergedData
                    }
                }
            }
        } else {
            Log.i(
                TAG,
                "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, $tag not found in beacon data"
            )
            eventHandlerCallback?.errorHandler(
                "Dynamic_Eventing_Key_Not_Found",
                "androidEventingKey: $androidEventingKey, $tag not found in beacon data",
                addGlobalPropsToMap(mutableMapOf("beacon_key" to tag))
            )
        }
        return null
    }

    /**
     * Serialises rawData with Gson and checks it against jsonSchema using
     * JsonSchemaFactory.byDefault. If either side fails to parse, it returns false with the
     * exception message. Otherwise it returns the report's success flag plus every report message,
     * each followed by a comma.
     */
    fun validate(
        rawData: Map<*, *>,
        jsonSchema: String
    ): Pair<Boolean, String?> {
        var errorMessage: String? = null
        var report: ProcessingReport? = null
        safeLet(
            rawData, jsonSchema
        ) { rd, js ->
            val data = Gson().toJson(rd)
            try {
                val schemaNode: JsonNode = JsonLoader.fromString(js)
                val dataNode: JsonNode = JsonLoader.fromString(data)
                report = JsonSchemaFactory.byDefault().getJsonSchema(schemaNode).validate(dataNode)
            } catch (e: Exception) {
                errorMessage = e.message
            }

            // Handle the validation results
            report?.let {
                it.forEach { processingMessage ->
                    errorMessage = (errorMessage ?: "") + processingMessage.message + ","
                }
            }
        }
        return Pair(report?.isSuccess ?: false, errorMessage)
    }

    /**
     * Copies rawData, replacing {{path}} and <<path>> placeholders in String values with lookups
     * into lookupData through getValueFromDotNotation; null keys are dropped. E.g.
     * "id-{{order.id}}" with lookupData {"order":{"id":42}} becomes "id-42".
     */
    fun populateLookupData(
        rawData: Map<*, *>,
        lookupData: Any,
        tag: String
    ): Map<*, *> {
        val localDataMap = mutableMapOf<Any, Any?>()
        for (key in rawData.keys) {
            if (key == null) continue
            var lookupString = rawData[key]
            localDataMap[key] = rawData[key]
            if (lookupString is String) {
                if (REQUIRED_LOOKUP_REGEX.matches(lookupString as String)) {
                    var subscript: String? = StringUtils.substringBetween(lookupString, "{{", "}}")
                    while (subscript != null) {
                        var replacementValue = getValueFromDotNotation(subscript, lookupData)
                        var replacementString = replacementValue.toString()
                        // A missing path, or one that names an object, array or null, comes back
                        // as "". That result is reported yet still substituted.
                        if (replacementString.isEmpty()) {
                            Log.i(
                                TAG,
                                "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, populateLookupData() $subscript not found in lookup data for property $key in event $tag"
                            )
                            eventHandlerCallback?.errorHandler(
                                "Dynamic_Eventing_Substitution_Not_Found",
                                "androidEventingKey: $androidEventingKey, $subscript not found in lookup data for property $key in event $tag",
                                addGlobalPropsToMap(mutableMapOf("lookup_key" to subscript))
                            )
                        }

                        lookupString = StringUtils.replace(
                            lookupString as String,
                            "{{$subscript}}",
                            replacementString
                        )
                        // Re-scanning after each replacement handles several placeholders in one
                        // value. All copies of the same placeholder are replaced in one call.
                        subscript = StringUtils.substringBetween(lookupString, "{{", "}}")
                    }
                    localDataMap[key] = lookupString
                }
                // This runs on the value as changed above, so one value can hold both kinds of
                // placeholder.
                if (OPTIONAL_LOOKUP_REGEX.matches(lookupString)) {
                    var subscript: String? = StringUtils.substringBetween(lookupString, "<<", ">>")
                    while (subscript != null) {
                        var replacementValue = getValueFromDotNotation(subscript, lookupData)
                        var replacementString = replacementValue.toString()

                        lookupString = StringUtils.replace(
                            lookupString as String,
                            "<<$subscript>>",
                            replacementString
                        )
                        subscript = StringUtils.substringBetween(lookupString, "<<", ">>")
                    }
                    // E.g. "<<user.nick>>" with no nick becomes "" and the key is removed, whereas
                    // "x-<<user.nick>>" keeps "x-".
                    if (!lookupString.isNullOrBlank()) {
                        localDataMap[key] = lookupString
                    } else {
                        localDataMap.remove(key)
                    }
                }
            }
        }
        return localDataMap
    }

    /**
     * Converts data to a Gson tree and walks key one dot-separated segment at a time; a segment
     * like items[2] reads that element of the items array. Only the first bracket index in a
     * segment is used. It returns the primitive found, or "" when the path is missing or leads to
     * a non-primitive. Exceptions on the way, such as a bad index or a segment applied to a
     * non-object, are reported and also give "".
     */
    fun getValueFromDotNotation(key: String, data: Any): Any {
        var returnValue: Any = ""
        val gson = Gson()
        var mutableData: JsonElement? = gson.toJsonTree(data, data.javaClass)

        var returnData: JsonElement? = null

        try {
            for (subscript in key.split(".")) {

                // Check if the prefix contains items in brackets such as array declarations example person[0]
                var prefix = mutableListOf<String>()
                // "items[2]" splits to ["items","2",""], and the empty token is dropped.
                var tokens = subscript.split("[", "]")
                for (token in tokens) {
                    if (token != "") {
                        prefix.add(token)
                    }
                }

                // There were array declarations so the size of the prefix is greater than 1,
                // prefix = "person[0]" -> prefix = ["person", "0"]
                if (prefix.size > 1) {
                    var arrayName = prefix[0]
                    // Traverse the mutable data by person
                    mutableData = mutableData?.asJsonObject?.get(arrayName)

                    val mutableDataArray = mutableData as? JsonArray
                    if (mutableDataArray != null) {
                        // toInt throws for a non-numeric index, and the array read throws when the
                        // index is out of range; both land in the catch below.
                        val arrayIndex = prefix[1].toInt()
                        // Traverse the mutable data index of 0
                        mutableData = mutableDataArray[arrayIndex]
                    } else {
                        mutableData = null
                        break
                    }
                } else {
                    if (mutableData != null) {
                        // asJsonObject throws on a primitive or an array, which lands in the catch
                        // below.
                        var jsonObject = mutableData.asJsonObject

                        if (jsonObject != null) {
                            mutableData = jsonObject.get(prefix[0])
                        } else {
                            mutableData = null
                            break
                        }
                    } else {
                        mutableData = null
                        break
                    }
                }
            }
            returnData = mutableData
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(
                TAG,
                "Dynamic_Eventing_Library: androidEventingKey: $androidEventingKey, getValueFromDotNotation() exception:${e.message}"
            )
            eventHandlerCallback?.errorHandler(
                "Dynamic_Eventing_Exception",
                "androidEventingKey: $androidEventingKey, getValueFromDotNotation() exception:${e.message}",
                addGlobalPropsToMap()
            )
        }

        getPrimitiveFromJsonElement(returnData)?.let {
            returnValue = it
        }

        return returnValue
    }

    /**
     * Returns a Boolean, Number or String for a JSON primitive, checked in that order. It returns
     * null for objects, arrays, JSON null and null input.
     */
    fun getPrimitiveFromJsonElement(elem: JsonElement?): Any? {
        most@ run {
            elem?.let {
                if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) {
                    return elem.asBoolean
                }
            }
            elem?.let {
                if (it.isJsonPrimitive && it.asJsonPrimitive.isNumber) {
                    return elem.asNumber
                }
            }
            elem?.let {
                if (it.isJsonPrimitive && it.asJsonPrimitive.isString) {
                    return elem.asString
                }
            }
        }
        return null
    }

    fun addGlobalPropsToMap(
        map: MutableMap<String, String> = mutableMapOf()
    ): MutableMap<String, String> {
        // Writes into the given map and returns that same map. config_version is added once a
        // config with configVersion has been loaded.
        configVersion?.let { map["config_version"] = it }
        return map
    }
}
