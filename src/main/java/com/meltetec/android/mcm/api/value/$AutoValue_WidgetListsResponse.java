/*
 * Immutable wrapper around a non-null list of WidgetList entries, whose equality and hash follow
 * the list's own.
 */
package com.meltetec.android.mcm.api.value;

import com.meltetec.android.mcm.widgets.addsubscribers.WidgetList;

import java.util.List;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link WidgetListsResponse} if necessary.
 */
abstract class $AutoValue_WidgetListsResponse extends WidgetListsResponse {

  private final List<WidgetList> lists;

  public $AutoValue_WidgetListsResponse(
      List<WidgetList> lists) {
    // Null is refused at construction, so lists(), equals and hashCode never meet a null list; an
    // empty list is accepted.
    if (lists == null) {
      throw new NullPointerException("Null lists");
    }
    this.lists = lists;
  }

  @Override
  public List<WidgetList> lists() {
    return lists;
  }

  @Override
  public String toString() {
    return "WidgetListsResponse{"
        + "lists=" + lists
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WidgetListsResponse) {
      WidgetListsResponse that = (WidgetListsResponse) o;
      // Works against any WidgetListsResponse through its lists() accessor, so both element order
      // and contents matter under List.equals.
      return (this.lists.equals(that.lists()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.lists.hashCode();
    return h;
  }

}
