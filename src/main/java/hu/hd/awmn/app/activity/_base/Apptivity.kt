/*
 * Lets code use BaseFragment under the name Apptivity.
 */
package hu.hd.awmn.app.activity._base

import app.ui.base.BaseFragment

typealias Apptivity<V> = BaseFragment<V>
