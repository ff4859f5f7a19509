/*
 * Lets code in this package use BaseFragment under the name BaseActivity.
 */
package activities

import app.ui.base.BaseFragment

typealias BaseActivity<V> = BaseFragment<V>
