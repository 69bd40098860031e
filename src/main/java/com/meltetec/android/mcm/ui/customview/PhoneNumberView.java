/*
 * Phone number entry that combines a country-code spinner with a formatted digit field and exposes
 * validation streams. bind() must run first: it stores the GeoHelper's countries, builds the
 * adapter, picks a default country, and creates the text watcher and validators. Picking a country
 * swaps the watcher, reformats digits already typed and rebuilds the validators, which parse the
 * text against the selected country.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.SignUpOptions;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.uicomponents.text.PhoneTextWatcher;
import com.meltetec.android.uicomponents.utils.StringExtensionsKt;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.uicomponents.validator.Monitor;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorView;

import java.util.List;
import java.util.Locale;

import rx.Observable;

public class PhoneNumberView extends LinearLayout implements ValidatorView {

  public MaterialSpinner materialSpinner;
  public TextInputLayout phoneText;
  public DoneEditorActionTextInput phoneEditText;
  public GeoHelper geoHelper;
  public List<SignUpOptions.Country> countries;
  public CountryCodeDropdownAdapter countryCodeDropdownAdapter;
  public PhoneTextWatcher currentPhoneTextWatcher;
  public PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

  public AdapterView.OnItemSelectedListener onCountrySelectedListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      currentPhoneTextWatcher.changeCountryCode(countryCode());
      String numberBeforeFormattedForNewCountry = phoneText.getEditText().getText().toString();
      // The adapter's selection must change before setupDigits, because the new watcher and
      // predicate read the country through countryCode().
      countryCodeDropdownAdapter.setSelectedItem(position);
      setupDigits();
      if (!StringUtils.isEmpty(numberBeforeFormattedForNewCountry)) {
        String number = currentPhoneTextWatcher.reformat(numberBeforeFormattedForNewCountry, 0);
        // The cursor is then moved to the end of the reformatted text.
        phoneText.getEditText().setText(number);
        phoneText.getEditText().setSelection(phoneText.getEditText().getText().toString().length());
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  };

  public PhoneNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @Override
  public Observable<Boolean> primaryValidatorItem() {
    // The returned stream belongs to the monitor current at call time; setupDigits replaces the
    // monitor on every country change.
    return phoneNumberPresent.observable();
  }

  @Override
  public Observable<Boolean> secondaryValidatorItem() {
    return phoneNumberValid.observable()
        .doOnNext(it -> {
          if (it) {
            phoneText.setError(null);
          } else {
            phoneText.setError(getContext().getString(R.string.phone_number_invalid));
          }
        });
  }

  public Monitor<String> phoneNumberPresent;
  public Monitor<String> phoneNumberValid;

  public void bind(GeoHelper geoHelper) {
    this.geoHelper = geoHelper;
    this.countries = geoHelper.countries();
    // Must precede setupDigits, since countryCode() reads the adapter selection that setupSpinner
    // establishes.
    setupSpinner();
    setupDigits();
  }

  public final void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_phone_number, this, true);
    materialSpinner = findViewById(R.id.phone_number_country_code_spinner);
    phoneText = findViewById(R.id.phone_number_digits_text);
    phoneEditText = findViewById(R.id.phone_number_digits_edit_text);
  }

  public Observable<Void> onKeyboardContinue() {
    return phoneEditText.onDoneEditorAction();
  }

  public void setPhoneTextHintAppearance(int textAppearance) {
    phoneText.setHintTextAppearance(textAppearance);
  }

  public String callingCode() {
    return Integer.toString(countryCodeDropdownAdapter.selectedItem().callingCode());
  }

  public String countryCode() {
    return countryCodeDropdownAdapter.selectedItem().code();
  }

  public String phoneNumber() {
    // Only digits are kept, so separators added by the formatter are dropped. formattedPhoneNumber
    // instead keeps the displayed text and prefixes the calling code.
    return StringExtensionsKt.removeNonNumericCharacters(phoneText.getEditText().getText().toString());
  }

  public String formattedPhoneNumber() {
    return getContext().getString(R.string.formatted_phone_number, callingCode(), phoneText.getEditText().getText().toString());
  }

  public void setPhoneNumber(String phoneNumber) {
    phoneEditText.setText(phoneNumber);
    // The country comes from the device locale's region, not from the number passed in.
    SignUpOptions.Country country = geoHelper.findCountryByCountryCode(Locale.getDefault().getCountry());
    int index = countries.indexOf(country);
    materialSpinner.setSelection(index);
  }

  public void setIndexByCountryCode(String countryCode) {
    SignUpOptions.Country country = geoHelper.findCountryByCountryCode(countryCode);
    int index = countryCodeDropdownAdapter.getPosition(country);
    materialSpinner.setSelection(index);
  }

  public final void setupSpinner() {
    countryCodeDropdownAdapter = new CountryCodeDropdownAdapter(getContext(), android.R.layout.simple_spinner_item, countries);
    countryCodeDropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    materialSpinner.setAdapter(countryCodeDropdownAdapter);
    materialSpinner.setOnItemSelectedListener(onCountrySelectedListener);
    materialSpinner.setSelection(0);
    // Overrides the selection at 0 with the locale-matched entry or the one named "USA".
    setCountryName(countries);
  }

  public final void setupDigits() {
    // Removing the old watcher keeps a single formatter attached to the field.
    if (currentPhoneTextWatcher != null) {
      phoneText.getEditText().removeTextChangedListener(currentPhoneTextWatcher);
    }
    currentPhoneTextWatcher = new PhoneTextWatcher(countryCode());
    phoneText.getEditText().addTextChangedListener(currentPhoneTextWatcher);
    phoneNumberPresent = new Monitor<>(Validator.textMonitor(phoneText), Validator.textPresentRule);
    phoneNumberValid = new Monitor<>(Validator.textMonitor(phoneText),
        new PhoneNumberValidationPredicate(
            phoneNumberUtil,
            it -> countryCode()
        )
    );
  }

  public static class PhoneNumberValidationPredicate implements Predicate<String> {

    public Function<Void, String> countryCodeFunc;
    public PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberValidationPredicate(PhoneNumberUtil phoneNumberUtil, Function<Void, String> countryCodeFunc) {
      this.phoneNumberUtil = phoneNumberUtil;
      this.countryCodeFunc = countryCodeFunc;
    }

    @Override
    public boolean apply(String phoneNumber) {
      try {
        // The function ignores its argument, so null is passed. A parse failure counts as invalid,
        // just like a parsed number that isValidNumber rejects.
        return phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phoneNumber, countryCodeFunc.apply(null)));
      } catch (NumberParseException e) {
        return false;
      }
    }
  }

  private void setCountryName(List<SignUpOptions.Country> countries) {
    // The first country whose name equals the locale's display country wins and returns early.
    // Otherwise the last entry named "USA" is used, and with none of those usaIndex stays 0.
    String countryName = Locale.getDefault().getDisplayCountry();
    int usaIndex = 0;
    for (int i = 0; i < countries.size(); i++) {
      SignUpOptions.Country country = countries.get(i);
      if (countryName.equals(country.name())) {
        materialSpinner.setSelection(i);
        countryCodeDropdownAdapter.setSelectedItem(i);
        return;
      } else {
        if (country.name().equals("USA")) {
          usaIndex = i;
        }
      }
    }
    // default to US.
    materialSpinner.setSelection(usaIndex);
    // Both the spinner and the adapter are updated, because countryCode() reads the adapter's
    // selection.
    countryCodeDropdownAdapter.setSelectedItem(usaIndex);
  }
}
