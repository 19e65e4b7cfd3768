/*
 * Turns accelerometer readings into move events for any number of listeners. The sensor is
 * registered when the first listener arrives and unregistered when the last one leaves, so a
 * catcher with no listeners gets no sensor events. Each reading has a running gravity estimate
 * taken out, and the length of what is left is compared with threshold; every listener hears each
 * reading above it.
 */
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Told when the device moves significantly.
 */
fun interface SignificantMoveListener {
    fun onSignificantMove()
}

/**
 * Watches the accelerometer (gravity taken out) and tells its listeners when the device's
 * acceleration goes over [threshold] m/s².
 */
class SignificantMoveCatcher @JvmOverloads constructor(
    context: Context,
    private val threshold: Float = 1.5f
) : SensorEventListener {

    /**
     * Null when the system gives no sensor service; registering then only adds the listener and no
     * move is ever reported, as also happens without an accelerometer.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = LinkedHashSet<SignificantMoveListener>()
    private val gravity = FloatArray(3)

    fun registerSignificantMoveListener(listener: SignificantMoveListener) = synchronized(listeners) {
        // The first listener switches the sensor on at SENSOR_DELAY_UI; adding a listener already
        // in the set changes nothing.
        if (listeners.isEmpty()) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
        listeners.add(listener)
    }

    fun unregisterSignificantMoveListener(listener: SignificantMoveListener) = synchronized(listeners) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        var sum = 0f
        for (i in 0..2) {
            // a low-pass filter keeps gravity; what is left is the device's own acceleration
            gravity[i] = 0.8f * gravity[i] + 0.2f * event.values[i]
            // Example at steady state with gravity_x 0: a jolt reading 2 on x moves gravity to
            // 0.4, so a = 1.6, above the default 1.5 if the other axes are still.
            val a = event.values[i] - gravity[i]
            sum += a * a
        }
        if (sqrt(sum) > threshold) {
            // Listeners are copied under the lock and called outside it, so a listener may
            // unregister itself during the call.
            synchronized(listeners) { listeners.toList() }.forEach { it.onSignificantMove() }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
