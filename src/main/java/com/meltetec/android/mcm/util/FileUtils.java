/*
 * Picks a file in the cache directory to receive an image for a content Uri, named after the Uri's
 * display name. A failed lookup, including a null cursor, is logged and leaves the name empty,
 * which then falls back to the current time. A name without an extension gets ".jpg". The file is
 * only marked for deletion on VM exit; it is not created here.
 */
package com.meltetec.android.mcm.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

import org.joda.time.DateTime;

import timber.log.Timber;

public class FileUtils {
  public static File generateTemporaryImageOutputFile(Context context, Uri photoUri) {
    Cursor returnCursor =
        context.getContentResolver().query(photoUri, null, null, null, null);
    String photoName = "";
    try {
      int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
      returnCursor.moveToFirst();
      photoName = returnCursor.getString(nameIndex);
    } catch (Exception e) {
      Timber.e(e);
    } finally {
      if (returnCursor != null) {
        returnCursor.close();
      }
    }

    if (StringUtils.isEmpty(photoName)) {
      photoName = DateTime.now().toString();
    }

    // Keep only the last path segment so the file stays inside the cache directory
    photoName = new File(photoName).getName();

    // For example, "IMG_1" becomes "IMG_1.jpg", while "a.png" is kept unchanged.
    if (StringUtils.isEmpty(FileNameUtils.Companion.getExtension(photoName))) {
      photoName = photoName + ".jpg";
    }

    File file = new File(context.getCacheDir().toString() + "/" + photoName);
    file.deleteOnExit();
    return file;
  }
}
