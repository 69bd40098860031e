/*
 * Defines the app's Compose color palette as top-level Color constants built from 32-bit ARGB hex
 * literals, then layers semantic names on top by aliasing. Raw swatches come first, and suffixed
 * variants such as _a50 keep their base color's RGB digits while changing only the leading alpha
 * byte. Most later semantic vals are assigned from an earlier val rather than a literal, so names
 * form chains that resolve back to one swatch, and editing one link recolors everything downstream
 * of it. Keep each alias below the value it reads, since the vals are initialized in file order.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.ui.graphics.Color

// primary
val kale1 = Color(0xFF007C89)
/**
 * The leading byte is alpha: 0x80 is 128 of 255, about 50%, and 0x33 on the next line is 51 of
 * 255, exactly 20%; the last six digits match kale1.
 */
val kale1_a50 = Color(0x80007C89)
val kale1_a20 = Color(0x33007C89)
val kale2 = Color(0xFF006570)
val kale3 = Color(0xFF004E57)
val dark_kale = Color(0xFF004E56)

// secondary
val peppercorn = Color(0xff241C15)
/**
 * The alpha bytes match each suffix: 0xA6 is 166/255, about 65%; 0x66 is 40%; 0x4D is about 30%;
 * and 0x26 is about 15%.
 */
val peppercorn_a65 = Color(0xA6241C15)
val peppercorn_a40 = Color(0x66241C15)
val peppercorn_a30 = Color(0x4D241C15)
val peppercorn_a15 = Color(0x26241C15)

// tertiary
val parsnip1 = Color(0xFFEFEEEA)
val parsnip2 = Color(0xFFD6D4CE)

val jasmine = Color(0xFFF7F7F5)

// destructive
val pumpkin1 = Color(0xFFF25F25)
val pumpkin1_a30 = Color(0x4DF25F25)
val pumpkin2 = Color(0xFFD95521)
val pumpkin3 = Color(0xFFBF4413)

// white
val coconut = Color(0xffffffff)
val coconut_a50 = Color(0x80FFFFFF)
val coconut_a20 = Color(0x33FFFFFF)
/**
 * 0x1A is 26/255, about 10% opacity.
 */
val coconut_a10 = Color(0x1AFFFFFF)

// theme
val cavendish = Color(0xFFFFE01B)
/**
 * 0x14 is 20/255, about 8% opacity over cavendish's RGB.
 */
val cavendish_a08 = Color(0x14FFE01B)
val eucalyptus = Color(0xFFE5F1F3)
val agave = Color(0xFFCCE5E7)
val yam = Color(0xFFFBCFBD)
val cornflower = Color(0xFFC5DBF2)
val cucumber = Color(0xFFD8EACC)
val squash = Color(0xFFFBEECA)
val apricot = Color(0xFFE7B75F)
val apple = Color(0xFF00C14E)
val dragonfruit = Color(0xFFFF3EBF)
val plum = Color(0xFF692340)

val radish = Color(0xFFF9E0FA)
val basmati = Color(0xFFDBD9D2)
val tuna = Color(0xFF8C8C8C)
val licorice = Color(0xFF000000)
val mustard = Color(0xFFFACA51)
val raspberry = Color(0xFFEB5671)
val watermelon = Color(0xFFFFADAA)
val teal = Color(0xFF09687B)
val lime = Color(0xFF6EBB8F)
val blueberry = Color(0xFF4277CE)
val sapphire = Color(0xFF125687)
val oyster = Color(0xFF403B3B)

// color overlay
val licorice_a65 = Color(0xA6000000)
val transparent = Color(0x00000000)

// new UI typography tokens
val colorLightPrimary = coconut
val colorLightTextPrimary = peppercorn
val colorLightTextSecondary = peppercorn_a65
val colorLightTextTertiary = peppercorn_a40
val colorLightError = pumpkin1

// Background Colors
val white_primary_text = colorLightPrimary
val snack_detail = white_primary_text
/**
 * Through snack_detail and white_primary_text, this resolves to colorLightPrimary, which is
 * coconut.
 */
val toolbar_nav_background_color = snack_detail
val toolbar_nav_ic_color = peppercorn_a30
// Actions
val primary_action_color = kale1
val primary_action_overlay_color = kale2
val primary_action_ripple_color = parsnip2
val primary_disabled_action_color = kale1_a50
val secondary_action_color = parsnip1
/**
 * This resolves through the ripple color to parsnip2, so changing primary_action_ripple_color also
 * changes nav_bar_color.
 */
