package base

import java.io.Serializable

/** Base of the API's response models; serializable so a model can be stored as it is. */
open class VBResponse : Serializable
