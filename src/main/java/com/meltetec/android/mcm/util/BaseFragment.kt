package com.meltetec.android.mcm.util

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.RxLifecycle
import com.trello.rxlifecycle.android.FragmentEvent
import com.trello.rxlifecycle.android.RxLifecycleAndroid
import com.trello.rxlifecycle3.components.support.RxFragment

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableTransformer

import kotlin.properties.ReadOnlyProperty

import rx.Observable

abstract class BaseFragment : RxFragment(), FragmentBackPressedListener {

    private var viewBindingProperty: ViewBindingProperty<*>? = null

    var animationEnabled = true // default the animations to on; update in onCreate

    // used to check if we're being created for the first time or just being resumed
    var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        animationEnabled = ViewUtils.isAnimationEnabled(activity)

        // Restoring the flag makes a recreated fragment treat its first resume as a return and
        // call onRestart. It is true when there is no saved state.
        firstLoad = savedInstanceState?.getBoolean(KEY_FIRST_LOAD, true) ?: true
    }

    /**
     * Same rules as the bottom sheet: register once before the view exists. The binding is
     * released when the view lifecycle owner becomes null.
     */
    internal fun setViewBindingProperty(value: ViewBindingProperty<*>?) {
        require(value != null)
        check(viewBindingProperty == null)
        check(view == null) { "You cannot set the binding property after the view is created" }
        viewBindingProperty = value
        viewLifecycleOwnerLiveData.observeForever {
            if (it == null) value.destroy()
        }
    }

    /**
     * Calls the super method of [Fragment.onCreateView] if the view binding property
     * fails to inflate
     */
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBindingProperty?.inflate(inflater, container)
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This sets the mode on the whole activity window, so the most recently created fragment
        // view decides it.
        requireActivity().window.setSoftInputMode(inputMode())
        setupStatusBarColor()
    }

    fun setFragmentScreenName(fragmentName: String?) {
        // A null name throws NullPointerException.
        Analytics.setScreenName(requireActivity(), fragmentName!!)
    }

    /**
     * Returns null instead of throwing when no binding is registered or it is not bound. This is
     * for callbacks that can arrive after onDestroyView.
     */
    fun <VB : ViewBinding?> ifBound(getter: () -> VB): VB? {
        return if (viewBindingProperty?.isBound(this) == true) {
            getter.invoke()
        } else null
    }

    /**
     * If [shouldSetScreenNameAutomatically] returns true then this method will set the
     * screen name and then call [onRestart] (only if this is not initial load)
     */
    @CallSuper
    override fun onResume() {
        super.onResume()

        if (shouldSetScreenNameAutomatically()) {
            setFragmentScreenName(javaClass.simpleName)
        }
        // onRestart runs before the flag is cleared. The first resume never calls it, and every
        // later resume does.
        if (!firstLoad) {
            onRestart()
        }
        firstLoad = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FIRST_LOAD, firstLoad)
    }

    /**
     * Called by [onResume] when we return to a previously created Fragment. Note, this method
     * will not get called during the first load of the fragment.
     *
     * To check if this is the first time create or not, use [firstLoad]
     */
    open fun onRestart() {}

    fun oldLifecycle(): Observable<FragmentEvent> {
        // Bridges the RxJava 2 lifecycle into an RxJava 1 Observable, buffering events, for the v1
        // RxLifecycle helpers below. Each call builds a new Observable.
        return RxJavaInterop.toV1Observable(
            lifecycle()
                .map(RxJavaEventUtil.fragmentEventMapper),
            BackpressureStrategy.BUFFER
        )
    }

    fun <T : Any?> bindUntilEvent(
        event: FragmentEvent
    ): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(oldLifecycle(), event)
    }

    fun <T : Any?> bindToOldLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindFragment(oldLifecycle())
    }

    fun <T : Any?> bindUntilDestroy(): Observable.Transformer<T, T> {
        return bindUntilEvent(FragmentEvent.DESTROY)
    }

    fun <T : Any> bindUntilDestroyView(): Observable.Transformer<T, T> {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    /**
     * The "2" variants bind directly to the RxJava 2 lifecycle with no bridging.
     */
    fun <T : Any?> bindUntilDestroyView2(): ObservableTransformer<T, T> {
        return com.trello.rxlifecycle3.RxLifecycle.bindUntilEvent(
            lifecycle(),
            com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW
        )
    }

    fun <T : Any?> bindUntilPause2(): ObservableTransformer<T, T> {
        return com.trello.rxlifecycle3.RxLifecycle.bindUntilEvent(
            lifecycle(),
            com.trello.rxlifecycle3.android.FragmentEvent.PAUSE
        )
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        presenter()?.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        presenter()?.onDestroyView()
        // Runs after the view is gone and puts the window bars back to the defaults.
        tearDownStatusBarColor()
    }

    /**
     * Returns the presenter to clean up in [onDestroy] and [onDestroyView].
     */
    open fun presenter(): BasePresenter<*>? {
        return null
    }

    /**
     * Open function that decides whether [onResume] sets the screen name from the
     * fragment's class name.
     */
    open fun shouldSetScreenNameAutomatically(): Boolean {
        return true
    }

    /**
     * Send the system on back pressed event to the containing activity
     */
    fun systemOnBackPressed() {
        val hostActivity = activity
        if (hostActivity != null && hostActivity is BaseActivity) {
            hostActivity.systemOnBackPressed()
        }
    }

    /**
     * When working with transactions, always check this method
     * that it returns true or not
     */
    fun canPerformFragmentTransactions() =
        isAdded && !isRemoving

    /**
     * Allow Fragments to specify the desired soft input mode.
     */
    open fun inputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN


    // Status Bar Color

    open fun statusBarColor(): Int {
        return DEFAULT_STATUS_BAR_COLOR
    }

    open fun navBarColor(): Int {
        return DEFAULT_NAV_BAR_COLOR
    }

    fun setupStatusBarColor() {
        val statusBarColor = statusBarColor()
        val navBarColor = navBarColor()
        // Fragments that keep both defaults never touch the window, and tearDownStatusBarColor
        // skips them the same way. These compare resource IDs, not resolved colors.
        if (statusBarColor == DEFAULT_STATUS_BAR_COLOR && navBarColor == DEFAULT_NAV_BAR_COLOR) {
            return
        }
        setBarColors(statusBarColor, navBarColor)
    }

    fun tearDownStatusBarColor() {
        if (statusBarColor() == DEFAULT_STATUS_BAR_COLOR && navBarColor() == DEFAULT_NAV_BAR_COLOR) {
            return
        }
        setBarColors(DEFAULT_STATUS_BAR_COLOR, DEFAULT_NAV_BAR_COLOR)
    }

    fun isColorLight(color: Int): Boolean {
        // Weighted brightness in 0..1. White gives 1.0 (light), gray 128 gives about 0.502
        // (light), and pure red gives 0.299 (dark).
        val luminance =
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance >= 0.5 // It's a light color
    }

    /**
     * Both arguments are color resource IDs, not color ints. They are resolved against the
     * activity.
     */
    fun setBarColors(@ColorRes statusColorRes: Int, @ColorRes navColorRes: Int) {
        val window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var flags = window.decorView.systemUiVisibility
        // Handle the status bar
        val statusColor = ContextCompat.getColor(requireActivity(), statusColorRes)
        // A light status color sets the light-status-bar flag, so the icons draw dark. A dark
        // color clears the flag.
        if (isColorLight(statusColor)) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = statusColor
        } else {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.statusBarColor = statusColor
        }
        // Handle the nav bar
        val navColor = ContextCompat.getColor(requireActivity(), navColorRes)
        val isNavBarLight = isColorLight(navColor)
        // The light-navigation-bar flag exists only from API 26. Below that, a light nav color is
        // not applied at all and the bar keeps its current color. Only dark colors are set there.
        if (isNavBarLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.navigationBarColor = navColor
        } else if (!isNavBarLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            window.navigationBarColor = navColor
        } else if (!isNavBarLight) {
            window.navigationBarColor = navColor
        }
        // Flush any UI changes
        window.decorView.systemUiVisibility = flags
    }

    override fun onBackPressed(): Boolean {
        // false means not handled, so the back press goes on to the system.
        return false // default to system handle it
    }

    companion object {
        @ColorRes
        val DEFAULT_STATUS_BAR_COLOR = R.color.status_bar_color

        @ColorRes
        val DEFAULT_NAV_BAR_COLOR = R.color.nav_bar_color

        private const val KEY_FIRST_LOAD = "first_load_save_state_key"
    }
}

fun <VB : ViewBinding> BaseFragment.viewBinding(
    creator: (LayoutInflater, ViewGroup?, Boolean) -> VB
): ReadOnlyProperty<BaseFragment, VB> {
    return ViewBindingProperty(creator).also { setViewBindingProperty(it) }
}
