/*
 * Lets code use base.BaseUtil under the name BaseHelper.
 */
package helpers

typealias BaseHelper = base.BaseUtil
