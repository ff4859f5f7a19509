package app.pooling

/**
 * Wrapper class to maintain a list of [PoolingContainerListener]s.
 */
internal class PoolingContainerListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()

    /**
     * Invokes [PoolingContainerListener.dispose] on all the attached
     * [PoolingContainerListener]s
     */
    fun disposeListeners() {
        // iterate from the last listener to the first
        for (i in listeners.lastIndex downTo 0) {
            // An empty list runs no iterations, since lastIndex is then -1.
            listeners[i].dispose()
        }
    }
}
