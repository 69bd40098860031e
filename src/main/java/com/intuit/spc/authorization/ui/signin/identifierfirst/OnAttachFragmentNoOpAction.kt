/*
 * An action that does nothing when invoked and returns Unit.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

private object OnAttachFragmentNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
