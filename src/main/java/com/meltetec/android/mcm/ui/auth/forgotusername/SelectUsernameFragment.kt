/*
 * Shows the usernames passed in as an argument and, when one is tapped, hands it back through the
 * shared event view model, then pops the login navigation to the target fragment or the root.
 * onCreate injects dependencies and binds the argument before onViewCreated builds the list, so
 * usernameList and the injected fields are set when showAccounts reads them. Analytics records
 * both the list being viewed and a username being chosen.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.data.events.UsernameSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.auth.databinding.FragmentUsernamesBinding
import com.meltetec.android.mcm.ui.auth.login.LoginComponent
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class SelectUsernameFragment : BaseFragment() {

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Argument
    lateinit var usernameList: ArrayList<String>

    val binding by viewBinding(FragmentUsernamesBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginComponent.INITIALIZER.init(this).inject(this)
        // Must run before onViewCreated, because showAccounts reads the lateinit usernameList and
        // would throw if it were unset.
        SelectUsernameFragment_Arguments.bind(this)
        SelectAccountComponent.INITIALIZER(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        val scrollView = binding.scrollview
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", scrollView, R.drawable.close)
        showAccounts()
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginUsernameListViewed)
    }

    fun showAccounts() {
        with(binding) {
            usernameRecycler.layoutManager = LinearLayoutManager(context)
            // Each call builds a new adapter and click stream, so calling this again replaces the
            // previous list and its subscription source.
            val adapter = SelectUsernameAdapter(usernameList)
            usernameRecycler.adapter = adapter

            // Every tap on a row arrives here once, and the subscription is composed with
            // bindUntilDestroy.
            adapter.usernameClick()
                    .compose(bindUntilDestroy())
                    .subscribe { username ->
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginUsernameSelected)
                        forwardResult(username)
                    }
        }
    }

    fun forwardResult(username: String) {
        // The result is set before navigating so that the fragment popped back to can read it from
        // the event view model.
        getEventViewModel().usernameSelectedLiveData.value = UsernameSelected(username = username)
        featureNavigator.popToTargetFragmentOrRootInLogin(this)
    }
}
