/*
 * Creates and reads the Intent that starts FileUploadActivity. newIntent packs the images, the
 * showFolderOption flag and the required entryPoint under string keys, and bind copies whichever
 * of those keys are present back into the activity's fields.
 */
package com.meltetec.android.mcm.ui.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meltetec.android.mcm.navigator.FileUploadEntryPoint;

import java.util.ArrayList;

public class FileUploadActivity_Extras {
  public static Intent newIntent(Context targetContext, ArrayList<Uri> images,
      boolean showFolderOption, FileUploadEntryPoint entryPoint) {
    Intent intent = new Intent(targetContext, FileUploadActivity.class);
    intent.putExtra("images", images);
    intent.putExtra("showFolderOption", showFolderOption);
    if (entryPoint == null) {
      // The entryPoint is required, so a null value throws and no intent is returned, even though
      // the other extras were already added.
      throw new IllegalArgumentException("Extra entryPoint is null without a @Nullable annotation");
    }
    intent.putExtra("entryPoint", entryPoint);
    return intent;
  }

  public static void bind(FileUploadActivity target) {
    Bundle extras = target.getIntent().getExtras();
    // Keys must match those in newIntent, and an absent key leaves the field at its current value.
    if (extras.containsKey("entryPoint")) {
      target.entryPoint = (FileUploadEntryPoint) extras.getSerializable("entryPoint");
    }
    if (extras.containsKey("images")) {
      // putExtra stored the ArrayList as a Serializable, which is why it is read back with
      // getSerializable.
      target.images = (ArrayList<Uri>) extras.getSerializable("images");
    }
    if (extras.containsKey("showFolderOption")) {
      target.showFolderOption = (boolean) extras.getBoolean("showFolderOption");
    }
  }
}
