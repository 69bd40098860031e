/*
 * Renders the login flow as Compose UI that is driven by a LoginUiState and reports every user
 * action as a LoginEvent through one eventHandler callback. LoginScreen reads the state to decide
 * which modal dialogs appear, whether the password field and help buttons are shown, and how the
 * floating next button looks and behaves. The input fields and dialogs below render what they are
 * given and send edits and clicks back through the same handler. Only two values live purely in
 * the UI: whether the can't-login dialog is open and whether the password is shown as plain text.
 * Opening and cancelling the can't-login dialog each log an analytics event.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.uicomponents.compose.theme.coconut
import com.meltetec.android.mcm.R as McmR

/**
 * Login screen composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginScreen(
    snackbarHostState: SnackbarHostState,
    uiState: LoginUiState,
    mcmAnalytics: McmAnalytics,
    eventHandler: (LoginEvent) -> Unit
) {
    // Captured once so the next-button lambda and other callbacks can put the current Context into
    // NextButtonClicked.
    val context = LocalContext.current

    // Modal dialogs for loading states and error states
    uiState.loadingMessage?.let { loadingMessageResId ->
        LoadingDialog(messageResId = loadingMessageResId)
    }

    // The loading dialog above blocks every way out, but these two can be dismissed. Their dismiss
    // lambdas only send an event. Each dialog stays on screen until the matching uiState flag
    // turns false. If both flags are true, both dialogs are composed at the same time.
    if (uiState.showNoActiveAccountsDialog) {
        NoActiveAccountsDialog(
            onDismiss = { eventHandler(LoginEvent.NoActiveAccountsDialogDismissed) }
        )
    }

    if (uiState.showUnauthorizedDialog) {
        UnauthorizedDialog(
            onDismiss = { eventHandler(LoginEvent.UnauthorizedDialogDismissed) }
        )
    }

    // Can't login dialog state and handling
    var showCantLoginDialog by remember { mutableStateOf(false) }
    // The effect is keyed on the flag, so it runs again only when the flag changes value. It logs
    // only on the change to true, so each opening is logged once and closing logs nothing. The
    // flag is held with remember, not rememberSaveable, so the dialog does not survive activity
    // recreation.
    LaunchedEffect(showCantLoginDialog) {
        if (showCantLoginDialog) {
            mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginCantLoginTapped)
        }
    }
    // The trailing lambda is the dialog's onDismiss. It clears the local flag, which removes the
    // dialog from composition on the next recomposition.
    if (showCantLoginDialog) {
        CantLoginDialog(analytics = mcmAnalytics, eventHandler = eventHandler) {
            showCantLoginDialog = false
        }
    }

    // Read once per composition. rightArrowVisible, usernameEnabled and forwardActionIcon on this
    // value decide the FAB icon, the username field state and whether the password section exists.
    val loginStep = uiState.loginStep

    // Memoizes the FAB click handler; it is only rebuilt when enableNextButton changes.
    val onNextButtonClicked by remember(uiState.enableNextButton) {
        // When enableNextButton is false, the FAB still renders and reacts to touch, but its click
        // does nothing. When it is true, each click sends NextButtonClicked with the context
        // captured above.
        derivedStateOf {
            if (uiState.enableNextButton) {
                { eventHandler(LoginEvent.NextButtonClicked(context)) }
            } else {
                {}
            }
        }
    }

    // imePadding on the whole Scaffold lifts the content and the FAB above the soft keyboard, so
    // the next button stays reachable while typing.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(
                        onClick = { eventHandler(LoginEvent.BackPressed) }
                    ) {
                        // The back arrow sends BackPressed and leaves the navigation decision to
                        // the handler. The bar's insets are zeroed, so it adds no status-bar
                        // padding of its own. The content column adds that space itself with the
                        // statusBarsPadding spacer.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.cd_back_step),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onNextButtonClicked,
                shape = CircleShape,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = coconut
            ) {
                // The FAB has two looks. When the right arrow is visible, forwardActionIcon is
                // drawn still. Otherwise the same icon bounces vertically. If forwardActionIcon is
                // null, the FAB is empty in either case.
                if (loginStep.rightArrowVisible()) {
                    loginStep.forwardActionIcon?.let {
                        Icon(
                            imageVector = it,
                            contentDescription = stringResource(R.string.cd_next_step)
                        )
                    }
                } else {
                    // The transition is composed only in this branch, so the animation starts and
                    // stops as the branch enters and leaves composition. Each leg waits 700 ms and
                    // then moves linearly for 500 ms between 0 and 5. Reverse mode plays the leg
                    // back, so one full down-and-up cycle takes 2400 ms and the icon moves at most
                    // 5 dp down.
                    val transition = rememberInfiniteTransition(label = "")
                    val bounceAnimationY by transition.animateFloat(
                        initialValue = 0f,
                        targetValue = 5f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 500,
                                delayMillis = 700,
                                easing = LinearEasing
                            ),
                            repeatMode = RepeatMode.Reverse,
                        ), label = ""
                    )
                    loginStep.forwardActionIcon?.let {
                        Icon(
                            imageVector = it,
                            contentDescription = stringResource(R.string.cd_next_step),
                            modifier = Modifier.offset(y = bounceAnimationY.dp)
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        Surface {
            // innerPadding from the Scaffold keeps the rounded card below the top bar.
            Card(
                modifier = Modifier.padding(innerPadding),
                shape = RoundedCornerShape(32.dp)
            ) {
                // The column scrolls so the fields stay reachable on short screens or with the
                // keyboard open. The 320 dp spacer at the bottom leaves room to scroll them clear
                // of the FAB.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // This spacer takes the height of the status bar, which the top bar no longer
                    // reserves because its window insets are zero.
                    Spacer(modifier = Modifier.statusBarsPadding())
                    FreddieIcon(eventHandler)
                    // The field is still read-only
                    // when the step disables it.
                    UsernameInputField(
                        username = uiState.usernameInput,
                        enabled = loginStep.usernameEnabled(),
                        eventHandler = eventHandler
                    )
                    // The password section exists only for steps where rightArrowVisible is false.
                    // That is the same condition that makes the FAB icon bounce.
                    if (!loginStep.rightArrowVisible()) {
                        // The requester is remembered inside this conditional block. Each time the
                        // section reappears, a fresh requester is created and attached.
                        val passwordFocusRequester = remember { FocusRequester() }
                        LaunchedEffect(loginStep) {
                            // Effects run after the composition is applied, so the field's
                            // focusRequester modifier is attached by the time this call runs.
                            // Keying on loginStep asks for focus again on every step change while
                            // the section is shown.
                            passwordFocusRequester.requestFocus()
                        }
                        PasswordInputField(
                            password = uiState.passwordInput,
                            requester = passwordFocusRequester,
                            inlineErrorMessage = uiState.inlineErrorMessage,
                            eventHandler = eventHandler
                        )
                        // The forgot-password and can't-login buttons appear only when this flag
                        // is set and the password section is also present.
                        if (uiState.showForgetPasswordAndCantLogin) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 24.dp, top = 8.dp, bottom = 56.dp)
                            ) {
                                // A transparent container with primary-colored text makes this
                                // Button look like a link. The small horizontal padding keeps the
                                // text aligned with the field above it.
                                Button(
                                    onClick = { eventHandler(LoginEvent.ForgotPasswordClicked) },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = MaterialTheme.colorScheme.primary
                                    ),
                                    contentPadding = PaddingValues(horizontal = 4.dp),
                                    modifier = Modifier.align(Alignment.Start)
                                ) {
                                    Text(
                                        text = stringResource(R.string.forgot_password),
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                                // This button only sets the local flag. The LaunchedEffect near
                                // the top then logs the tap, and the dialog is composed on the
                                // next recomposition.
                                Button(
                                    onClick = {
                                        showCantLoginDialog = true
                                    },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = MaterialTheme.colorScheme.primary
                                    ),
                                    contentPadding = PaddingValues(horizontal = 4.dp),
                                    modifier = Modifier.align(Alignment.Start)
                                ) {
                                    Text(
                                        text = stringResource(R.string.cant_login),
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            }
                        }
                    }
                    // extra space below the input fields
                    Spacer(modifier = Modifier.height(320.dp))
                }
            }
        }
    }
}

/**
 * Draws a decorative 96 dp icon, centered horizontally. It is declared on ColumnScope because
 * align(Alignment.CenterHorizontally) exists only inside a Column, so it can only be called from
 * one.
 */
