/*
 * Marks whether an action's network request is loading or idle.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

enum class ActionNetworkState {
    LOADING, IDLE
}
