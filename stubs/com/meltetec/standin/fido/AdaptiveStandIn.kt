// Stand-in for the FIDO client SDK's adaptive authentication server (not the real service): it keeps each user's
// registered methods (one-time-code addresses; FIDO keys are the UAF server's), offers a user the sequences those
// allow (FIDO Auth with a fresh UAF request, a one-time code to each address) and, in a registration job, the methods
// it may add (a FIDO key while it has none, an address, the mobile device while it has a key and no device), runs the methods of a job (the UAF
// answer verified by FidoStandIn; the code sent to an address is CODE, three wrong codes end the job; a sign-in on the
// user's mobile device, or its registration, is one of FidoStandIn's out-of-band operations, named by a QR code), and
// registers and removes one-time-code addresses. Under /fido/adaptive/auth and /fido/adaptive/reg of StandInServers, in memory.
package com.meltetec.standin.fido

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AdaptiveStandIn(private val fido: FidoStandIn) {

    class Job(val registration: Boolean, var userName: String?) {
        val expiresAt = System.currentTimeMillis() + 300_000
        var status = "INCOMPLETE"
        var codeSentTo: String? = null
        var wrongCodes = 0
        /** The out-of-band operation started for the user's mobile device. */
        var oobRefId: String? = null
    }

    /** User name -> the addresses registered for one-time codes. */
    val addresses = ConcurrentHashMap<String, MutableList<String>>()
    /** The users whose mobile device is registered (its registration approved on the device). */
    val mobileDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val jobs = ConcurrentHashMap<String, Job>()

    /** [base]: the server's address as the caller reached it (a QR code names it). */
    fun answer(request: JsonObject, base: String): JsonObject {
        val userName = request.getAsJsonObject("sessionData")?.get("userName")?.asString
            ?: request.getAsJsonObject("params")?.get("userName")?.asString
        return when (request["operation"].asString) {
            "sequences" -> JsonObject().apply {
                add("authSequences", JsonObject().apply {
                    add("FIDO", sequence(method(FIDO, FIDO)))
                    add("OTP", sequence(method(OTP, "One-time code")))
                })
            }
            "registered" -> JsonObject().apply {
                add("methods", JsonArray().apply {
                    addresses[userName ?: ""].orEmpty().forEach { address ->
                        add(method(OTP, "One-time code").apply { add("data", JsonObject().apply { addProperty("identifier", address) }) })
                    }
                })
            }
            "delete" -> {
                if (request.getAsJsonObject("method")["type"].asString == OTP) addresses.remove(userName ?: "")
                JsonObject()
            }
            else -> job(request, userName, base)
        }
    }

    private fun job(request: JsonObject, userName: String?, base: String): JsonObject {
        val jobId = request["jobId"]?.asString ?: UUID.randomUUID().toString()
        val job = jobs.getOrPut(jobId) { Job(request["kind"]?.asString == "reg", userName) }
        if (userName != null && job.userName == null) job.userName = userName
        if (System.currentTimeMillis() > job.expiresAt) job.status = "EXPIRED"
        val reply = JsonObject().apply {
            addProperty("jobId", jobId)
            addProperty("expiresAt", job.expiresAt)
        }
        val user = job.userName
        if (job.status == "INCOMPLETE") {
            if (request["operation"].asString == "process") {
                reply.add("method", process(job, request.getAsJsonObject("method"), base))
            } else if (!job.registration && (user == null && request["operation"].asString != "methods" || user != null && sequences(user).size() == 0)) {
                job.status = "NOT_FOUND"
            }
        }
        reply.addProperty("status", job.status)
        if (user != null) reply.addProperty("userName", user)
        if (job.status == "SUCCESS") {
            reply.add("profileData", JsonObject().apply { addProperty("userName", user) })
        } else if (job.status == "INCOMPLETE" && !job.registration) {
            // Before the user is named, only the mobile device (which names the user) is offered.
            reply.add("authSequences", if (user != null) sequences(user) else JsonArray().apply {
                add(sequence(method(OOB, "Mobile device")).getAsJsonArray("methods"))
            })
        } else if (job.status == "INCOMPLETE" && request["operation"].asString == "methods" && user != null) {
            reply.add("authSequences", registrable(user))
        }
        return reply
    }

    /** What a registration job offers the user: a FIDO key while it has none (a UAF registration request), an address for codes. */
    private fun registrable(userName: String) = JsonArray().apply {
        if (fido.registrations.values.none { it.userName == userName }) {
            add(sequence(method(FIDO, FIDO).apply {
                addProperty("state", "PENDING")
                add("data", JsonObject().apply { addProperty("message", fido.uafRequest("Reg", userName).toString()) })
            }).getAsJsonArray("methods"))
        }
        // The mobile device approves its registration with its FIDO key.
        if (userName !in mobileDevices && fido.registrations.values.any { it.userName == userName }) {
            add(sequence(method(OOB, "Mobile device")).getAsJsonArray("methods"))
        }
        add(sequence(method(OTP, "One-time code")).getAsJsonArray("methods"))
    }

    /** The sequences that verify this user: FIDO with the user's keys, a one-time code to each address. */
    private fun sequences(userName: String) = JsonArray().apply {
        if (fido.registrations.values.any { it.userName == userName }) {
            add(sequence(method(FIDO, FIDO).apply {
                addProperty("state", "PENDING")
                add("data", JsonObject().apply { addProperty("message", fido.uafRequest("Auth", userName).toString()) })
            }).getAsJsonArray("methods"))
        }
        addresses[userName].orEmpty().forEach { address ->
            add(sequence(method(OTP, address).apply {
                add("data", JsonObject().apply { addProperty("identifier", address); addProperty("channel", channel(address)) })
            }).getAsJsonArray("methods"))
        }
    }

    /** A method of the job as the device sent it: the server's answer to it. */
    private fun process(job: Job, method: JsonObject, base: String): JsonObject {
        val data = method.getAsJsonObject("data") ?: JsonObject()
        val answer = method.deepCopy()
        fun state(state: String, errorCode: String? = null) = answer.apply {
            addProperty("state", state)
            if (errorCode != null) addProperty("errorCode", errorCode)
        }
        return when (method["type"].asString) {
            FIDO -> {
                val message = data["message"]?.asString ?: method["description"]?.asString ?: return state("FAILED", "2")
                if (fido.verify(message) == 1200) {
                    job.status = "SUCCESS"
                    state("SUCCEEDED")
                } else state("FAILED", "2")
            }
            OTP -> when {
                data.has("code") -> if (data["code"].asString == CODE && job.codeSentTo != null) {
                    if (job.registration) addresses.getOrPut(job.userName ?: "") { mutableListOf() }.add(job.codeSentTo!!)
                    job.status = "SUCCESS"
                    state("SUCCEEDED")
                } else if (++job.wrongCodes >= 3) {
                    job.status = "ACCESS_DENIED"
                    state("FAILED", "3")
                } else state("FAILED", "2")
                data.has("identifier") -> {
                    val address = data["identifier"].asString
                    // An authentication sends the code only to an address the user registered.
                    if (!job.registration && address !in addresses[job.userName ?: ""].orEmpty()) return state("FAILED", "5")
                    job.codeSentTo = address
                    state("PENDING").apply { add("data", JsonObject().apply { addProperty("identifier", address); addProperty("channel", channel(address)) }) }
                }
                else -> state("FAILED", "2")
            }
            // A sign-in on (or the registration of) the user's mobile device: the operation it answers (FidoStandIn's
            // out-of-band operations).
            OOB -> {
                val user = job.userName ?: return state("FAILED", "2")
                val refId = job.oobRefId ?: UUID.randomUUID().toString().also {
                    fido.oobOperations[it] = FidoStandIn.OobOperation(user, if (job.registration) "Register this device" else "Sign in on another device")
                    job.oobRefId = it
                }
                when (fido.oobOperations[refId]?.status) {
                    "approved" -> {
                        if (job.registration) mobileDevices.add(user)
                        job.status = "SUCCESS"
                        state("SUCCEEDED")
                    }
                    "rejected" -> { job.oobRefId = null; state("FAILED", "3") }
                    else -> state("PENDING").apply { add("data", JsonObject().apply { addProperty("qr", fido.qr(refId, base)) }) }
                }
            }
            else -> state("FAILED", "2")
        }
    }

    private fun method(type: String, name: String) = JsonObject().apply {
        addProperty("type", type)
        addProperty("name", name)
        addProperty("state", "NEW")
    }

    private fun sequence(vararg methods: JsonObject) = JsonObject().apply { add("methods", JsonArray().apply { methods.forEach { add(it) } }) }

    private fun channel(address: String) = if (address.startsWith("+")) "SMS" else "EMAIL"

    companion object {
        const val FIDO = "FIDO Auth"
        const val OTP = "OTP"
        const val OOB = "FIDO OOB Auth"
        /** The one-time code the stand-in sends to every address. */
        const val CODE = "975310"
    }
}
