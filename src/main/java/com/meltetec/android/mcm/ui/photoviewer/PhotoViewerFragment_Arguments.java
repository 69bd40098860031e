package com.meltetec.android.mcm.ui.photoviewer;

import android.os.Bundle;

import java.util.ArrayList;

public class PhotoViewerFragment_Arguments {
  /**
   * <pre>
   * PhotoViewerFragment_Arguments.bind(this);
   * </pre>
   *
   * @param f The fragment with &#64;Arguments to bind
   */
  public static void bind(final PhotoViewerFragment f) {
    Bundle args = f.getArguments();
    if (args.containsKey("images")) {
      // Only the ArrayList type is checked at runtime here. The element types are not checked.
      f.images = (ArrayList<LocalOrRemoteImage>) args.getSerializable("images" );
    }
    // An absent key leaves position at its current value.
    if (args.containsKey("position")) {
      f.position = args.getInt("position");
    }
  }
}
