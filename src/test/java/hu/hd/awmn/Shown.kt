package hu.hd.awmn

import android.app.Activity
import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** The message a screen showed last: a snackbar's text on it, else the latest toast. */
fun shownText(activity: Activity): String? =
    activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()
