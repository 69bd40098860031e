/*
 * Detects a sustained shake from the accelerometer's magnitude and notifies shakeListener. As a
 * lifecycle observer, it registers for sensor events on ON_RESUME and unregisters on ON_PAUSE.
 * Readings above the threshold that arrive less than shakeInterval ms apart form one shake. Once
 * that shake has lasted more than shakeDuration ms, the listener fires and timing starts over.
 */
package com.intuit.spc.authorization.ui.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.intuit.identity.Logger
import kotlin.math.sqrt

class ShakeDetector(
    context: Context,
    private val accelerationThreshold: Double,
    private val shakeDuration: Int,
    private val shakeInterval: Int
) : SensorEventListener, LifecycleEventObserver {

    companion object

    interface ShakeListener {
        fun onShakeEvent()
    }

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    var shakeListener: ShakeListener? = null

    private var timeShakeLast: Long = 0
    private var timeShakeStart: Long = 0

    fun onResume() {
        sensorManager.registerListener(
            this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun onPause() {
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        //nothing to do here
    }

    override fun onSensorChanged(event: SensorEvent) {
        onSensorUpdate(event.values[0], event.values[1], event.values[2])
    }

    fun onSensorUpdate(x: Float, y: Float, z: Float) {
        // Raw accelerometer values include gravity, so a device at rest reads about 9.8 here and
        // the threshold must be above that.
        val acceleration = sqrt(x * x + y * y + z * z)
        if (acceleration > accelerationThreshold) {
            val timeCurrent = System.currentTimeMillis()
            // With interval 500 and duration 1000, strong readings at 0, 300, 600, 900 and 1200 ms
            // start a shake at 0 and fire it at 1200. A gap over 500 ms restarts timing, and the
            // first strong reading always starts a shake.
            if (timeCurrent - timeShakeLast > shakeInterval) {
                timeShakeStart = timeCurrent
            } else if (timeCurrent - timeShakeStart > shakeDuration) {
                val durationInSeconds = (timeCurrent - timeShakeStart) / 1000.0f
                Logger.getInstance().logDebug("shake DETECTED! - total time=$durationInSeconds")
                timeShakeStart = timeCurrent
                shakeListener?.onShakeEvent()
            }
            // Updated on every strong reading, so gaps are measured between consecutive strong
            // readings; weaker readings change nothing.
            timeShakeLast = timeCurrent
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            else ->  {
                // nothing to do
            }
        }
    }
}
