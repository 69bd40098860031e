// Stand-in for the sign-in service's user store (the real one can't be had): the users AccountsStandIn accepts
// (and those who sign up), with their passwords, the code their phone receives (two-factor sign-in and forgot-username texts) and their
// accounts, kept in memory. Api keys are issued at sign-in; accountForApiKey lets the main API stand-in answer
// for the account a key belongs to.
package com.meltetec.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object StandInUsers {

    /** Plain fields only: the main API stand-in reads an account's profile from them. */
    class Account(
        val userId: Long,
        var accountName: String,
        val role: String = "owner",
        val totalSubscribers: Int = 0,
        var activated: Boolean = true,
        val dataCenter: String = "us1",
        /** False for an account whose sign-up, started on the web, the app is to finish. */
        var setupComplete: Boolean = true,
        /** The names of the account's audiences beside its first (made on the web), each with two contacts. */
        val otherAudiences: List<String> = emptyList(),
    ) {
        val uniqueId: String = "acct-$userId"
        var username = ""
        var email = ""
        var firstName = ""
        /** The account's plan; a new account starts free. */
        var plan = "free"
    }

    class User(
        val loginId: Long,
        val username: String,
        val password: String,
        val firstName: String,
        val email: String,
        var phoneNumberCc: String,
        var phoneNumber: String,
        val phoneCode: String,
        val twoFactor: Boolean,
        val accounts: List<Account>,
        var phoneVerified: Boolean = true,
    ) {
        init {
            accounts.forEach { it.username = username; it.email = email; it.firstName = firstName }
        }
    }

    /** New users join at sign-up. */
    val users = CopyOnWriteArrayList(listOf(
        User(1001, "freddie", "stand-in-pass-1", "Freddie", "freddie@example.com", "1", "2015550100", "111111",
            twoFactor = false, accounts = listOf(Account(2001, "Freddie's Bakery", totalSubscribers = 120, otherAudiences = listOf("Farmers market")))),
        User(1002, "twofactor", "stand-in-pass-2", "Tess", "tess@example.com", "1", "2015550101", "123456",
            twoFactor = true, accounts = listOf(Account(2002, "Tess Outdoor Gear", totalSubscribers = 48))),
        User(1003, "agency", "stand-in-pass-3", "Ada", "ada@example.com", "1", "2015550102", "222222",
            twoFactor = false, accounts = listOf(
                Account(2003, "Ada Agency", totalSubscribers = 900),
                Account(2004, "Corner Cafe", role = "admin", totalSubscribers = 35),
                Account(2005, "Book Club", role = "manager", totalSubscribers = 12, activated = false),
            )),
        // Signed up on the web, which asked for no phone and left the account's setup to the app.
        User(1004, "webstart", "stand-in-pass-4", "Wes", "wes@example.com", "", "", AccountsStandIn.SIGN_UP_CODE,
            twoFactor = false, accounts = listOf(Account(2006, "webstart", setupComplete = false)), phoneVerified = false),
    ))

    private val issued = ConcurrentHashMap<String, Account>()

    fun find(username: String?): User? = users.firstOrNull { it.username.equals(username, ignoreCase = true) }

    fun account(userId: Long): Account? = users.flatMap { it.accounts }.firstOrNull { it.userId == userId }

    /** A new token for the account; the app's api key for it is "<token>-<data center>". */
    fun issueToken(account: Account): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        issued["$token-${account.dataCenter}"] = account
        return token
    }

    fun accountForApiKey(apiKey: String): Account? = issued[apiKey]
}
