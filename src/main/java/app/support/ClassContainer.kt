package app.support

import kotlin.reflect.KDeclarationContainer

/**
 * A Kotlin declaration container that also exposes its backing JVM class.
 */
public interface ClassContainer : KDeclarationContainer {
   /**
    * Returns the runtime JVM class of this declaration container.
    */
   public val jClass: Class<*>
}
