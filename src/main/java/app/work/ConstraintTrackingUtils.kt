package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

// Helpers used by constraint-aware workers.

private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

val tag: String
  get() = TAG

/**
 * Completes the future with Result.retry(); true only if this call set it, false if already
 * completed.
 */
fun isInRunningState(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return matchesRunning(future)
}

/**
 * Completes the future with Result.failure(); false if it was already completed.
 */
fun isInFinishedState(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return matchesFinished(future)
}

private fun matchesRunning(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return future.set(ListenableWorker.Result.retry())
}

private fun matchesFinished(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return future.set(ListenableWorker.Result.failure())
}
