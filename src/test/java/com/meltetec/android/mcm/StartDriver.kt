package com.meltetec.android.mcm

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jakewharton.processphoenix.ProcessPhoenix
import com.meltetec.android.mcm.ui.auth.onboarding.OnboardingActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app as a user's taps do under Robolectric: starts an activity and then each activity it starts in turn,
 * on the main thread, while the stand-in servers answer on their own threads. An app restart (ProcessPhoenix) starts
 * the restart intents in this process instead of ending the run.
 */
class StartDriver(private val compose: ComposeTestRule, private val effectsOnMain: Boolean = false) {

    val app: MCMApp = ApplicationProvider.getApplicationContext()

    init {
        installProviders(app)
        // As the system does, a bound service of the app's manifest is created and bound with the intent (the email
        // detail's editor service); Robolectric binds none by itself.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    /** The manifest's launcher activity, followed until the app stops starting activities. */
    fun launch(): Activity {
        // A launch from the home screen: what the earlier screens started and nobody followed is left behind.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val first = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // A first launch shows onboarding; its Skip button leads on.
        if (first !is OnboardingActivity) return first
        first.findViewById<android.view.View>(R.id.onboarding_skip_button).performClick()
        return follow(nextStarted()!!)
    }

    /** Follows [first] and what it starts; a permission request of [from] is granted, as a user's Allow does. */
    fun follow(first: Intent, from: Activity? = null): Activity {
        var next = first
        var activity = from
        while (true) {
            // An intent that only an outside app takes leaves the user on the screen that sent it.
            activity = grant(activity, next) ?: build(inApp(next) ?: return activity!!)
            next = nextStarted() ?: return activity
        }
    }

    /** Intents that only an outside app takes (a browser's page), recorded as the system hands them on, not followed. */
    val outside = mutableListOf<Intent>()

    /** [intent] as the system resolves it: an implicit one names the app's activity that takes it, else it is recorded in [outside]. */
    private fun inApp(intent: Intent): Intent? {
        if (intent.component != null) return intent
        val taker = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }
        return taker?.let { Intent(intent).setClassName(it.packageName, it.name) } ?: null.also { outside += intent }
    }

