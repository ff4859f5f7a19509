/*
 * Produces random ints from a new java.util.Random on each call, optionally negated or shifted.
 * maxValue must be positive or nextInt throws.
 */
package util

import base.BaseUtil
import java.util.Random

object RandomUtil : BaseUtil() {
    fun randomSigned(maxValue: Int, minus: Boolean): Int {
        val randomValue: Int = Random().nextInt(maxValue)
        return if (minus) -1 * randomValue else randomValue
    }

    fun randomInRange(maxValue: Int, min: Int): Int {
        // With maxValue 5 and min 10, the result lies in 10..14.
        return randomBelow(maxValue) + min
    }

    fun randomBelow(maxValue: Int): Int {
        return randomSigned(maxValue, false)
    }
}