val secondary_disabled_action_color = primary_action_ripple_color
val hold_action_color = primary_action_color
val hold_action_overlay_color = primary_action_overlay_color
val destructive_action_color = colorLightError
val destructive_action_overlay_color = pumpkin3
val destructive_disabled_action_color = pumpkin1_a30
// Toolbar
val toolbar_with_selection_color = jasmine
val toolbar_without_selection_color = toolbar_nav_background_color
// Switch
val switch_unchecked_color = Color(0xFF79747E)
// Badges
val neutral_badge_background_color = secondary_action_color
val ongoing_badge_background_color = cornflower
val success_badge_background_color = cucumber
val warning_badge_background_color = squash
val error_badge_background_color = yam
val new_badge_background_color = cavendish
val beta_badge_background_color = radish
/**
 * This resolves to peppercorn, and through it so do the tip carousel badge, line graph axis,
 * tooltip, window_background_black and editor_icon.
 */
val pro_badge_background_color = colorLightTextPrimary // primary text color
val unread_badge_background_color = destructive_action_color
// Carousel Badges
val update_carousel_badge_background_color = ongoing_badge_background_color
val new_carousel_badge_background_color = new_badge_background_color
val tip_carousel_badge_background_color = pro_badge_background_color
// Graph
val bar_graph_background_color = neutral_badge_background_color
val bar_graph_fill_color = apple
// Line Graph
val line_graph_default_line_color = bar_graph_fill_color
val line_graph_alternate_1 = apricot
val line_graph_grid_color = bar_graph_background_color
val line_graph_axis_color = tip_carousel_badge_background_color
val tooltip_background = line_graph_axis_color
val stack_highlight_color = peppercorn_a15
// Icons
val icon_light_color = toolbar_nav_ic_color
val brand_light_color = icon_light_color
val icon_descriptive_color = colorLightTextSecondary
val success_color = line_graph_default_line_color
val error_color = unread_badge_background_color
val warning_color = line_graph_alternate_1
val update_color = warning_color
val tip_icon_color = update_color
// Backgrounds
val window_background_white = toolbar_without_selection_color
/**
 * For example, the chain tooltip_background, line_graph_axis_color,
 * tip_carousel_badge_background_color, pro_badge_background_color and colorLightTextPrimary ends
 * at peppercorn.
 */
val window_background_black = tooltip_background
val window_background_grey = line_graph_grid_color
val default_grey_bg = toolbar_with_selection_color
val darker_grey_bg = window_background_grey
/**
 * This chain runs through window_background_grey, line_graph_grid_color,
 * bar_graph_background_color, neutral_badge_background_color and secondary_action_color, and ends
 * at parsnip1.
 */
val status_bar_color = darker_grey_bg
val nav_bar_color = secondary_disabled_action_color
//Overlay
val overlay_color_start = stack_highlight_color
val overlay_color = colorLightTextTertiary
val overlay_color_end = overlay_color
//Misc
val disabled = brand_light_color
val secondary_disabled = disabled
val secondary_primary_action = window_background_white
val white_disabled = coconut_a50
val primary_disabled_floating_action_color = agave
val dropdown_selection_background = overlay_color_start
val image_loading_color = default_grey_bg
val dashed_line_color = secondary_disabled
val footer_background_color = image_loading_color
val brand_background_color = new_carousel_badge_background_color
val cc_uploaded_color = dragonfruit
val cc_order_color = plum
val icon_fab_color = hold_action_color
val pressed_icon_fab_color = secondary_primary_action
/**
 * This is invisible like transparent, but its RGB bytes are white, so the two are not equal Color
 * values.
 */
val transparent_ripple = Color(0x00FFFFFF)

// missing colors
val divider_light_color = status_bar_color
val divider_dark_color = dropdown_selection_background
val editor_icon = window_background_black
val editor_icon_relief = basmati
val inbox_message_background_outbound = icon_fab_color
val inbox_message_background_inbound = divider_light_color
val inbox_comment_background = editor_icon_relief
val apple_mpp_badge_background = inbox_comment_background
val cjb_secondary_background_color = Color(0xFFFAFAFA)
val cjb_divider_color = divider_dark_color
val cjb_dash_color = icon_descriptive_color
/**
 * This resolves through icon_fab_color, hold_action_color and primary_action_color to kale1, and
 * cjb_action_icon_merge reuses it.
 */
val cjb_action_icon_email: Color = inbox_message_background_outbound
val cjb_action_icon_survey: Color = tip_icon_color
val cjb_action_icon_tag: Color = success_color
val cjb_action_icon_group: Color = cc_order_color
val cjb_action_icon_merge: Color = cjb_action_icon_email
val cjb_action_icon_unsub_contact: Color = error_color
val cjb_action_icon_sub_contact: Color = cjb_action_icon_tag
/**
 * This resolves to dragonfruit through cc_uploaded_color.
 */
val cjb_action_icon_archive_contact: Color = cc_uploaded_color
