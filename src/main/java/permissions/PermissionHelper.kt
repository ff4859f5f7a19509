package permissions

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions and reports the answer to a [Callback]. The system dialog is
 * launched through the activity's result registry, so its answer needs no forwarding.
 */
object PermissionHelper {
    /** Names asked for in this process. */
    private val asked = HashSet<String>()

    interface Callback {
        /** Names denied for good earlier; [PermissionRequest.proceed] asks anyway. */
        fun onNeverAskAgain(
            request: PermissionRequest,
            activity: Activity?,
            requestCode: Int,
            permissionNames: Array<String>
        )

        fun onAllAllow(requestCode: Int, permissionNames: Array<String>)

        /** Some names were denied and the system will not ask for them again. */
        fun onPermissionDenied(requestCode: Int, permissionNames: Array<String>, grantResults: IntArray)

        /** Some names were denied; [request] may ask for them again. */
        fun onPermissionsDenied(
            request: PermissionRequest,
            activity: Activity?,
            requestCode: Int,
            permissionNames: Array<String>,
            grantResults: IntArray,
            none: DeniedReason?
        )
    }

    /** DENIED: the user said no; CANCELLED: the dialog was closed without an answer. */
    enum class DeniedReason { DENIED, CANCELLED }

    class PermissionRequest(private val callback: Callback) {
        /** Shows the system dialog; does nothing without a ComponentActivity. */
        fun proceed(activity: Activity?, requestCode: Int, vararg permissionNames: String) {
            val registry = (activity as? ComponentActivity)?.activityResultRegistry ?: return
            asked.addAll(permissionNames)
            var launcher: ActivityResultLauncher<Array<String>>? = null
            var answered = false
            launcher = registry.register(
                "permissions:$requestCode", ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                answered = true
                launcher?.unregister()
                val names = result.keys.toTypedArray()
                val grants = names.map { if (result[it] == true) PERMISSION_GRANTED else PERMISSION_DENIED }
                    .toIntArray()
                when {
                    names.isEmpty() -> callback.onPermissionsDenied(
                        this, activity, requestCode, arrayOf(*permissionNames), grants, DeniedReason.CANCELLED
                    )
                    result.values.all { it } -> callback.onAllAllow(requestCode, names)
                    names.any {
                        result[it] == false && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                    } -> callback.onPermissionDenied(requestCode, names, grants)
                    else -> callback.onPermissionsDenied(
                        this, activity, requestCode, names, grants, DeniedReason.DENIED
                    )
                }
            }
            // A result already waiting for the key (the activity was recreated while the dialog was
            // open) is reported from register, before launcher is set: it answers this request.
            if (answered) launcher.unregister() else launcher.launch(arrayOf(*permissionNames))
        }
    }

    /**
     * Reports granted names at once. Names asked for before, still denied and without a rationale
     * go to [Callback.onNeverAskAgain]; otherwise the system dialog is shown.
     */
    fun request(requestCode: Int, activity: Activity, callback: Callback, vararg permissionNames: String) {
        val request = PermissionRequest(callback)
        val denied = permissionNames.filter {
            ContextCompat.checkSelfPermission(activity, it) != PERMISSION_GRANTED
        }
        when {
            denied.isEmpty() -> callback.onAllAllow(requestCode, arrayOf(*permissionNames))
            denied.any { it in asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callback.onNeverAskAgain(request, activity, requestCode, arrayOf(*permissionNames))
            else -> request.proceed(activity, requestCode, *permissionNames)
        }
    }
}
