/*
 * Shows a feedback prompt in a bottom sheet. The view model's prompt state picks which screen
 * appears, and button taps and dismissals go back to the view model as events. The mediator
 * collects that state in a lifecycle-aware way and also listens for navigation events. Each
 * navigation event closes the sheet before it opens the store page or the survey. The illustration
 * draws a star over a hand and animates the star in only on the happy screen.
 */
package com.meltetec.android.mcm.feedback

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.compose.dialog.EmptyBlobBottomSheet
import com.meltetec.android.uicomponents.compose.dialog.StandardBlobBottomSheetContent
import kotlin.math.roundToInt

@Composable
fun FeedbackIllo(scope: BoxScope, inHand: Boolean) {
	// Starts false and is only ever set to true, so once the star has moved in it stays there
	// while this composable remains in composition.
	var animatedVisibility by remember { mutableStateOf(false) }

	LaunchedEffect(inHand) {
		if (inHand) {
			animatedVisibility = true
		}
	}

	// At a density of 2, hiddenY is -96 px and shownY is 160 px, so the star moves from y -96 to y
	// 64 (hiddenY + shownY) while x stays at 16 dp.
	val hiddenY = -with(LocalDensity.current) { 48.dp.toPx() }.roundToInt()
	val shownY = with(LocalDensity.current) { 80.dp.toPx() }.roundToInt()
	val xPx = with(LocalDensity.current) { 16.dp.toPx() }.roundToInt()

	val spec = tween<IntOffset>(durationMillis = 2000)
	val animatedOffset by animateIntOffsetAsState(
		targetValue = if (animatedVisibility) IntOffset(xPx, hiddenY + shownY)
		else IntOffset(xPx, hiddenY), animationSpec = spec, label = "offset"
	)

	// One full turn while the star travels from hiddenY down by shownY
	val rotation by remember {
		// With those example numbers, the hidden position gives 0 degrees and the halfway point y
		// -16 gives (80 / 160) * 360 = 180 degrees.
		derivedStateOf {
			((animatedOffset.y - hiddenY).toFloat() / shownY) * 360
		}
	}

	// The hand fills the caller's Box; matchParentSize is a BoxScope extension, which is why the
	// scope is passed in.
	Image(
		painterResource(R.drawable.illo_app_experience_hand),
		contentDescription = null,
		modifier = with(scope) { Modifier.matchParentSize() }
	)

	Image(
		painterResource(R.drawable.illo_app_experience_star),
		contentDescription = null,
		modifier = Modifier
			.offset { animatedOffset }
			.rotate(rotation)
	)
}

@Composable
fun FeedbackBottomSheetMediator(
	viewModel: FeedbackViewModel, launchQualtricsSurvey: () -> Unit, onDismiss: () -> Unit
) {
	val context = LocalContext.current
	val promptState by
	viewModel.stateFlow.collectAsStateWithLifecycle()

	// Keyed on Unit, so the collector starts once and lives as long as this composable; every
	// event closes the sheet first, and DISMISS does nothing more.
	LaunchedEffect(Unit) {
		viewModel.navEventFlow.collect {
			onDismiss()
			when (it) {
				NavEvent.DISMISS -> Unit
				NavEvent.LEAVE_REVIEW -> ImplicitIntentHelper.navigateToPlayStore(context)
				NavEvent.LEAVE_FEEDBACK -> launchQualtricsSurvey()
			}
		}
	}

	FeedbackBottomSheet(promptState, viewModel::onEvent)
}

@Composable
fun FeedbackBottomSheet(state: FeedbackPromptState, onEvent: (FeedbackEvent) -> Unit) {

	// A dismiss gesture is mapped to the dismissal event of the state on screen, so the view model
	// learns at which step the user left.
	EmptyBlobBottomSheet(onDismissRequest = {
		when (state) {
			FeedbackPromptState.INITIAL -> onEvent(FeedbackEvent.INITIAL_DISMISS)
			FeedbackPromptState.HAPPY_USER -> onEvent(FeedbackEvent.HAPPY_USER_DISMISS)
			FeedbackPromptState.UNHAPPY_USER -> onEvent(FeedbackEvent.UNHAPPY_USER_DISMISS)
		}
	}) {
		when (state) {
			FeedbackPromptState.INITIAL -> StandardBlobBottomSheetContent(
				image = { FeedbackIllo(this, false) },
				headline = stringResource(R.string.initial_feedback_header),
				primaryActionText = stringResource(R.string.yup),
				secondaryActionText = stringResource(R.string.not_really),
				onPrimaryActionClick = {
					onEvent(FeedbackEvent.INITIAL_YUP)
				},
				onSecondaryActionClick = {
					onEvent(FeedbackEvent.INITIAL_NOT_REALLY)
				},
			)

			// This is the only branch that passes true, so the star animates into the hand only on
			// this screen.
			FeedbackPromptState.HAPPY_USER -> StandardBlobBottomSheetContent(
				image = { FeedbackIllo(this, true) },
				headline = stringResource(R.string.feedback_happy_state_header),
				primaryActionText = stringResource(R.string.leave_a_review),
				secondaryActionText = stringResource(R.string.maybe_later),
				onPrimaryActionClick = {
					onEvent(FeedbackEvent.HAPPY_USER_LEAVE_REVIEW)
				},
				onSecondaryActionClick = {
					onEvent(FeedbackEvent.HAPPY_USER_MAYBE_LATER)
				},
			)

			FeedbackPromptState.UNHAPPY_USER -> StandardBlobBottomSheetContent(
				image = { FeedbackIllo(this, false) },
				headline = "Sorry to hear that! What can we do better?",
				primaryActionText = stringResource(R.string.share_feedback),
				secondaryActionText = stringResource(R.string.maybe_later),
				onPrimaryActionClick = {
					onEvent(FeedbackEvent.UNHAPPY_USER_LEAVE_FEEDBACK)
				},
				onSecondaryActionClick = {
					onEvent(FeedbackEvent.UNHAPPY_USER_MAYBE_LATER)
				},
			)
		}
	}
}
