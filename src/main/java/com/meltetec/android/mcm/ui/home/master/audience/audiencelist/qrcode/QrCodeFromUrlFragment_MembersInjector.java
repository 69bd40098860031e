/*
 * Stores a supplied view model directly on the QR-code fragment's field, using only the static
 * method and never an instance.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode;

import dagger.MembersInjector;

public abstract class QrCodeFromUrlFragment_MembersInjector implements MembersInjector<QrCodeFromUrlFragment> {
  public static void injectViewModel(QrCodeFromUrlFragment instance, QrCodeFromUrlViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
