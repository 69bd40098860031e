package com.meltetec.android.mcm

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.standin.StandInServers
import java.io.File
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
 * and -Dstart.tap=LABEL;LABEL... taps, one after another, what shows each label (its text or description; BACK is the
 * back key).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val driver = StartDriver(compose, effectsOnMain = true)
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
        System.getProperty("start.tap")?.split(";")?.filter { it.isNotBlank() }?.forEach { label ->
            driver.settle()
            activity = driver.tap(activity, label)
        }
        driver.settle()

        val out = driver.record(activity, File("target/start"))
        println("Start: ${activity.javaClass.simpleName}; see ${out.absolutePath}/screen.png and views.txt")
    }

    companion object {
        /** Before the app is created, so its base URLs point at the stand-ins from the start. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }
}