@Composable
private fun ColumnScope.FreddieIcon(onEvent: (LoginEvent) -> Unit) {
    Icon(
        painter = painterResource(McmR.drawable.mc_freddie_vector),
        contentDescription = stringResource(McmR.string.cd_freddie),
        modifier = Modifier
            .padding(top = 24.dp)
            .size(96.dp)
            .align(Alignment.CenterHorizontally)
    )
}

/**
 * A controlled field: each keystroke is sent as UsernameInputChanged, and the text shown changes
 * only when the caller passes a new username. The Username content type marks the field for
 * autofill, and the email keyboard is requested. The IME Next action sends NextButtonClicked
 * directly and does not look at enableNextButton the way the FAB does.
 */
@Composable
private fun UsernameInputField(
    username: String,
    enabled: Boolean,
    eventHandler: (LoginEvent) -> Unit
) {
    // Needed so the IME Next action can build NextButtonClicked the same way the FAB does.
    val context = LocalContext.current
    TextField(
        value = username,
        onValueChange = {
            eventHandler(LoginEvent.UsernameInputChanged(it))
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 48.dp, end = 24.dp)
            .semantics { contentType = ContentType.Username },
        enabled = enabled,
        label = { Text(stringResource(R.string.username)) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = { eventHandler(LoginEvent.NextButtonClicked(context)) }
        ),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        )
    )
}

