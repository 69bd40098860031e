/*
 * Inflates a centred vertical layout and fills it through setContent, both from XML attributes at
 * construction and from code. Every text goes through setText, which hides its view when the text
 * is empty, so a missing header or description collapses instead of leaving a gap. The int getters
 * return only the resource ids last passed to the int setters; setContent and the String setters
 * leave those fields unchanged.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

import rx.Observable;

/**
 * An empty or error state: an illustration, a header, a description and a footer button. Empty
 * texts and a zero image hide their views; the button shows only with a title.
 */
public class ErrantStateView extends LinearLayout {

  private final ImageView imageView;
  private final TextView headerView;
  private final TextView descriptionView;
  private final MCButton button;
  private int header;
  private int description;
  private int buttonTitle;

  public ErrantStateView(Context context) {
    this(context, null);
  }

  public ErrantStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    LayoutInflater.from(context).inflate(R.layout.view_errant_state, this, true);
    imageView = findViewById(R.id.errant_state_image);
    headerView = findViewById(R.id.errant_state_header);
    descriptionView = findViewById(R.id.errant_state_description);
    button = findViewById(R.id.errant_state_button);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ErrantStateView);
    // The attribute holds a ButtonType ordinal and defaults to FLAT_PRIMARY; values()[style]
    // throws for a number outside the enum.
    int style = a.getInt(R.styleable.ErrantStateView_button_style, MCButton.ButtonType.FLAT_PRIMARY.ordinal());
    setContent(a.getString(R.styleable.ErrantStateView_header),
        a.getString(R.styleable.ErrantStateView_description),
        a.getResourceId(R.styleable.ErrantStateView_imageSrc, 0),
        a.getString(R.styleable.ErrantStateView_button),
        MCButton.ButtonType.values()[style]);
    a.recycle();
  }

  public void setContent(String header, String description, int imageResId, String buttonTitle,
      MCButton.ButtonType buttonType) {
    setText(headerView, header);
    setText(descriptionView, description);
    imageView.setImageResource(imageResId);
    // With id 0 the image view is hidden as well.
    imageView.setVisibility(imageResId != 0 ? VISIBLE : GONE);
    // A null type keeps the button's current style.
    if (buttonType != null) {
      button.setButtonType(buttonType);
    }
    setButtonTitle(buttonTitle);
  }

  /**
   * Also used for the MCButton, which is a TextView here. Null and empty text both hide the view.
   */
  private static void setText(TextView view, CharSequence text) {
    view.setText(text);
    view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  public int getHeader() {
    return header;
  }

  public void setHeader(int header) {
    this.header = header;
    // getString throws for an id that is not a string resource, including 0.
    setText(headerView, getContext().getString(header));
  }

  public int getDescription() {
    return description;
  }

  public void setDescription(int description) {
    this.description = description;
    setDescription(getContext().getString(description));
  }

  public void setDescription(String description) {
    setText(descriptionView, description);
  }

  public int getButtonTitle() {
    return buttonTitle;
  }

  public void setButtonTitle(int buttonTitle) {
    this.buttonTitle = buttonTitle;
    setButtonTitle(getContext().getString(buttonTitle));
  }

  public void setButtonTitle(String buttonTitle) {
    // An empty title hides the button; a later setButtonVisible(true) would show it again with no
    // text.
    setText(button, buttonTitle);
  }

  public boolean getButtonVisible() {
    return button.getVisibility() == VISIBLE;
  }

  public void setButtonVisible(boolean visible) {
    button.setVisibility(visible ? VISIBLE : GONE);
  }

  public Observable<Void> onFooterClicked() {
    // Emits once per tap while subscribed.
    return RxView.clicks(button);
  }
}
