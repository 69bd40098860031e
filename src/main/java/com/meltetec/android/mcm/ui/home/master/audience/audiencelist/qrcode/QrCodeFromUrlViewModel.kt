/*
 * Encodes a URL, tagged with a utm_source query parameter, as a black-and-white QR code bitmap
 * sized to fit the screen, and publishes it through bitmap. setupQrImage does the tagging,
 * encoding and pixel painting on the IO dispatcher, then switches to the main dispatcher to set
 * the value. attachLiveData binds nothing, so the fragment has to observe bitmap directly.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.mvvm.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeFromUrlViewModel @Inject constructor(
        private val dispatcherProvider: DispatcherProvider) : BaseViewModel<QrCodeFromUrlFragment>() {

    override fun attachLiveData(view: QrCodeFromUrlFragment) {}

    private val _bitmap = MutableLiveData<Bitmap>()
    val bitmap: LiveData<Bitmap> = _bitmap

    fun setupQrImage(urlToEncode: String, widthPixels: Int, heightPixels: Int, maxQrCodeSizePx: Int) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val urlWithSource = appendAnalyticsSourceToUrl(urlToEncode)
            val qrCodeWriter = QRCodeWriter()

            //Create our "surface". Use padding appropriate to the view, but take measures in case we're in landscape and do not have very much vertical space.
            val toolbarHeight = heightPixels / 10
            val padding = widthPixels / 12
            // The side is the smaller of the height minus a tenth and the width minus a twelfth.
            // For example, 1080x1920 portrait gives min(1728, 990) = 990, and 1920x1080 landscape
            // gives min(972, 1760) = 972.
            val providedImageWidth = Math.min(heightPixels - toolbarHeight, widthPixels - padding)
            val targetImageSize = Math.min(maxQrCodeSizePx, providedImageWidth)

            val qrCodeBitMatrix = qrCodeWriter.encode(
                urlWithSource,
                BarcodeFormat.QR_CODE,
                targetImageSize,
                targetImageSize)

            // The size is read from the matrix rather than reusing targetImageSize, because ZXing
            // can return a larger matrix when the code plus its quiet zone needs more modules than
            // requested.
            val qrCodeBitMatrixWith = qrCodeBitMatrix.width
            val qrCodeBitMatrixHeight = qrCodeBitMatrix.height

            val bitmap = Bitmap.createBitmap(qrCodeBitMatrixWith, qrCodeBitMatrixHeight, Bitmap.Config.RGB_565)

            for (x in 0 until qrCodeBitMatrixWith) {
                for (y in 0 until qrCodeBitMatrixHeight) {
                    bitmap.setPixel(x, y, if (qrCodeBitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }

            // LiveData.setValue must be called on the main thread, which is why this switch is
            // needed.
            withContext(dispatcherProvider.main()) {
                _bitmap.value = bitmap
            }
        }
    }

    fun appendAnalyticsSourceToUrl(url: String): String {
        return try {
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("utm_source", "mobile_qr_code")
                .build()
                .toString()
        } catch (exception: Exception) {
            url
        }
    }
}
