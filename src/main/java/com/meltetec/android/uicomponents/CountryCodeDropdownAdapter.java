/*
 * Adapts a list of sign-up countries for a spinner, showing each one as a string built from the
 * country's calling code and a display name for its region code. The closed spinner and the open
 * dropdown format rows the same way. The dropdown also tints the row at the index last passed to
 * setSelectedItem. setSelectedItem stores both that index and its item, and selectedItem returns
 * the stored item, which is null until setSelectedItem is first called.
 */
package com.meltetec.android.uicomponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.api.value.SignUpOptions;
import com.meltetec.android.uicomponents.utils.CompatUtils;

import java.util.List;
import java.util.Locale;

/**
 * A {@link android.widget.ArrayAdapter} subclass for displaying country code items and their
 * associated country names.
 */
public class CountryCodeDropdownAdapter extends ArrayAdapter<SignUpOptions.Country> {

  /**
   * Written only by setSelectedItem. Until then it is null, and selectedIndex stays -1, which
   * matches no position, so no dropdown row is highlighted.
   */
  public SignUpOptions.Country selectedCountry;
  public int selectedIndex = -1;

  public CountryCodeDropdownAdapter(Context context, int resourceId,
                                    List<SignUpOptions.Country> countryObjects) {
    super(context, resourceId, countryObjects);
  }

  /* Called when the Spinner (the view) is *visible*.
   */
  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // The row comes from super, built from the constructor's resource id, so that layout must hold
    // a TextView with id android.R.id.text1.
    View result = super.getView(position, convertView, parent);
    SignUpOptions.Country country = getItem(position);
    // The region name comes from a Locale whose only part is the country code, and that same
    // Locale is passed as the display locale.
    String countryString = getContext().getString(R.string.country_and_code,
                                                  country.callingCode(),
                                                  new Locale("", country.code()).getDisplayCountry(
                                                      new Locale("", country.code())));
    TextView text1 = ((TextView) result.findViewById(android.R.id.text1));
    CompatUtils.setTextAppearance(text1, R.style.Body_Primary);
    text1.setText(countryString);
    // Returns the TextView found in the row rather than the row view that super produced.
    return text1;
  }

  /* Called whenever dropped down menu is shown.
   */
  @Override
  public View getDropDownView(int position, @Nullable View convertView,
                              @NonNull ViewGroup parent) {
    View result = super.getDropDownView(position, convertView, parent);
    SignUpOptions.Country country = getItem(position);
    String countryString = getContext().getString(R.string.country_and_code,
                                                  country.callingCode(),
                                                  new Locale("", country.code()).getDisplayCountry(
                                                      new Locale("", country.code())));
    TextView text1 = ((TextView) result.findViewById(android.R.id.text1));
    CompatUtils.setTextAppearance(text1, R.style.Body_Primary);
    text1.setText(countryString);

    // Other rows get color 0, which is fully transparent, so a recycled view that was highlighted
    // before is cleared.
    if (position == selectedIndex) {
      text1.setBackgroundColor(ContextCompat.getColor(getContext(),
                                                      R.color.dropdown_selection_background));
    } else {
      text1.setBackgroundColor(0);
    }

    return result;
  }

  /**
   * getItem reads the backing list, so -1 or an out-of-range position throws. Nothing here
   * notifies the adapter, so rows already drawn keep their old highlight until they are redrawn.
   */
  public void setSelectedItem(int position) {
    selectedIndex = position;
    selectedCountry = getItem(position);
  }

  public SignUpOptions.Country selectedItem() {
    return selectedCountry;
  }
}
