/*
 * Defines the app's Compose theme: font families, a light colour scheme built from named palette
 * colours, and an extended set of coloured text styles. MCMTheme provides the extended typography
 * and colours as composition locals and then wraps the content in MaterialTheme. Composables under
 * MCMTheme read those values through localExtendedTypography and localExtendedColors. Outside
 * MCMTheme, the same reads get default instances from the locals' factories.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.meltetec.android.uicomponents.R

/**
 * Each family holds a single font file; SansSerif and SansSerifMedium differ only by that file.
 */
val MeansAppLight = FontFamily(Font(R.font.means_app_light))
val SansSerif = FontFamily(Font(R.font.roboto_regular))
val SansSerifMedium = FontFamily(Font(R.font.roboto_medium))

val incidental110Dark = apricot

/**
 * The MCMTypography scale with the text colours of the app's XML text styles (Caption1_Primary,
 * cell_title, dialog_title...), one TextStyle per style.
 */
class ExtendedTypography(base: MCMTypography = MCMTypography()) {
    /**
     * Every style copies one base MCMTypography style and replaces only its colour, so size,
     * weight and font all come from base.
     */
    val display4Primary = base.display4.copy(color = colorLightTextPrimary)
    val heading1Primary = base.heading1.copy(color = colorLightTextPrimary)
    val heading3Primary = base.heading3.copy(color = colorLightTextPrimary)
    val heading3WhitePrimary = base.heading3.copy(color = white_primary_text)
    val subHeadingPrimary = base.subheading.copy(color = colorLightTextPrimary)
    val subHeadingSecondary = base.subheading.copy(color = colorLightTextSecondary)
    val bodyPrimary = base.body.copy(color = colorLightTextPrimary)
    val bodySecondary = base.body.copy(color = colorLightTextSecondary)
    val caption1Primary = base.caption1.copy(color = colorLightTextPrimary)
    val caption1Secondary = base.caption1.copy(color = colorLightTextSecondary)
    val caption1Action = base.caption1.copy(color = primary_action_color)
    val caption1Destructive = base.caption1.copy(color = destructive_action_color)
    val caption1WhitePrimary = base.caption1.copy(color = white_primary_text)
    val caption2Primary = base.caption2.copy(color = colorLightTextPrimary)
    val caption2Secondary = base.caption2.copy(color = colorLightTextSecondary)
    val caption2Tertiary = base.caption2.copy(color = colorLightTextTertiary)
    val legal1Primary = base.legal1.copy(color = colorLightTextPrimary)
    val legal1WhitePrimary = base.legal1.copy(color = white_primary_text)
    val legal2Primary = base.legal2.copy(color = colorLightTextPrimary)
    val legal2Secondary = base.legal2.copy(color = colorLightTextSecondary)
    val badge1Primary = base.badge1.copy(color = colorLightTextPrimary)
    /**
     * These are aliases: each holds the same TextStyle instance as the style it names, so
     * redefining that style (for example bodyPrimary) changes the alias (cellTitle) too.
     */
    val cellTitle = bodyPrimary
    val cellLeader = caption2Secondary
    val dialogTitle = heading3Primary
    val header_title = heading3Primary
    /**
     * empty_state_title and error_text are built straight from base (heading2 and caption2) rather
     * than aliasing an earlier style; error_text takes the error colour.
     */
    val empty_state_title = base.heading2.copy(color = colorLightTextPrimary)
    val empty_state_detail = bodySecondary
    val error_text = base.caption2.copy(color = colorLightError)
    val primary_action_text = caption1Action
    val smallPrimaryActionEmphasizedWhite = caption1WhitePrimary
    val android_footer_text_style = legal2Secondary
}

/**
 * With staticCompositionLocalOf, reads are not tracked, so providing a different value recomposes
 * all content under the provider. The factory supplies the value wherever no provider is above.
 */
val localExtendedTypography = staticCompositionLocalOf { ExtendedTypography() }
val localExtendedColors = staticCompositionLocalOf { ExtendedColors() }

/**
 * Only a light scheme is defined; any role not passed here keeps lightColorScheme's default.
 */
private val MCMColorScheme = lightColorScheme(
    primary = primary_action_color,
    onPrimary = coconut,
    secondary = secondary_action_color,
    onSecondary = primary_action_color,
    background = window_background_white,
    onBackground = colorLightTextPrimary,
    surface = window_background_white,
    onSurface = colorLightTextPrimary,
    error = colorLightError,
    onError = coconut,
    outline = peppercorn_a15,
    scrim = licorice_a65,
)

/** The app's Material 3 theme: its colours and shapes, with ExtendedTheme's typography and colours. */
@Composable
fun MCMTheme(content: @Composable () -> Unit) {
    // Each composition of MCMTheme provides a new ExtendedTypography and ExtendedColors, both
    // built with their default arguments.
    CompositionLocalProvider(
        localExtendedTypography provides ExtendedTypography(),
        localExtendedColors provides ExtendedColors(),
    ) {
        // MaterialTheme's typography is not set, so it keeps the Material defaults; the app's text
        // styles come from localExtendedTypography instead.
        MaterialTheme(colorScheme = MCMColorScheme, shapes = MCMShapes, content = content)
    }
}
