/*
 * A shared do-nothing callback; because it is an object, every use gets the same instance.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
