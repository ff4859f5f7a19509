package app.support

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * A KType that also exposes the matching Java reflection Type.
 */
public interface TypeReference : KType {
   /**
    * Returns the [Type] instance that corresponds to this reference.
    */
   public val javaType: Type
}
