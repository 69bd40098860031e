/*
 * Fills a subscriber-search fragment from its arguments: query and listId only when present, path
 * on every call.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search;

import android.os.BaseBundle;

public class SubscriberSearchFragment_Arguments {
  public static void bind(SubscriberSearchFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("query")) {
      instance.query = args.getString("query");
    }
    if (args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    // A missing key makes path null.
    instance.path = args.getString("Arbiter.Path");
  }
}
