/*
 * Runs a subclass's doInBackground on one background thread shared by every instance, then posts
 * the result back through a Handler so it is delivered only while the loader is started.
 * onForceLoad replaces any pending task, onStartLoading reuses cached data or forces a load, and
 * onReset drops both.
 */
package io.gallero.sdk.util.loading

import android.content.Context
import android.content.Loader
import android.os.Handler
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

abstract class SingleThreadLoader<D>(context: Context) :
    Loader<D>(context) {

    companion object {
        private var executor: ExecutorService? = null
    }

    private val logger: Logger = LoggerProvider.getLogger()

    private var data: D? = null
    /**
     * Bound to the looper of the constructing thread, so results are dispatched there.
     */
    private val handler = Handler()
    private var future: Future<*>? = null

    private fun dispatchOnLoadComplete(data: D) {
        // Clearing future marks that no load is in flight.
        future = null
        this.data = data

        when {
            isAbandoned -> logger.d("Loader", "Loader was abandoned, not delivering")
            isStarted -> {
                logger.d("Loader", "Delivering new result=$data")
                deliverResult(data)
            }
            else -> logger.d("Loader", "Loader was stopped, not delivering")
        }
    }

    override fun onForceLoad() {
        super.onForceLoad()
        try {
            // Interrupts a running earlier load; if its doInBackground ignores the interrupt, its
            // result is still posted.
            future?.cancel(true)
            future = executor?.submit(loadDataTask)
        } catch (e: RejectedExecutionException) {
            // Reached when the executor refuses the task; null is delivered instead.
            deliverResult(null)
        }
    }

    override fun onReset() {
        super.onReset()
        future?.cancel(true)
        this.data = null
        this.future = null
    }

    override fun onStartLoading() {
        super.onStartLoading()
        when {
            data != null -> deliverResult(data!!)

            // With no cached data, loads only when content changed or nothing has been submitted.
            takeContentChanged() || future == null -> forceLoad()

            else -> logger.d("OCR", "Doing nothing")
        }
    }

    protected abstract fun doInBackground(): D

    private val loadDataTask = Runnable {
        val result = doInBackground()
        handler.post { dispatchOnLoadComplete(result) }
    }

    init {
        // All loaders share one background thread, created by the first instance.
        synchronized(SingleThreadLoader::class.java) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor()
            }
        }
    }
}
