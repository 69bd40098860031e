/*
 * Lists the emails passed to this screen and opens contact detail for a tapped email. Injection
 * and argument binding run in onCreate, so listId and emails are set before onViewCreated builds
 * the toolbar, list and adapter. Taps arrive from the adapter's subject, are hashed and checked,
 * and then either navigate or show a toast.
 */
package com.meltetec.android.mcm.homepage.activity.detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.HomepageComponent
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.databinding.FragmentHomepageActivityDetailBinding
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.security.md5Hash
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class HomepageActivityDetailFragment : BaseFragment() {

  private val binding by viewBinding(FragmentHomepageActivityDetailBinding::inflate)

  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var navigator: FeatureNavigator

  @Argument
  lateinit var listId: String

  @Argument
  lateinit var emails: Array<String>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    HomepageComponent.INITIALIZER(this).inject(this)
    // Fills the lateinit @Argument fields; reading them before this call throws.
    HomepageActivityDetailFragment_Arguments.bind(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      ToolbarSetupUtils.setupToolbar(this@HomepageActivityDetailFragment, toolbar,
          getString(R.string.activity_email_title_contacts), true, recyclerView)
      recyclerView.layoutManager = LinearLayoutManager(context)

      // The array is copied into a list for the adapter, so later changes to emails don't reach
      // it.
      val listAdapter = HomepageActivityDetailAdapter(emails.toList())
      recyclerView.adapter = listAdapter

      listAdapter.emailClick()
          .compose(bindUntilDestroyView())
          .subscribe {
            val hash = it.lowercase().md5Hash()
            // contact detail needs a hashed email and an existing list
            if (hash.isNullOrBlank() || listId.isEmpty() || "-DELETED-" == listId) {
              Toast.makeText(
                  context, R.string.subscriber_detail_unavailable, Toast.LENGTH_SHORT)
                  .show()
            } else {
              navigator.goToContactDetail(this@HomepageActivityDetailFragment, hash, listId)
            }
          }
    }
  }
}
