/*
 * Builds a Material 3 theme from two primary colors, which by default are read from the Android
 * context theme's colorPrimary and colorPrimaryDark attributes through colorAttr. IdentityTheme
 * picks a dark or light ColorScheme from those colors and pairs it with the shared
 * fontFamily-based typography and a few corner shapes. It then sets the default text style and
 * content color, and draws the scheme background behind content. The font family and typography
 * are file-level values reused across calls.
 */
package com.intuit.identity.ui.compose

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.intuit.spc.authorization.R

/**
 * Maps each of the four bundled font files to a weight from W400 to W700, so a TextStyle asking
 * for W600 picks the demi file; every entry is normal style only.
 */
internal val fontFamily = FontFamily(
    Font(R.font.avenir_next_for_intuit_regular, FontWeight.W400, FontStyle.Normal),
    Font(R.font.avenir_next_for_intuit_medium, FontWeight.W500, FontStyle.Normal),
    Font(R.font.avenir_next_for_intuit_demi, FontWeight.W600, FontStyle.Normal),
    Font(R.font.avenir_next_for_intuit_bold, FontWeight.W700, FontStyle.Normal),
)

/**
 * Only these five Material 3 styles are replaced; any other style keeps the Material defaults and
 * does not use fontFamily. bodyMedium also becomes the default LocalTextStyle in IdentityTheme.
 */
internal val typography = Typography(
    headlineMedium = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W600, fontFamily = fontFamily, lineHeight = 28.sp),
    headlineSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, fontFamily = fontFamily, lineHeight = 24.sp),
    bodyMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily, lineHeight = 24.sp),
    bodySmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily, lineHeight = 20.sp),
    labelLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, fontFamily = fontFamily, lineHeight = 24.sp),
)

/** Resolves a color theme attribute of the current context once per composition. */
@Composable
internal fun colorAttr(@AttrRes attr: Int): Color {
    val context = LocalContext.current
    return remember {
        derivedStateOf {
            val contextTheme = context.theme
            val targetAttr = TypedValue()
            // The true flag follows references, so an attribute that points at a color resource
            // ends with resourceId set, while a literal color value lands in data as a packed ARGB
            // int.
            contextTheme.resolveAttribute(attr, targetAttr, true)
            // A nonzero resourceId means the value came from a resource and is read through
            // ContextCompat.getColor; otherwise the ARGB int in data is used directly.
            Color(
                if (targetAttr.resourceId != 0) ContextCompat.getColor(context, targetAttr.resourceId)
                else targetAttr.data
            )
        }
    }.value
}

/**
 * The default colors are resolved in the caller's composition only when those arguments are
 * omitted; passing explicit colors skips the theme attribute lookup.
 */
@Composable
public fun IdentityTheme(
    primaryColorLight: Color = colorAttr(android.R.attr.colorPrimary),
    primaryColorDark: Color = colorAttr(android.R.attr.colorPrimaryDark),
    useDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // The scheme is rebuilt when useDarkTheme or either primary color changes.
    val colorScheme by remember(useDarkTheme, primaryColorLight, primaryColorDark) {
        // Secondary, tertiary and inversePrimary use primaryColorDark in both branches; primary
        // and the neutral surface, background, error and outline colors are what differ by mode.
        derivedStateOf {
            if (useDarkTheme) {
                ColorScheme(
                    primary = primaryColorDark,
                    onPrimary = Color.White,
                    primaryContainer = Color.White,
                    onPrimaryContainer = Color.Black,
                    inversePrimary = primaryColorDark,

                    secondary = primaryColorDark,
                    onSecondary = Color.White,
                    secondaryContainer = Color.White,
                    onSecondaryContainer = Color.Black,

                    tertiary = primaryColorDark,
                    onTertiary = Color.White,
                    tertiaryContainer = Color.White,
                    onTertiaryContainer = Color.Black,

                    background = Color(0xff141218),
                    onBackground = Color(0xffe6e0e9),

                    surface = Color(0xff141218),
                    onSurface = Color(0xffe6e0e9),
                    surfaceVariant = Color(0xff49454f),
                    onSurfaceVariant = Color(0xffcac4d0),
                    surfaceTint = Color.White,
                    inverseSurface = Color(0xffe6e0e9),
                    inverseOnSurface = Color(0xff322f35),

                    error = Color(0xfff2b8b5),
                    onError = Color(0xff601410),
                    errorContainer = Color(0xff8c1d18),
                    onErrorContainer = Color(0xfff9dedc),

                    outline = Color(0xff938f99),
                    outlineVariant = Color(0xff49454f),
                    scrim = Color.Black,
                )
            } else {
                // surfaceVariant below tints white with the light primary at 10% alpha: each
                // channel of value c becomes 0.1 × c + 0.9, so a primary red channel of 0 gives
                // 0.9 and 1.0 stays 1.0.
                ColorScheme(
                    primary = primaryColorLight,
                    onPrimary = Color.White,
                    primaryContainer = Color.White,
                    onPrimaryContainer = Color.Black,
                    inversePrimary = primaryColorDark,

                    secondary = primaryColorDark,
                    onSecondary = Color.White,
                    secondaryContainer = Color.White,
                    onSecondaryContainer = Color.Black,

                    tertiary = primaryColorDark,
                    onTertiary = Color.White,
                    tertiaryContainer = Color.White,
                    onTertiaryContainer = Color.Black,

                    background = Color(0xfff1f1f1),
                    onBackground = Color.Black,

                    surface = Color.White,
                    onSurface = Color.Black,
                    surfaceVariant = primaryColorLight.copy(alpha = 0.1f).compositeOver(Color.White),
                    onSurfaceVariant = Color.Black,
                    surfaceTint = Color.White,
                    inverseSurface = Color(0xff322f35),
                    inverseOnSurface = Color(0xfff5eff7),

                    error = Color(0xffb3261e),
                    onError = Color.White,
                    errorContainer = Color(0xfff9dedc),
                    onErrorContainer = Color(0xff410e0b),

                    outline = Color(0xff79747e),
                    outlineVariant = Color(0xffcac4d0),
                    scrim = Color.Black,
                )
            }
        }
    }

    // Only three shape sizes are set; large and extraLarge keep the Material 3 defaults.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes(
            extraSmall = RoundedCornerShape(2.dp),
            small = RoundedCornerShape(4.dp),
            medium = RoundedCornerShape(8.dp),
        ),
        typography = typography,
    ) {
        // Inside MaterialTheme, MaterialTheme.colorScheme already returns the scheme built above,
        // so content color follows onBackground for the chosen mode and plain text picks
        // bodyMedium without naming a style.
        @Suppress("DEPRECATION")
        CompositionLocalProvider(
            LocalTextStyle provides typography.bodyMedium,
            LocalContentColor provides MaterialTheme.colorScheme.onBackground,
        ) {
            // Fills all available space and paints the scheme background, so content sits on the
            // theme background even if it draws none, placed from the top-start corner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // content sees the Material theme plus the provided text style and content color.
                content()
            }
        }
    }
}
