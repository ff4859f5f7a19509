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
fun setFutureRetry(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return completeWithRetry(future)
}

/**
 * Completes the future with Result.failure(); false if it was already completed.
 */
fun setFutureFailed(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return completeWithFailure(future)
}

private fun completeWithRetry(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return future.set(ListenableWorker.Result.retry())
}

private fun completeWithFailure(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return future.set(ListenableWorker.Result.failure())
}
