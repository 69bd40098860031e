/*
 * Stand-in for the app's main API (paths under /3.0; not the real service): each signed-in account (StandInUsers,
 * found by the request's "Authorization: apikey <key>") gets its own data in memory: the account profile with its
 * feature flags, audiences (lists) with their contacts, email campaigns with their sends, opens and clicks, and an
 * activity feed. Every answer is built from that data when asked: the mobile-apps root sync, a device's push registration
 * (its token kept by device id until unregistered), lists, members and their
 * notes, audiences made and their settings changed, campaigns (their content, send checklist, send, schedule and resend copy),
 * outreaches (the campaigns tab), Facebook ads (read and published), the account details of the API root, verified domains, inbox threads and their
 * labels, reports, the homepage dashboard and its activity feed and orders, the account's logo (brand) and its
 * file-manager files, landing pages made and published, the connected social network, social posts and their reports, and
 * the anomaly-detection Twirp calls of the reports tab (under TWIRP), a device's notification settings, a report's click
 * details, an automation with its emails, a survey with its responses, a postcard, a Facebook ad's report and the
 * file manager's files and folders. Unknown paths answer 404, a missing or unknown
 * details, an automation with its emails, and a contact's tags and activity, an audience's tags, contact search, merge
 * fields, email clients and locations. Unknown paths answer 404, a missing or unknown
 * details, opens, open locations, recipients, unsubscribes and a link's clickers, and an automation with its emails
 * (all or one paused and started, an email's delay set). Unknown paths answer 404, a missing or unknown
 * key 401, in the API's problem-JSON form.
 */
package com.meltetec.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Serves the app's main API out of memory. The first request for an account builds its Store and
 * fills it through seed with the same set of sample audience, campaigns, automations, ads, pages
 * and files that every account gets; later requests read and change that Store under one lock.
 * Nothing is persisted, so all changes are gone when the process ends. Report figures come from
 * the counts and event lists that seeding wrote: a campaign sent through this API records no opens
 * or clicks afterwards, whereas the real service counts them as they arrive.
 */
class ApiStandIn : HttpHandler {

    companion object {
        /** Where the app's Twirp client sends its calls, under the same server. */
        const val TWIRP = "/autolyse/index.php/twirp/"

        /** The code that a domain's verification email holds. */
        const val DOMAIN_CODE = "314159"

        /** The system property that sets the accounts' feature flags (name=true|false, comma-separated). */
        const val FLAGS_PROPERTY = "standin.flags"
    }

    private val gson = Gson()
    private val stores = HashMap<String, Store>()

    /** One account's data. Campaign records hold their own counts; every view of them is derived on request. */
    private class Store(val profile: JsonObject) {
        val lists = mutableListOf<JsonObject>()
        val members = HashMap<String, MutableList<JsonObject>>()
        val notes = HashMap<String, MutableList<JsonObject>>()
        val campaigns = mutableListOf<JsonObject>()
        val feed = mutableListOf<JsonObject>()
        val flags = JsonObject()
        val domains = mutableListOf<JsonObject>()
        val threads = mutableListOf<JsonObject>()
        val ads = mutableListOf<JsonObject>()
        val brands = mutableListOf<JsonObject>()
        val files = mutableListOf<JsonObject>()
        val landingPages = mutableListOf<JsonObject>()
        val socialPosts = mutableListOf<JsonObject>()
        val folders = mutableListOf<JsonObject>()
        // Surveys and postcards: outreaches of the campaigns list that are no email campaigns.
        val otherOutreaches = mutableListOf<JsonObject>()

        // Notification settings by device hash, and the automations with their emails.
        val notificationPreferences = HashMap<String, JsonObject>()
        val automations = mutableListOf<JsonObject>()

        // The explore feed's articles and videos, with this account's likes, saves and reads.
        val suggestedContent = mutableListOf<JsonObject>()

        // Each audience's tags (static segments) by audience id.
        val segments = HashMap<String, MutableList<JsonObject>>()

        // Each audience's groups (interest categories, each with its interests) by audience id.
        val groups = HashMap<String, MutableList<JsonObject>>()

        // Each audience's imports by audience id; an imported contact carries its import's id.
        val imports = HashMap<String, MutableList<JsonObject>>()

        // An import's uploaded file (its text) and its column mapping by import id; merge fields added by audience id.
        val importFiles = HashMap<String, String>()
        val importMappings = HashMap<String, JsonArray>()
        val addedMergeFields = HashMap<String, MutableList<JsonObject>>()

        // The account's own email templates (a campaign made from one takes its html).
        val templates = mutableListOf<JsonObject>()

        // Each audience's saved segments (contacts matching conditions, made on the web) by audience id.
        val savedSegments = HashMap<String, MutableList<JsonObject>>()

        // The account's store orders (e-commerce), each placed from a campaign by one of its recipients.
        val orders = mutableListOf<JsonObject>()
        val stores = mutableListOf<JsonObject>()

        // This account's push registrations: each device's registration token by device id.
        val devices = HashMap<String, String>()
        var nextId = 1000
    }

    /** The push registrations (token by device id) of the account that holds this API key. */
    fun devices(apiKey: String): Map<String, String> = synchronized(this) { HashMap(storeFor(StandInUsers.accountForApiKey(apiKey)!!).devices) }

