/*
 * Material 3 shape set whose small, medium and large entries round corners by 2, 4 and 8 dp.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val MCMShapes = Shapes(
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(8.dp)
)
