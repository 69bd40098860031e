package com.meltetec.android.mcm.util

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.meltetec.android.mcm.navController
import com.meltetec.android.mcm.ui.ObservableRecyclerView
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar

fun Fragment.setupToolbar(
    toolbar: Toolbar,
    title: String?,
    setUpButton: Boolean
) {
    setupToolbar(toolbar, title, null, setUpButton, 0)
}

fun Fragment.setupToolbar(
    toolbar: Toolbar,
    title: String?,
    subtitle: String?,
    setUpButton: Boolean
) {
    setupToolbar(toolbar, title, subtitle, setUpButton, 0)
}

fun Fragment.setupToolbar(
    toolbar: Toolbar,
    title: String?,
    @DrawableRes upButtonResId: Int
) {
    // A zero resource id turns the up button off entirely.
    setupToolbar(toolbar, title, null, upButtonResId != 0, upButtonResId)
}

fun Fragment.setupToolbar(
    toolbar: ScrollElevationToolbar,
    title: String,
    setUpButton: Boolean,
    recyclerView: ObservableRecyclerView
) {
    setupToolbar(toolbar, title, null, setUpButton, 0)
    toolbar.bind(recyclerView)
}

fun Fragment.setupToolbar(
    toolbar: ScrollElevationToolbar,
    title: String?,
    @DrawableRes upButtonResId: Int,
    recyclerView: ObservableRecyclerView
) {
    setupToolbar(toolbar, title, null, upButtonResId != 0, upButtonResId)
    toolbar.bind(recyclerView)
}

fun Fragment.setupToolbar(
    toolbar: ScrollElevationToolbar,
    title: String,
    setUpButton: Boolean,
    scrollView: NestedScrollView
) {
    setupToolbar(toolbar, title, null, setUpButton, 0)
    toolbar.bind(scrollView)
}

fun Fragment.setupToolbar(
    toolbar: ScrollElevationToolbar,
    title: String,
    scrollView: NestedScrollView,
    @DrawableRes upButtonResId: Int
) {
    setupToolbar(toolbar, title, null, upButtonResId != 0, upButtonResId)
    toolbar.bind(scrollView)
}

fun Fragment.setupToolbarAndEnableHomeWithNoTitle(
    toolbar: ScrollElevationToolbar,
    scrollView: NestedScrollView
) {
    // There is no type check here, so a host that is not an AppCompatActivity throws
    // ClassCastException on this cast.
    val activity = activity as AppCompatActivity
    activity.setSupportActionBar(toolbar)
    toolbar.bind(scrollView)
    activity.supportActionBar?.run {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowTitleEnabled(false)
    }
}

/**
 * Every public overload ends here. An upButtonResId of 0 keeps the default up indicator.
 */
private fun Fragment.setupToolbar(
    toolbar: Toolbar,
    title: String?,
    subtitle: String?,
    setUpButton: Boolean,
    @DrawableRes upButtonResId: Int
) {
    if (activity !is AppCompatActivity) {
        throw IllegalArgumentException("Fragment must be attached to an AppCompatActivity")
    }

    val activity = activity as AppCompatActivity
    // Must run before supportActionBar is read, so that the toolbar-backed action bar is the one
    // configured.
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.run {
        setTitle(title)
        setSubtitle(subtitle)
        setDisplayHomeAsUpEnabled(setUpButton)
        if (setUpButton && upButtonResId != 0) {
            setHomeAsUpIndicator(upButtonResId)
        }
    }
    if (setUpButton) {
        val navController = navController
        if (navController != null) {
            // This call installs its own navigation listener. The listener set next replaces it,
            // so BaseFragment.onBackPressed can consume the press first.
            NavigationUI.setupWithNavController(toolbar, navController)
            toolbar.setNavigationOnClickListener {
                val baseFragment = this as? BaseFragment
                if (baseFragment != null && baseFragment.onBackPressed()) return@setNavigationOnClickListener
                NavigationUI.navigateUp(
                    navController,
                    AppBarConfiguration.Builder(navController.graph).build()
                )
            }
        } else {
            // Without a NavController, up pops the parent fragment manager's back stack.
            toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }
}

/**
 * The fragment-first form of the setups above, which Java and Kotlin callers use as
 * `ToolbarSetupUtils.setupToolbar(fragment, ...)`.
 */
object ToolbarSetupUtils {
    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, title: String?, setUpButton: Boolean) =
        fragment.setupToolbar(toolbar, title, setUpButton)

    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, title: String?, subtitle: String?, setUpButton: Boolean) =
        fragment.setupToolbar(toolbar, title, subtitle, setUpButton)

    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, title: String?, @DrawableRes upButtonResId: Int) =
        fragment.setupToolbar(toolbar, title, upButtonResId)

    @JvmStatic
    fun setupToolbar(
        fragment: Fragment, toolbar: ScrollElevationToolbar, title: String, setUpButton: Boolean,
        recyclerView: ObservableRecyclerView
    ) = fragment.setupToolbar(toolbar, title, setUpButton, recyclerView)

    @JvmStatic
    fun setupToolbar(
        fragment: Fragment, toolbar: ScrollElevationToolbar, title: String?, @DrawableRes upButtonResId: Int,
        recyclerView: ObservableRecyclerView
    ) = fragment.setupToolbar(toolbar, title, upButtonResId, recyclerView)

    @JvmStatic
    fun setupToolbar(
        fragment: Fragment, toolbar: ScrollElevationToolbar, title: String, setUpButton: Boolean,
        scrollView: NestedScrollView
    ) = fragment.setupToolbar(toolbar, title, setUpButton, scrollView)

    @JvmStatic
    fun setupToolbar(
        fragment: Fragment, toolbar: ScrollElevationToolbar, title: String, scrollView: NestedScrollView,
        @DrawableRes upButtonResId: Int
    ) = fragment.setupToolbar(toolbar, title, scrollView, upButtonResId)

    @JvmStatic
    fun setupToolbarAndEnableHomeWithNoTitle(
        fragment: Fragment, toolbar: ScrollElevationToolbar, scrollView: NestedScrollView
    ) = fragment.setupToolbarAndEnableHomeWithNoTitle(toolbar, scrollView)
}
