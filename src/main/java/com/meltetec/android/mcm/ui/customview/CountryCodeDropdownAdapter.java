/*
 * Array adapter that shows each SignUpOptions.Country as its calling code plus a country name, and
 * remembers one selected entry. Both the closed spinner view and each drop-down row format their
 * text through the country_and_code string and apply the Body_Primary style. Drop-down rows whose
 * position equals selectedIndex also get a highlight background. selectedItem() returns null until
 * setSelectedItem has been called.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.SignUpOptions;
import com.meltetec.android.uicomponents.utils.CompatUtils;

import java.util.List;
import java.util.Locale;

public class CountryCodeDropdownAdapter extends ArrayAdapter<SignUpOptions.Country> {

    /**
     * -1 matches no adapter position, so no row is highlighted before setSelectedItem runs.
     */
    public int selectedIndex = -1;
    public SignUpOptions.Country selectedCountry;

    public CountryCodeDropdownAdapter(Context context, int resource, List<SignUpOptions.Country> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        SignUpOptions.Country country = getItem(position);
        // The name is the display country of a Locale that carries only the country's region code,
        // rendered for a Locale built from that same code.
        String countryWithCode = getContext().getString(R.string.country_and_code, country.callingCode(), new Locale("", country.code()).getDisplayCountry(new Locale("", country.code())));
        TextView text = view.findViewById(android.R.id.text1);
        CompatUtils.setTextAppearance(text, R.style.Body_Primary);
        text.setText(countryWithCode);
        return text;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        SignUpOptions.Country country = getItem(position);
        String countryWithCode = getContext().getString(R.string.country_and_code, country.callingCode(), new Locale("", country
            .code()).getDisplayCountry(new Locale("", country.code())));
        TextView text = view.findViewById(android.R.id.text1);
        CompatUtils.setTextAppearance(text, R.style.Body_Primary);
        text.setText(countryWithCode);
        if (position == selectedIndex) {
            text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dropdown_selection_background));
        } else {
            text.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    public void setSelectedItem(int position) {
        selectedIndex = position;
        // getItem reads the backing list, so a position outside it throws instead of clearing the
        // selection.
        selectedCountry = getItem(selectedIndex);
    }

    public SignUpOptions.Country selectedItem() {
        return selectedCountry;
    }
}
