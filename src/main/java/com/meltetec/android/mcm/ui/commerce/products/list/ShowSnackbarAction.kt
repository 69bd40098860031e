/*
 * Shows a snackbar through the scaffold state; the Int argument is passed straight through as the
 * message.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import com.meltetec.android.mcm.ui.commerce.arch.FeatureScaffoldState

private class ShowSnackbarAction(
    private val screenState: FeatureScaffoldState,
) : Function1<Int, Unit> {
    override fun invoke(message: Int) {
        screenState.showSnackbar(message)
    }
}
