/*
 * Lets code use BaseUtil under the name BaseUtility.
 */
package base

typealias BaseUtility = BaseUtil
