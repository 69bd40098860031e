/*
 * Shows a list of SignUpOptions.Country in a spinner, drawing each country's name with the
 * Body_Primary text appearance both in the closed spinner and in its drop-down. setSelectedItem
 * stores a position and the country at it, and getDropDownView then gives only that row the
 * selection background, while every other row is set back to transparent. The highlight therefore
 * appears only after a caller has called setSelectedItem.
 */
package com.meltetec.android.mcm.ui.address;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.api.value.SignUpOptions;
import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.utils.CompatUtils;

import java.util.List;

/**
 * Custom theme adapter that ensures the items in the spinner's drop-down menu display properly.
 */
public class CountryDropdownSpinnerAdapter extends ArrayAdapter<SignUpOptions.Country> {
  /**
   * -1 matches no adapter position, so no drop-down row is highlighted until setSelectedItem is
   * called.
   */
  public int selectedIndex = -1;
  public SignUpOptions.Country selectedCountry;

  public CountryDropdownSpinnerAdapter(Context context, int item_view,
      List<SignUpOptions.Country> arrayList) {
    super(context, item_view, arrayList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    String item = getItem(position).name();
    TextView tv = (TextView) view.findViewById(android.R.id.text1);
    CompatUtils.setTextAppearance(tv, R.style.Body_Primary);
    tv.setText(item);
    return tv;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view = super.getDropDownView(position, convertView, parent);
    String item = getItem(position).name();
    TextView tv = (TextView) view.findViewById(android.R.id.text1);
    CompatUtils.setTextAppearance(tv, R.style.Body_Primary);
    tv.setText(item);
    if (position == selectedIndex) {
      tv.setBackgroundColor(ContextCompat.getColor(getContext(),
          R.color.dropdown_selection_background));
      return view;
    }
    // Rows can be recycled through convertView, so a row that was highlighted before must have its
    // background cleared here.
    tv.setBackgroundColor(Color.TRANSPARENT);
    return view;
  }

  /**
   * Set the currently selected item.
   */
  public void setSelectedItem(int position) {
    selectedIndex = position;
    // The country is looked up once here and cached, so selectedItem returns it without going back
    // to the list.
    selectedCountry = getItem(position);
  }

  public SignUpOptions.Country selectedItem() {
    return selectedCountry;
  }
}
