/*
 * Wraps a WidgetList for the list picker, exposing its name, its id and the total-contacts count
 * from its stats.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

public class ListWidgetUiItem {

  public WidgetList list;

  public ListWidgetUiItem(WidgetList list) {
    this.list = list;
  }

  public String listName() {
    return this.list.name();
  }

  public String listId() {
    return this.list.id();
  }

  public int memberCount(){
    return list.stats().totalContacts();
  }

}
