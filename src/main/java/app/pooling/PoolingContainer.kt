/*
 * Stores a listener holder and a pooling-container flag in view tags, and disposes the holders'
 * listeners either for a view and all its descendants or for a ViewGroup's direct children only.
 */
package app.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import hu.hd.awmn.R

/**
 * Tag key that holds a [PoolingContainerListenerHolder]
 */
private val poolingContainerKey = R.id.poolingContainerKey

internal fun View.disposeDescendants() {
    allViews.forEach { descendantView ->
        descendantView.getOrCreateHolder().disposeListeners()
    }
}

internal fun ViewGroup.disposeChildren() {
    children.forEach { child ->
        child.getOrCreateHolder().disposeListeners()
    }
}

/**
 * Creates and tags a holder on first access, so disposal also leaves empty holders on views that
 * had none.
 */
private fun View.getOrCreateHolder() =
    getTag(poolingContainerKey)
        as PoolingContainerListenerHolder? ?: PoolingContainerListenerHolder().also {
        setTag(poolingContainerKey, it)
    }

private val isPoolingContainerKey = R.id.isPoolingContainerKey

/**
 * An unset or non-Boolean tag reads as false.
 */
internal var View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerKey) as? Boolean == true
    set(value) = setTag(isPoolingContainerKey, value)
