/*
 * Packs and unpacks the arguments for ThreadDetailsBottomsheetFragment. args stores the thread as
 * a Parcelable and the tag-name list as a Serializable, newInstance attaches that Bundle to a new
 * fragment, and bind reads both values back under the same keys.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.inbox.InboxThread;

import java.util.ArrayList;

public class ThreadDetailsBottomsheetFragment_Arguments {
  public static ThreadDetailsBottomsheetFragment newInstance(InboxThread thread,
      ArrayList<String> activeContactTagNames) {
    ThreadDetailsBottomsheetFragment fragment = new ThreadDetailsBottomsheetFragment();
    fragment.setArguments(args(thread, activeContactTagNames));
    return fragment;
  }

  public static Bundle args(InboxThread thread, ArrayList<String> activeContactTagNames) {
    Bundle args = new Bundle();
    if (thread == null) {
      throw new IllegalArgumentException("Argument thread is null without a @Nullable annotation");
    }
    args.putParcelable("thread", thread);
    if (activeContactTagNames == null) {
      throw new IllegalArgumentException("Argument activeContactTagNames is null without a @Nullable annotation");
    }
    // The list is stored as a Serializable, so bind gets it back through an unchecked cast to
    // ArrayList<String>. An empty list is accepted here; only null is rejected.
    args.putSerializable("activeContactTagNames", activeContactTagNames);
    return args;
  }

  @SuppressWarnings("unchecked")
  public static void bind(ThreadDetailsBottomsheetFragment obj) {
    final Bundle args = obj.getArguments();
    if (args.containsKey("thread")) {
      obj.thread = (InboxThread)args.getParcelable("thread");
    }
    if (args.containsKey("activeContactTagNames")) {
      obj.activeContactTagNames = (ArrayList<String>)args.getSerializable("activeContactTagNames");
    }
  }
}