    override fun handle(exchange: HttpExchange) {
        try {
            val apiKey = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("apikey")?.trim()
            // The Twirp client sends the key with its data center appended once more.
            val account = apiKey?.let { StandInUsers.accountForApiKey(it) ?: StandInUsers.accountForApiKey(it.substringBeforeLast("-")) }
            val (status, body) = if (account == null) {
                401 to problem(401, "API Key Invalid", "Your request did not include a valid API key.")
            } else {
                val path = exchange.requestURI.path.removePrefix("/3.0").split("/").filter { it.isNotEmpty() }
                val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                synchronized(this) {
                    if (exchange.requestURI.path.startsWith(TWIRP)) {
                        // Any Twirp call that twirp() does not answer, whatever its service or
                        // method, is answered with status 200 as an anomaly query, so an unknown
                        // Twirp method gets anomalies rather than a Twirp error.
                        twirp(storeFor(account), path[path.size - 2], path.last(), body) ?: (200 to anomalies(storeFor(account), path.last(), body))
                    }
                    else route(storeFor(account), exchange.requestMethod, path, query, body)
                }
            }
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (status == 204) -1 else bytes.size.toLong())
            if (status != 204) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun route(store: Store, method: String, path: List<String>, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        val p = path + List(6) { "" }
        // Branches are tried in order, and most test only path segments, so several of them answer
        // any HTTP method (activity, growth-history, outreaches, social networks); the real API
        // answers a method that a resource does not support with 405.
        return when {
            p[0] == "" && method == "GET" -> 200 to store.profile.deepCopy().apply {
                addProperty("account_id", "acct-" + get("user_id").asString)
                addProperty("login_id", get("user_id").asLong)
                addProperty("total_subscribers", store.members.values.sumOf { it.size })
            }
            p[0] == "mobile-apps" && p[2] == "" && method == "GET" -> 200 to root(store, query["flags"])
            p[0] == "verified-domains" -> domains(store, method, p[1], p[3], body)
            p[0] == "inbox" && p[1] == "" -> 200 to obj("inboxes" to store.lists.map { inboxInfo(store, it["id"].asString) })
            p[0] == "inbox" -> inbox(store, p[1], p.drop(2).filter { it.isNotEmpty() }, query, body)
            p[0] == "mobile-apps" && p[2] == "actions" && p[3] == "register-device" && body.has("registration_id") ->
                204 to JsonObject().also { store.devices[body["device_id"].asString] = body["registration_id"].asString }
            p[0] == "mobile-apps" && p[2] == "actions" && p[3] == "unregister-device" -> 204 to JsonObject().also { store.devices.remove(body["device_id"]?.asString) }
            p[0] == "mobile-apps" && p[2] == "actions" -> 204 to JsonObject()
            p[0] == "dashboard" && p[1] == "homepage" -> 200 to homepage(store)
            // The feed's times in the API's form: whole seconds and a numeric offset.
            p[0] == "activity-feed" && p[1] == "chimp-chatter" -> 200 to page("chimp_chatter", store.feed.reversed().map { item ->
                item.deepCopy().apply { addProperty("update_time", Instant.parse(item["update_time"].asString).truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", "+00:00")) }
            }, query)
            // The account's stores (e-commerce).
            p[0] == "ecommerce" && p[1] == "stores" && p[2] == "" -> 200 to page("stores", store.stores, query)
            // Any body is accepted: an audience is made even without name, contact,
            // permission_reminder, campaign_defaults or email_type_option, all of which the real
            // API requires on a new audience.
            p[0] == "lists" && p[1] == "" && method == "POST" ->
                200 to listView(store, body.deepCopy().apply { addProperty("id", "a${store.nextId++}"); addProperty("web_id", store.nextId++)
                    addProperty("date_created", Instant.now().toString())
                    // The server gives each new audience its sign-up form's addresses, as the seeded one has.
                    signUpForm(this)
                }.also { store.lists.add(it) })
            p[0] == "lists" && p[1] == "" -> 200 to lists(store, query)
            p[0] == "lists" && p[2] == "" && method == "PATCH" ->
                find(store.lists, p[1])?.let { list -> body.entrySet().forEach { (k, v) -> list.add(k, v) }; 200 to listView(store, list) } ?: notFound()
            p[0] == "lists" && p[2] == "" -> find(store.lists, p[1])?.let { 200 to listView(store, it) } ?: notFound()
            p[0] == "lists" && p[2] == "members" && p[4] == "notes" -> notes(store, method, p[3], p[5], query, body)
            p[0] == "lists" && p[2] == "members" && p[4] == "" -> members(store, method, p[1], p[3], query, body)
            p[0] == "lists" && p[2] == "activity" -> find(store.lists, p[1])?.let { 200 to activity(store, it, query) } ?: notFound()
            p[0] == "lists" && p[2] == "growth-history" -> find(store.lists, p[1])?.let { 200 to growth(store, it) } ?: notFound()
            p[0] == "campaigns" && p[1] == "" && method == "POST" -> 200 to campaignView(store, newCampaign(store, body))
            p[0] == "campaigns" && p[1] == "" -> 200 to page("campaigns", filtered(store, query).map { campaignView(store, it) }, query)
            p[0] == "campaigns" && p[2] == "actions" && p[3] == "replicate" ->
                find(store.campaigns, p[1])?.let { 200 to campaignView(store, replicate(store, it)) } ?: notFound()
            p[0] == "campaigns" && p[2] == "content" && method == "GET" -> find(store.campaigns, p[1])?.let { 200 to content(it) } ?: notFound()
            p[0] == "campaigns" && p[2] == "send-checklist" -> find(store.campaigns, p[1])?.let { 200 to checklist(store, it) }
                // An automation's email: checked as a campaign to its automation's audience with its subject line.
                ?: store.automations.firstNotNullOfOrNull { w -> find(w.getAsJsonArray("emails").map { it.asJsonObject }, p[1])?.let { e -> 200 to checklist(store,
                    obj("list_id" to w["list_id"].asString, "subject_line" to (e.getAsJsonObject("settings")["subject_line"]?.asString ?: ""))) } } ?: notFound()
            p[0] == "campaigns" && p[2] == "actions" && p[3] == "create-resend" ->
                find(store.campaigns, p[1])?.let { resend(store, it, body["shortcut_type"]?.asString) } ?: notFound()
            // Neither send nor schedule consults the checklist or the campaign's status, and any
            // schedule_time string is stored as given. The real API refuses a campaign that is not
            // ready, one already sent, and a schedule time that is past or not on a quarter hour.
            p[0] == "campaigns" && p[2] == "actions" && (p[3] == "send" || p[3] == "schedule") ->
                find(store.campaigns, p[1])?.let { send(store, it, body["schedule_time"]?.asString); 204 to JsonObject() } ?: notFound()
            // Campaign detail and recipients: settings and recipients changed, plain text replaced, unscheduled,
            // paused, resumed, a test sent, a send cancelled.
            p[0] == "campaigns" && p[1] != "" && p[2] == "" && method == "PATCH" ->
                find(store.campaigns, p[1])?.let { editCampaign(store, it, body) } ?: notFound()
            p[0].equals("templates", ignoreCase = true) && p[1] == "" -> 200 to page("templates", sorted(store.templates, query), query)
            p[0] == "campaigns" && p[2] == "content" && method == "PUT" -> find(store.campaigns, p[1])?.let { c ->
                body["plain_text"]?.let { c.add("plain_text", it) }; body["html"]?.let { c.add("html", it) }; 200 to content(c)
            } ?: notFound()
            p[0] == "campaigns" && p[2] == "actions" && p[3] in CAMPAIGN_ACTIONS ->
                find(store.campaigns, p[1])?.let { campaignAction(it, p[3], body) } ?: notFound()
            p[0] == "campaigns" && method == "DELETE" ->
                if (store.campaigns.removeIf { it["id"].asString == p[1] }) 204 to JsonObject() else notFound()
            p[0] == "campaigns" && p[2] == "" -> find(store.campaigns, p[1])?.let { 200 to campaignView(store, it) } ?: notFound()
            p[0] == "facebook-ads" && p[2] == "" && method == "GET" -> find(store.ads, p[1])?.let { 200 to it } ?: notFound()
            p[0] == "facebook-ads" && p[2] == "actions" && p[3] == "publish" -> find(store.ads, p[1])?.let { publish(it) } ?: notFound()
            p[0] == "outreaches" && p[1] == "" -> 200 to page("outreaches", outreaches(store, query), query)
            p[0] == "outreaches" -> find(store.campaigns + store.landingPages + store.otherOutreaches + store.ads + store.socialPosts + store.automations, p[1])?.let { 200 to outreachView(store, it) } ?: notFound()
            p[0] == "reports" && p[1] == "" ->
                200 to page("reports", store.campaigns.filter { it["status"].asString == "sent" }.map { report(store, it) }, query)
            // Reports: an A/B campaign's reports of its combinations, each also found by its own id.
            p[0] == "reports" && p[2] == "sub-reports" -> find(store.campaigns, p[1])?.let { c ->
                200 to obj("reports" to children(c).map { report(store, it) }, "campaign_id" to p[1], "total_items" to children(c).size) } ?: notFound()
            p[0] == "reports" && p[2] == "" ->
                find(store.campaigns + store.campaigns.flatMap(::children), p[1])?.takeIf(::hasReport)?.let { 200 to report(store, it) } ?: notFound()
            p[0] == "brand" || p[0] == "file-manager" -> brand(store, method, p, query, body)
            p[0] == "landing-pages" -> landingPage(store, method, p[1], p[2].takeIf { it == "content" } ?: p[3], body)
            p[0] == "social-networks" -> 200 to socialNetworks(store)
            p[0] == "social-posts" || p[0] == "reporting" && p[1] == "social-posts" -> socialPost(store, method, p.filter { it.isNotEmpty() }, body)
            p[0] == "mobile-notification-preferences" -> notificationPreferences(store, method, p[1], p[2], body)
            p[0] == "reports" && p[2] == "click-details" && p[3] == "" ->
                find(store.campaigns, p[1])?.takeIf(::hasReport)?.let { 200 to page("urls_clicked", clickDetails(it), query) } ?: notFound()
            p[0] == "automations" && method == "GET" -> find(store.automations, p[1])?.let { automation ->
                val emails = automation.getAsJsonArray("emails")
                when (p[2]) {
                    "" -> 200 to automation.deepCopy().apply { remove("emails") }
                    "emails" -> if (p[3] == "") 200 to obj("emails" to emails.toList(), "total_items" to emails.size())
                        else find(emails.map { it.asJsonObject }, p[3])?.let { 200 to it } ?: notFound()
                    else -> notFound()
                }
            } ?: notFound()
            // Inbox, SMS, customer journey and website reports.
            p[0] == "customer-journeys" && p[1] == "journeys" -> journey(store, method, p[2], p[3], p[4])
            p[0] == "reporting" && p[1] == "websites" ->
                store.campaigns.firstOrNull { it["id"].asString == p[2] && it["type"].asString == "website" }?.let { 200 to websiteReport(store, it) } ?: notFound()
            // Surveys, postcards, landing pages in the campaigns list, ad reports (content jobs).
            p[0] == "reporting" && p[1] == "surveys" || p[0] == "lists" && p[2] == "surveys" -> survey(store, p, query)
            p[0] == "postcards" || p[0] == "reporting" && p[1] == "postcards" ->
                find(store.otherOutreaches, p.filter { it.isNotEmpty() }.let { if (p[0] == "postcards") it[1] else it[2] })
                    ?.takeIf { it["type"].asString == "postcard" }?.let { postcard(store, it, p) } ?: notFound()
            p[0] == "reporting" && p[1] == "facebook-ads" -> find(store.ads, p[2])?.let { ad ->
                if (p[3] == "ecommerce-product-activity") 200 to page("products", emptyList(), query) else 200 to adReport(ad)
            } ?: notFound()
            p[0] == "reporting" && p[1] == "landing-pages" -> find(store.landingPages, p[2])?.let { 200 to pageReport(store, it) } ?: notFound()
            // Audience: a contact's tags, activity and permanent delete; tags (static segments) and their members,
            // tag and contact search, merge fields, groups, email clients and locations.
            p[0] == "lists" && p[2] == "members" && p[3] != "" -> member(store, method, p[1], p[3], p[4], p[5], body)
            p[0] == "lists" && p[2] == "segments" -> find(store.lists, p[1])?.let { segments(store, it, method, p[3], p[4], query, body) } ?: notFound()
            p[0] == "lists" && p[2] == "tag-search" -> find(store.lists, p[1])?.let { list ->
                val own = query["subscriber_hash"]?.let { hash -> members(store, list).firstOrNull { it["id"].asString == hash } }
                200 to obj("tags" to tags(store, list).filter { t -> t["name"].asString.contains(query["name"].orEmpty(), ignoreCase = true) &&
                    own?.getAsJsonArray("tags")?.none { it.asJsonObject["name"].asString == t["name"].asString } ?: true }
                    .map { obj("id" to it["id"].asInt, "name" to it["name"].asString) }, "total_items" to 0)
            } ?: notFound()
            p[0] == "search-members" -> 200 to searchMembers(store, query)
            p[0] == "ecommerce" && p[1] == "stores" && method == "GET" -> find(store.stores, p[2])?.let { 200 to it } ?: notFound()
            p[0] == "ecommerce" && p[1] == "orders" ->
                200 to page("orders", store.orders.filter { query["campaign_id"].isNullOrEmpty() || it["campaign_id"].asString == query["campaign_id"] }, query)
            p[0] == "mobile-apps" && p[2] == "audiences" && p[4] == "contacts" -> find(store.lists, p[3])?.let { list ->
                members(store, list).firstOrNull { it["id"].asString == p[5] }?.let { 200 to contactDetail(store, list, it) } ?: notFound()
            } ?: notFound()
            p[0] == "lists" && p[2] == "merge-fields" && method == "GET" -> find(store.lists, p[1])?.let { 200 to obj("merge_fields" to mergeFields(store, it), "list_id" to p[1], "total_items" to mergeFields(store, it).size) } ?: notFound()
            p[0] == "lists" && p[2] == "interest-categories" -> find(store.lists, p[1])?.let { 200 to groups(store, it) } ?: notFound()
            // Imports and sign-up sources: an audience's imports, and the contacts a segment preview matches.
            p[0] == "lists" && p[2] == "imports" && p[3] == "" && method == "GET" ->
                find(store.lists, p[1])?.let { 200 to page("imports", store.imports[p[1]].orEmpty().reversed(), query) } ?: notFound()
            p[0] == "lists" && p[2] == "imports" -> find(store.lists, p[1])?.let { importAction(store, it, method, p[3], p[4], p[5], body) } ?: notFound()
            p[0] == "lists" && p[2] == "merge-fields" && method == "POST" -> find(store.lists, p[1])?.let { list ->
                if (body["name"]?.asString.isNullOrBlank() || body["type"]?.asString.isNullOrBlank()) 400 to problem(400, "Invalid Resource", "The merge field needs a name and a type.")
                else { val n = mergeFields(store, list).size + 1
                    200 to mergeField(list, n, "MMERGE$n", body["name"].asString, body["type"].asString.lowercase()).also { store.addedMergeFields.getOrPut(p[1]) { mutableListOf() }.add(it) } }
            } ?: notFound()
            p[0] == "lists" && p[2] == "preview-segment" -> find(store.lists, p[1])?.let { list ->
                200 to page("members", sorted(members(store, list).filter { m -> previewMatches(m, body) }, query), query)
            } ?: notFound()
            p[0] == "lists" && p[2] == "clients" -> find(store.lists, p[1])?.let { list ->
                val subscribed = members(store, list).filter { it["status"].asString == "subscribed" && it.has("email_client") }
                200 to page("clients", subscribed.groupBy { it["email_client"].asString }.map { (client, who) -> obj("client" to client, "members" to who.size) }
                    .sortedByDescending { it["members"].asInt }, query)
            } ?: notFound()
            p[0] == "lists" && p[2] == "locations" -> find(store.lists, p[1])?.let { list ->
                val located = members(store, list).filter { it["status"].asString == "subscribed" && it.has("location") }
                200 to page("locations", located.groupBy { it.getAsJsonObject("location")["country_code"].asString }.map { (cc, who) ->
                    obj("country" to (COUNTRIES[cc] ?: cc), "cc" to cc, "total" to who.size, "percent" to who.size * 100.0 / located.size) }
                    .sortedByDescending { it["total"].asInt }, query).apply { addProperty("list_id", p[1]) }
            } ?: notFound()
            // Reports: a sent campaign's opens, locations, link clickers, recipients, unsubscribes and abuse reports.
            p[0] == "reports" && p[2] in setOf("open-details", "locations", "sent-to", "unsubscribed", "abuse-reports") ||
                p[0] == "reports" && p[2] == "click-details" && p[4] == "members" ->
                find(store.campaigns, p[1])?.takeIf(::hasReport)?.let { 200 to reportDetails(store, it, p[2], p[3], query) } ?: notFound()
            // Automations: all emails or one paused and started, an email's delay changed.
            p[0] == "automations" && (method == "POST" || method == "PATCH") ->
                find(store.automations, p[1])?.let { automationChange(it, p[3], p[5].ifEmpty { p[2] + "/" + p[3] }, body) } ?: notFound()
            // Explore: suggested actions from the account's data, the suggested content feed and its saves and likes.
            p[0] == "suggested-actions" || p[0] == "suggested-content" -> explore(store, method, p, query)
            // Search: the campaigns whose title or subject holds the query.
            p[0] == "search-campaigns" -> 200 to page("results", store.campaigns.filter { c -> listOf("title", "subject_line").any {
                c[it].asString.contains(query["query"].orEmpty(), ignoreCase = true) } }.map { obj("campaign" to campaignView(store, it)) }, query)
            else -> notFound()
        }
    }

    /**
     * The explore page: suggested actions follow from the account (no logo yet, a sent campaign with contacts who did not
     * open it, no verified sending domain); the suggested content is a small catalogue, liked, saved and read per account.
     */
    private fun explore(store: Store, method: String, p: List<String>, query: Map<String, String>): Pair<Int, JsonElement> {
        if (store.suggestedContent.isEmpty()) listOf(
            Triple("Write a subject line people open", "article", "hero"), Triple("Grow your audience with a sign-up form", "article", "normal"),
            Triple("Small business stories: the bakery", "video", "normal")).forEachIndexed { n, (title, type, presentation) ->
            store.suggestedContent.add(obj("id" to "sc${n + 1}", "title" to title, "description" to "$title, step by step.", "thumbnail" to "",
                "type" to type, "presentation" to presentation, "url" to "https://content.stand-in.test/sc${n + 1}",
                "metadata" to obj("liked" to false, "saved" to false, "read" to false)))
        }
        fun view(items: List<JsonObject>) = items.map { it.deepCopy().apply { getAsJsonObject("metadata").remove("read") } }
        return when {
            p[0] == "suggested-actions" -> {
                val lastSent = store.campaigns.filter { it["status"].asString == "sent" }.maxByOrNull { it["send_time"].asString }
                val unopened = lastSent?.let { it["emails_sent"].asInt - it["unique_opens"].asInt } ?: 0
                200 to obj("suggestions" to listOfNotNull(
                    obj("name" to "add-logo", "category" to "brand", "link" to "").takeIf { store.brands.isEmpty() },
                    lastSent?.takeIf { unopened > 0 }?.let { c -> obj("name" to "resend-to-non-openers", "category" to "campaign", "link" to "",
                        "context" to obj("type" to "campaign", "id" to c["id"].asString, "name" to c["title"].asString, "unopened_count" to unopened)) },
                    obj("name" to "verify-domain", "category" to "domain", "link" to "").takeIf { store.domains.none { it["verified"]?.asBoolean == true } }))
            }
            p[1] == "mobile-explore-feed" -> 200 to obj("sections" to store.suggestedContent.groupBy { it["type"].asString == "article" }.map { (articles, items) ->
                obj("section_detail" to obj("title" to if (articles) "Suggested articles" else "Presents", "type" to if (articles) "suggested_articles" else "mailchimp_presents"),
                    "items" to view(items)) })
            p[1] == "saved" -> store.suggestedContent.filter { it.getAsJsonObject("metadata")["saved"].asBoolean }.let { saved ->
                200 to obj("saved_content" to view(saved), "total_items" to saved.size)
            }
            p[1] == "interactions" && method == "POST" -> find(store.suggestedContent, p[2])?.let { item ->
                val metadata = item.getAsJsonObject("metadata")
                when (p[4]) {
                    "read" -> metadata.addProperty("read", true)
                    "save", "unsave" -> metadata.addProperty("saved", p[4] == "save")
                    "like", "unlike" -> metadata.addProperty("liked", p[4] == "like")
                    else -> return notFound()
                }
                204 to JsonObject()
            } ?: notFound()
            else -> notFound()
        }
    }

    /** A device's notification settings (switches on until changed; no store's own switches); PATCH changes the fields sent. */
    private fun notificationPreferences(store: Store, method: String, device: String, sub: String, body: JsonObject): Pair<Int, JsonElement> {
        if (sub != "") return notFound()
        val preferences = store.notificationPreferences.getOrPut(device) {
            obj("device_id" to device, "type_campaign_sent" to true, "type_recommendations" to true,
                "type_landing_page_performance" to true, "type_audience_updates" to true, "type_new_inbox_message" to true,
                "type_new_subscribers" to "daily", "type_anomaly_detection" to "weekly",
                "subresources" to obj("stores" to obj("store_preferences" to emptyList<JsonElement>())))
        }
        if (method == "PATCH") body.entrySet().filter { (k, v) -> k.startsWith("type_") && !v.isJsonNull }.forEach { (k, v) -> preferences.add(k, v) }
        return 200 to preferences
    }

    /** A sent campaign's clicks by link: its one link (its archive page) holds all of them. */
    private fun clickDetails(c: JsonObject): List<JsonElement> =
        if (c["clicks_total"].asInt == 0) emptyList()
        else listOf(obj("id" to "${c["id"].asString}-l1", "url" to "https://example.com/archive/${c["web_id"].asInt}",
            "total_clicks" to c["clicks_total"].asInt, "unique_clicks" to c["unique_clicks"].asInt,
            "campaign_id" to c["id"].asString, "last_click" to c["send_time"].asString))

    /** An automation sending to [list] (its id follows the audience's), its emails a week apart, each sent to the audience's contacts. */
    private fun seedAutomation(store: Store, list: JsonObject) {
        val sent = store.members[list["id"].asString].orEmpty().count { it["status"].asString == "subscribed" }
        val summary = obj("open_rate" to rate(minOf(2, sent), sent), "click_rate" to rate(minOf(1, sent), sent))
        val emails = listOf("Welcome" to "Immediately after signup", "Getting started" to "1 week after the previous email").mapIndexed { n, (title, delay) ->
            obj("id" to "e${store.nextId++}", "web_id" to store.nextId++, "position" to n + 1, "status" to "sending",
                "start_time" to Instant.now().minus(30L - 7 * n, ChronoUnit.DAYS).toString(), "emails_sent" to sent,
                "delay" to obj("full_description" to delay), "settings" to obj("title" to title), "report_summary" to summary)
        }
        store.automations.add(obj("id" to "w" + list["id"].asString.drop(1), "web_id" to store.nextId++, "type" to "automation",
            "list_id" to list["id"].asString, "create_time" to Instant.now().minus(31, ChronoUnit.DAYS).toString(),
            "status" to "sending", "settings" to obj("title" to "Welcome series"),
            "trigger_settings" to obj("workflow_type" to "welcomeSeries", "workflow_title" to "Welcome new subscribers", "workflow_emails_count" to emails.size),
            "recipients" to obj("list_id" to list["id"].asString, "list_name" to list["name"].asString, "store_id" to ""),
            "report_summary" to summary, "emails" to emails))
    }

    /** A one-click welcome automation of [list], made long ago and not started: its one email a draft, made from a template. */
    private fun seedWelcomeEmail(store: Store, list: JsonObject) {
        val made = Instant.now().minus(90, ChronoUnit.DAYS).toString()
        val defaults = list.getAsJsonObject("campaign_defaults")
        val recipients = obj("list_id" to list["id"].asString, "list_name" to list["name"].asString, "store_id" to "")
        val email = obj("id" to "e${store.nextId++}", "web_id" to store.nextId++, "position" to 1, "status" to "save", "emails_sent" to 0,
            "create_time" to made, "content_type" to "template", "needs_block_refresh" to false, "has_logo_merge_tag" to false,
            "delay" to obj("amount" to 0, "type" to "now", "full_description" to "Immediately after signup"),
            "settings" to obj("title" to "Welcome email", "subject_line" to "Welcome to ${list["name"].asString}",
                "from_name" to defaults["from_name"].asString, "reply_to" to defaults["from_email"].asString),
            "recipients" to recipients, "report_summary" to obj("open_rate" to 0.0, "click_rate" to 0.0))
        store.automations.add(obj("id" to "w${store.nextId++}", "web_id" to store.nextId++, "type" to "automation",
            "list_id" to list["id"].asString, "create_time" to made, "status" to "save", "settings" to obj("title" to "New subscriber welcome"),
            "trigger_settings" to obj("workflow_type" to "singleWelcome", "workflow_title" to "Welcome new subscribers", "workflow_emails_count" to 1),
            "recipients" to recipients, "report_summary" to obj("open_rate" to 0.0, "click_rate" to 0.0), "emails" to listOf(email)))
    }

    /**
     * The account's shop (an e-commerce store) and its abandoned-cart automation, whose one email, sent a day after a
     * customer leaves a cart, is still a draft: it opens the automation email detail.
     */
    private fun seedAbandonedCart(store: Store, list: JsonObject) {
        val shop = obj("id" to "s${store.nextId++}", "list_id" to list["id"].asString, "name" to "${store.profile["account_name"].asString} shop",
            "currency_code" to "USD").also { store.stores.add(it) }
        val created = Instant.now().minus(20, ChronoUnit.DAYS).toString()
        val summary = obj("open_rate" to 0.0, "click_rate" to 0.0)
        val email = obj("id" to "e${store.nextId++}", "web_id" to store.nextId++, "position" to 1, "status" to "save", "create_time" to created,
            "emails_sent" to 0, "content_type" to "template", "needs_block_refresh" to false, "has_logo_merge_tag" to false,
            "delay" to obj("amount" to 1, "type" to "day", "direction" to "after", "action" to "ecomm_abandoned_cart", "full_description" to "1 day after abandoned cart"),
            "settings" to obj("title" to "Forgot something?", "subject_line" to "You left something in your cart",
                "from_name" to store.profile["account_name"].asString, "reply_to" to store.profile["email"].asString),
            "recipients" to obj("list_id" to list["id"].asString, "list_name" to list["name"].asString), "report_summary" to summary)
        store.automations.add(obj("id" to "w${store.nextId++}", "web_id" to store.nextId++, "type" to "automation",
            "list_id" to list["id"].asString, "create_time" to created, "status" to "save", "settings" to obj("title" to "Abandoned cart"),
            "trigger_settings" to obj("workflow_type" to "abandonedCart", "workflow_title" to "Abandoned cart", "workflow_emails_count" to 1),
            "recipients" to obj("list_id" to list["id"].asString, "list_name" to list["name"].asString, "store_id" to shop["id"].asString),
            "report_summary" to summary, "emails" to listOf(email)))
    }

    /** The account's logo (one brand) and its file-manager files, a file's size being that of its decoded data. */
    private fun brand(store: Store, method: String, p: List<String>, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        if (p[0] == "file-manager") return fileManager(store, method, p, query, body)
        if (method == "GET") return 200 to obj("brand" to store.brands.toList(), "total_items" to store.brands.size)
        if (method == "DELETE") return if (store.brands.removeIf { it["id"].asString == p[1] }) 204 to JsonObject() else notFound()
        val fileId = body.getAsJsonObject("logo")?.get("file_id")?.asString
        val file = store.files.firstOrNull { it["id"].asString == fileId } ?: return 400 to problem(400, "Invalid Resource", "The logo's file was not found.")
        val brand = (if (p[1] == "") null else find(store.brands, p[1])) ?: JsonObject().apply {
            addProperty("id", "${store.nextId++}"); addProperty("name", store.profile["account_name"].asString)
        }.also { store.brands.add(it) }
        brand.add("logo", obj("file_id" to (fileId?.toIntOrNull() ?: 0), "url" to file["full_size_url"].asString))
        return 200 to brand
    }

    /** Landing pages made on mobile: created unpublished (as the creation request names them), then published. */
    private fun landingPage(store: Store, method: String, id: String, action: String, body: JsonObject): Pair<Int, JsonElement> {
        if (id == "" && method == "POST") return 200 to JsonObject().apply {
            addProperty("id", "lp${store.nextId++}"); addProperty("web_id", store.nextId++)
            listOf("name", "title", "list_id").forEach { key -> body[key]?.let { add(key, it) } }
            add("tracking", body["tracking"] ?: obj("track_with_mailchimp" to false))
            addProperty("status", "unpublished"); addProperty("created_by_source", "mobile")
            addProperty("type", "page"); addProperty("create_time", Instant.now().toString())
        }.also { store.landingPages.add(it) }
        val page = find(store.landingPages, id) ?: return notFound()
        return when {
            action == "publish" && method == "POST" -> {
                page.addProperty("status", "published")
                page.addProperty("url", "https://pages.stand-in.test/${page["web_id"].asInt}")
                page.addProperty("published_at", Instant.now().toString())
                204 to JsonObject()
            }
            action == "unpublish" && method == "POST" -> { page.addProperty("status", "unpublished"); 204 to JsonObject() }
            action == "content" -> 200 to obj("html" to "<html><body><h1>${page["title"]?.asString ?: ""}</h1></body></html>", "json" to "{}")
            method == "PATCH" -> { body.entrySet().forEach { (k, v) -> page.add(k, v) }; 200 to page }
            else -> 200 to page.deepCopy().apply { addProperty("webId", page["web_id"].asInt) }
        }
    }

    /** The account's connected social network: its Facebook page, named after the account. */
    private fun socialNetworks(store: Store): JsonObject {
        fun network(profiles: List<JsonObject>) = obj("is_connected" to profiles.isNotEmpty(), "has_permissions" to profiles.isNotEmpty(),
            "connection_status" to if (profiles.isEmpty()) "not_connected" else "connected", "profiles" to profiles)
        val page = obj("foreign_profile_id" to "fb-${store.profile["user_id"].asLong}", "label" to store.profile["account_name"].asString,
            "image_url" to "", "follower_count" to 0)
        return obj("facebook" to network(listOf(page)), "twitter" to network(emptyList()), "instagram" to network(emptyList()))
    }

    /**
     * Social posts: made as drafts, published or scheduled by action; a post's report is derived from it (a new post
     * has reached no one yet).
     */
    private fun socialPost(store: Store, method: String, p: List<String>, body: JsonObject): Pair<Int, JsonElement> {
        if (p.size == 1 && method == "POST") return 200 to JsonObject().apply {
            addProperty("id", "sp${store.nextId++}"); addProperty("web_id", store.nextId++); addProperty("parent_outreach_id", "")
            addProperty("title", body["title"]?.asString?.takeIf { it.isNotEmpty() } ?: "Social post")
            addProperty("thumbnail", ""); addProperty("create_time", Instant.now().toString()); addProperty("status", "draft")
            addProperty("type", "social_post")
            add("content", JsonArray().apply {
                body.getAsJsonArray("content")?.forEach { c -> add(c.asJsonObject.deepCopy().apply {
                    add("image_urls", JsonArray()); addProperty("post_url", "") }) }
            })
        }.also { store.socialPosts.add(it) }
        if (p.size == 1) return 200 to page("social_posts", store.socialPosts.toList(), emptyMap())
        val post = find(store.socialPosts, if (p[0] == "reporting") p[2] else p[1]) ?: return notFound()
        if (p[0] == "reporting") return 200 to obj("campaign_title" to post["title"].asString, "id" to post["id"].asString,
            "web_id" to post["web_id"].asInt, "parent_outreach_id" to "", "status" to post["status"].asString,
            "date_posted" to (post["date_posted"]?.asString ?: post["create_time"].asString), "reach" to 0, "impressions" to 0,
            "engagement" to 0, "platforms" to post.getAsJsonArray("content").map { c ->
                obj("platform" to c.asJsonObject["platform"].asString, "engagement" to 0, "impressions" to 0, "post_clicks" to 0,
                    "post_link" to c.asJsonObject["post_url"].asString, "comments" to 0, "shares" to 0, "follower_count" to 0,
                    "reactions" to 0, "reach" to 0, "date_updated" to Instant.now().toString())
            })
        when (p.getOrNull(3)) {
            "publish" -> { post.addProperty("status", "sent"); post.addProperty("date_posted", Instant.now().toString()) }
            "schedule" -> { post.addProperty("status", "scheduled"); post.add("scheduled_at", body["schedule_time"]) }
        }
        return 200 to post
    }

    private fun storeFor(account: Any): Store {
        val tree = gson.toJsonTree(account).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        fun pick(vararg names: String, default: String) =
            names.firstNotNullOfOrNull { name -> tree[name]?.takeIf { it.isJsonPrimitive }?.asString } ?: default
        val username = pick("username", "userName", "login", default = "standin")
        return stores.getOrPut(pick("uniqueId", "userId", default = username)) {
            val email = pick("email", "emailAddress", default = "$username@example.com")
            val profile = JsonObject().apply {
                addProperty("account_name", pick("accountName", "account_name", "company", default = "$username's business"))
                addProperty("email", email)
                addProperty("user_id", pick("userId", "user_id", "id", default = "1").toLongOrNull() ?: 1L)
                addProperty("first_name", pick("firstName", "first_name", default = username))
                addProperty("last_name", pick("lastName", "last_name", default = ""))
                addProperty("username", username)
                addProperty("role", pick("role", default = "owner"))
                addProperty("user_type", "standard")
                add("ad_platform_tos", obj("google" to false, "facebook" to false))
                add("contact", contact(pick("accountName", "account_name", default = username)))
                addProperty("is_ecomm", false)
                // The plan's features: anomaly detection comes with a paid plan, not the free one.
                val plan = pick("plan", default = "free")
                add("authz", obj("may_schedule_campaign" to true, "may_create_audience" to true,
                    "may_schedule_social_post" to true, "may_send_outbound_inbox_message" to true,
                    "policy" to obj("features" to listOf(obj("feature_name" to "anomaly_detection", "is_unrestricted" to (plan != "free"))))))
                addProperty("monthly_plan", plan)
                addProperty("member_since", Instant.now().minus(400, ChronoUnit.DAYS).toString())
                addProperty("use_whole_audience_pricing", true)
                add("terms", obj("landing_page_tracking_settings" to true))
                addProperty("can_import", true)
                addProperty("can_send", true)
            }
            tree["flags"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> profile.add(k, v) }
            Store(profile).also { seed(it, email, pick("totalSubscribers", default = "3").toIntOrNull() ?: 3) }.also { store ->
                tree["otherAudiences"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { seedOtherAudience(store, it.asString) }
                // The account's feature flags as the server sets them, from the setting FLAGS_PROPERTY (e.g.
                // -Dstandin.flags=social_post_report_compose_ui_675=false); a flag it does not name has no served value.
                System.getProperty(FLAGS_PROPERTY).orEmpty().split(",").filter { "=" in it }
                    .forEach { store.flags.addProperty(it.substringBefore("=").trim(), it.substringAfter("=").trim().toBoolean()) }
            }
        }
    }

    /** An audience's sign-up form addresses (the tab's QR code and share), made from its ids. */
    private fun signUpForm(list: JsonObject) {
        list.addProperty("subscribe_url_short", "https://forms.stand-in.test/${list["web_id"].asInt}")
        list.addProperty("subscribe_url_long", "https://forms.stand-in.test/subscribe?id=${list["id"].asString}")
    }

    /** A new account's starting data: one audience with its contacts, a sent campaign, a draft and a scheduled one. */
    private fun seed(store: Store, email: String, contacts: Int) {
        val list = JsonObject().apply {
            addProperty("id", "a${store.nextId++}")
            addProperty("web_id", store.nextId++)
            addProperty("name", store.profile["account_name"].asString)
            addProperty("date_created", Instant.now().minus(300, ChronoUnit.DAYS).toString())
            addProperty("list_rating", 3)
            signUpForm(this)
            addProperty("permission_reminder", "You signed up on our website.")
            add("campaign_defaults", obj("from_name" to store.profile["account_name"].asString,
                "from_email" to email, "subject" to "", "language" to "en"))
            add("contact", store.profile["contact"])
            addProperty("email_type_option", false)
            addProperty("notify_on_subscribe", "")
            addProperty("notify_on_unsubscribe", "")
        }
        store.lists.add(list)
        val names = listOf("Ada" to "Lovelace", "Grace" to "Hopper", "Alan" to "Turing")
        (0 until contacts).forEach { n ->
            val (first, last) = names.getOrElse(n) { "Contact" to "$n" }
            addMember(store, list, JsonObject().apply {
                addProperty("email_address", "${if (n < names.size) first.lowercase() else "contact$n"}@example.com")
                addProperty("status", "subscribed")
                add("merge_fields", obj("FNAME" to first, "LNAME" to last))
                addProperty("email_client", listOf("Gmail", "Apple Mail", "Outlook")[n % 3])
                add("location", obj("country_code" to listOf("US", "GB", "US")[n % 3], "latitude" to 0, "longitude" to 0))
            }, Instant.now().minus((n * 7L) % 290 + 4, ChronoUnit.DAYS))
        }
        fun campaign(title: String, status: String, daysAgo: Long) = newCampaign(store, JsonObject().apply {
            add("recipients", obj("list_id" to list["id"].asString))
            add("settings", obj("title" to title, "subject_line" to title, "template_id" to 155))
        }).apply {
            addProperty("html", "<html><body><h1>$title</h1><p>${store.profile["account_name"].asString}</p></body></html>")
            addProperty("status", status)
            addProperty("create_time", Instant.now().minus(daysAgo + 1, ChronoUnit.DAYS).toString())
            if (status != "save") addProperty("send_time", Instant.now().minus(daysAgo, ChronoUnit.DAYS).toString())
        }
        campaign("Spring newsletter", "sent", 3).apply {
            val sent = store.members[list["id"].asString].orEmpty().count { it["status"].asString == "subscribed" }
            addProperty("emails_sent", sent)
            // Its first two recipients opened it twice each, the first clicking its link soon after opening it.
            engage(store, this, opens = listOf(0 to 12L, 1 to 95L, 0 to 310L, 1 to 1700L), clicks = listOf(0 to 15L))
            // Reports: its last recipient marked it as spam a day after it was sent.
            val spring = this
            add("abuse_reported", JsonArray().apply { sentTo(store, spring).lastOrNull()?.let { add(it["id"]) } })
            // The mailbox of the one before it was full: its email bounced soft (the contact stays subscribed).
            add("soft_bounced", JsonArray().apply { sentTo(store, spring).dropLast(1).lastOrNull()?.let { add(it["id"]) } })
            // E-commerce: its clicker ordered from the shop the next day.
            sentTo(store, spring).firstOrNull()?.let { buyer -> order(store, spring, buyer, listOf(Triple("Sourdough loaf", 2, 6.5), Triple("Croissant", 4, 2.25))) }
        }
        campaign("Summer sale", "save", 1)
        campaign("Weekly update", "schedule", -2)
        // An RSS campaign that sends each new blog post (paused and resumed from its detail).
        campaign("Blog digest", "sending", 5).addProperty("type", "rss")
        // Reports: a campaign sent in batches, still delivering (half its audience has it): its report offers cancel send.
        campaign("Autumn menu", "sending", 4).apply {
            val delivered = audienceOf(store, this).let { it.take(it.size / 2) }
            add("sent_to", JsonArray().apply { delivered.forEach { add(it["id"]) } })
            addProperty("emails_sent", delivered.size)
            addProperty("batch_delivery", true)
        }
        listOf("Bakery newsletter" to 12L, "Seasonal promo" to 30L).forEach { (name, daysAgo) ->
            store.templates.add(obj("id" to store.nextId++, "name" to name, "type" to "user", "content_type" to "template", "thumbnail" to "",
                "edited_by" to store.profile["account_name"].asString, "date_edited" to Instant.now().minus(daysAgo, ChronoUnit.DAYS).toString(),
                "html" to "<html><body><h1>$name</h1><p>${store.profile["account_name"].asString}</p></body></html>"))
        }
        fun ad(name: String, status: String, feedback: JsonObject?) = JsonObject().apply {
            addProperty("id", "f${store.nextId++}")
            addProperty("name", name)
            addProperty("type", "facebook")
            addProperty("status", status)
            addProperty("create_time", Instant.now().minus(2, ChronoUnit.DAYS).toString())
            addProperty("needs_attention", feedback != null)
            add("budget", obj("duration" to 604800, "total_amount" to 35.0, "currency_code" to "USD"))
            feedback?.let { add("feedback", it) }
            add("channel", obj("fb_placement_feed" to true, "ig_placement_feed" to false, "fb_placement_audience" to false))
            addProperty("has_content", true)
            store.ads.add(this)
        }
        ad("Autumn promo ad", "rejected", obj("content" to "The image has too much text.", "budget" to "The daily budget is too low."))
        ad("Winter promo ad", "save", null)
        seedAutomation(store, list)
        seedWelcomeEmail(store, list)
        seedAbandonedCart(store, list)
        seedInbox(store, list)
        seedOutreaches(store, list)
        seedSurvey(store, list)
        seedGroups(store, list)
        seedImport(store, list)
        newFile(store, "storefront.png", null, Instant.now().minus(20, ChronoUnit.DAYS))
        store.socialPosts.add(obj("id" to "sp${store.nextId++}", "web_id" to store.nextId++, "parent_outreach_id" to "",
            "title" to "Opening day post", "type" to "social_post", "thumbnail" to "", "status" to "sent", "create_time" to Instant.now().minus(6, ChronoUnit.DAYS).toString(),
            "date_posted" to Instant.now().minus(6, ChronoUnit.DAYS).toString(), "content" to listOf(obj("platform" to "facebook",
                "foreign_profile_id" to "fb-${store.profile["user_id"].asLong}", "text" to "We open on Monday!", "image_urls" to JsonArray(), "post_url" to ""))))
        ad("Spring promo ad", "active", null).addProperty("published_time", Instant.now().minus(1, ChronoUnit.DAYS).toString())
        newCampaign(store, obj("type" to "postcard", "recipients" to obj("list_id" to list["id"].asString),
            "settings" to obj("title" to "Holiday postcard"))).apply {
            addProperty("status", "sent"); addProperty("send_time", Instant.now().minus(10, ChronoUnit.DAYS).toString())
            addProperty("emails_sent", subscribed(store, this))
            store.campaigns.remove(this); store.otherOutreaches.add(this)
        }
        store.landingPages.add(obj("id" to "lp${store.nextId++}", "web_id" to store.nextId++, "name" to "Bakery sign-up",
            "title" to "Fresh bread daily", "list_id" to list["id"].asString, "tracking" to obj("track_with_mailchimp" to true),
            "status" to "unpublished", "created_by_source" to "web", "type" to "page", "visits" to 24,
            "create_time" to Instant.now().minus(5, ChronoUnit.DAYS).toString()))
        // Report audiences: two contacts signed up on the page while it was up before.
        members(store, list).take(10).takeLast(2).forEach { it.addProperty("landing_page", store.landingPages.last()["web_id"].asString) }
        // A saved segment, as made on the web: the audience's contacts who read their email in Gmail.
        store.savedSegments[list["id"].asString] = mutableListOf(obj("id" to store.nextId++, "name" to "Gmail readers", "type" to "saved",
            "list_id" to list["id"].asString, "created_at" to Instant.now().minus(20, ChronoUnit.DAYS).toString(),
            "updated_at" to Instant.now().minus(20, ChronoUnit.DAYS).toString(),
            "options" to obj("match" to "all", "conditions" to listOf(obj("condition_type" to "EmailClient", "field" to "email_client", "op" to "is", "value" to "Gmail")))))
        // A plain-text draft, as made on the web (the app makes regular campaigns only): its detail opens the plain-text editor.
        campaign("Opening hours note", "save", 2).apply {
            addProperty("type", "plaintext")
            addProperty("plain_text", "We now open at 7 am on weekdays.")
        }
        seedVariate(store, list)
    }

    /** Another audience of the account (switching audiences), made on the web after the first: two contacts, one unsubscribed. */
    private fun seedOtherAudience(store: Store, name: String) {
        val list = store.lists.first().deepCopy().apply {
            addProperty("id", "a${store.nextId++}")
            addProperty("web_id", store.nextId++)
            addProperty("name", name)
            addProperty("date_created", Instant.now().minus(60, ChronoUnit.DAYS).toString())
            signUpForm(this)
        }
        store.lists.add(list)
        listOf("Maria" to "subscribed", "Tom" to "unsubscribed").forEachIndexed { n, (first, status) ->
            addMember(store, list, obj("email_address" to "${first.lowercase()}@market.example.com", "status" to status,
                "merge_fields" to obj("FNAME" to first, "LNAME" to "Stall")), Instant.now().minus(50L + n, ChronoUnit.DAYS))
        }
    }

    /**
     * Reports: an A/B (variate) campaign sent a week ago that tested two subject lines, each on a tenth of the
     * audience. The combination whose test group opened more wins and goes to the rest, who open at its test rate. Its two
     * combinations are its child campaigns.
     */
    private fun seedVariate(store: Store, list: JsonObject) {
        val sent = Instant.now().minus(8, ChronoUnit.DAYS).toString()
        val audience = members(store, list).filter { it["status"].asString == "subscribed" }
        val tested = audience.size / 10
        val subjects = listOf("Fresh bread today", "Our loaves are back")
        val testOpens = listOf(tested / 2, tested / 4)
        val winner = testOpens.indices.maxBy { testOpens[it] }
        val rest = audience.drop(2 * tested)
        fun campaign(title: String, subject: String, type: String, to: List<JsonObject>, opens: Int, clicks: Int) = newCampaign(store,
            obj("recipients" to obj("list_id" to list["id"].asString), "settings" to obj("title" to title, "subject_line" to subject))).apply {
            addProperty("type", type); addProperty("status", "sent"); addProperty("send_time", sent)
            add("sent_to", JsonArray().apply { to.forEach { add(it["id"]) } }); addProperty("emails_sent", to.size)
            // Each opener opened it once, a few minutes after the one before; the first clicked too.
            engage(store, this, opens = (0 until opens).map { it to 5L + it * 9L }, clicks = (0 until clicks).map { it to 20L })
        }
        val children = subjects.indices.map { n ->
            val group = audience.drop(n * tested).take(tested)
            if (n == winner) campaign("Bread subject test (${'A' + n})", subjects[n], "variate-child", group + rest,
                testOpens[n] + rest.size * testOpens[n] / maxOf(tested, 1), 1)
            else campaign("Bread subject test (${'A' + n})", subjects[n], "variate-child", group, testOpens[n], 0)
        }
        store.campaigns.removeAll(children)
        campaign("Bread subject test", subjects[winner], "variate", audience, children.sumOf { it["unique_opens"].asInt }, 1).add("variate_settings", obj(
            "winning_combination_id" to children[winner]["id"].asString, "winning_campaign_id" to children[winner]["id"].asString, "test_size" to 20,
            "subject_lines" to JsonArray().apply { subjects.forEach(::add) }, "send_times" to JsonArray().apply { add(sent) },
            "from_names" to JsonArray().apply { add(store.profile["account_name"].asString) }, "reply_to_addresses" to JsonArray().apply { add(store.profile["email"].asString) },
            "contents" to JsonArray(), "combinations" to children.mapIndexed { n, child -> obj("id" to child["id"].asString, "recipients" to tested,
                "subject_line" to n, "send_time" to 0, "from_name" to 0, "reply_to" to 0, "content_description" to 0) }, "children" to children))
    }

    /** An order placed from campaign [c] by [buyer] a day after it was sent: its lines are (product, quantity, price). */
    private fun order(store: Store, c: JsonObject, buyer: JsonObject, lines: List<Triple<String, Int, Double>>) = store.orders.add(obj(
        "id" to "o${store.nextId++}", "campaign_id" to c["id"].asString, "currency_code" to "USD",
        "processed_at_foreign" to Instant.parse(c["send_time"].asString).plus(1, ChronoUnit.DAYS).toString(),
        "order_total" to lines.sumOf { it.second * it.third },
        "outreach" to obj("id" to c["id"].asString, "name" to c["title"].asString, "type" to "regular", "published_time" to c["send_time"].asString),
        "customer" to obj("id" to buyer["id"].asString, "email_address" to buyer["email_address"].asString),
        "lines" to lines.mapIndexed { n, (title, quantity, price) -> obj("id" to "l${n + 1}", "product_id" to "p${title.hashCode().toUInt()}",
            "product_title" to title, "quantity" to quantity, "price" to price,
            "image_url" to image("product-${title.lowercase().replace(' ', '-')}.png", 0xD2A062)) }))

    /** A campaign's orders totalled, as its report's e-commerce part. */
    private fun ecommerce(store: Store, c: JsonObject) = store.orders.filter { it["campaign_id"].asString == c["id"].asString }.let { placed ->
        obj("total_orders" to placed.size, "total_revenue" to placed.sumOf { it["order_total"].asDouble }, "currency_code" to "USD") }

    /** An A/B campaign's combinations: its child campaigns. */
    private fun children(c: JsonObject) = c.getAsJsonObject("variate_settings")?.getAsJsonArray("children")?.map { it.asJsonObject }.orEmpty()

    /** Publishing a draft or rejected Facebook ad sends it to review: active from now, its feedback cleared. */
    private fun publish(ad: JsonObject): Pair<Int, JsonElement> {
        if (ad["status"].asString !in setOf("save", "rejected")) return 400 to problem(400, "Invalid Resource", "This ad cannot be published.")
        ad.addProperty("status", "active")
        ad.addProperty("published_time", Instant.now().toString())
        ad.addProperty("needs_attention", false)
        ad.remove("feedback")
        return 204 to JsonObject()
    }

    private fun addMember(store: Store, list: JsonObject, body: JsonObject, joined: Instant = Instant.now()): JsonObject {
        val email = body["email_address"].asString
        val member = body.deepCopy().apply {
            addProperty("id", md5(email.lowercase()))
            // The contact's id across the account (the inbox addresses contacts by it): here the same hash.
            addProperty("contact_id", md5(email.lowercase()))
            addProperty("list_id", list["id"].asString)
            // A contact posted without a status is made subscribed here, whereas the real API
            // requires status on a new contact and refuses the request without it.
            if (!has("status")) addProperty("status", "subscribed")
            // A contact who subscribed agreed to one-to-one messages (the inbox's contact picker offers only these).
            if (!has("consents_to_one_to_one_messaging")) addProperty("consents_to_one_to_one_messaging", this["status"].asString == "subscribed")
            addProperty("timestamp_opt", joined.toString())
        }
        // Tags given by name become the audience's tags.
        member.remove("tags")?.asJsonArray?.forEach { setTag(store, list, member, it.asString, true) }
        store.members.getOrPut(list["id"].asString) { mutableListOf() }.add(member)
        feed(store, list, joined, "lists:new-subscriber", "New subscriber", email)
        return member
    }

    /** An activity feed entry (chimp chatter): its message names the audience, then the contact after a colon and two spaces. */
    private fun feed(store: Store, list: JsonObject, time: Instant, type: String, title: String, email: String) =
        store.feed.add(obj("update_time" to time.toString(), "list_id" to list["id"].asString, "title" to title,
            "message" to "$title in ${list["name"].asString}:  $email", "type" to type, "url" to "", "campaign_id" to ""))

    private fun members(store: Store, method: String, listId: String, hash: String, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        val list = find(store.lists, listId) ?: return notFound()
        val all = store.members.getOrPut(listId) { mutableListOf() }
        if (hash == "") {
            // Only status, since_timestamp_opt, vip_only and the interest filters narrow the
            // contacts. The real API's other contact filters, such as since_last_changed, are
            // ignored here, and every contact passes them.
            if (method != "POST") return 200 to page("members", sorted(all.filter { m ->
                (query["status"]?.let { m["status"].asString in it.split(",") } ?: true) &&
                    (query["since_timestamp_opt"]?.let { m["timestamp_opt"].asString >= it } ?: true) &&
                    (query["vip_only"] != "true" || m["vip"]?.asBoolean == true) && inGroups(m, query)
            }, query), query)
            if (all.any { it["id"].asString == md5(body["email_address"].asString.lowercase()) }) {
                return 400 to problem(400, "Member Exists", "${body["email_address"].asString} is already a list member.")
            }
            return 200 to addMember(store, list, body)
        }
        // A PUT on a hash that is not yet a contact gives 404 here, whereas the real API's PUT
        // adds the contact when it is missing.
        val member = all.firstOrNull { it["id"].asString == hash } ?: return notFound()
        return when (method) {
            // Archived, not removed: the contact stays with its history (permanent delete is the member's action).
            "DELETE" -> { member.addProperty("status", "archived"); member.addProperty("last_changed", Instant.now().toString()); 204 to JsonObject() }
            "PATCH", "PUT" -> {
                body.entrySet().forEach { (k, v) -> member.add(k, v) }; member.addProperty("last_changed", Instant.now().toString())
                if (body["status"]?.asString == "unsubscribed") feed(store, list, Instant.now(), "lists:unsubscribes", "Unsubscribe", member["email_address"].asString)
                else feed(store, list, Instant.now(), "lists:profile-updates", "Profile update", member["email_address"].asString)
                200 to member
            }
            else -> 200 to member
        }
    }

    /** A contact's notes, newest first; a new one is the signed-in user's; one note changed or deleted by its id. */
    private fun notes(store: Store, method: String, hash: String, noteId: String, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        if (store.members.values.none { list -> list.any { it["id"].asString == hash } }) return notFound()
        val notes = store.notes.getOrPut(hash) { mutableListOf() }
        if (noteId != "") {
            val note = notes.firstOrNull { it["note_id"].asString == noteId } ?: return notFound()
            if (method == "DELETE") return 204 to JsonObject().also { notes.remove(note) }
            body["note"]?.let { note.add("note", it); note.addProperty("updated_at", Instant.now().toString()) }
            return 200 to note
        }
        if (method != "POST") return 200 to page("notes", notes.reversed(), query)
        return 200 to obj("note_id" to store.nextId++, "note" to body["note"].asString,
            "created_by" to store.profile["username"].asString, "updated_at" to Instant.now().toString()).also { notes.add(it) }
    }

    private fun newCampaign(store: Store, body: JsonObject): JsonObject {
        val list = body.getAsJsonObject("recipients")?.get("list_id")?.asString?.let { find(store.lists, it) }
        val settings = body.getAsJsonObject("settings") ?: JsonObject()
        return JsonObject().apply {
            addProperty("id", "c${store.nextId++}")
            addProperty("web_id", store.nextId++)
            // A campaign posted without a type is made regular here, whereas the real API requires
            // type and refuses the request without it.
            addProperty("type", body["type"]?.asString ?: "regular")
            addProperty("title", settings["title"]?.asString ?: "Untitled")
            addProperty("subject_line", settings["subject_line"]?.asString ?: "")
            addProperty("template_id", settings["template_id"]?.asLong ?: 0L)
            addProperty("html", "")
            addProperty("status", "save")
            addProperty("list_id", list?.get("id")?.asString ?: "")
            addProperty("create_time", Instant.now().toString())
            listOf("emails_sent", "unique_opens", "opens_total", "unique_clicks", "clicks_total").forEach { addProperty(it, 0) }
            listOf("from_name", "reply_to", "preview_text").forEach { key -> settings[key]?.let { add(key, it) } }
            body["content_type"]?.let { add("content_type", it) }
            templateHtml(store, settings)?.let { addProperty("html", it) }
            store.campaigns.add(this)
        }
    }

    /**
     * The copy takes only the audience, title and subject line. Its html, sender, preview text,
     * template and segment are not carried over, whereas the real replicate copies the campaign's
     * settings and content.
     */
    private fun replicate(store: Store, campaign: JsonObject) = newCampaign(store, JsonObject().apply {
        add("recipients", obj("list_id" to campaign["list_id"].asString))
        add("settings", obj("title" to "${campaign["title"].asString} (copy)", "subject_line" to campaign["subject_line"].asString))
    })

    /**
     * An audience's inbox: a message sent to a contact opens a thread (or adds to the one named), a contact's reply comes
     * in on the seeded thread; threads are listed by status, newest message first, and carry labels, found by name.
     */
    private fun inbox(store: Store, audienceId: String, path: List<String>, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        val thread = path.getOrNull(1)?.let { id -> store.threads.firstOrNull { it["thread_id"].asString == id } }
        return when {
            path.isEmpty() -> 200 to inboxInfo(store, audienceId)
            path == listOf("threads") -> {
                val status = query["status"]?.lowercase() ?: "inbox"
                val threads = store.threads.filter { it["list_id"]?.asString in setOf(null, audienceId) }.filter { t ->
                    val s = t["status"].asString
                    when (status) { "inbox" -> s == "new" || s == "ongoing"; "all" -> s != "trash"; else -> s == status }
                }.sortedByDescending { it["messages"].asJsonArray.lastOrNull()?.asJsonObject?.get("sent_at")?.asString ?: "" }
                val offset = query["cursor"]?.toIntOrNull() ?: 0
                val count = query["count"]?.toIntOrNull() ?: 20
                200 to obj("threads" to threads.drop(offset).take(count).map { threadView(it) }, "total_items" to threads.size,
                    "has_more" to (offset + count < threads.size)).apply { if (offset + count < threads.size) addProperty("next_cursor", "${offset + count}") }
            }
            path == listOf("actions", "send-message") -> {
                val content = body["message_content"].asJsonObject
                val text = content["body"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                if (text.isBlank()) return 400 to problem(400, "Invalid Resource", "The message body can't be blank.")
                val sent = thread(store, body["thread_id"]?.takeIf { it.isJsonPrimitive }?.asString)
                    ?: newThread(store, audienceId, body["contact_id"]?.asString ?: "", content["medium"]?.asString ?: "EMAIL",
                        content["subject"]?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                // The message settings' from name: one of the inbox's from name options.
                val fromName = content["from_name_setting"]?.takeIf { it.isJsonPrimitive }?.let { setting ->
                    inboxInfo(store, audienceId)["settings"].asJsonObject["from_name_options"].asJsonObject[setting.asString]?.asString }
                val message = addMessage(store, sent, "OUTBOUND", text, fromName = fromName)
                sent.addProperty("status", "ongoing")
                200 to obj("message" to message, "thread" to threadView(sent))
            }
            path == listOf("actions", "bulk-thread-status-change") -> {
                body["thread_ids"].asJsonArray.mapNotNull { thread(store, it.asString) }
                    .forEach { it.addProperty("status", body["new_status"].asString) }
                204 to JsonObject()
            }
            path == listOf("label-search") -> {
                val labels = store.threads.flatMap { it["labels"].asJsonArray }.distinct()
                    .filter { it.asJsonObject["name"].asString.contains(query["name"].orEmpty(), ignoreCase = true) }
                200 to obj("labels" to JsonArray().apply { labels.forEach { add(it) } }, "total_items" to labels.size)
            }
            thread == null -> notFound()
            path.size == 2 -> 200 to threadView(thread)
            path.drop(2) == listOf("messages") -> {
                val messages = thread["messages"].asJsonArray
                200 to obj("messages" to messages.reversed(), "comments" to JsonArray(), "activities" to JsonArray(),
                    "total_items" to messages.size(), "has_more" to false)
            }
            path.drop(2) == listOf("actions", "set-status") -> { thread.add("status", body["status"]); 204 to JsonObject() }
            path.drop(2) == listOf("actions", "update-labels") -> {
                val labels = thread["labels"].asJsonArray
                body["labels"].asJsonArray.map { it.asJsonObject }.forEach { update ->
                    val name = update["name"].asString
                    labels.filter { it.asJsonObject["name"].asString == name }.forEach { labels.remove(it) }
                    if (update["status"].asString == "active") labels.add(obj("name" to name, "id" to name.lowercase()))
                }
                204 to JsonObject()
            }
            else -> notFound()
        }
    }

    private fun thread(store: Store, id: String?) = id?.let { store.threads.firstOrNull { t -> t["thread_id"].asString == it } }

    /** Sending a verification email adds its domain; the code in that email is DOMAIN_CODE. */
    private fun domains(store: Store, method: String, name: String, action: String, body: JsonObject): Pair<Int, JsonElement> {
        val domain = store.domains.firstOrNull { it["domain"].asString == name }
        return when {
            name == "" && method == "GET" -> 200 to obj("domains" to JsonArray().apply { store.domains.forEach { add(it) } })
            name == "" && method == "POST" -> {
                val email = body["verification_email"].asString
                val added = obj("domain" to email.substringAfter("@"), "verified" to false, "authenticated" to false,
                    "status" to "VERIFICATION_IN_PROGRESS", "verification_email" to email,
                    "is_free_email_provider" to (email.substringAfter("@") in listOf("gmail.com", "yahoo.com", "outlook.com")))
                store.domains.removeIf { it["domain"] == added["domain"] }
                store.domains += added
                200 to added
            }
            domain == null -> notFound()
            method == "DELETE" -> { store.domains.remove(domain); 204 to JsonObject() }
            // Every domain's code is the same fixed DOMAIN_CODE, and no email is ever sent. The
            // domain is verified by that code alone, whereas the real service emails a code to the
            // verification address.
            action == "verify" && body["code"]?.asString == DOMAIN_CODE -> 200 to domain.apply {
                addProperty("verified", true); addProperty("status", "VERIFIED")
            }
            else -> 400 to problem(400, "Invalid Resource", "The verification code is not valid.")
        }
    }

    private val CAMPAIGN_ACTIONS = setOf("unschedule", "pause", "resume", "test", "cancel-send")

    /**
     * A draft's settings and recipients changed: an empty subject line, sender name or address is refused with the field's
     * error, as is any change once the campaign is scheduled or sent; recipients name an audience and its saved segment.
     */
    private fun editCampaign(store: Store, c: JsonObject, body: JsonObject): Pair<Int, JsonElement> {
        if (c["status"].asString !in setOf("save", "paused")) return 400 to problem(400, "Invalid Resource", "This campaign can't be edited once it is scheduled or sent.")
        val settings = body.getAsJsonObject("settings") ?: JsonObject()
        settings.entrySet().firstOrNull { (k, v) -> k in setOf("subject_line", "from_name", "reply_to") && v.asString.isBlank() }?.let { (k, _) ->
            return 400 to problem(400, "Invalid Resource", "The resource submitted could not be validated.").apply {
                add("errors", JsonArray().apply { add(obj("field" to "settings.$k", "message" to "This value should not be blank.")) })
            }
        }
        settings.entrySet().filter { it.key in setOf("title", "subject_line", "from_name", "reply_to", "preview_text", "template_id") }.forEach { (k, v) -> c.add(k, v) }
        templateHtml(store, settings)?.let { c.addProperty("html", it) }
        body.getAsJsonObject("recipients")?.let { r ->
            val list = find(store.lists, r["list_id"]?.asString ?: c["list_id"].asString) ?: return notFound()
            c.addProperty("list_id", list["id"].asString)
            r.getAsJsonObject("segment_opts")?.let { c.add("segment_opts", it) } ?: c.remove("segment_opts")
        }
        return 200 to campaignView(store, c)
    }

    /** Whom a sent campaign went to; its first openers and clickers are the first of them. */
    private fun sentTo(store: Store, c: JsonObject) =
        c.getAsJsonArray("sent_to")?.map { it.asString }?.let { ids -> store.members[c["list_id"].asString].orEmpty().filter { it["id"].asString in ids } }
            ?: store.members[c["list_id"].asString].orEmpty().filter { it["timestamp_opt"].asString <= c["send_time"].asString }.take(c["emails_sent"].asInt)

    /**
     * A resend copy of a sent campaign to those of its recipients who did not open it, click in it or order from it, or to
     * the contacts who subscribed since it was sent; refused when nobody is left.
     */
    private fun resend(store: Store, c: JsonObject, shortcut: String?): Pair<Int, JsonElement> {
        val to = resendTo(store, c, shortcut)
        if (c["status"].asString != "sent") return 400 to problem(400, "Invalid Resource", "Only a sent campaign can be resent.")
        if (to.isEmpty()) return 400 to problem(400, "Invalid Resource", "There are no contacts to resend this campaign to.")
        return 200 to campaignView(store, replicate(store, c).apply {
            add("segment_opts", obj("match" to "any", "conditions" to to.map { obj("condition_type" to "Email", "field" to "EMAIL", "op" to "is", "value" to it["email_address"].asString) }))
        })
    }

    private fun resendTo(store: Store, c: JsonObject, shortcut: String?): List<JsonObject> {
        val sent = sentTo(store, c)
        return when (shortcut) {
            "to_non_openers" -> sent.drop(c["unique_opens"].asInt)
            "to_non_clickers" -> sent.drop(c["unique_clicks"].asInt)
            "to_new_subscribers" -> store.members[c["list_id"].asString].orEmpty().filter { it["timestamp_opt"].asString > c["send_time"].asString }
            else -> store.orders.filter { it["campaign_id"].asString == c["id"].asString }.map { it.getAsJsonObject("customer")["id"].asString }
                .let { buyers -> sent.filter { it["id"].asString !in buyers } }
        }.filter { it["status"].asString == "subscribed" }
    }

    /** Which resend shortcuts a sent campaign offers: those that would find someone to send to. */
    private fun resendEligibility(store: Store, c: JsonObject) = obj(*listOf("to_non_openers", "to_new_subscribers", "to_non_clickers", "to_non_purchasers")
        .map { it to obj("is_eligible" to (c["status"].asString == "sent" && resendTo(store, c, it).isNotEmpty())) }.toTypedArray())

    private fun templateHtml(store: Store, settings: JsonObject) =
        settings["template_id"]?.asLong?.let { id -> store.templates.firstOrNull { it["id"].asLong == id }?.get("html")?.asString }

    /** Unschedule (a scheduled campaign back to draft), pause and resume (a sending RSS campaign), a test email, a send cancelled. */
    private fun campaignAction(c: JsonObject, action: String, body: JsonObject): Pair<Int, JsonElement> {
        // Only the four actions named here change the status. Since route passes in only
        // CAMPAIGN_ACTIONS, the else branch is the test action: it needs a non-empty test_emails
        // and sends nothing, and the send_type that the real API also requires is not checked.
        val (from, to) = when (action) {
            "unschedule" -> "schedule" to "save"
            "pause" -> "sending" to "paused"
            "resume" -> "paused" to "sending"
            "cancel-send" -> "sending" to "canceled"
            else -> return if (body.getAsJsonArray("test_emails")?.size() ?: 0 > 0) 204 to JsonObject()
                else 400 to problem(400, "Invalid Resource", "A test email needs an address.")
        }
        if (c["status"].asString != from || action in setOf("pause", "resume") && c["type"].asString != "rss" || action == "cancel-send" && !c.has("batch_delivery"))
            return 400 to problem(400, "Invalid Resource", "This campaign can't be ${mapOf("unschedule" to "unscheduled", "cancel-send" to "cancelled")[action] ?: action + "d"} now.")
        c.addProperty("status", to)
        if (action == "unschedule") c.remove("send_time")
        if (action == "cancel-send") c.addProperty("canceled_at", Instant.now().toString())
        return 204 to JsonObject()
    }

    private fun subscribed(store: Store, c: JsonObject) = audienceOf(store, c).size

    /** The subscribed contacts a campaign goes to: its audience's, narrowed by its saved segment (a tag) or the addresses its conditions name. */
    private fun audienceOf(store: Store, c: JsonObject): List<JsonObject> {
        val all = store.members[c["list_id"].asString].orEmpty().filter { it["status"].asString == "subscribed" }
        val opts = c.getAsJsonObject("segment_opts") ?: return all
        opts["saved_segment_id"]?.asInt?.let { id -> store.savedSegments[c["list_id"].asString]?.firstOrNull { it["id"].asInt == id } }
            ?.let { saved -> return all.filter { matches(it, saved) } }
        // Groups: contacts in any, all or none of each condition's interests, the conditions joined by the match.
        val groups = opts.getAsJsonArray("conditions")?.map { it.asJsonObject }?.filter { it["condition_type"]?.asString == "Interests" }.orEmpty()
        if (groups.isNotEmpty()) return all.filter { m -> groups.map { g -> inGroups(m, mapOf("interest_ids" to g.getAsJsonArray("value").joinToString(",") { it.asString },
            "interest_match" to mapOf("interestcontainsall" to "all", "interestnotcontains" to "none")[g["op"].asString].orEmpty())) }
            .let { if (opts["match"]?.asString == "all") it.all { b -> b } else it.any { b -> b } } }
        val tag = opts["saved_segment_id"]?.asInt?.takeIf { it > 0 }?.let { id -> store.segments[c["list_id"].asString]?.firstOrNull { it["id"].asInt == id } }
        val emails = opts.getAsJsonArray("conditions")?.mapNotNull { it.asJsonObject["value"]?.takeIf { v -> v.isJsonPrimitive }?.asString }.orEmpty()
        return all.filter { m -> (tag == null || m.getAsJsonArray("tags")?.any { it.asJsonObject["name"].asString == tag["name"].asString } == true) &&
            (emails.isEmpty() || m["email_address"].asString in emails) }
    }

    /** Campaigns: an audience's saved segments, each counting the subscribed contacts its conditions match. */
    private fun savedSegments(store: Store, list: JsonObject) = store.savedSegments[list["id"].asString].orEmpty().map { segment ->
        segment.deepCopy().apply { addProperty("member_count", members(store, list).count { it["status"].asString == "subscribed" && matches(it, segment) }) }
    }

    /** Whether [member] meets all (or any) of [segment]'s conditions: a field that is, or is not, the value. */
    private fun matches(member: JsonObject, segment: JsonObject): Boolean {
        val options = segment.getAsJsonObject("options")
        val results = options.getAsJsonArray("conditions").map { it.asJsonObject }.map { c ->
            (member[c["field"].asString]?.takeIf { it.isJsonPrimitive }?.asString == c["value"].asString) == (c["op"].asString == "is")
        }
        return if (options["match"].asString == "any") results.any { it } else results.all { it }
    }

    /** The send checklist: ready when the audience has subscribed contacts and the subject line is set. */
    private fun checklist(store: Store, c: JsonObject): JsonObject {
        val items = listOf("Recipients" to (subscribed(store, c) > 0), "Subject line" to c["subject_line"].asString.isNotBlank())
        return obj("is_ready" to items.all { it.second }, "items" to items.mapIndexed { i, (heading, ok) ->
            obj("id" to i + 1, "heading" to heading, "details" to if (ok) "" else "$heading missing", "type" to if (ok) "success" else "error") })
    }

    /** Sends the campaign to its audience's subscribed contacts now, or schedules it for [at]. */
    private fun send(store: Store, c: JsonObject, at: String?) {
        // The campaign becomes sent at once, with no sending phase, and emails_sent and sent_to
        // are fixed from the audience as it stands now. Its opens and clicks stay at the zeros
        // newCampaign set, since only the seeding calls engage.
        c.addProperty("status", if (at == null) "sent" else "schedule")
        // A scheduled campaign keeps the status schedule after its time passes: nothing here sends
        // it later.
        c.addProperty("send_time", at ?: Instant.now().toString())
        if (at == null) c.addProperty("emails_sent", subscribed(store, c))
        if (at == null) c.add("sent_to", JsonArray().apply { audienceOf(store, c).forEach { add(it["id"]) } })
        // Reports: an address under the reserved domain .invalid has no mail server, so its email bounces
        // hard and the contact is cleaned.
        if (at == null) c.add("hard_bounced", JsonArray().apply { audienceOf(store, c).filter { it["email_address"].asString.endsWith(".invalid") }
            .forEach { add(it["id"]); it.addProperty("status", "cleaned") } })
    }

    private fun root(store: Store, flags: String?): JsonObject {
        val requested = JsonObject()
        flags?.split(",")?.forEach { key -> store.flags[key]?.let { requested.add(key, it) } }
        return obj("account" to store.profile.deepCopy().apply { add("feature_flags", requested) })
    }

    private fun lists(store: Store, query: Map<String, String>): JsonObject {
        val views = store.lists.map { listView(store, it) }
        val chosen = if (query["default_list"] == "true") views.take(1) else sorted(views, query)
        return page("lists", chosen, query).apply { add("constraints", obj("may_create" to true, "current_total_instances" to views.size)) }
    }

    private fun listView(store: Store, list: JsonObject): JsonObject {
        val members = store.members[list["id"].asString].orEmpty()
        val sent = store.campaigns.filter { it["status"].asString == "sent" && it["list_id"].asString == list["id"].asString }
        val delivered = sent.sumOf { it["emails_sent"].asInt }
        return list.deepCopy().apply {
            add("stats", obj(
                "member_count" to members.count { it["status"].asString == "subscribed" },
                "total_contacts" to members.size,
                "unsubscribe_count" to members.count { it["status"].asString == "unsubscribed" },
                "cleaned_count" to members.count { it["status"].asString == "cleaned" },
                "campaign_count" to sent.size,
                // An audience's rates are percentages (the app divides them by 100), a report's fractions.
                "open_rate" to rate(sent.sumOf { it["unique_opens"].asInt }, delivered) * 100,
                "click_rate" to rate(sent.sumOf { it["unique_clicks"].asInt }, delivered) * 100,
                "avg_sub_rate" to perMonth(members, members.size), "avg_unsub_rate" to perMonth(members, members.count { it["status"].asString == "unsubscribed" })))
        }
    }

    /** [count] spread over the months from the audience's first contact's joining to this month, to one decimal. */
    private fun perMonth(members: List<JsonObject>, count: Int): Double {
        val first = members.minOfOrNull { it["timestamp_opt"].asString.take(7) } ?: return 0.0
        val months = ChronoUnit.MONTHS.between(YearMonth.parse(first), YearMonth.now(ZoneOffset.UTC)) + 1
        return Math.round(count * 10.0 / months) / 10.0
    }

    /** Day by day, newest first, the contacts who joined the audience. */
    private fun activity(store: Store, list: JsonObject, query: Map<String, String>): JsonObject {
        val members = store.members[list["id"].asString].orEmpty()
        // Only timestamp_opt is read, so an unsubscribed contact counts as an unsubscribe on the
        // day it joined and never as a sign-up. The real activity counts each sign-up and each
        // unsubscribe on the day it happened.
        val days = (0 until (query["count"]?.toIntOrNull() ?: 31)).map { Instant.now().minus(it.toLong(), ChronoUnit.DAYS).toString().take(10) }
        return obj("activity" to days.map { day ->
            obj("day" to day, "subs" to members.count { it["timestamp_opt"].asString.startsWith(day) && it["status"].asString == "subscribed" },
                "unsubs" to members.count { it["timestamp_opt"].asString.startsWith(day) && it["status"].asString == "unsubscribed" },
                "other_adds" to 0, "other_removes" to 0)
        })
    }

    /** Month by month, newest first (the app reverses them for its chart), the audience's contacts by status as of that month's end. */
    private fun growth(store: Store, list: JsonObject): JsonObject {
        val members = store.members[list["id"].asString].orEmpty()
        val months = members.map { it["timestamp_opt"].asString.take(7) }.distinct().sortedDescending()
        return obj("list_id" to list["id"].asString, "history" to months.map { month ->
            val joined = members.filter { it["timestamp_opt"].asString.take(7) <= month }
            fun count(status: String) = joined.count { it["status"].asString == status }
            obj("list_id" to list["id"].asString, "month" to month, "subscribed" to count("subscribed"),
                "unsubscribed" to count("unsubscribed"), "reconfirm" to 0, "cleaned" to count("cleaned"),
                "pending" to count("pending"), "deleted" to 0, "transactional" to count("transactional"))
        })
    }

    /**
     * The anomaly-detection Twirp calls: each sent campaign whose click rate or unsubscribe rate differs by a quarter or
     * more from the average of the account's other sent campaigns, since sinceSentAt or for one campaign.
     */
    private fun anomalies(store: Store, method: String, body: JsonObject): JsonObject {
        val sent = store.campaigns.filter { it["status"].asString == "sent" && it["type"].asString == "regular" }
        val rates = mapOf<String, (JsonObject) -> Double>(
            "click_rate_anomaly" to { c -> rate(c["unique_clicks"].asInt, c["emails_sent"].asInt) },
            "unsubscription_anomaly" to { c -> rate(reportDetails(store, c, "unsubscribed", "", emptyMap())["total_items"].asInt, c["emails_sent"].asInt) })
        val found = sent.filter { c ->
            (method != "GetAnomaliesForCampaign" || c["id"].asString == body["campaignUniqueId"]?.asString) &&
                c["send_time"].asString >= (body["sinceSentAt"]?.asString ?: "")
        }.flatMap { c -> rates.mapNotNull { (type, rateOf) ->
            val others = sent.filter { it !== c }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val average = others.sumOf { rateOf(it) } / others.size
            val difference = if (average == 0.0) 0.0 else (rateOf(c) - average) / average * 100
            if (Math.abs(difference) < 25) return@mapNotNull null
            obj("campaignUniqueId" to c["id"].asString, "campaignName" to c["title"].asString,
                "sendTime" to c["send_time"].asString, "percentDifference" to difference, "type" to type,
                "description" to if (difference > 0) "positive_outlier" else "negative_outlier",
                "campaign" to obj("uniqueId" to c["id"].asString, "name" to c["title"].asString, "sendTime" to c["send_time"].asString,
                    "type" to c["type"].asString, "status" to c["status"].asString, "audience" to obj("uniqueId" to c["list_id"].asString)))
        } }
        return obj("anomalies" to found)
    }

    private fun filtered(store: Store, query: Map<String, String>): List<JsonObject> {
        val statuses = query["status"]?.split(",")?.filter { it.isNotEmpty() }
        // Only status, type or types, and list_id narrow the campaigns. The real API's other
        // campaign filters, such as the send-time and create-time bounds, are ignored here, and
        // every campaign passes them.
        val types = (query["type"] ?: query["types"])?.split(",")?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
        return sorted(store.campaigns.filter { c ->
            (statuses == null || c["status"].asString in statuses) && (types == null || c["type"].asString in types) &&
                (query["list_id"].isNullOrEmpty() || c["list_id"].asString == query["list_id"])
        }, query)
    }

    private fun campaignView(store: Store, c: JsonObject) = obj(
        "id" to c["id"].asString, "web_id" to c["web_id"].asInt, "type" to c["type"].asString,
        "status" to c["status"].asString, "create_time" to c["create_time"].asString,
        "send_time" to (c["send_time"]?.asString ?: ""), "emails_sent" to c["emails_sent"].asInt,
        "recipients" to recipients(store, c),
        "settings" to obj("title" to c["title"].asString, "subject_line" to c["subject_line"].asString,
            "from_name" to (c["from_name"]?.asString ?: store.profile["account_name"].asString),
            "reply_to" to (c["reply_to"]?.asString ?: store.profile["email"].asString),
            "preview_text" to (c["preview_text"]?.asString ?: ""), "template_id" to c["template_id"].asLong),
        "report_summary" to summary(c), "content_type" to (c["content_type"]?.asString ?: "template"), "archive_url" to "https://archive.stand-in.test/${c["web_id"].asInt}",
        "resendable" to (c["status"].asString == "sent"), "needs_block_refresh" to false, "has_logo_merge_tag" to false)
        .apply { c.getAsJsonObject("variate_settings")?.let { v -> add("variate_settings", v.deepCopy().apply { remove("children") }); addProperty("parent_campaign_id", "") } }
        .apply { add("resend_shortcut_eligibility", resendEligibility(store, c)) }

    /** A campaign's content: its html, archived once sent, and the html's text as its plain-text part. */
    private fun content(c: JsonObject) = obj("html" to c["html"].asString,
        "archive_html" to if (c["status"].asString == "sent") c["html"].asString else "",
        "plain_text" to (c["plain_text"]?.asString ?: c["html"].asString.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()))

    /**
     * An empty buckets value (the campaigns tab's recent filter) asks for every bucket; the bucket "reports" (the reports
     * tab) for the outreaches that have a report; the list "all_audiences" (the reports tab's audience filter) for all.
     */
    private fun outreaches(store: Store, query: Map<String, String>): List<JsonObject> {
        val buckets = query["buckets"]?.split(",")?.filter { it.isNotEmpty() }?.ifEmpty { null }
        val types = query["types"]?.split(",")?.filter { it.isNotEmpty() }
        val listId = query["list_id"]?.takeIf { it != "all_audiences" }
        return sorted((store.campaigns + store.landingPages + store.otherOutreaches + store.ads + store.socialPosts + store.automations).filter { c ->
            (buckets == null || bucket(c["status"].asString) in buckets || ("reports" in buckets && c["status"].asString == "sent") ||
                // The homepage's ongoing pages ask for the running ("active") and the paused outreaches.
                ("active" in buckets && bucket(c["status"].asString) == "ongoing") || ("paused" in buckets && c["status"].asString == "paused")) &&
                (types == null || c["type"].asString in types) &&
                (listId.isNullOrEmpty() || c["list_id"]?.asString == listId)
        }, query).map { outreachView(store, it) }
    }

    private fun bucket(status: String) = when (status) {
        "save", "draft", "paused" -> "draft"
        "schedule", "sending" -> "ongoing"
        else -> "completed"
    }

    private fun outreachView(store: Store, c: JsonObject): JsonObject = when (c["type"].asString) {
        "page" -> pageOutreach(store, c)
        "facebook" -> adOutreach(c)
        // An automation's row: its emails' counts together.
        "automation" -> obj("id" to c["id"].asString, "web_id" to c["web_id"].asInt, "name" to c.getAsJsonObject("settings")["title"].asString,
            "type" to "automation", "status" to c["status"].asString, "show_report" to false, "create_time" to c["create_time"].asString,
            "updated_at" to c["create_time"].asString, "recipients" to recipients(store, c), "settings" to obj("template_id" to 0), "has_segment" to false)
        "social_post" -> obj("id" to c["id"].asString, "web_id" to c["web_id"].asInt, "name" to c["title"].asString, "type" to "social_post",
            "status" to c["status"].asString, "show_report" to (c["status"].asString == "sent"), "create_time" to c["create_time"].asString,
            "updated_at" to c["create_time"].asString, "settings" to obj("template_id" to 0), "has_segment" to false)
            .apply { c["date_posted"]?.let { add("published_time", it) } }
        else -> campaignOutreach(store, c)
    }

    private fun campaignOutreach(store: Store, c: JsonObject) = obj(
        "id" to c["id"].asString, "web_id" to c["web_id"].asInt, "name" to c["title"].asString,
        // A running journey is "sending" to the journeys API and "active" to the outreaches list.
        "show_report" to hasReport(c), "type" to c["type"].asString, "status" to c["status"].asString
            .let { if (it == "sending" && c["type"].asString == "customer_journey") "active" else it },
        "create_time" to c["create_time"].asString, "updated_at" to c["create_time"].asString,
        "recipients" to recipients(store, c), "settings" to obj("template_id" to 0), "has_segment" to false,
        "report_summary" to summary(c).apply { addProperty("total_sent", c["emails_sent"].asInt) },
    ).apply {
        c["send_time"]?.let { add("published_time", it); add("start_time", it) }
        c["canceled_at"]?.let { add("canceled_at", it) }
        if (c.has("batch_delivery")) add("delivery_status", deliveryStatus(store, c))
        if (c["type"].asString == "postcard") c["send_time"]?.let { add("sent_to_printer_at", it) }
        // A row's own counts: an SMS's deliveries and clicks, a journey's contacts, a website's visits and sign-ups.
        c["messages_sent"]?.let { add("delivered", it); addProperty("clicked", c["unique_clicks"].asInt) }
        c.getAsJsonArray("responses")?.let { addProperty("total_responses", it.size()) }
        listOf("started", "in_progress", "completed").forEach { key -> c[key]?.let { add(key, it) } }
        c.getAsJsonArray("visits")?.let { v -> getAsJsonObject("report_summary").apply {
            addProperty("visits", v.sumOf { it.asInt }); add("subscribes", c["subscribes"]) } }
    }

    /** A sent campaign has a report; so has one sent in batches, from its first batch on (while delivering, or cancelled). */
    private fun hasReport(c: JsonObject) = c["status"].asString == "sent" || c.has("batch_delivery")

    /**
     * Reports: a batch send's delivery: delivering (and cancellable) while sending, cancelled with the rest of the
     * audience left unsent, else delivered. While delivering the report's emails_sent is the whole audience it goes to.
     */
    private fun deliveryStatus(store: Store, c: JsonObject) = obj("enabled" to true, "can_cancel" to (c["status"].asString == "sending"),
        "status" to (mapOf("sending" to "delivering", "canceled" to "canceled")[c["status"].asString] ?: "delivered"),
        "emails_sent" to c["emails_sent"].asInt, "emails_canceled" to if (c["status"].asString == "canceled") subscribed(store, c) - c["emails_sent"].asInt else 0)

    private fun report(store: Store, c: JsonObject) = obj(
        "id" to c["id"].asString, "campaign_title" to c["title"].asString, "type" to c["type"].asString,
        "list_id" to c["list_id"].asString, "list_name" to (find(store.lists, c["list_id"].asString)?.get("name")?.asString ?: ""),
        "subject_line" to c["subject_line"].asString,
        "emails_sent" to if (c["status"].asString == "sending") subscribed(store, c) else c["emails_sent"].asInt,
        "send_time" to c["send_time"].asString,
        "unsubscribed" to reportDetails(store, c, "unsubscribed", "", emptyMap())["total_items"].asInt,
        "bounces" to obj("hard_bounces" to (c.getAsJsonArray("hard_bounced")?.size() ?: 0), "soft_bounces" to (c.getAsJsonArray("soft_bounced")?.size() ?: 0), "syntax_errors" to 0),
        "abuse_reports" to (c.getAsJsonArray("abuse_reported")?.size() ?: 0),
        "opens" to obj("opens_total" to c["opens_total"].asInt, "unique_opens" to c["unique_opens"].asInt,
            "open_rate" to rate(c["unique_opens"].asInt, c["emails_sent"].asInt)),
        "clicks" to obj("clicks_total" to c["clicks_total"].asInt, "unique_clicks" to c["unique_clicks"].asInt,
            "unique_subscriber_clicks" to c["unique_clicks"].asInt,
            "click_rate" to rate(c["unique_clicks"].asInt, c["emails_sent"].asInt)), "ecommerce" to ecommerce(store, c)).apply {
        if (c.has("batch_delivery")) add("delivery_status", deliveryStatus(store, c))
        add("timeseries", JsonArray().apply { timeseries(c).forEach(::add) })
        // The older report screen also reads forwards and likes: none recorded.
        listOf("forwards" to obj("forwards_count" to 0, "forwards_opens" to 0),
            "facebook_likes" to obj("unique_likes" to 0)).forEach { (k, v) -> add(k, v) }
    }

    /**
     * Reports: a sent campaign's opens and clicks, each kept with its recipient and time (given as the recipient's
     * place among whom it went to and the minutes after the send); its counts follow from them.
     */
    private fun engage(store: Store, c: JsonObject, opens: List<Pair<Int, Long>>, clicks: List<Pair<Int, Long>>) {
        val to = sentTo(store, c)
        val sent = Instant.parse(c["send_time"].asString)
        fun kept(events: List<Pair<Int, Long>>) = events.filter { it.first < to.size }.map { (n, minutes) ->
            obj("email_id" to to[n]["id"].asString, "timestamp" to sent.plus(minutes, ChronoUnit.MINUTES).toString()) }
        listOf("opened" to kept(opens), "clicked" to kept(clicks)).forEach { (key, events) ->
            c.add(key, JsonArray().apply { events.forEach(::add) })
            c.addProperty(if (key == "opened") "unique_opens" else "unique_clicks", events.distinctBy { it["email_id"].asString }.size)
            c.addProperty(if (key == "opened") "opens_total" else "clicks_total", events.size)
        }
    }

    /** A sent campaign's first 24 hours, hour by hour: the emails sent, and the recipients who first opened or clicked in each. */
    private fun timeseries(c: JsonObject): List<JsonObject> {
        val start = Instant.parse(c["send_time"]?.asString ?: return emptyList()).truncatedTo(ChronoUnit.HOURS)
        fun firsts(key: String) = c.getAsJsonArray(key).orEmpty().map { it.asJsonObject }.groupBy { it["email_id"].asString }
            .values.map { events -> events.minOf { Instant.parse(it["timestamp"].asString) } }
        val opened = firsts("opened")
        val clicked = firsts("clicked")
        return (0 until 24L).map { hour ->
            val from = start.plus(hour, ChronoUnit.HOURS)
            fun within(times: List<Instant>) = times.count { it >= from && it < from.plus(1, ChronoUnit.HOURS) }
            obj("timestamp" to from.toString(), "emails_sent" to if (hour == 0L) c["emails_sent"].asInt else 0,
                "unique_opens" to within(opened), "proxy_excluded_unique_opens" to within(opened), "recipients_clicks" to within(clicked))
        }
    }

    private fun recipients(store: Store, c: JsonObject) = obj(
        "list_id" to c["list_id"].asString,
        "list_name" to (find(store.lists, c["list_id"].asString)?.get("name")?.asString ?: ""),
        "recipient_count" to subscribed(store, c),
        "list_is_active" to (find(store.lists, c["list_id"].asString) != null)).apply {
        // The saved segment (a tag) or the conditions chosen, as the service describes them.
        c.getAsJsonObject("segment_opts")?.let { opts -> add("segment_opts", obj("saved_segment_id" to (opts["saved_segment_id"]?.asInt ?: 0),
            "match" to (opts["match"]?.asString ?: "all"), "conditions" to (opts.getAsJsonArray("conditions")?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() }
                ?.map { obj("condition_type" to (it["condition_type"]?.asString ?: "Email"), "field" to (it["field"]?.asString ?: "EMAIL"), "op" to (it["op"]?.asString ?: "is")) }
                ?: listOf(obj("condition_type" to "StaticSegment", "field" to "static_segment", "op" to "static_is"))))) }
    }

    private fun summary(c: JsonObject) = obj(
        "opens" to c["opens_total"].asInt, "unique_opens" to c["unique_opens"].asInt,
        "open_rate" to rate(c["unique_opens"].asInt, c["emails_sent"].asInt),
        "clicks" to c["clicks_total"].asInt, "subscriber_clicks" to c["unique_clicks"].asInt,
        "click_rate" to rate(c["unique_clicks"].asInt, c["emails_sent"].asInt))

    /** The homepage dashboard: audience and campaign metrics over time slots, ongoing and recently completed outreaches. */
    private fun homepage(store: Store): JsonObject {
        val members = store.members.values.flatten()
        val sent = store.campaigns.filter { it["status"].asString == "sent" }
        fun since(days: Long) = Instant.now().minus(days, ChronoUnit.DAYS).toString()
        // A time-slot metric has a value for each period and none for the lifetime; the contacts total has only that.
        fun buckets(value: (String) -> Double) = obj("seven_day_value" to value(since(7)),
            "thirty_day_value" to value(since(30)), "ninety_day_value" to value(since(90)),
            "six_month_value" to value(since(182)), "one_year_value" to value(since(365)))
        fun sentSince(from: String) = sent.filter { it["send_time"].asString >= from }
        // Subscribers by when they opted in, unsubscribes by when they left.
        fun changedSince(from: String, status: String) = members.count { it["status"].asString == status &&
            ((if (status == "subscribed") null else it["last_changed"]?.asString) ?: it["timestamp_opt"].asString) >= from }.toDouble()
        val metrics = listOf(
            metric("Contacts", "number", 8, obj("lifetime_value" to members.count { it["status"].asString == "subscribed" })),
            metric("New Subscribers", "number", 2, buckets { from -> changedSince(from, "subscribed") }),
            metric("Unsubscribes", "number", 3, buckets { from -> changedSince(from, "unsubscribed") }),
            metric("Avg. Open Rate", "percent", 4, buckets { from ->
                sentSince(from).let { s -> 100 * rate(s.sumOf { it["unique_opens"].asInt }, s.sumOf { it["emails_sent"].asInt }) } },
                "The average percentage of subscribers who have opened your regular email campaigns."),
            metric("Avg. Click Rate", "percent", 5, buckets { from ->
                sentSince(from).let { s -> 100 * rate(s.sumOf { it["unique_clicks"].asInt }, s.sumOf { it["emails_sent"].asInt }) } },
                "The average percentage of subscribers who have clicked on a link in your regular email campaigns."))
        return obj("currency_code" to "USD", "show_no_contacts_screen" to members.isEmpty(),
            "show_no_lists_screen" to store.lists.isEmpty(), "is_ecomm_connected_user" to false,
            "metrics" to metrics,
            "ongoing" to store.campaigns.filter { bucket(it["status"].asString) == "ongoing" }.map { outreachView(store, it) },
            "recently_completed" to sorted(sent, mapOf("sort_dir" to "DESC")).take(3).map { outreachView(store, it) })
    }

    private fun metric(text: String, type: String, position: Int, buckets: JsonObject, tooltip: String = text) = obj(
        "display_text" to text, "type" to type, "tooltip_text" to tooltip, "position_number" to position, "time_buckets" to buckets)

    private fun contact(company: String) = obj("company" to company, "address1" to "1 Main St", "address2" to "",
        "addr1" to "1 Main St", "addr2" to "", "city" to "Atlanta", "state" to "GA", "zip" to "30308", "country" to "US")

    private fun sorted(items: List<JsonObject>, query: Map<String, String>): List<JsonObject> {
        val field = query["sort_field"]?.takeIf { it.isNotEmpty() }
        val byField = items.sortedBy { item ->
            val value = field?.let { item[it] } ?: item["send_time"] ?: item["create_time"] ?: item["date_created"]
            value?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        }
        return if (query["sort_dir"].equals("DESC", ignoreCase = true)) byField.reversed() else byField
    }

    /**
     * count has no upper bound here, whereas the real API caps it at 1000.
     */
    private fun page(name: String, items: List<JsonElement>, query: Map<String, String>): JsonObject {
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val count = query["count"]?.toIntOrNull() ?: 10
        return obj(name to items.drop(offset).take(count), "total_items" to items.size)
    }

    private fun find(items: List<JsonObject>, id: String) = items.firstOrNull { it["id"].asString == id }

    private fun rate(part: Int, whole: Int) = if (whole == 0) 0.0 else part.toDouble() / whole

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun notFound() = 404 to problem(404, "Resource Not Found", "The requested resource could not be found.")

    private fun problem(status: Int, title: String, detail: String) =
        obj("type" to "about:blank", "title" to title, "status" to status, "detail" to detail, "instance" to "")

    /** A contact's detail as the app's contact screen reads it, from its record, tags and notes. */
    private fun contactDetail(store: Store, list: JsonObject, m: JsonObject): JsonObject {
        val merge = m.getAsJsonObject("merge_fields") ?: JsonObject()
        val notes = store.notes[m["id"].asString].orEmpty().reversed()
        val sent = store.campaigns.count { it["status"].asString == "sent" && it["list_id"].asString == list["id"].asString && it["send_time"].asString >= m["timestamp_opt"].asString }
        // Its engagement, in the server's words with the counts in bold: the sent campaigns that reached it (opened when it
        // is among each one's first openers) and the shop orders it placed.
        val reached = store.campaigns.filter { it["status"].asString == "sent" && it["list_id"].asString == list["id"].asString }
            .map { c -> c to sentTo(store, c).indexOfFirst { it["id"] == m["id"] } }.filter { it.second >= 0 }
        val opened = reached.count { (c, n) -> n < c["unique_opens"].asInt }
        val orders = store.orders.filter { it.getAsJsonObject("customer")["id"] == m["id"] }
        return obj("id" to m["id"].asString.take(7).toInt(16).toString(), "contact_id" to m["id"].asString, "email" to m["email_address"].asString,
            "status" to m["status"].asString.replaceFirstChar { it.uppercase() }.replace("Transactional", "Non-Subscribed"),
            "full_name" to listOfNotNull(merge["FNAME"]?.asString, merge["LNAME"]?.asString).joinToString(" ").trim(),
            "vip" to (m["vip"]?.asBoolean ?: false), "archived" to (m["status"].asString == "archived"),
            "source_information" to obj("source" to "api", "source_name" to "API"), "date_added" to m["timestamp_opt"].asString,
            "merge_data" to listOf(obj("name" to "Email Address", "type" to "email", "value" to m["email_address"].asString, "help_text" to "", "display_order" to 0)) +
                mergeFields(store, list).filter { merge.has(it["tag"].asString) }.map { f ->
                obj("name" to f["name"].asString, "type" to f["type"].asString, "value" to merge[f["tag"].asString].let { if (it.isJsonPrimitive) it.asString else it.toString() },
                    "help_text" to "", "display_order" to f["display_order"].asInt) },
            "engagement" to obj("engagement_level" to if (sent == 0) "New" else "Sometimes", "email_engagement" to
                if (reached.isEmpty()) "No emails sent to this contact yet." else "Opened <b>$opened</b> of the last <b>${reached.size}</b> emails.",
                "ecommerce_engagement" to if (orders.isEmpty()) "" else "Orders placed: <b>${orders.size}</b>, <b>$%.2f</b> in total.".format(orders.sumOf { it["order_total"].asDouble })),
            "tag_information" to obj("tags" to (m.getAsJsonArray("tags")?.toList() ?: emptyList())),
            "interest_categories" to store.groups[list["id"].asString].orEmpty().map { c ->
                obj("id" to c["id"].asString, "title" to c["title"].asString, "display_order" to c["display_order"].asInt,
                    "interests" to c.getAsJsonArray("interests").map { it.asJsonObject }.filter { m.getAsJsonObject("interests")?.get(it["id"].asString)?.asBoolean == true })
            }.filter { it.getAsJsonArray("interests").size() > 0 },
            "note_information" to obj("notes" to notes.take(3), "total_notes" to notes.size),
            "consents_to_one_to_one_messaging" to (m["consents_to_one_to_one_messaging"]?.asBoolean ?: false))
    }

    // Groups: an audience's interest categories with their interests (and how many contacts chose each); the
    // contacts list filtered by interests (interest_ids, matched any, all or none), as a member's interests map says.

    /** One category of groups; every second contact chose Bread, every third Cakes. */
    private fun seedGroups(store: Store, list: JsonObject) {
        val interests = listOf("Bread", "Cakes").mapIndexed { i, name -> obj("id" to "g${store.nextId++}", "name" to name, "display_order" to i) }
        store.groups.getOrPut(list["id"].asString) { mutableListOf() }
            .add(obj("id" to "gc${store.nextId++}", "title" to "Favourite bakes", "type" to "checkboxes", "display_order" to 0, "interests" to interests))
        members(store, list).forEachIndexed { n, m ->
            m.add("interests", obj(interests[0]["id"].asString to (n % 2 == 0), interests[1]["id"].asString to (n % 3 == 0)))
        }
    }

    private fun groups(store: Store, list: JsonObject): JsonObject {
        val listId = list["id"].asString
        val categories = store.groups[listId].orEmpty().map { c ->
            val interests = c.getAsJsonArray("interests").map { it.asJsonObject }.map { i ->
                obj("id" to i["id"].asString, "list_id" to listId, "category_id" to c["id"].asString, "name" to i["name"].asString,
                    "display_order" to i["display_order"].asInt,
                    "subscriber_count" to members(store, list).count { it.getAsJsonObject("interests")?.get(i["id"].asString)?.asBoolean == true })
            }
            obj("id" to c["id"].asString, "list_id" to listId, "title" to c["title"].asString, "display_order" to c["display_order"].asInt,
                "type" to c["type"].asString, "subresources" to obj("interests" to obj("list_id" to listId, "category_id" to c["id"].asString,
                    "total_count" to interests.size, "interests" to interests)))
        }
        return obj("categories" to categories, "list_id" to listId, "total_items" to categories.size)
    }

    /** Whether [m]'s interests match the query's interest_ids as its interest_match says (any when not given). */
    private fun inGroups(m: JsonObject, query: Map<String, String>): Boolean {
        val ids = query["interest_ids"]?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        if (ids.isEmpty()) return true
        val chosen = ids.count { m.getAsJsonObject("interests")?.get(it)?.asBoolean == true }
        return when (query["interest_match"]) {
            "all" -> chosen == ids.size
            "none" -> chosen == 0
            else -> chosen > 0
        }
    }

    // Imports: one made on the web, its contacts the audience's last ten (tagged with its tag); a segment preview's conditions
    // by sign-up source (an import by its id, the website) or the landing page a contact signed up on.

    private fun seedImport(store: Store, list: JsonObject) {
        val id = "${store.nextId++}"
        val made = Instant.now().minus(40, ChronoUnit.DAYS).toString()
        val imported = members(store, list).takeLast(10).onEach { it.addProperty("import_id", id); setTag(store, list, it, "Spring fair", true) }
        store.imports.getOrPut(list["id"].asString) { mutableListOf() }.add(obj("id" to id, "list_id" to list["id"].asString,
            "status" to "Imported", "source_label" to "spring-fair.csv", "created_at" to made, "imported_at" to made,
            "imported_contact_status" to "subscribed", "update_existing" to false, "progress_percent" to 100, "can_undo" to false,
            "plan_upgraded" to false, "contact_success_count" to imported.size, "contact_removed_count" to 0, "list_name" to list["name"].asString))
    }

    /** Where imports' files are put (StandInServers serves it under /uploads): upload address to account and import. */
    private val uploadTargets = HashMap<String, Pair<Store, String>>()

    /**
     * A file or device import: made (its file to be put at the upload address it names), its example data and column
     * mapping read from the file's rows (a column whose first row names the email address or a merge field is matched
     * to it), its mapping changed, and started: each row with an email address becomes a contact of the audience
     * (or, with update_existing, updates one), tagged with the import's tags.
     */
    private fun importAction(store: Store, list: JsonObject, method: String, id: String, sub: String, action: String, body: JsonObject): Pair<Int, JsonElement> {
        val listId = list["id"].asString
        if (id == "" && method == "POST") {
            val made = obj("id" to "${store.nextId++}", "list_id" to listId, "status" to "Incomplete", "source_label" to (body["file_name"]?.asString ?: ""),
                "created_at" to Instant.now().toString(), "imported_contact_status" to "subscribed",
                "update_existing" to (body["update_existing"]?.asBoolean ?: false), "progress_percent" to 0, "can_undo" to false,
                "plan_upgraded" to false, "contact_success_count" to 0, "contact_removed_count" to 0, "list_name" to list["name"].asString)
            store.imports.getOrPut(listId) { mutableListOf() }.add(made)
            val target = java.util.UUID.randomUUID().toString()
            uploadTargets[target] = store to made["id"].asString
            return 200 to made.deepCopy().apply {
                addProperty("file_upload_url", System.getProperty(StandInServers.HOST_PROPERTY) + "/uploads/" + target)
                add("tags", body["tags"] ?: JsonArray()); add("interests", body["interests"] ?: JsonObject())
            }.also { made.add("tags", it["tags"]); made.add("interests", it["interests"]) }
        }
        val record = find(store.imports[listId].orEmpty(), id) ?: return notFound()
        val rows = store.importFiles[id]?.lines()?.filter { it.isNotBlank() }?.map { line -> line.split(",").map { it.trim().trim('"') } }
        if (rows == null && sub != "" && sub != "actions") return 404 to problem(404, "Resource Not Found", "The import has no file yet.")
        val fields = mergeFields(store, list)
        fun guessed() = JsonArray().apply {
            rows!!.first().forEachIndexed { column, title ->
                val destination = if (title.equals("Email Address", true) || title.equals("Email", true)) "0"
                    else fields.firstOrNull { it["name"].asString.equals(title, true) || it["tag"].asString.equals(title, true) }?.get("merge_id")?.asString
                destination?.let { add(obj("column" to column, "destination" to it)) }
            }
        }
        return when {
            sub == "example-data" -> 200 to obj("example_columns" to (0 until rows!!.maxOf { it.size }).map { column ->
                    JsonArray().apply { rows.take(4).forEach { add(it.getOrElse(column) { "" }) } } },
                "estimated_total_contacts" to rows.size - 1, "total_columns" to rows.maxOf { it.size })
            sub == "column-mapping" && method == "PUT" -> { store.importMappings[id] = body.getAsJsonArray("column_mapping") ?: JsonArray(); 204 to JsonObject() }
            sub == "column-mapping" -> 200 to obj("column_mapping" to (store.importMappings[id] ?: guessed()))
            sub == "actions" && action == "preprocess" -> 204 to JsonObject()
            sub == "actions" && action == "start" -> {
                if (rows == null || record["status"].asString != "Incomplete") return 400 to problem(400, "Invalid Resource", "The import cannot be started.")
                val mapping = (store.importMappings[id] ?: guessed()).map { it.asJsonObject["column"].asInt to it.asJsonObject["destination"].asString }
                val emailColumn = mapping.firstOrNull { it.second == "0" }?.first ?: return 400 to problem(400, "Invalid Resource", "No column holds the email address.")
                var imported = 0
                rows.filter { it.getOrElse(emailColumn) { "" }.contains("@") }.forEach { row ->
                    val merge = JsonObject().apply { mapping.forEach { (column, destination) ->
                        fields.firstOrNull { it["merge_id"].asString == destination }?.let { f -> row.getOrNull(column)?.takeIf { it.isNotEmpty() }?.let { addProperty(f["tag"].asString, it) } }
                    } }
                    val email = row[emailColumn]
                    val existing = members(store, list).firstOrNull { it["id"].asString == md5(email.lowercase()) }
                    val member = when {
                        existing == null -> addMember(store, list, obj("email_address" to email, "merge_fields" to merge))
                        record["update_existing"].asBoolean -> existing.apply { merge.entrySet().forEach { (k, v) -> getAsJsonObject("merge_fields")?.add(k, v) } }
                        else -> return@forEach
                    }
                    record.getAsJsonArray("tags")?.forEach { setTag(store, list, member, it.asString, true) }
                    member.addProperty("import_id", id)
                    imported++
                }
                record.addProperty("status", "Imported"); record.addProperty("imported_at", Instant.now().toString())
                record.addProperty("progress_percent", 100); record.addProperty("contact_success_count", imported)
                204 to JsonObject()
            }
            sub == "" -> 200 to record
            else -> notFound()
        }
    }

    /** The upload address of an import's file: a resumable upload started (POST), then the file put (PUT). */
    val uploads = HttpHandler { exchange ->
        try {
            val target = exchange.requestURI.path.removePrefix("/uploads/")
            val data = exchange.requestBody.readBytes()
            val status = synchronized(this) {
                val (store, importId) = uploadTargets[target] ?: return@synchronized 404
                when (exchange.requestMethod) {
                    "POST" -> { exchange.responseHeaders.add("Location", exchange.requestURI.toString().let {
                        System.getProperty(StandInServers.HOST_PROPERTY) + it.substringBefore("?") + "?upload_id=" + importId }); 200 }
                    "PUT" -> { store.importFiles[importId] = data.toString(Charsets.UTF_8); 200 }
                    else -> 405
                }
            }
            exchange.sendResponseHeaders(status, -1)
        } finally {
            exchange.close()
        }
    }

    /** Whether [m] meets all the preview's conditions. */
    private fun previewMatches(m: JsonObject, body: JsonObject) = body.getAsJsonObject("options")?.getAsJsonArray("conditions").orEmpty()
        .map { it.asJsonObject }.all { c ->
            when {
                c["condition_type"]?.asString == "LandingPageActivity" -> m["landing_page"]?.asString == c["value"]?.asString
                c["value"]?.asString == "Import" -> m["import_id"]?.asString == c["extra"]?.asString
                else -> m["signup_source"]?.asString == c["value"]?.asString
            }
        }

    private fun JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()

    /** Countries by the codes the seeded contacts carry. */
    private val COUNTRIES = mapOf("US" to "United States", "GB" to "United Kingdom")

    private fun members(store: Store, list: JsonObject) = store.members.getOrPut(list["id"].asString) { mutableListOf() }

    /** An audience's tags: its static segments, each counting the contacts that carry its name. */
    private fun tags(store: Store, list: JsonObject) = store.segments.getOrPut(list["id"].asString) { mutableListOf() }.onEach { tag ->
        tag.addProperty("member_count", members(store, list).count { m -> m.getAsJsonArray("tags")?.any { it.asJsonObject["name"].asString == tag["name"].asString } == true })
    }

    private fun tagNamed(store: Store, list: JsonObject, name: String) = tags(store, list).firstOrNull { it["name"].asString == name }
        ?: obj("id" to store.nextId++, "name" to name, "type" to "static", "list_id" to list["id"].asString,
            "created_at" to Instant.now().toString(), "updated_at" to Instant.now().toString(), "member_count" to 0)
            .also { store.segments.getOrPut(list["id"].asString) { mutableListOf() }.add(it) }

    /** Gives [member] the tag [name] (active) or takes it off. */
    private fun setTag(store: Store, list: JsonObject, member: JsonObject, name: String, active: Boolean) {
        val kept = member.getAsJsonArray("tags")?.filter { it.asJsonObject["name"].asString != name }.orEmpty()
        member.add("tags", JsonArray().apply {
            kept.forEach { add(it) }
            if (active) add(obj("id" to tagNamed(store, list, name)["id"].asInt, "name" to name))
        })
    }

    /** A contact's tags (read and changed), its activity (the sent campaigns since it joined) and its permanent delete. */
    private fun member(store: Store, method: String, listId: String, hash: String, sub: String, action: String, body: JsonObject): Pair<Int, JsonElement> {
        val list = find(store.lists, listId) ?: return notFound()
        val member = members(store, list).firstOrNull { it["id"].asString == hash } ?: return notFound()
        return when {
            sub == "tags" && method == "POST" -> {
                body.getAsJsonArray("tags")?.forEach { t -> setTag(store, list, member, t.asJsonObject["name"].asString, t.asJsonObject["status"]?.asString != "inactive") }
                204 to JsonObject()
            }
            sub == "tags" -> 200 to obj("tags" to (member.getAsJsonArray("tags")?.toList() ?: emptyList()), "total_items" to (member.getAsJsonArray("tags")?.size() ?: 0))
            sub == "activity-feed" -> {
                val sent = store.campaigns.filter { it["status"].asString == "sent" && it["list_id"].asString == listId && it["send_time"].asString >= member["timestamp_opt"].asString }
                200 to obj("activity" to sent.sortedByDescending { it["send_time"].asString }.map {
                    obj("activity_type" to "sent", "created_at_timestamp" to it["send_time"].asString, "campaign_id" to it["id"].asString, "campaign_title" to it["title"].asString)
                }, "total_items" to sent.size)
            }
            sub == "actions" && action == "delete-permanent" -> { members(store, list).remove(member); 204 to JsonObject() }
            else -> notFound()
        }
    }

    /** Tags as static segments: listed, made (POST with static_segment adds those addresses), their members, bulk tagging. */
    private fun segments(store: Store, list: JsonObject, method: String, id: String, sub: String, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        val all = tags(store, list)
        if (id == "") {
            if (method != "POST") return 200 to page("segments", if (query["exclude_type"] == "static") savedSegments(store, list) else all.toList(), query)
            val name = body["name"]?.asString.orEmpty()
            if (name.isBlank()) return 400 to problem(400, "Invalid Resource", "The tag needs a name.")
            if (all.any { it["name"].asString == name }) return 400 to problem(400, "Invalid Resource", "A tag named $name already exists.")
            val tag = tagNamed(store, list, name)
            body.getAsJsonArray("static_segment")?.forEach { email -> members(store, list).firstOrNull { it["email_address"].asString == email.asString }?.let { setTag(store, list, it, name, true) } }
            return 200 to tags(store, list).first { it === tag }
        }
        val tag = all.firstOrNull { it["id"].asString == id } ?: return notFound()
        val tagged = members(store, list).filter { m -> m.getAsJsonArray("tags")?.any { it.asJsonObject["name"].asString == tag["name"].asString } == true }
        return when {
            sub == "members" -> 200 to page("members", tagged, query)
            method == "POST" -> {
                body.getAsJsonArray("members_to_add")?.forEach { email -> members(store, list).firstOrNull { it["email_address"].asString == email.asString }?.let { setTag(store, list, it, tag["name"].asString, true) } }
                body.getAsJsonArray("members_to_remove")?.forEach { email -> members(store, list).firstOrNull { it["email_address"].asString == email.asString }?.let { setTag(store, list, it, tag["name"].asString, false) } }
                // total_added and total_removed count every address sent, found among the
                // audience's contacts or not, and errors stays empty. The real API counts only the
                // contacts it changed and lists the rest under errors.
                200 to obj("total_added" to (body.getAsJsonArray("members_to_add")?.size() ?: 0), "total_removed" to (body.getAsJsonArray("members_to_remove")?.size() ?: 0), "errors" to emptyList<JsonElement>())
            }
            else -> 200 to tag
        }
    }

    /** Contacts whose address or name holds the query, in one audience or all. */
    private fun searchMembers(store: Store, query: Map<String, String>): JsonObject {
        val text = query["query"].orEmpty()
        val found = store.lists.filter { query["list_id"].isNullOrEmpty() || it["id"].asString == query["list_id"] }.flatMap { members(store, it) }.filter { m ->
            text.isNotBlank() && (m["email_address"].asString.contains(text, ignoreCase = true) ||
                m.getAsJsonObject("merge_fields")?.entrySet()?.any { it.value.isJsonPrimitive && it.value.asString.contains(text, ignoreCase = true) } == true)
        }
        val exact = found.filter { it["email_address"].asString.equals(text, ignoreCase = true) }
        return obj("exact_matches" to obj("members" to exact, "total_items" to exact.size),
            "full_search" to obj("members" to (found - exact.toSet()), "total_items" to found.size - exact.size))
    }

    /** The merge fields every audience has: first and last name, address, phone and birthday. */
    private fun mergeFields(store: Store, list: JsonObject) = listOf("FNAME" to "First Name" to "text", "LNAME" to "Last Name" to "text", "ADDRESS" to "Address" to "address",
        "PHONE" to "Phone Number" to "phone", "BIRTHDAY" to "Birthday" to "birthday").mapIndexed { i, (field, type) ->
        mergeField(list, i + 1, field.first, field.second, type)
    } + store.addedMergeFields[list["id"].asString].orEmpty()

    private fun mergeField(list: JsonObject, id: Int, tag: String, name: String, type: String) =
        obj("merge_id" to id, "tag" to tag, "name" to name, "type" to type, "required" to false, "default_value" to "",
            "public" to true, "display_order" to id, "help_text" to "", "list_id" to list["id"].asString,
            "options" to obj("default_country" to 164, "phone_format" to "US", "date_format" to "MM/DD", "size" to 25))

    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (key, value) ->
            when (value) {
                is JsonElement -> add(key, value)
                is String -> addProperty(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                is List<*> -> add(key, JsonArray().apply { value.forEach { add(it as JsonElement) } })
            }
        }
    }

    // Inbox: the inbox of an audience, its threads and their messages.
    private fun inboxInfo(store: Store, audienceId: String): JsonObject {
        val name = find(store.lists, audienceId)?.get("name")?.asString ?: store.profile["account_name"].asString
        val from = "${store.profile["first_name"].asString} ${store.profile["last_name"].asString}".trim()
        return obj("list_id" to audienceId,
            "unread_messages" to store.threads.count { it["list_id"]?.asString == audienceId && it["status"].asString == "new" },
            "settings" to obj("default_from_name" to "audience_from_name",
                "from_name_options" to obj("audience_from_name" to name, "profile" to from, "both" to "$from at $name")),
            "channels" to listOf(obj("channel_type" to "email", "name" to "Email", "medium" to "EMAIL",
                "address" to store.profile["email"].asString, "is_enabled" to true, "is_established" to true)))
    }

    /** A thread with a contact of the audience (found by its id or contact id), with no messages yet. */
    private fun newThread(store: Store, audienceId: String, contactId: String, medium: String, subject: String): JsonObject {
        val member = store.members[audienceId].orEmpty().firstOrNull { it["id"].asString == contactId || it["contact_id"]?.asString == contactId }
        val names = member?.getAsJsonObject("merge_fields")
        // email_id: the contact's id in the audience, which the thread's details fetch its tags by.
        val contact = obj("contact_id" to contactId, "email_id" to (member?.get("id")?.asString ?: contactId), "email" to (member?.get("email_address")?.asString ?: ""),
            "full_name" to listOfNotNull(names?.get("FNAME")?.asString, names?.get("LNAME")?.asString).joinToString(" "),
            "consents_to_one_to_one_messaging" to true, "status" to (member?.get("status")?.asString?.replaceFirstChar { it.uppercase() } ?: "Subscribed"))
        return obj("thread_id" to "t${store.nextId++}", "list_id" to audienceId, "status" to "new", "has_messages" to true,
            "medium" to medium, "subject" to subject, "labels" to JsonArray(), "contact" to contact,
            "created_at" to Instant.now().toString(), "messages" to JsonArray(),
            "can_send_clearance" to obj("ok" to true, "code" to 0, "reason" to "")).also { store.threads += it }
    }

    private fun addMessage(store: Store, thread: JsonObject, direction: String, text: String, at: Instant = Instant.now(), fromName: String? = null): JsonObject {
        val message = obj("id" to "m${store.nextId++}", "direction" to direction, "subject" to thread["subject"].asString,
            "sent_at" to at.toString(), "created_at" to at.toString(), "contact" to thread["contact"],
            "from_name" to if (direction == "INBOUND") thread["contact"].asJsonObject["full_name"].asString else fromName ?: store.profile["account_name"].asString,
            "content" to obj("presentation" to "TEXT", "body" to text), "attachments" to JsonArray())
        thread["messages"].asJsonArray.add(message)
        return message
    }

    /** A thread as the API shows it: its message count and latest message, not the messages. */
    private fun threadView(thread: JsonObject) = thread.deepCopy().apply {
        val messages = remove("messages").asJsonArray
        addProperty("message_count", messages.size())
        messages.lastOrNull()?.asJsonObject?.let { last ->
            add("latest_message", obj("message_snippet" to last["content"].asJsonObject["body"].asString.take(80),
                "direction" to last["direction"].asString, "sent_at" to last["sent_at"].asString))
        }
    }

    /** The seeded audience's inbox: a contact's question, not yet read. */
    private fun seedInbox(store: Store, list: JsonObject) {
        val member = store.members[list["id"].asString]?.firstOrNull() ?: return
        val thread = newThread(store, list["id"].asString, member["id"].asString, "EMAIL", "Question about my order")
        addMessage(store, thread, "INBOUND", "Hi! When will my order ship?", Instant.now().minus(2, ChronoUnit.HOURS))
    }

    /** The Twirp calls of the SMS and customer journey reports; null for another service's. */
    private fun twirp(store: Store, service: String, method: String, body: JsonObject): Pair<Int, JsonElement>? {
        val id = (body["id"] ?: body["journeyId"])?.asString ?: ""
        // A journey goes by its web id.
        val c = store.campaigns.firstOrNull { it["id"].asString == id || it["type"].asString == "customer_journey" && it["web_id"].asString == id }
        return when {
            service == "mailchimp.sms.v1.SmsService" && method == "GetBulkCampaignReport" -> c?.takeIf { it["type"].asString == "sms" }?.let {
                val sent = it["messages_sent"].asInt
                val list = find(store.lists, it["list_id"].asString)
                200 to obj("campaign" to obj("id" to it["id"].asString, "listId" to (list?.get("web_id")?.asLong ?: 0L),
                        "status" to "SMS_CAMPAIGN_STATUS_" + if (it["status"].asString == "sent") "SENT" else "DRAFT",
                        "title" to it["title"].asString, "createdTime" to it["create_time"].asString,
                        "sendStartTime" to (it["send_time"]?.asString ?: it["create_time"].asString), "recipientCount" to sent, "creditsUsed" to sent),
                    "content" to obj("messageBody" to it["html"].asString, "messageType" to "MESSAGE_TYPE_SMS"),
                    "metrics" to obj("contactData" to obj("recipientCount" to sent, "unsubscribedCount" to 0, "unsubscribedRate" to 0.0),
                        "messageData" to obj("messagesSent" to sent, "messagesDelivered" to sent, "deliveryRate" to rate(sent, sent)),
                        "clickData" to obj("totalClicks" to it["clicks_total"].asInt, "uniqueClicks" to it["unique_clicks"].asInt,
                            "clickRate" to rate(it["unique_clicks"].asInt, sent)),
                        "billingData" to obj("creditsUsed" to sent)))
            } ?: twirpError("not_found", "campaign not found")
            service.endsWith("CustomerJourneyReportService") -> c?.takeIf { it["type"].asString == "customer_journey" }?.let {
                val emails = it["emails_sent"].asInt
                200 to obj("contactsStarted" to it["started"].asInt, "uniqueContactsStarted" to it["started"].asInt,
                    "contactsExited" to it["completed"].asInt, "uniqueContactsExited" to it["completed"].asInt,
                    "emailsSent" to emails, "successfulDeliveries" to emails, "bounces" to 0, "unsubscribes" to 0, "abuseReports" to 0,
                    "opens" to it["opens_total"].asInt, "uniqueOpens" to it["unique_opens"].asInt, "recipientsClick" to it["unique_clicks"].asInt,
                    "openRate" to rate(it["unique_opens"].asInt, emails), "clickRate" to rate(it["unique_clicks"].asInt, emails),
                    "clicksPerUniqueOpens" to rate(it["unique_clicks"].asInt, it["unique_opens"].asInt), "unsubscribeRate" to 0.0,
                    "netRevenue" to 0, "orders" to 0, "averageOrderRevenue" to 0.0, "currency" to "USD", "hasEcomm" to false)
            } ?: twirpError("not_found", "journey not found")
            else -> null
        }
    }

    /** A Twirp error body: its code and message. */
    private fun twirpError(code: String, message: String) = 404 to obj("code" to code, "msg" to message)

    /** A customer journey, its steps, and starting or pausing it. */
    private fun journey(store: Store, method: String, id: String, sub: String, action: String): Pair<Int, JsonElement> {
        val c = store.campaigns.firstOrNull { it["web_id"].asString == id && it["type"].asString == "customer_journey" } ?: return notFound()
        when {
            method == "POST" && sub == "actions" && action == "start-journey" -> {
                if (c["status"].asString == "sending") return 400 to problem(400, "Invalid Action", "This journey is already running.")
                c.addProperty("status", "sending"); c.addProperty("last_started_at", Instant.now().toString())
                // A draft's first start is its start time.
                if (!c.has("send_time")) c.addProperty("send_time", c["last_started_at"].asString)
            }
            method == "POST" && sub == "actions" && action == "pause-journey" -> {
                if (c["status"].asString != "sending") return 400 to problem(400, "Invalid Action", "Only a running journey can be paused.")
                c.addProperty("status", "paused")
            }
            sub == "steps" -> return 200 to obj("total_items" to 1, "steps" to listOf(obj("id" to "${id}-1", "step_type" to "action-send_email",
                "display_text" to "Send email", "display_subtext" to c["subject_line"].asString,
                "stats" to obj("queue_count" to c["in_progress"].asInt, "completed" to c["emails_sent"].asInt),
                // The step's email: the journey's one email, with the journey's sends, opens and clicks.
                "action_details" to obj("email" to obj("id" to c["id"].asString, "type" to "regular", "status" to c["status"].asString,
                    "settings" to obj("title" to c["subject_line"].asString),
                    "recipients" to obj("list_id" to c["list_id"].asString, "recipient_count" to c["started"].asInt),
                    "emails_sent" to c["emails_sent"].asInt, "report_summary" to obj("opens" to c["opens_total"].asInt,
                        "unique_opens" to c["unique_opens"].asInt, "open_rate" to rate(c["unique_opens"].asInt, c["emails_sent"].asInt),
                        "clicks" to c["unique_clicks"].asInt, "subscriber_clicks" to c["unique_clicks"].asInt,
                        "click_rate" to rate(c["unique_clicks"].asInt, c["emails_sent"].asInt)))))))
            sub != "" -> return notFound()
        }
        return 200 to obj("id" to id, "journey_name" to c["title"].asString, "list_id" to c["list_id"].asString,
            "list_name" to (find(store.lists, c["list_id"].asString)?.get("name")?.asString ?: ""), "status" to c["status"].asString,
            "can_contacts_reenter" to false, "stats" to obj("started" to c["started"].asInt, "in_progress" to c["in_progress"].asInt,
                "completed" to c["completed"].asInt), "created_at" to c["create_time"].asString).apply {
            c["send_time"]?.let { add("first_started_at", it) }
            c["last_started_at"]?.let { add("last_started_at", it) }
        }
    }

    /** A website's report: its visits day by day and the sign-ups they brought. */
    private fun websiteReport(store: Store, c: JsonObject): JsonObject {
        val visits = c["visits"].asJsonArray.map { it.asInt }
        val days = visits.indices.map { Instant.now().minus((visits.size - it).toLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS).toString() }
        val daily = visits.indices.map { obj("date" to days[it], "val" to visits[it]) }
        val subscribes = c["subscribes"].asInt
        return obj("id" to c["id"].asString, "web_id" to c["web_id"].asInt, "list_id" to c["list_id"].asString,
            "list_name" to (find(store.lists, c["list_id"].asString)?.get("name")?.asString ?: ""), "name" to c["title"].asString,
            "title" to c["title"].asString, "url" to c["url"].asString, "visits" to visits.sum(), "unique_visits" to c["unique_visits"].asInt,
            "subscribes" to subscribes, "conversion_rate" to rate(subscribes, c["unique_visits"].asInt),
            "timeseries" to obj("daily_stats" to obj("visits" to daily, "clicks" to JsonArray()),
                "weekly_stats" to obj("visits" to listOf(obj("date" to days.first(), "val" to visits.sum())), "clicks" to JsonArray())),
            "published_at" to c["send_time"].asString, "status" to c["status"].asString)
    }

    /** A sent SMS campaign, a running and a draft customer journey and a published website, on the seeded audience. */
    private fun seedOutreaches(store: Store, list: JsonObject) {
        val contacts = store.members[list["id"].asString].orEmpty().count { it["status"].asString == "subscribed" }
        fun outreach(type: String, title: String, status: String, daysAgo: Long) = newCampaign(store, JsonObject().apply {
            addProperty("type", type)
            add("recipients", obj("list_id" to list["id"].asString))
            add("settings", obj("title" to title, "subject_line" to title))
        }).apply {
            addProperty("status", status)
            addProperty("create_time", Instant.now().minus(daysAgo + 1, ChronoUnit.DAYS).toString())
            addProperty("send_time", Instant.now().minus(daysAgo, ChronoUnit.DAYS).toString())
        }
        outreach("sms", "Flash sale text", "sent", 10).apply {
            addProperty("html", "Flash sale today: 20% off everything! Reply STOP to opt out.")
            addProperty("messages_sent", contacts)
            addProperty("unique_clicks", minOf(1, contacts))
            addProperty("clicks_total", minOf(2, contacts))
        }
        outreach("customer_journey", "Welcome journey", "sending", 20).apply {
            addProperty("subject_line", "Welcome to ${store.profile["account_name"].asString}")
            addProperty("started", contacts)
            addProperty("in_progress", minOf(1, contacts))
            addProperty("completed", contacts - minOf(1, contacts))
            addProperty("emails_sent", contacts - minOf(1, contacts))
            addProperty("unique_opens", minOf(1, contacts))
            addProperty("opens_total", minOf(1, contacts))
        }
        // A draft journey: never started, so nobody in it yet and no start time.
        outreach("customer_journey", "Spring welcome journey", "draft", 5).apply {
            remove("send_time")
            addProperty("subject_line", "Spring at ${store.profile["account_name"].asString}")
            listOf("started", "in_progress", "completed").forEach { addProperty(it, 0) }
        }
        outreach("website", "${store.profile["account_name"].asString} website", "published", 30).apply {
            addProperty("url", "https://${store.profile["username"].asString}.stand-in.test")
            add("visits", JsonArray().apply { listOf(4, 7, 5, 9, 6, 8, 11).forEach { add(it) } })
            addProperty("unique_visits", 32)
            addProperty("subscribes", 3)
        }
        // Report audiences: the website's three sign-ups.
        store.members[list["id"].asString].orEmpty().take(8).takeLast(3).forEach { it.addProperty("signup_source", "Website") }
    }

    /**
     * A published survey of [list] (an outreach of type survey), its two questions answered by the audience's first
     * contacts; the last of them joined through the survey.
     */
    private fun seedSurvey(store: Store, list: JsonObject) {
        val survey = newCampaign(store, obj("type" to "survey", "recipients" to obj("list_id" to list["id"].asString),
            "settings" to obj("title" to "Customer feedback")))
        val heard = obj("id" to "q1", "query" to "How did you hear about us?", "type" to "pickOne",
            "options" to listOf("Friend", "Website", "Social media").mapIndexed { n, label -> obj("id" to "o${n + 1}", "label" to label) })
        val better = obj("id" to "q2", "query" to "What could we do better?", "type" to "text")
        val answers = listOf("o1" to "Longer opening hours", "o2" to "More parking", "o1" to "")
        val responses = store.members[list["id"].asString].orEmpty().zip(answers).mapIndexed { n, (member, answer) ->
            obj("response_id" to "r${n + 1}", "submitted_at" to Instant.now().minus(3L - n, ChronoUnit.DAYS).toString(),
                "member" to member, "is_new_contact" to (n == answers.size - 1),
                "answers" to obj("q1" to answer.first).apply { if (answer.second != "") addProperty("q2", answer.second) })
        }
        store.campaigns.remove(survey); store.otherOutreaches.add(survey)
        survey.addProperty("status", "published")
        survey.addProperty("url", "https://survey.stand-in.test/${survey["web_id"].asInt}")
        survey.add("questions", JsonArray().apply { add(heard); add(better) })
        survey.add("responses", JsonArray().apply { responses.forEach { add(it) } })
    }

    /**
     * A survey's report (its questions with their answers counted, its responses, filtered as asked) and its list
     * actions: publish, unpublish, and an email campaign that links to it (only once published).
     */
    private fun survey(store: Store, p: List<String>, query: Map<String, String>): Pair<Int, JsonElement> {
        val fromList = p[0] == "lists"
        val survey = find(store.otherOutreaches, if (fromList) p[3] else p[2])?.takeIf { it["type"].asString == "survey" } ?: return notFound()
        if (fromList) return when (p[5]) {
            "publish" -> { survey.addProperty("status", "published")
                200 to obj("id" to survey["id"].asString, "hosted_url" to survey["url"].asString) }
            "unpublish" -> { survey.addProperty("status", "unpublished"); 204 to JsonObject() }
            "create-email" -> if (survey["status"].asString != "published") 400 to problem(400, "Invalid Resource", "Publish the survey first.")
                else 200 to campaignView(store, newCampaign(store, obj("recipients" to obj("list_id" to p[1]), "settings" to obj(
                    "title" to "${survey["title"].asString} email", "subject_line" to "Tell us what you think"))))
            else -> notFound()
        }
        val questions = survey.getAsJsonArray("questions").map { it.asJsonObject }
        val responses = survey.getAsJsonArray("responses").map { it.asJsonObject }.filter { r ->
            when (query["respondent_familiarity_is"]) {
                "new" -> r["is_new_contact"].asBoolean
                else -> true
            } && (query["answered_question"]?.let { q -> r["answers"].asJsonObject[q]?.asString == query["chose_answer"] } ?: true)
        }
        fun contact(r: JsonObject) = r["member"].asJsonObject.let { m ->
            val name = m.getAsJsonObject("merge_fields")?.let { "${it["FNAME"]?.asString ?: ""} ${it["LNAME"]?.asString ?: ""}".trim() } ?: ""
            obj("email_id" to m["id"].asString, "contact_id" to m["id"].asString, "status" to m["status"].asString,
                "email" to m["email_address"].asString, "full_name" to name, "avatar_url" to "", "consents_to_one_to_one_messaging" to false)
        }
        fun answer(q: JsonObject, r: JsonObject): String? = r["answers"].asJsonObject[q["id"].asString]?.asString?.let { value ->
            q.getAsJsonArray("options")?.firstOrNull { it.asJsonObject["id"].asString == value }?.asJsonObject?.get("label")?.asString ?: value
        }
        fun questionView(q: JsonObject) = q.deepCopy().apply {
            val answered = responses.filter { answer(q, it) != null }
            addProperty("survey_id", survey["id"].asString); addProperty("total_responses", answered.size)
            addProperty("is_required", false); addProperty("has_other", false)
            add("contact_counts", obj("known" to answered.count { !it["is_new_contact"].asBoolean }, "unknown" to 0,
                "new" to answered.count { it["is_new_contact"].asBoolean }))
            getAsJsonArray("options")?.forEach { o -> o.asJsonObject.addProperty("count",
                answered.count { it["answers"].asJsonObject[q["id"].asString].asString == o.asJsonObject["id"].asString }) }
        }
        val list = find(store.lists, survey["list_id"].asString)
        return when {
            p[3] == "" -> 200 to obj("id" to survey["id"].asString, "web_id" to "${survey["web_id"].asInt}",
                "list_id" to survey["list_id"].asString, "list_name" to (list?.get("name")?.asString ?: ""),
                "title" to survey["title"].asString, "url" to survey["url"].asString, "status" to survey["status"].asString,
                "updated_at" to survey["create_time"].asString, "total_responses" to responses.size)
            p[3] == "questions" && p[4] == "" -> 200 to obj("questions" to questions.map { questionView(it) }, "total_items" to questions.size)
            p[3] == "questions" && p[5] == "answers" -> questions.firstOrNull { it["id"].asString == p[4] }?.let { q ->
                val answers = responses.mapNotNull { r -> answer(q, r)?.let { value ->
                    obj("id" to "${r["response_id"].asString}-${p[4]}", "value" to value, "response_id" to r["response_id"].asString,
                        "submitted_at" to r["submitted_at"].asString, "contact" to contact(r), "is_new_contact" to r["is_new_contact"].asBoolean)
                } }
                200 to obj("answers" to answers, "total_items" to answers.size)
            } ?: notFound()
            p[3] == "responses" && p[4] == "" -> 200 to obj("responses" to responses.map { r -> obj("response_id" to r["response_id"].asString,
                "submitted_at" to r["submitted_at"].asString, "contact" to contact(r), "is_new_contact" to r["is_new_contact"].asBoolean) },
                "total_items" to responses.size)
            p[3] == "responses" -> responses.firstOrNull { it["response_id"].asString == p[4] }?.let { r ->
                200 to obj("response_id" to r["response_id"].asString, "submitted_at" to r["submitted_at"].asString, "contact" to contact(r),
                    "results" to questions.map { q -> obj("question_id" to q["id"].asString, "question_type" to q["type"].asString,
                        "query" to q["query"].asString).apply { answer(q, r)?.let { addProperty("answer", it) } } })
            } ?: notFound()
            else -> notFound()
        }
    }

    /** A landing page as the campaigns list shows it: no report until published (its detail opens instead). */
    private fun pageOutreach(store: Store, page: JsonObject) = obj(
        "id" to page["id"].asString, "web_id" to page["web_id"].asInt, "name" to (page["name"]?.asString ?: ""),
        "title" to (page["title"]?.asString ?: ""), "type" to "page", "status" to page["status"].asString,
        "show_report" to (page["status"].asString == "published"),
        "create_time" to page["create_time"].asString, "updated_at" to page["create_time"].asString,
        "archive_url" to (page["url"]?.asString ?: "https://pages.stand-in.test/preview/${page["web_id"].asInt}"),
        "recipients" to obj("list_id" to (page["list_id"]?.asString ?: ""),
            "list_name" to (page["list_id"]?.let { find(store.lists, it.asString) }?.get("name")?.asString ?: "")),
        "settings" to obj("template_id" to 0), "has_segment" to false)

    /** A landing page's report: its visits as stored, its sign-ups the contacts who signed up on it. */
    private fun pageReport(store: Store, page: JsonObject) = obj(
        "id" to page["id"].asString, "web_id" to page["web_id"].asInt, "list_id" to (page["list_id"]?.asString ?: ""),
        "list_name" to (page["list_id"]?.let { find(store.lists, it.asString) }?.get("name")?.asString ?: ""),
        "name" to (page["name"]?.asString ?: ""), "title" to (page["title"]?.asString ?: ""), "url" to (page["url"]?.asString ?: ""),
        "visits" to (page["visits"]?.asInt ?: 0), "clicks" to 0, "status" to page["status"].asString,
        "subscribes" to (page["list_id"]?.let { find(store.lists, it.asString) }?.let { list ->
            members(store, list).count { it["landing_page"]?.asString == page["web_id"].asString } } ?: 0),
        "published_at" to (page["published_at"]?.asString ?: page["create_time"].asString),
        "timeseries" to obj("daily_stats" to obj("clicks" to emptyList<JsonElement>(), "visits" to emptyList<JsonElement>()),
            "weekly_stats" to obj("clicks" to emptyList<JsonElement>(), "visits" to emptyList<JsonElement>())))

    /**
     * Images that screens load by address, as from the service's image host (no key asked): a postcard's front and back
     * and the shop's product pictures, each drawn in one colour, and the file manager's files (their uploaded data).
     * Served under /files/<name> (StandInServers).
     */
    private val images = HashMap<String, ByteArray>()

    val files = HttpHandler { exchange ->
        try {
            val bytes = synchronized(this) { images[exchange.requestURI.path.removePrefix("/files/")] }
            if (bytes == null) exchange.sendResponseHeaders(404, -1) else {
                exchange.responseHeaders.add("Content-Type", "image/png")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    /** The address of the image [name], a 600 x 400 PNG in [rgb] made the first time it is asked for. */
    private fun image(name: String, rgb: Int): String {
        images.getOrPut(name) {
            val picture = java.awt.image.BufferedImage(600, 400, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 600) for (y in 0 until 400) picture.setRGB(x, y, rgb)
            java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(picture, "png", it) }.toByteArray()
        }
        return System.getProperty(StandInServers.HOST_PROPERTY) + "/files/" + name
    }

    /** A postcard mailed to its audience's subscribed contacts (all in the US), at a dollar a card, with its front and back images. */
    private fun postcard(store: Store, c: JsonObject, p: List<String>): Pair<Int, JsonElement> {
        val list = find(store.lists, c["list_id"].asString)
        val sent = c["emails_sent"].asInt
        val mailed = c["send_time"]?.asString ?: c["create_time"].asString
        val audience = obj("list_id" to c["list_id"].asString, "description" to (list?.get("name")?.asString ?: ""), "ecommerce_store_name" to "")
        val common = obj("id" to c["id"].asString, "status" to c["status"].asString, "status_reason" to "", "total_sent" to sent,
            "create_time" to c["create_time"].asString, "automation_strategy" to "", "automation_strategy_description" to "",
            "audience" to audience)
        return when {
            p[0] == "reporting" -> 200 to common.apply {
                addProperty("title", c["title"].asString); addProperty("sent_to_printer_at", mailed)
                add("total_spent", obj("amount" to sent.toDouble(), "currency_code" to "USD"))
                add("ecommerce", obj("total_orders" to 0, "total_revenue" to obj("amount" to 0.0), "has_promo_code" to false))
                add("total_sent_by_country", JsonArray().apply { add(obj("country_name" to "United States", "total_sent" to sent)) })
            }
            p[2] == "content" -> 200 to obj("front_image_url" to image("${c["id"].asString}-front", 0x2E7D32),
                "back_image_url" to image("${c["id"].asString}-back", 0xF9A825))
            else -> 200 to common.apply {
                addProperty("webId", c["web_id"].asInt); addProperty("name", c["title"].asString); addProperty("max_budget", "$sent.00")
                addProperty("updated_at", mailed); addProperty("estimated_mailing_date", mailed)
                addProperty("estimated_delivery_date", Instant.parse(mailed).plus(7, ChronoUnit.DAYS).toString())
                addProperty("estimated_delivery_description", "7 days after mailing"); addProperty("credit_recharge_amount_in_usd", 0)
            }
        }
    }

    /** A Facebook ad in the campaigns list: its report once it has run. */
    private fun adOutreach(ad: JsonObject) = obj("id" to ad["id"].asString, "web_id" to 0, "name" to ad["name"].asString,
        "type" to "facebook", "status" to ad["status"].asString, "show_report" to (ad["status"].asString in setOf("active", "paused", "completed")),
        "create_time" to ad["create_time"].asString, "updated_at" to ad["create_time"].asString, "has_segment" to false,
        "settings" to obj("template_id" to 0)).apply { ad["published_time"]?.let { add("published_time", it); add("start_time", it) } }

    /**
     * A Facebook ad's report: its budget spent evenly over its days so far; the stand-in's ads reach no one, so each
     * day of its activity is zero.
     */
    private fun adReport(ad: JsonObject): JsonObject {
        val start = Instant.parse(ad["published_time"]?.asString ?: ad["create_time"].asString)
        val days = ChronoUnit.DAYS.between(start, Instant.now()).coerceAtLeast(0) + 1
        val budget = ad.getAsJsonObject("budget")
        val total = budget["total_amount"].asDouble
        val spent = minOf(total, total / (budget["duration"].asLong / 86400) * days)
        val dates = (0 until days).map { start.plus(it, ChronoUnit.DAYS).toString() }
        return obj("name" to ad["name"].asString, "type" to "facebook", "status" to ad["status"].asString,
            "create_time" to ad["create_time"].asString, "budget" to budget, "channel" to ad["channel"],
            "report_summary" to obj("reach" to 0, "impressions" to 0, "clicks" to 0, "unique_clicks" to 0, "click_rate" to 0.0,
                "likes" to 0, "comments" to 0, "shares" to 0, "return_on_investment" to 0.0, "total_orders" to 0,
                "total_products_sold" to 0, "first_time_buyers" to 0, "total_cost" to obj("amount" to spent),
                "average_daily_budget" to obj("amount" to spent / days), "ecommerce" to obj("total_revenue" to 0.0)),
            "audience_activity" to obj("impressions" to dates.map { obj("date" to it, "impressions" to 0) },
                "clicks" to dates.map { obj("date" to it, "clicks" to 0) }, "revenue" to dates.map { obj("date" to it, "revenue" to 0.0) }))
            .apply { ad["published_time"]?.let { add("published_time", it); add("start_time", it) } }
    }

    /** A file of [data] (none: an image drawn in one colour), served under /files as its full size and its thumbnail. */
    private fun newFile(store: Store, name: String, data: ByteArray?, at: Instant = Instant.now()) = JsonObject().apply {
        val id = "${store.nextId++}"
        val key = "${store.profile["username"].asString}-$id"
        data?.let { images[key] = it }
        val url = image(key, 0x6D4C41)
        addProperty("id", id); addProperty("folder_id", "0"); addProperty("name", name); addProperty("type", "image")
        addProperty("size", images.getValue(key).size); addProperty("full_size_url", url)
        addProperty("thumbnail_url", url); addProperty("width", 0); addProperty("height", 0)
        addProperty("created_at", at.toString()); addProperty("created_by", store.profile["username"].asString)
    }.also { store.files.add(it) }

    /**
     * The file manager (content studio): images uploaded (its data in base64, with or without the line breaks that Android's encoder writes; a file's size is that of its decoded data), listed newest
     * first or by name, in folders, renamed, moved and deleted. A new account has one image, in no folder ("0").
     */
    private fun fileManager(store: Store, method: String, p: List<String>, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        fun listed(files: List<JsonObject>) = page("files", sorted(files, mapOf("sort_field" to (query["sort_field"] ?: "created_at"),
            "sort_dir" to (query["sort_dir"] ?: "DESC"))), query)
        val file = if (p[1] == "files" && p[2] != "") find(store.files, p[2]) ?: return notFound() else null
        return when {
            p[1] == "files" && p[2] == "" && method == "POST" -> {
                if (body["name"]?.asString.isNullOrBlank()) return 400 to problem(400, "Invalid Resource", "The file needs a name.")
                200 to newFile(store, body["name"].asString, java.util.Base64.getMimeDecoder().decode(body["file_data"]?.asString ?: "")).apply {
                    body["folder_id"]?.takeIf { !it.isJsonNull }?.let { addProperty("folder_id", it.asString) }
                }
            }
            p[1] == "files" && p[2] == "" -> 200 to listed(store.files)
            file != null && method == "DELETE" -> { store.files.remove(file); 204 to JsonObject() }
            file != null && method == "PATCH" -> 200 to file.apply {
                body["name"]?.takeIf { !it.isJsonNull }?.let { add("name", it) }
                body["folder_id"]?.takeIf { !it.isJsonNull }?.let { add("folder_id", it) }
            }
            file != null -> 200 to file
            p[1] == "folders" && p[2] == "" && method == "POST" ->
                200 to obj("id" to store.nextId++, "name" to body["name"].asString, "file_count" to 0,
                    "created_at" to Instant.now().toString(), "created_by" to store.profile["username"].asString).also { store.folders.add(it) }
            p[1] == "folders" && p[2] == "" -> store.folders.map { f ->
                f.deepCopy().apply { addProperty("file_count", store.files.count { it["folder_id"].asString == f["id"].asString }) }
            }.let { 200 to obj("folders" to it, "total_items" to it.size) }
            p[1] == "folders" && p[3] == "files" -> 200 to listed(store.files.filter { it["folder_id"].asString == p[2] })
            else -> notFound()
        }
    }

    /** Who a sent campaign reached: its audience's contacts in order; the first of them opened it and clicked its link. */
    private fun reportDetails(store: Store, c: JsonObject, detail: String, sub: String, query: Map<String, String>): JsonObject {
        val listId = c["list_id"].asString
        val sentTo = sentTo(store, c)
        val opens = c["opens_total"].asInt
        val openers = c["unique_opens"].asInt
        fun opensOf(n: Int) = if (n >= openers) 0 else opens / openers + if (n < opens % openers) 1 else 0
        fun member(m: JsonObject, vararg extra: Pair<String, Any>) = obj("email_id" to m["id"].asString,
            "email_address" to m["email_address"].asString, "merge_fields" to (m["merge_fields"] ?: JsonObject()),
            "list_id" to listId, "vip" to false, *extra)
        return when (detail) {
            "open-details" -> page("members", sentTo.take(openers).mapIndexed { n, m ->
                member(m, "opens_count" to opensOf(n), "proxy_excluded_opens_count" to opensOf(n)) }, query)
            "locations" -> page("locations", if (opens == 0) emptyList() else listOf(obj("country_code" to store.profile["contact"].asJsonObject["country"].asString,
                "region" to store.profile["contact"].asJsonObject["state"].asString, "region_name" to store.profile["contact"].asJsonObject["city"].asString,
                "opens" to opens, "proxy_excluded_opens" to opens)), query)
            "sent-to" -> page("sent_to", sentTo.mapIndexed { n, m ->
                member(m, "status" to (listOf("hard", "soft").firstOrNull { c.getAsJsonArray("${it}_bounced")?.contains(m["id"]) == true } ?: "sent"), "open_count" to opensOf(n)) }
                .filter { query["status"].isNullOrEmpty() || it["status"].asString == query["status"] }, query)
            "unsubscribed" -> page("unsubscribes", sentTo.filter { it["status"].asString == "unsubscribed" }.map { member(it, "reason" to "") }, query)
            "click-details" -> page("members", if (sub != "${c["id"].asString}-l1") emptyList() else
                sentTo.take(c["unique_clicks"].asInt).mapIndexed { n, m -> member(m, "clicks" to if (n == 0) c["clicks_total"].asInt - c["unique_clicks"].asInt + 1 else 1) }, query)
            else -> page("abuse_reports", sentTo.filter { c.getAsJsonArray("abuse_reported")?.contains(it["id"]) == true }.mapIndexed { n, m ->
                member(m, "id" to "${n + 1}", "date" to Instant.parse(c["send_time"].asString).plus(1, ChronoUnit.DAYS).toString()) }, query)
        }
    }

    /** Pauses or starts all of an automation's emails or one ([action]), or sets one email's delay; the automation's status follows its emails'. */
    private fun automationChange(automation: JsonObject, emailId: String, action: String, body: JsonObject): Pair<Int, JsonElement> {
        val emails = automation.getAsJsonArray("emails").map { it.asJsonObject }
        val chosen = if (action.startsWith("actions/")) emails else listOfNotNull(find(emails, emailId).takeIf { emailId != "" })
        if (chosen.isEmpty()) return notFound()
        when (action) {
            "actions/pause-all-emails", "pause" -> chosen.forEach { it.addProperty("status", "paused") }
            "actions/start-all-emails", "start" -> chosen.forEach { it.addProperty("status", "sending") }
            else -> body.getAsJsonObject("delay")?.let { delay ->
                val amount = delay["amount"]?.takeIf { !it.isJsonNull }?.asInt ?: 0
                chosen.single().add("delay", delay.deepCopy().apply {
                    addProperty("full_description", if (amount == 0) "Immediately after ${delay["action"].asString.removePrefix("ecomm_").replace('_', ' ')}"
                        else "$amount ${delay["type"].asString}${if (amount == 1) "" else "s"} ${delay["direction"].asString} ${delay["action"].asString.removePrefix("ecomm_").replace('_', ' ')}")
                })
            } ?: return 400 to problem(400, "Invalid Resource", "The delay is missing.")
        }
        val paused = emails.count { it["status"].asString == "paused" }
        automation.addProperty("status", when (paused) { 0 -> "sending"; emails.size -> "paused"; else -> "somepaused" })
        return if (action.contains("/") || action == "pause" || action == "start") 204 to JsonObject() else 200 to chosen.single()
    }
}
