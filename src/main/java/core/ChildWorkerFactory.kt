/*
 * There is one implementation per worker type, and create returns that worker built from
 * WorkManager's context and parameters.
 */
package core

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one kind of worker with its dependencies; the app's WorkerFactory picks it by the worker's class. */
interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
