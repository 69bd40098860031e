package com.meltetec.android.mcm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.standin.StandInServers
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command, `mvn -q test -Dtest=StartApp`: starts the stand-in servers and the launcher activity, follows
 * the activities the app starts, and leaves target/start/screen.png (the screen as drawn) and target/start/views.txt
 * (the text of the visible views). With -Dstart.user=NAME -Dstart.password=PASSWORD it signs in on the intro's
 * log-in screen first and shows where that leads; -Dstart.tab=TITLE then taps that tab of the home screen's bottom bar,
 * and -Dstart.tap=TEXT,TEXT... taps, one after another, the shown view with that text or description.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val driver = StartDriver(compose)
        var activity = driver.launch()
        val user = System.getProperty("start.user")
        if (!user.isNullOrEmpty()) {
            activity = driver.signIn(activity, user, System.getProperty("start.password").orEmpty())
        }
        System.getProperty("start.tab")?.let { tab ->
            val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
            bottomNav.selectedItemId = (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it) }
                .first { it.title.toString().equals(tab, ignoreCase = true) }.itemId
        }
        driver.idle(Duration.ofSeconds(3))
        System.getProperty("start.tap")?.split(",")?.filter { it.isNotEmpty() }?.forEach { text ->
            activity = driver.tap(activity, text)
        }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val views = dump(root, "")
        val composed = if (views.any { it.trim() == COMPOSE }) {
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it, "  ") }
        } else emptyList()
        File(out, "views.txt").writeText((listOf(activity.javaClass.name) + views + composed).joinToString("\n") + "\n")
        println("Start: ${activity.javaClass.simpleName}; see ${out.absolutePath}/screen.png and views.txt")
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

        /** Before the app is created, so its base URLs point at the stand-ins from the start. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }
}
