/*
 * Lets code use platform.SdkVersions under the name BuildHelper.
 */
package buildinfo

typealias BuildHelper = platform.SdkVersions
