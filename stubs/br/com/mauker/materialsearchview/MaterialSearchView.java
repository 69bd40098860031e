// Stand-in for the MaterialSearchView library (no registry here serves it): a search bar that opens
// over the screen, reports typed and submitted queries, and lists the queries submitted before. The view
// stays laid out while closed (its bar and list hidden), so a caller may wait for its size before opening it.
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.mauker.materialsearchview.db.model.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps submitted queries only in this view's in-memory list, newest first, skipping blank and
 * repeated ones, whereas the library stores its history in a database. Opening clears the bar and
 * builds one tappable row per past query; closing just hides the bar and the list, with no
 * animation.
 */
public class MaterialSearchView extends LinearLayout {

  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
  }

  public interface SearchViewListener {
    void onSearchViewOpened();

    void onSearchViewClosed();
  }

  public interface OnHistoryItemClickListener {
    void onClick(History history);

    void onLongClick(History history);
  }

  private final EditText searchBar;
  private final LinearLayout historyList;
  private final List<String> pastQueries = new ArrayList<>();
  private OnQueryTextListener queryTextListener;
  private SearchViewListener searchViewListener;
  private OnHistoryItemClickListener historyItemClickListener;
  private boolean open;

  public MaterialSearchView(Context context) {
    this(context, null);
  }

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    searchBar = new EditText(context);
    searchBar.setSingleLine(true);
    searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchBar.setOnEditorActionListener((v, actionId, event) -> {
      submit(searchBar.getText().toString());
      return true;
    });
    searchBar.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (queryTextListener != null) queryTextListener.onQueryTextChange(s.toString());
      }

      @Override public void afterTextChanged(Editable s) {}
    });
    historyList = new LinearLayout(context);
    historyList.setOrientation(VERTICAL);
    addView(searchBar);
    addView(historyList);
    showContent(GONE);
  }

  private void showContent(int visibility) {
    searchBar.setVisibility(visibility);
    historyList.setVisibility(visibility);
  }

  private void submit(String query) {
    if (!query.trim().isEmpty() && !pastQueries.contains(query)) pastQueries.add(0, query);
    if (queryTextListener != null) queryTextListener.onQueryTextSubmit(query);
  }

  private void showHistory() {
    historyList.removeAllViews();
    for (String query : pastQueries) {
      TextView item = new TextView(getContext());
      item.setText(query);
      item.setPadding(32, 24, 32, 24);
      History history = new History(query);
      item.setOnClickListener(v -> {
        if (historyItemClickListener != null) historyItemClickListener.onClick(history);
      });
      item.setOnLongClickListener(v -> {
        if (historyItemClickListener != null) historyItemClickListener.onLongClick(history);
        return true;
      });
      historyList.addView(item);
    }
  }

  public void setSearchBarColor(int color) {
    searchBar.setBackgroundColor(color);
  }

  /** A 0 resource hides the voice button; this search view has none. */
  public void setVoiceIcon(int resId) {}

  public void setOnQueryTextListener(OnQueryTextListener listener) {
    queryTextListener = listener;
  }

  public void setSearchViewListener(SearchViewListener listener) {
    searchViewListener = listener;
  }

  public void setOnItemClickListener(OnHistoryItemClickListener listener) {
    historyItemClickListener = listener;
  }

  public boolean isOpen() {
    return open;
  }

  public void openSearch() {
    if (open) return;
    open = true;
    searchBar.setText("");
    showHistory();
    showContent(VISIBLE);
    searchBar.requestFocus();
    if (searchViewListener != null) searchViewListener.onSearchViewOpened();
  }

  public void closeSearch() {
    if (!open) return;
    open = false;
    showContent(GONE);
    if (searchViewListener != null) searchViewListener.onSearchViewClosed();
  }
}
