/*
 * Fragment base that moves its app_background image up by the status bar height and sets a fixed
 * status bar color.
 */
package app.ui.base

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.ui.statusbar.StatusBarConfig
import hu.hd.awmn.R

abstract class BackgroundFragment<V : ViewBinding> : BaseFragment<V>() {

   override fun offsetBackground() {
      super.offsetBackground()
      val backgroundView: AppCompatImageView =
         binding.root.findViewById(R.id.app_background)
      // The cast throws unless the view's parent gives it margin layout params.
      val params = backgroundView.layoutParams as ViewGroup.MarginLayoutParams
      // A 24 px status bar gives a -24 top margin, which pulls the image up under the bar.
      params.topMargin = statusBarHeight() * -1
      backgroundView.layoutParams = params
   }

   override fun setupStatusBar(statusbar: StatusBarConfig) {
      statusbar.setColorRes(R.color.colorBlackCustom65)
   }

}