    /** Grants the permissions that [activity] asks for with [request] (its result handed back as the system does); null for another intent. */
    private fun grant(activity: Activity?, request: Intent): Activity? {
        if (activity == null || request.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return null
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return activity
    }

    /** Signs in on the login screen that [intro]'s log-in button opens; returns the activity it ends on. */
    fun signIn(intro: Activity, username: String, password: String): Activity {
        openLogin(intro)
        compose.onNodeWithText(app.getString(R.string.username)).performTextInput(username)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_next_step)).performClick()
        compose.onNodeWithText(app.getString(R.string.password)).performTextInput(password)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_next_step)).performClick()
        return follow(nextStarted()!!)
    }

    /** The log-in screen that [intro]'s log-in button opens. */
    fun openLogin(intro: Activity): Activity {
        intro.findViewById<android.view.View>(R.id.intro_login).performClick()
        return build(nextStarted()!!)
    }

    /**
     * Taps the shown view whose text or description is [text] (its nearest clickable ancestor), in a window of
     * [activity] or a dialog above it, waiting a few seconds for it to show; returns the activity the tap ends on. BACK
     * presses the back key; a text field's label (its hint) focuses the field; "TYPE words" enters the words in the
     * focused text field and sends its keyboard action;
     * SCROLL scrolls the shown lists to their ends, as a user's swipes do; "HOLD label" touches and holds what shows
     * the label (a press-and-hold bar's title, or Compose text) until its hold completes, then lifts the finger.
     */
    fun tap(activity: Activity, text: String): Activity {
        frame(activity)
        // BACK is the system's back key: it goes to the dialog showing, else to the activity.
        if (text == "BACK") return activity.also { dialog(activity)?.onBackPressed() ?: activity.onBackPressed() }
        if (text.startsWith("TYPE ")) return type(activity, text.removePrefix("TYPE "))
        if (text == "SCROLL") return activity.also { scrollDown(it.window.decorView); idle(Duration.ofSeconds(1)) }
        if (text.startsWith("HOLD ")) return hold(activity, text.removePrefix("HOLD "))
        repeat(150) {
            idle(Duration.ofMillis(20))
            val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            // What shows on the screen first (a pager's other pages lie beside it, laid out and shown), else anywhere.
            val found = roots.reversed().firstNotNullOfOrNull { find(it, text, onScreen = true) } ?: roots.reversed().firstNotNullOfOrNull { find(it, text) }
            // A text field (found by its hint) takes the focus, as a finger's tap on it does.
            val tapped = (found as? android.widget.EditText)?.requestFocus()?.takeIf { it }
                // A switch or check box toggles on its performClick, which says true only when a listener took it;
                // a disabled view takes a finger's tap and does nothing.
                ?: found?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable }?.let { v -> !v.isEnabled || v.performClick() || v is android.widget.CompoundButton } }
                // A toolbar's menu item, shown or in its overflow.
                ?: roots.flatMap { toolbars(it) }.firstNotNullOfOrNull { bar ->
                    (0 until bar.menu.size()).map { bar.menu.getItem(it) }.firstOrNull { it.isVisible && it.title?.toString() == text }
                        ?.let { !it.isEnabled || bar.menu.performIdentifierAction(it.itemId, 0) }
                }
                // Compose content: the first node with that text or description, scrolled into view as a user's swipe does.
                ?: runCatching { compose.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst().apply { runCatching { performScrollTo() } }.performClick() }.isSuccess
                // A view inside Compose content (AndroidView) takes its taps through the Compose parent: a finger's tap.
                || found?.takeIf { generateSequence(it.parent) { p -> p.parent }.any { p -> p is androidx.compose.ui.platform.AbstractComposeView } }
                    ?.let { touch(activity.window.decorView, it); true } == true
            if (tapped) {
                idle(Duration.ofSeconds(2))
                return nextStarted()?.let { follow(it, activity) } ?: activity
            }
            Thread.sleep(20)
        }
        throw AssertionError("\"$text\" not shown; shown: " + editTexts(activity.window.decorView).size + " fields, " +
            generateSequence(listOf(activity.window.decorView)) { it.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.takeIf { c -> c.isNotEmpty() } }
                .flatten().filter { it.isShown && it is TextView }.joinToString { (it as TextView).text })
    }

    /**
     * A frame of [activity]'s window as a device draws it: each view's computeScroll, which moves a pager's or a scroll
     * view's started scroll on, runs only as the view is drawn, and Robolectric draws no window by itself.
     */
    private fun frame(activity: Activity) {
        fun scroll(view: View) {
            view.computeScroll()
            if (view is ViewGroup) (0 until view.childCount).forEach { scroll(view.getChildAt(it)) }
        }
        scroll(activity.window.decorView)
        idle(Duration.ofMillis(100))
    }

    /** A finger's tap (down, then up after [held]) at the middle of [view] as it shows in the window of [root]. */
    private fun touch(root: View, view: View, held: Duration = Duration.ZERO) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            if (it == android.view.MotionEvent.ACTION_UP && !held.isZero) idle(held)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    /**
     * Touches and holds what shows [text] (a view in a dialog over [activity] or in its window, else the last Compose
     * text, a button under its title) for two seconds, as a finger does.
     */
    private fun hold(activity: Activity, text: String): Activity {
        idle(Duration.ofSeconds(2))
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        roots.reversed().firstNotNullOfOrNull { root -> find(root, text)?.let { touch(root, it, Duration.ofSeconds(2)) } } ?: compose.onAllNodes(hasText(text)).onLast().run {
            performTouchInput { down(center) }; idle(Duration.ofSeconds(2)); compose.mainClock.advanceTimeBy(2000)
            // A dialog that the hold confirms is gone by the time the finger lifts.
            runCatching { performTouchInput { up() } }
        }
        idle(Duration.ofSeconds(2))
        return nextStarted()?.let { follow(it, activity) } ?: activity
    }

    /** Enters [words] in the focused text field (in a dialog over [activity] or the activity) and sends its keyboard action. */
    fun type(activity: Activity, words: String): Activity {
        val roots = listOfNotNull(dialog(activity)?.window?.decorView, activity.window.decorView)
        // The focus stays in a field that a pager moved off the screen; the first field on the screen is then typed in.
        val onScreen = { field: View -> field.getGlobalVisibleRect(android.graphics.Rect()) }
        val field = roots.firstNotNullOfOrNull { (it.findFocus() as? android.widget.EditText)?.takeIf(onScreen) }
            ?: roots.firstNotNullOfOrNull { editTexts(it).firstOrNull(onScreen) } ?: roots.firstNotNullOf { editTexts(it).firstOrNull() }
        field.setText(words)
        field.onEditorAction(field.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        idle(Duration.ofSeconds(2))
        return nextStarted()?.let(::inApp)?.let { follow(it) } ?: activity
    }

    private fun scrollDown(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView && view.isShown) view.scrollToPosition((view.adapter?.itemCount ?: 1) - 1)
        if (view is androidx.core.widget.NestedScrollView && view.isShown) view.fullScroll(View.FOCUS_DOWN)
        if (view is ViewGroup) (0 until view.childCount).forEach { scrollDown(view.getChildAt(it)) }
    }

    private fun editTexts(view: View): List<android.widget.EditText> = when {
        !view.isShown -> emptyList()
        view is android.widget.EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toolbars(view: View): List<androidx.appcompat.widget.Toolbar> = when (view) {
        is androidx.appcompat.widget.Toolbar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String, onScreen: Boolean = false): View? = when {
        !view.isShown || onScreen && !view.getGlobalVisibleRect(android.graphics.Rect()) -> null
        view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text -> view
        // A text field's hint, drawn by its layout as its label.
        view is com.google.android.material.textfield.TextInputLayout && view.hint?.toString() == text -> view.editText
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text, onScreen) }
        else -> null
    }

    /** The latest dialog, where it is showing over [activity]. */
    fun dialog(activity: Activity): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }

    private fun build(intent: Intent): Activity {
        if (intent.component?.className == ProcessPhoenix::class.java.name) {
            return follow(intent.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.last())
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The next activity started, waiting up to a few seconds of the app's work for one. */
    fun nextStarted(seconds: Int = 6): Intent? {
        repeat(seconds * 25) {
            idle(Duration.ofMillis(20))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Runs the main thread and Compose's frames (on the rule's clock) for a few seconds of the app's time and two of the
     * clock's, while the stand-ins answer.
     */
    fun settle() = repeat(100) {
        idle(Duration.ofMillis(30))
        compose.mainClock.advanceTimeBy(30)
        Thread.sleep(20)
    }

    fun idle(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        // Under a rule whose effects queue on its clock (as on a device they wait for the main thread), they run here.
        if (effectsOnMain) compose.mainClock.run { scheduler.runCurrent(); advanceTimeByFrame() }
    }

    /**
     * Ends the view animations that have started under [view], as a device's draw passes do over their time:
     * Robolectric does not end an animation that several views share on each of them (the intro's two buttons share
     * one fade-in), so one drawn after them would leave a view out. Drawables' state transitions are ended too (a radio
     * button checked after it was attached, as Appearance's is, animates its dot in, which Robolectric leaves at the start).
     */
    fun endAnimations(view: android.view.View) {
        if (view.animation?.hasStarted() == true) view.clearAnimation()
        view.jumpDrawablesToCurrentState()
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { endAnimations(view.getChildAt(it)) }
    }

    /**
     * Leaves in [out] screen.png, [activity]'s screen as drawn (a dialog or sheet showing over it drawn on top, as its
     * window lies over the activity's; started view animations ended first), and views.txt, the text of the visible
     * views (Compose content by its semantics); returns [out].
     */
    fun record(activity: Activity, out: File): File {
        endAnimations(activity.window.decorView)
        val dialog = dialog(activity)
        val root = dialog?.window?.decorView ?: activity.window.decorView
        val bitmap = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).let { canvas ->
            activity.window.decorView.draw(canvas)
            dialog?.window?.decorView?.let { IntArray(2).apply(it::getLocationOnScreen) }?.let { (x, y) ->
                canvas.translate(x.toFloat(), y.toFloat()); root.draw(canvas)
            }
        }
        out.mkdirs()
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val views = listOfNotNull(activity.window.decorView, dialog?.window?.decorView).flatMap { dump(it, "") }
        val composed = if (views.any { it.trim() == COMPOSE }) {
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it, "  ") }
        } else emptyList()
        File(out, "views.txt").writeText((listOf(activity.javaClass.name) + views + composed).joinToString("\n") + "\n")
        return out
    }

    /** One line per visible view that shows text, indented by depth. */
    private fun dump(view: View, indent: String): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView && view.text.isNotEmpty() -> listOf("$indent${view.javaClass.simpleName}: ${view.text}")
            view.contentDescription != null -> listOf("$indent${view.javaClass.simpleName} [${view.contentDescription}]")
            else -> emptyList()
        }
        val children = when {
            view.javaClass.simpleName == "AndroidComposeView" -> listOf("$indent  $COMPOSE")
            view is ViewGroup -> (0 until view.childCount).flatMap { dump(view.getChildAt(it), "$indent  ") }
            else -> emptyList()
        }
        return own + children
    }

    private fun texts(node: SemanticsNode, indent: String): List<String> {
        val text = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")
        return listOfNotNull(text.takeIf { it.isNotBlank() }?.let { "$indent$it" }) +
            node.children.flatMap { texts(it, "$indent  ") }
    }

    companion object {
        /** Stands in the view lines for Compose content, whose semantics follow the views. */
        private const val COMPOSE = "(Compose content, below)"

        /**
         * On a device the system creates the manifest's content providers (Firebase's init provider among them)
         * before the app's activities run; Robolectric creates none. Creates each, highest initOrder first, as in a
         * new process (Firebase keeps its apps in statics, which outlive a test, and so does LoggedInService its
         * instance, which holds the application it was made for, and LocalBroadcastManager its instance, which holds
         * the receivers of earlier tests' screens, never stopped).
         */
        fun installProviders(app: Context) {
            FirebaseApp.clearInstancesForTest()
            listOf(LoggedInService::class.java to "instance", androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java to "mInstance")
                .forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .sortedByDescending { it.initOrder }
                .forEach {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }
        }
    }
}
