/*
 * Renders the home page carousel: a titled, horizontally paged strip of cards that collapses away
 * once its item list is empty. CarouselView draws the section header and the closing divider, and
 * hands each item to CarouselCard through HorizontalCardPager. CarouselCard draws a colored bar, a
 * badge from CarouselItemBadge, the title and body text, and up to two action buttons. No state is
 * held here: the caller supplies the items, receives CTA taps through onClick and dismiss taps
 * through onDismiss, and the exit animation runs only when the caller passes an empty list. Pager
 * selection changes and button taps are also reported to Analytics.
 */
package com.meltetec.android.mcm.homepage.carousel

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.coconut
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.new_carousel_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.peppercorn
import com.meltetec.android.uicomponents.compose.theme.peppercorn_a65
import com.meltetec.android.uicomponents.compose.theme.tip_carousel_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.update_carousel_badge_background_color
import com.meltetec.android.uicomponents.compose.widget.CloseButton
import com.meltetec.android.uicomponents.compose.widget.HorizontalCardPager
import com.meltetec.android.uicomponents.compose.widget.IconSize
import com.meltetec.android.uicomponents.compose.widget.TextPill

@SuppressLint("WrongConstant")
@Composable
fun CarouselView(
    items: List<CarouselItem>,
    onClick: (CarouselCta) -> Unit,
    onDismiss: (CarouselItem) -> Unit,
) {
    // Visibility follows items.isNotEmpty(). When the list turns empty, the section shrinks toward
    // its vertical center over 800 ms after a 400 ms delay, so the exit takes about 1.2 s in
    // total. The enter transition is left at AnimatedVisibility's default.
    AnimatedVisibility(
        items.isNotEmpty(),
        exit = shrinkVertically(
            animationSpec = tween(800, 400),
            shrinkTowards = Alignment.CenterVertically
        )
    ) {
        Column(modifier = Modifier) {
            Spacer(Modifier.size(16.dp))
            Text(
                text = stringResource(id = R.string.carousel_title),
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            )
            Spacer(Modifier.size(16.dp))
            // Read from the composition local, so the card width is computed again when the
            // configuration changes.
            val configuration = LocalConfiguration.current
            // Each selection change is sent to Analytics as the previous and new item ids. The
            // card slot ignores the index and passes only the item and both callbacks on to
            // CarouselCard.
            HorizontalCardPager(
                items = items,
                // Cards span the shorter screen side
                cardWidth = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // For example, a landscape screen 891 dp wide and 411 dp tall gives 411.dp
                    // cards, and a portrait screen 411 dp wide gives the same width.
                    configuration.screenHeightDp
                } else {
                    configuration.screenWidthDp
                }.dp,
                onSelectionChanged = { previousItem, newItem ->
                    Analytics.carouselSelectionChanged(
                        previousItem!!.id,
                        newItem.id
                    )
                }
            ) { item, index ->
                CarouselCard(
                    item = item,
                    onClick = onClick,
                    onDismiss = onDismiss
                )
            }
            HorizontalDivider(thickness = 1.dp, color = divider_light_color)
        }
    }
}

/**
 * Draws one carousel card from top to bottom: a color bar, a badge row with a close button, the
 * title and body text with a minimum height, and a row of CTA buttons. Every string field of the
 * item is used as a string resource id, and tapping close passes this exact item to onDismiss.
 */
@SuppressLint("WrongConstant")
@Composable
fun CarouselCard(
    item: CarouselItem,
    onClick: (CarouselCta) -> Unit,
    onDismiss: (CarouselItem) -> Unit,
) {
    Column(modifier = Modifier) {
        // A full-width strip 12 dp high in the item's own barColor tops the card.
        Box(
            Modifier
                .fillMaxWidth()
                .height(12.dp)
                .background(item.barColor)
        )
        // SpaceBetween puts the padded badge at the start and the close button at the end, with
        // both aligned to the top.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 0.dp, top = 12.dp, bottom = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CarouselItemBadge(item.badge)
            }
            CloseButton(
                size = IconSize.SMALL,
                onClick = { onDismiss(item) })
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)) {
            // The 100 dp minimum height keeps the buttons at the same offset on cards whose title
            // and body are short, while longer text still grows the block.
            Column(Modifier.defaultMinSize(minHeight = 100.dp)) {
                Text(
                    text = stringResource(item.title),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = peppercorn,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    ),
                )
                Spacer(Modifier.size(4.dp))
                Text(
                    text = stringResource(item.body),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = peppercorn_a65,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp
                    ),
                )
            }
            Spacer(Modifier.size(8.dp))
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                // The primary button takes half the row width when a secondary CTA exists, and the
                // full width otherwise. The secondary button then fills whatever width is left, so
                // two buttons split the row 50/50. A card with neither CTA gets an empty row.
                item.primaryCta?.let { cta ->
                    ButtonTextPrimary(
                        modifier = Modifier.fillMaxWidth(if (item.secondaryCta != null) 0.5f else 1f),
                        text = stringResource(id = cta.text),
                    ) {
                        // The CTA callback runs before the tap is logged, so an exception thrown
                        // in onClick skips the Analytics call. Taps are labelled "primary" here
                        // and "secondary" in the branch below.
                        onClick(cta)
                        Analytics.carouselCardActionTapped(item.id, "primary")
                    }
                }
                item.secondaryCta?.let { secondaryCta ->
                    ButtonTextPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = secondaryCta.text),
                    ) {
                        onClick(secondaryCta)
                        Analytics.carouselCardActionTapped(item.id, "secondary")
                    }
                }
            }
        }
        Spacer(Modifier.size(16.dp))
    }
}

/**
 * Maps a badge type to a TextPill with its label string and its own background color. Only TIP
 * sets the text color, to coconut; NEW and UPDATE leave contentColor unset, so TextPill uses its
 * default.
 */
@Composable
fun CarouselItemBadge(type: CarouselBadgeType) {
    when (type) {
        CarouselBadgeType.NEW -> {
            TextPill(
                text = stringResource(id = R.string.carousel_new),
                containerColor = new_carousel_badge_background_color
            )
        }

        CarouselBadgeType.TIP -> {
            TextPill(
                text = stringResource(id = R.string.carousel_tip),
                containerColor = tip_carousel_badge_background_color,
                contentColor = coconut
            )
        }

        CarouselBadgeType.UPDATE -> {
            TextPill(
                text = stringResource(id = R.string.carousel_update),
                containerColor = update_carousel_badge_background_color
            )
        }
    }
}
