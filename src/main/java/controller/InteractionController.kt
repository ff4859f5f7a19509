package controller

import interaction.Interaction

/** Hands on the screen that shows its messages. */
interface InteractionController<V> {
    val interaction: Interaction<V>
}
