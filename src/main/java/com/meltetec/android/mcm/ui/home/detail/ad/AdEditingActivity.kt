package com.meltetec.android.mcm.ui.home.detail.ad

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.mcm.ui.home.detail.ad.databinding.ActivityAdEditingBinding
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Shows one slat of the ad editor. The page lives in AdEditingService, which the ad detail screen
 * bound and loaded first; this activity borrows its WebView, switches it to the slat and returns
 * whether the ad changed (Extra.Ad.Changed), with the slat and the CVV the page gave, when the page says the slat
 * is finished.
 */
class AdEditingActivity : BaseActivity() {

    private lateinit var binding: ActivityAdEditingBinding
    private var adEditingService: AdEditingService? = null
    private val subscriptions = CompositeSubscription()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val editingService = (service as AdEditingService.LocalBinder).getService()
            adEditingService = editingService
            editingService.attachWebViewTo(binding.webviewContainer)
            editingService.switchSlat(intent.getSerializableExtra(EXTRA_SLAT_TYPE) as AdEditingService.SlatType)
            subscriptions.add(editingService.javascriptBridge().isFinishedStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ payload ->
                    setResult(Activity.RESULT_OK, result().putExtra(EXTRA_AD_CHANGED, payload.reload).putExtra(EXTRA_CVV, payload.cvv))
                    finish()
                }, Timber::e))
        }

        override fun onServiceDisconnected(name: ComponentName) {
            adEditingService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdDetailComponent.INITIALIZER(this).inject(this)
        binding = ActivityAdEditingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller reads the result intent on every return, so leaving by back carries one too.
        setResult(Activity.RESULT_CANCELED, result())
        bindService(Intent(this, AdEditingService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /** Names the slat it was opened for, which the preflight screen reads from every result. */
    private fun result() = Intent().putExtra(EXTRA_RESULT_SLAT_TYPE, intent.getSerializableExtra(EXTRA_SLAT_TYPE))

    override fun onDestroy() {
        subscriptions.unsubscribe()
        adEditingService?.detatchWebViewFrom(binding.webviewContainer)
        unbindService(connection)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SLAT_TYPE = "Extra.SlatType"
        private const val EXTRA_AD_CHANGED = "Extra.Ad.Changed"
        private const val EXTRA_RESULT_SLAT_TYPE = "Extra.Ad.Editing.Slat.Type"
        private const val EXTRA_CVV = "Extra.Ad.Cvv"

        fun newInstance(context: Context?, type: AdEditingService.SlatType): Intent =
            Intent(context, AdEditingActivity::class.java).putExtra(EXTRA_SLAT_TYPE, type)
    }
}
