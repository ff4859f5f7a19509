/*
 * Gives the app one coroutine scope on the main dispatcher, whose supervisor job keeps one failed
 * launch from cancelling the others.
 */
package app.scope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppScope : ScopeBase() {

    private val job  = SupervisorJob()
    /**
     * Uncaught exceptions from launched blocks are swallowed here and not rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->

    }

    private val scope = CoroutineScope(Dispatchers.Main + job + exceptionHandler)

    fun launch(block : suspend CoroutineScope.() -> Unit) : Job {
        return scope.launch {
            block()
        }
    }
}
