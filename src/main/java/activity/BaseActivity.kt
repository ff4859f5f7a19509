/*
 * Lets code in this package use BaseFragment under the name BaseActivity.
 */
package activity

import app.ui.base.BaseFragment

typealias BaseActivity<V> = BaseFragment<V>
