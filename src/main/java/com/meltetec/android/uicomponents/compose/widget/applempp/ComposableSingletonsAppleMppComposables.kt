/*
 * Holds two reusable composable lambdas, each built once by composableLambdaInstance and cast to a
 * function of Composer and an Int so it can be invoked directly. The first draws the outlined Info
 * icon with no content description. The second stacks an ExcludeMppOpensSlat shown checked with a
 * no-op handler above an IncludesAppleMppBadge shown included.
 */
package com.meltetec.android.uicomponents.compose.widget.applempp

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AppleMppComposablesKt` {
    /**
     * Created once when the object initializes and reused on every read, so the icon lambda is not
     * rebuilt per composition.
     */
    internal var `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -478277217,
            false,
            @Composable {
                Icon(Icons.Outlined.Info, contentDescription = null)
            },
        ) as Function2<Composer, Int, Unit>

    internal var `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1976967390,
            false,
            @Composable {
                Column {
                    // The empty handler means toggling here changes nothing, because the checked
                    // state is fixed at true.
                    ExcludeMppOpensSlat(checked = true, onCheckedChange = {})
                    IncludesAppleMppBadge(included = true)
                }
            },
        ) as Function2<Composer, Int, Unit>
}
