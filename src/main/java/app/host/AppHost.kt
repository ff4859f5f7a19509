package app.host

import app.ui.base.BaseFragment

/**
 * AppHost is another name for a BaseFragment of any binding.
 */
typealias AppHost = BaseFragment<*>
