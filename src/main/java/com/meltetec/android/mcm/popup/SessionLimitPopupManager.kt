/*
 * Picks and shows at most one popup per trigger location, while capping how many popups appear in
 * one session. hasPopupsToShow clears the session history on APP_START and runs each strategy's
 * criteria for that location on the IO dispatcher. It drops popups already shown this session and,
 * once the cap is reached, keeps only AlwaysShown ones. loadPopupsAndShow then passes the survivor
 * to attemptToShow, which checks again on the main dispatcher and records a successful show. Both
 * steps share popupsShownInSession under one mutex.
 */
package com.meltetec.android.mcm.popup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.meltetec.android.mcm.api.DispatcherProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SessionLimitPopupManager(
    private val appStartPopups: List<PopupStrategy<out Popup>>,
    private val homePopups: List<PopupStrategy<out Popup>>,
    private val dispatch: DispatcherProvider
) : PopupManager {
    /**
     * Popup types shown successfully since the last APP_START; its size drives the session cap and
     * its contents block repeats.
     */
    private val popupsShownInSession = mutableListOf<Popup>()
    /**
     * Guards popupsShownInSession, but selection and showing take the lock separately, so the list
     * can change between the two steps.
     */
    private val mutex = Mutex()

    override suspend fun loadPopupsAndShow(
        activity: FragmentActivity,
        location: PopupTriggerLocation
    ): List<Popup> {
        val shownPopups = mutableListOf<Popup>()
        hasPopupsToShow(activity, location)?.forEach { popup ->
            if (attemptToShow(activity, popup)) {
                shownPopups.add(popup.type)
            }
        }
        return shownPopups
    }

    override suspend fun hasPopupsToShow(
        context: Context,
        location: PopupTriggerLocation
    ): List<PopupToShow<Popup>>? {
        return mutex.withLock { withContext(dispatch.io()) {
            if (location == PopupTriggerLocation.APP_START) {
                // Clearing here starts a new session, so popups shown earlier count against
                // neither the cap nor the repeat filter.
                popupsShownInSession.clear()
            }
            val appStartPopups = when (location) {
                PopupTriggerLocation.APP_START -> checkForAppStartupPopups(context)
                PopupTriggerLocation.HOME -> checkForHomePopups(context)
            }
            // apply session limit filters
            var filteredList = appStartPopups
            // Example: with two popups already shown, 2 < 2 is false and only AlwaysShown
            // candidates survive.
            if (!canShowPopUpsRightNow()) {
                filteredList = filteredList?.filter { it.type is AlwaysShown }
            }
            // return only the first remaining option
            filteredList?.take(1)
                ?.takeIf { it.isNotEmpty() }
        } }
    }

    suspend fun checkForAppStartupPopups(context: Context): List<PopupToShow<Popup>>? {
        val allowedPopups = mutableListOf<PopupToShow<Popup>>()
        for (popupStrategy in appStartPopups) {
            popupStrategy.criteria.shouldShowPopup(context)?.let { popup ->
                Timber.d("criteria passed for showing $popup")
                allowedPopups.addIfAllowed(popup, popupStrategy)
            }
        }

        // Returns null rather than an empty list when nothing qualifies, and hasPopupsToShow
        // passes that null through.
        return allowedPopups.takeIf { it.isNotEmpty() }
    }

    suspend fun checkForHomePopups(context: Context): List<PopupToShow<Popup>>? {
        val allowedPopups = mutableListOf<PopupToShow<Popup>>()

        for (popupStrategy in homePopups) {
            popupStrategy.criteria.shouldShowPopup(context)?.let { popup ->
                Timber.d("criteria passed for showing $popup")
                allowedPopups.addIfAllowed(popup, popupStrategy)
            }
        }

        return allowedPopups.takeIf { it.isNotEmpty() }
    }

    fun MutableList<PopupToShow<Popup>>.addIfAllowed(
        popup: Popup,
        popupStrategy: PopupStrategy<out Popup>
    ) {
        // Relies on Popup equality, so a popup equal to one already shown this session is skipped.
        if (!popupsShownInSession.contains(popup)) add(PopupToShow(popup, popupStrategy))
    }

    override suspend fun attemptToShow(
        activity: FragmentActivity,
        popup: PopupToShow<out Popup>
    ): Boolean {
        mutex.withLock {
            // Show are not thread safe, make sure we are on the main thread
            return withContext(dispatch.main()) {
                // we want to show the popup if it's always shown,
                // or if we can show popups right now
                activity.supportFragmentManager.isStateSaved.let {
                    // Refuses whenever the fragment manager has saved its state, whatever the
                    // type; otherwise only the cap can block, and AlwaysShown popups bypass it.
                    if (it || canShowPopUpsRightNow().not() && popup.type !is AlwaysShown) {
                        return@withContext false
                    }
                }

                // Only a show that reports true is recorded, so a failed show changes neither the
                // cap count nor the repeat filter.
                val show = popup.strategy.show(activity, popup.type)
                // track the popup by its type and return whether we did it
                if (show) popupsShownInSession.add(popup.type)
                return@withContext show
            }
        }
    }

    fun canShowPopUpsRightNow() = popupsShownInSession.size < SESSION_SHOULD_SHOW_LIMIT

    // we should only show popups when we have no more than one popup shown this session
    companion object {
        private const val SESSION_SHOULD_SHOW_LIMIT = 2
    }
}
