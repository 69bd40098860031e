/*
 * Carries the upload entry point and a select-for-result flag to the native content studio
 * fragment through its arguments Bundle. args rejects a null entry point, newInstance attaches the
 * Bundle, and bind copies both entries back onto the fragment's fields.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.FileUploadEntryPoint;

public class NativeContentStudioFragment_Arguments {
  public static Bundle args(FileUploadEntryPoint entryPoint,
      boolean selectingFileForResult) {
    Bundle bundle = new Bundle();
    if (entryPoint == null) {
      throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
    }
    bundle.putSerializable("entryPoint", entryPoint);
    // The flag is always written, so bind on a Bundle from args always overwrites
    // selectingFileForResult, even when false.
    bundle.putBoolean("selectingFileForResult", selectingFileForResult);
    return bundle;
  }

  public static NativeContentStudioFragment newInstance(FileUploadEntryPoint entryPoint,
      boolean selectingFileForResult) {
    NativeContentStudioFragment fragment = new NativeContentStudioFragment();
    fragment.setArguments(args(entryPoint, selectingFileForResult));
    return fragment;
  }

  public static void bind(NativeContentStudioFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("selectingFileForResult")) {
      target.selectingFileForResult = args.getBoolean("selectingFileForResult");
    }
    if (args.containsKey("entryPoint")) {
      target.entryPoint = (FileUploadEntryPoint) args.getSerializable("entryPoint");
    }
  }
}
