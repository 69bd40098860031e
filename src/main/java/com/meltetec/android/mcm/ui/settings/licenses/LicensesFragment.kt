/*
 * Screen that lists libraries in a RecyclerView fed by LicensesAdapter. Row clicks go to the view
 * model, which opens the clicked Library's url through customTabsManager. When the view is built,
 * every Library url is passed to mayLaunchUrl so the manager can prepare it ahead of a click. The
 * fragment binds the custom tabs service in onStart and unbinds it in onStop, so the binding
 * follows the visible lifetime.
 */
package com.meltetec.android.mcm.ui.settings.licenses

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentLicensesBinding
import com.meltetec.android.mcm.ui.settings.licenses.recycler.LicensesAdapter
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

internal class LicensesFragment : BaseFragment() {
    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var viewModel: LicensesViewModel

    private val binding by viewBinding(FragmentLicensesBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LicensesComponent.INITIALIZER(this).inject(this)
        // The factory's returned instance replaces the injected one and is attached to this
        // fragment, so later clicks go to that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarLF, getString(R.string.licenses), true, binding.recyclerLF
        )
        val adapter = LicensesAdapter(requireContext())
        // The subscription ends when the view is destroyed, so a recreated view gets a new adapter
        // and subscription without old ones piling up.
        adapter.libraryClicks()
            .compose(bindUntilDestroyView())
            .subscribe(
                { viewModel.onItemClicked(requireContext(), customTabsManager, it) }
            )
        binding.recyclerLF.layoutManager = LinearLayoutManager(context)
        binding.recyclerLF.adapter = adapter
        setupCustomTabsManager()
    }

    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    private fun setupCustomTabsManager() {
        for (library in Library.values()) {
            customTabsManager.mayLaunchUrl(library.url)
        }
    }

    companion object
}
