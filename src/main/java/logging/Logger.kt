package logging

import java.util.concurrent.CopyOnWriteArrayList

/** Timber-like log hub: each message goes to every planted [Tree]. */
class Logger private constructor() {
    private val trees = CopyOnWriteArrayList<Tree>()

    fun plant(tree: Tree) {
        trees.add(tree)
    }

    fun d(tag: String, message: String) {
        trees.forEach { it.d(tag, message) }
    }

    /** One log output; the default drops every message. */
    open class Tree {
        open fun d(tag: String, message: String) {}
    }

    companion object {
        @JvmStatic
        val instance = Logger()
    }
}
