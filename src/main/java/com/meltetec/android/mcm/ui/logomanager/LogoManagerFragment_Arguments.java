/*
 * Fills the logo manager fragment's brand, entry point and path from its argument Bundle.
 */
package com.meltetec.android.mcm.ui.logomanager;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Brand;
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint;

public class LogoManagerFragment_Arguments {
  public static void bind(LogoManagerFragment obj) {
    final Bundle args = obj.getArguments();
    if (args.containsKey("brand")) {
      obj.brand = (Brand)args.getParcelable("brand");
    }
    if (args.containsKey("entryPoint")) {
      // The entry point is read as a Serializable and cast, so it must have been stored under this
      // key with putSerializable.
      obj.entryPoint = (LogoManagerEntryPoint)args.getSerializable("entryPoint");
    }
    obj.path = args.getString("Arbiter.Path");
  }
}
