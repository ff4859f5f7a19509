package messages

import androidx.annotation.StringRes

/** An alert for the user: the string resource of its text. */
class AlertMessage(@param:StringRes val text: Int)