/**
 * A controlled password field. The text comes from the caller, and edits go out as
 * PasswordInputChanged. The field is in error state and shows supporting text only when
 * inlineErrorMessage is neither null nor empty, so an empty string counts as no error. The IME
 * Done action sends NextButtonClicked.
 */
@Composable
private fun PasswordInputField(
    password: String,
    requester: FocusRequester,
    inlineErrorMessage: String?,
    eventHandler: (LoginEvent) -> Unit
) {
    val context = LocalContext.current
    // Local toggle for plain-text display. Being remembered, it resets to hidden whenever the
    // field leaves composition, for example when a step change removes the password section.
    var showPassword by remember { mutableStateOf(false) }
    TextField(
        value = password,
        onValueChange = {
            eventHandler(LoginEvent.PasswordInputChanged(it))
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .focusRequester(requester)
            .semantics { contentType = ContentType.Password },
        label = { Text(stringResource(R.string.password)) },
        trailingIcon = {
            val passwordVisibilityIcon: ImageVector = if (showPassword) {
                // The icon shows what a tap will do: while the password is visible, the
                // crossed-out eye offers to hide it.
                Icons.Filled.VisibilityOff
            } else {
                Icons.Filled.Visibility
            }
            val passwordVisibilityDescription: String = if (showPassword) {
                // The content description follows the same rule as the icon, naming the action a
                // tap performs, not the current state.
                stringResource(R.string.hide_password)
            } else {
                stringResource(R.string.show_password)
            }
            IconButton(onClick = { showPassword = !showPassword }) {
                Icon(
                    imageVector = passwordVisibilityIcon,
                    contentDescription = passwordVisibilityDescription
                )
            }
        },
        supportingText = {
            if (!inlineErrorMessage.isNullOrEmpty()) {
                // Only rendered for a non-empty message. The supporting slot stays empty
                // otherwise.
                Text(inlineErrorMessage)
            }
        },
        isError = !inlineErrorMessage.isNullOrEmpty(),
        visualTransformation = if (showPassword) {
            // Plain text while showPassword is true. Otherwise each character is masked; only the
            // display changes, not the value sent upstream.
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { eventHandler(LoginEvent.NextButtonClicked(context)) }
        ),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            // transparent containers
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        )
    )
}

/**
 * Shows a spinner and a message that the user cannot dismiss. onDismissRequest does nothing, and
 * back press and outside taps are turned off. The dialog goes away only when the caller stops
 * composing it, which LoginScreen does once loadingMessage is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoadingDialog(@StringRes messageResId: Int) {
    BasicAlertDialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true
        )
    ) {
        // The card fills the dialog's width, which usePlatformDefaultWidth caps at the platform's
        // standard dialog width.
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                CircularProgressIndicator(modifier = Modifier.padding(end = 16.dp))
                Text(
                    text = stringResource(messageResId),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Back press, an outside tap and the OK button all call the same onDismiss, so every way of
 * closing reports it identically.
 */
@Composable
internal fun NoActiveAccountsDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.no_active_campaign_title),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.no_active_campaign_message),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.End)
                ) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}

/**
 * Same layout and dismiss behavior as NoActiveAccountsDialog, with the unauthorized title and
 * message.
 */
@Composable
internal fun UnauthorizedDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.unauthorized_campaign_title),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.unauthorized_campaign_message),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.End)
                ) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}

/**
 * Offers recovery choices. Closing by back press or an outside tap logs LoginRecoveryCancelTapped
 * before calling onDismiss. Closing through either button does not log that event.
 */
@Composable
internal fun CantLoginDialog(
    analytics: McmAnalytics,
    eventHandler: (LoginEvent) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = {
            analytics.logDynamicEvent(McmEcsEvent.LoginRecoveryCancelTapped)
            onDismiss()
        }
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.lets_get_you_back_in),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.need_help_logging_in),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = stringResource(R.string.get_back_in_details),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                // onDismiss runs first, so the caller's flag is cleared before
                // ForgotPasswordClicked is handled. This is the same event the inline
                // forgot-password button sends.
                Button(
                    onClick = {
                        onDismiss()
                        eventHandler(LoginEvent.ForgotPasswordClicked)
                    },
                    modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.forgot_password))
                }
                // Same order as the button above: the dialog closes first, then
                // ForgotUsernameClicked is sent. This dialog is the only place on the screen that
                // sends that event.
                Button(
                    onClick = {
                        onDismiss()
                        eventHandler(LoginEvent.ForgotUsernameClicked)
                    },
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.forgot_username))
                }
            }
        }
    }
}
