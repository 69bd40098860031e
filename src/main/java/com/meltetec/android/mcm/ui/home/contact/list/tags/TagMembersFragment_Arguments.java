/*
 * Copies listId, tagName and tagId from the tag-members fragment's arguments into its fields. Each
 * is assigned only when its key exists, so absent keys leave earlier values untouched.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags;

import android.os.BaseBundle;

public class TagMembersFragment_Arguments {
  public static void bind(TagMembersFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    if (args.containsKey("tagName")) {
      instance.tagName = args.getString("tagName");
    }
    if (args.containsKey("tagId")) {
      instance.tagId = args.getString("tagId");
    }
  }
}
