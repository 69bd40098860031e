/*
 * Models an authorization request as a resource id paired with a list of actions. Each action is
 * one of five fixed singletons or a Custom name, and Action.fromString maps text onto those cases.
 */
package com.intuit.authz

import androidx.annotation.Keep
import java.util.Locale

sealed class Authorization {

    @Keep
    data class Resource(val resourceId: String, val actions: List<Action>)

    sealed class Action {
        internal abstract val name: String

        @Keep
        object Create : Action() {
            override val name = "create"
        }
        @Keep
        object Read : Action() {
            override val name = "read"
        }
        @Keep
        object Update : Action() {
            override val name = "update"
        }
        @Keep
        object Delete : Action() {
            override val name = "delete"
        }
        @Keep
        object Print : Action() {
            override val name = "print"
        }
        @Keep
        class Custom(override val name: String) : Action()

        companion object {
            /**
             * Matching ignores case because the input is lowercased with Locale.ROOT, so "DELETE"
             * returns Delete. Unmatched text such as "Approve" becomes Custom("Approve") with its
             * casing kept.
             */
            fun fromString(action: String) =
                when(action.lowercase(Locale.ROOT)) {
                    Create.name -> Create
                    Read.name -> Read
                    Update.name -> Update
                    Delete.name -> Delete
                    Print.name -> Print
                    else -> Custom(action)
                }
        }
    }
}
