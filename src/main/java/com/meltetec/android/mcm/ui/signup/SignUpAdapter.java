/*
 * Supplies the sign-up pager's fragments from an ordered list of SignUpPage values. The list sets
 * both the page count and which fragment each position gets, so the order of the list is the order
 * of the pages.
 */
package com.meltetec.android.mcm.ui.signup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltetec.android.mcm.ui.FragmentAccessViewPagerAdapter;
import com.meltetec.android.mcm.ui.signup.address.AddressFragment;
import com.meltetec.android.mcm.ui.signup.business.BusinessFragment;
import com.meltetec.android.mcm.ui.signup.credentials.CredentialsFragment;
import com.meltetec.android.mcm.ui.signup.name.NameFragment;
import com.meltetec.android.mcm.ui.signup.phone.PhoneFragment;

import java.util.List;

public class SignUpAdapter extends FragmentAccessViewPagerAdapter {

  public List<SignUpPage> signUpPages;

  public SignUpAdapter(List<SignUpPage> pages, FragmentManager fm) {
    super(fm);
    this.signUpPages = pages;
  }

  @Override
  public Fragment getItem(int position) {
    // The item type is read from the list, so an out-of-range position fails in List.get before
    // the switch runs.
    SignUpPage item = getItemType(position);
    switch (item) {
      case CREDENTIALS:
        return CredentialsFragment.Companion.newInstance();
      case NAME:
        return NameFragment.newInstance();
      case BUSINESS:
        return BusinessFragment.newInstance();
      case ADDRESS:
        return AddressFragment.Companion.newInstance();
      case PHONE:
        return PhoneFragment.Companion.newInstance();
    }
    // Reached only for an enum value that has no case above.
    throw new IllegalArgumentException("how did we get to the default case?");
  }

  @Override
  public int getCount() {
    return signUpPages.size();
  }

  public final SignUpPage getItemType(int position) {
    return signUpPages.get(position);
  }
}
