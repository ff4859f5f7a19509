/*
 * Lets code use BaseFragment under the name BasePageableActivity.
 */
package hu.hd.sdk.startalizer.extension.pageable.activity._framweork

import app.ui.base.BaseFragment

typealias BasePageableActivity<V> = BaseFragment<V>
