package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.core.Irrelevant;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A search field that stands in for the toolbar: a back button that closes the search, the query
 * field (hint from searchHint).
 */
public class ToolbarSearchView extends LinearLayout {

  private final EditText searchEditText;
  private final PublishSubject<Irrelevant> searchOpenedSubject = PublishSubject.create();
  private final PublishSubject<Irrelevant> searchClosedSubject = PublishSubject.create();

  public ToolbarSearchView(Context context) {
    this(context, null);
  }

  public ToolbarSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_toolbar_search, this, true);
    searchEditText = findViewById(R.id.toolbar_search_edit_text);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarSearchView);
    searchEditText.setHint(a.getString(R.styleable.ToolbarSearchView_searchHint));
    a.recycle();
    findViewById(R.id.toolbar_search_back).setOnClickListener(v -> closeSearch());
  }

  public void openSearch() {
    searchEditText.requestFocus();
    searchOpenedSubject.onNext(Irrelevant.INSTANCE);
  }

  /**
   * Clears the query (which emits the empty query) before telling that the search closed.
   */
  public void closeSearch() {
    searchEditText.setText("");
    searchEditText.clearFocus();
    searchClosedSubject.onNext(Irrelevant.INSTANCE);
  }

  public String getText() {
    return searchEditText.getText().toString();
  }

  /**
   * Emits the query on every change of the field, not the text it held at subscription.
   */
  public Observable<String> onTextChanged() {
    return RxTextView.textChanges(searchEditText).skipInitialValue().map(CharSequence::toString);
  }

  public Observable<Irrelevant> onSearchOpened() {
    return searchOpenedSubject;
  }

  public Observable<Irrelevant> onSearchClosed() {
    return searchClosedSubject;
  }
}
