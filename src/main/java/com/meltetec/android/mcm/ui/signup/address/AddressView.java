package com.meltetec.android.mcm.ui.signup.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.common.base.Predicate;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meltetec.android.mcm.api.value.AddressInfo;
import com.meltetec.android.mcm.ui.signup.R$id;
import com.meltetec.android.mcm.ui.signup.R$layout;
import com.meltetec.android.mcm.ui.signup.R$string;
import com.meltetec.android.mcm.ui.customview.DoneEditorActionTextInput;
import com.meltetec.android.uicomponents.validator.Monitor;
import com.meltetec.android.uicomponents.validator.ValidatorView;

import java.util.HashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Address entry with two states: a places prompt and a populated summary. It exposes click streams
 * and the two validator streams.
 */
public class AddressView extends LinearLayout implements ValidatorView {

  public TextView errorText;
  public TextView line1Address;
  public TextView line2Address;
  public ImageButton cancelButton;
  public LinearLayout populatedLayout;
  public LinearLayout googlePlacesPrompt;
  public DoneEditorActionTextInput addressOptional;
  public TextView manualEditButton;
  public Observable<Void> googlePlacesPromptClicks;
  public Observable<Void> manualEditButtonClicks;

  public AddressInfo addressInfo = AddressInfo.emptyInfo();

  public PublishSubject<HashMap<String, String>> addressChangedSubject = PublishSubject.create();
  public PublishSubject<Boolean> addressRemovedSubject = PublishSubject.create();

  public AddressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R$layout.view_address, this, true);
    errorText = findViewById(R$id.address_error);
    line1Address = findViewById(R$id.address_line_1);
    line2Address = findViewById(R$id.address_line_2);
    cancelButton = findViewById(R$id.address_cancel_button);
    populatedLayout = findViewById(R$id.address_populated_layout);
    googlePlacesPrompt = findViewById(R$id.address_google_places_prompt);
    addressOptional = findViewById(R$id.address_optional);
    manualEditButton = findViewById(R$id.address_manual_edit_text);
    googlePlacesPromptClicks = RxView.clicks(googlePlacesPrompt);
    manualEditButtonClicks = RxView.clicks(manualEditButton);

    // Keeps address2 in step with the optional field on every edit. addressInfo is rebuilt through
    // its builder, not changed in place.
    RxTextView.afterTextChangeEvents(addressOptional).subscribe(event -> {
      addressInfo = addressInfo.toBuilder()
          .address2(event.editable().toString())
          .build();
    });

    cancelButton.setOnClickListener(onCancelButtonClick);
  }

  @Override
  public Observable<Boolean> primaryValidatorItem() {
    Predicate<HashMap<String, String>> requiredFields = fields -> {
      return !fields.get("Address Line 1").isEmpty();
    };
    return new Monitor<>(addressChangedSubject, requiredFields).observable();
  }

  @Override
  public Observable<Boolean> secondaryValidatorItem() {
    AddressValidPredicate validPredicate = new AddressValidPredicate(this);
    Observable<Boolean> subsequentEvents  = new Monitor<>(addressChangedSubject, validPredicate).observable();
    // Checks the current address once so subscribers get a value before any change is emitted. If
    // a field is empty, this call also shows the error text.
    boolean firstEvent = validPredicate.apply(toRequiredFieldsMap(addressInfo()));
    return subsequentEvents.startWith(firstEvent);
  }

  public AddressInfo addressInfo() {
    return addressInfo;
  }

  /**
   * The keys double as the field names in the "x is required" error message.
   */
  public HashMap<String, String> toRequiredFieldsMap(AddressInfo addressInfo) {
    HashMap<String, String> map = new HashMap<>();
    map.put("Address Line 1", addressInfo.address1());
    map.put("City", addressInfo.city());
    map.put("Country", addressInfo.country());
    map.put("ZipCode", addressInfo.zip());
    map.put("State", addressInfo.state());
    return map;
  }

  public void flipToPopulatedLayout(AddressInfo value, Pair<String, String> addressLines) {
    removeError();
    // Emitted before addressInfo is assigned below, so code that reads addressInfo() synchronously
    // from this emission still sees the previous address.
    addressChangedSubject.onNext(toRequiredFieldsMap(value));
    line1Address.setText(addressLines.first);
    line2Address.setText(addressLines.second);
    googlePlacesPrompt.setVisibility(GONE);
    populatedLayout.setVisibility(VISIBLE);
    addressInfo = value;
    String address2Value = value.address2();
    // setText also triggers the afterTextChange subscription, which copies the same address2 back
    // into addressInfo.
    addressOptional.setText(address2Value);
    // Puts the cursor at the end. address2() must be non-null here.
    addressOptional.setSelection(address2Value.length());
    manualEditButton.setText(R$string.edit_address);
  }

  public Observable<Void> populatedLayoutClicks() {
    return RxView.clicks(populatedLayout);
  }

  public Observable<Void> onKeyboardContinue() {
    return addressOptional.onDoneEditorAction();
  }

  public Observable<Void> googlePlacesPromptClicks() {
    return googlePlacesPromptClicks;
  }

  public Observable<Void> manualEditButtonClicks() {
    return manualEditButtonClicks;
  }

  public PublishSubject<Boolean> onAddressRemoved() {
    return addressRemovedSubject;
  }

  public void setErrorText(String text) {
    errorText.setVisibility(VISIBLE);
    errorText.setText(text);
  }

  public void removeError() {
    // INVISIBLE, not GONE, keeps the error's space so the layout doesn't shift.
    errorText.setVisibility(INVISIBLE);
    errorText.setText("");
  }

  /**
   * The empty map goes out first so validators turn false. addressInfo is reset last, so removal
   * listeners still see the old address.
   */
  public View.OnClickListener onCancelButtonClick = view -> {
    addressChangedSubject.onNext(toRequiredFieldsMap(AddressInfo.emptyInfo()));
    removeError();
    flipToGooglePlacesPrompt();
    addressRemovedSubject.onNext(true);
    addressInfo = AddressInfo.emptyInfo();
  };

  public final void flipToGooglePlacesPrompt() {
    googlePlacesPrompt.setVisibility(VISIBLE);
    populatedLayout.setVisibility(GONE);
    manualEditButton.setText(com.meltetec.android.mcm.R$string.manually_enter_address);
  }
}
