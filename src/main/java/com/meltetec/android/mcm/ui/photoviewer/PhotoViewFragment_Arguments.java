/*
 * Builds and reads the argument Bundle for PhotoViewFragment. newInstance rejects a null image and
 * stores it as a Parcelable under "image", and bind, called from the fragment's onViewCreated,
 * copies it back into the image field when the key is present.
 */
package com.meltetec.android.mcm.ui.photoviewer;

import android.os.Bundle;

public class PhotoViewFragment_Arguments {
  public static Bundle args(LocalOrRemoteImage image) {
    Bundle args = new Bundle();
    if (image == null) {
      throw new IllegalArgumentException("Argument image is null without a @Nullable annotation");
    }
    args.putParcelable("image", image);
    return args;
  }

  public static PhotoViewFragment newInstance(LocalOrRemoteImage image) {
    PhotoViewFragment f = new PhotoViewFragment();
    f.setArguments(args(image));
    return f;
  }

  /**
   * <pre>
   * PhotoViewFragment_Arguments.bind(this);
   * </pre>
   *
   * @param f The fragment with &#64;Arguments to bind
   */
  public static void bind(final PhotoViewFragment f) {
    Bundle args = f.getArguments();
    if (args.containsKey("image")) {
      f.image = args.getParcelable("image");
    }
  }
}
