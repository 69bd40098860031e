/*
 * Wraps one mutable toolbar preview option in a response.
 */
package com.meltetec.android.mcm.ui.neapolitan

import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar

data class PreviewTypeResponse(
        var previewState: NeapolitanToolbar.PreviewOption
)
