/*
 * Requests Android runtime permissions grouped by the AppPermission enum and reports each outcome
 * to registered listeners. A PermissionNotifier holds a pending list of groups. After a delay on
 * the main looper, it flattens them into permission names and passes them to
 * PermissionHelper.request together with an anonymous callback. Each callback result is mapped
 * back onto every AppPermission by counting name matches. Only groups with at least one match are
 * reported, with that count and whether it exceeds one.
 */
package foreground

import activity.BaseActivity
import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import device.DeviceInfo
import app.observable.ObservableHandler
import permissions.PermissionHelper
import registry.ProviderRegistry

object PermissionProvider : ObservableHandler<PermissionProvider.PermissionListener>() {

    /**
     * A Kotlin object is initialized on first access, so registration happens the first time
     * anything touches PermissionProvider.
     */
    init {
        ProviderRegistry.register(this)
    }

    interface PermissionListener {
        /**
         * Called when permission has been denied
         * @param appPermission The [AppPermission] constant
         * @param requestCode A int value of the request
         * @param count how many of the reported permissions belong to [appPermission]
         * @param isMultiple whether more than one permission matched
         */
        fun onPermissionsDenied(
            appPermission: AppPermission,
            requestCode: Int,
            count: Int,
            isMultiple: Boolean
        )

        /**
         * Called when the user disable the permission option
         * @param appPermission The [AppPermission] constant
         * @param requestCode A int value of the request
         * @param count how many of the reported permissions belong to [appPermission]
         * @param isMultiple whether more than one permission matched
         */
        fun onPermissionDisableToAsk(
            appPermission: AppPermission,
            requestCode: Int,
            count: Int,
            isMultiple: Boolean
        )

        /**
         * Called when the user allow the permission option
         * @param appPermission The [AppPermission] constant
         * @param requestCode A int value of the request
         * @param count how many of the reported permissions belong to [appPermission]
         * @param isMultiple whether more than one permission matched
         */
        fun onAllPermissionsAllowed(
            appPermission: AppPermission,
            requestCode: Int,
            count: Int,
            isMultiple: Boolean
        )
    }

    /**
     * Each constant pairs a permission name with the lowest SDK level that has it. The init block
     * drops names newer than the device, so permissionNames can be empty.
     */
    enum class AppPermission(vararg permissions: Pair<String, Int>) {
        POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS to Build.VERSION_CODES.TIRAMISU);

        private val count: Int
        val permissionNames: List<String>


        companion object {
            /**
             * Counts how many permission have match OR = 0 no matched
             */
            fun countMatches(appPermission: AppPermission, permissions: Array<String>): Int {
                if (permissions.isEmpty()) return 0
                var count = 0
                // Counts every equal pair, so a name reported twice counts twice. Example: on SDK
                // 33 POST_NOTIFICATIONS has [POST_NOTIFICATIONS], and a reported
                // [POST_NOTIFICATIONS, CAMERA] gives 1, so isMultiple is false.
                appPermission.permissionNames.forEach { ownName ->
                    permissions.forEach { reportedName ->
                        if (ownName == reportedName) {
                            count++
                        }
                    }
                }
                return count
            }
        }

        init {
            // Keeps a name only when the device SDK is at least its minimum. On SDK 32,
            // POST_NOTIFICATIONS (TIRAMISU, 33) is dropped, leaving an empty list and a count of
            // 0.
            permissionNames = permissions.filter {
                DeviceInfo.sdkInt >= it.second
            }.map { it.first }
            count = permissionNames.size
        }
    }

    /**
     * Concatenates the filtered names of the given groups in list order; a group unsupported on
     * this SDK adds nothing.
     */
    private fun collectNames(list: List<AppPermission>): ArrayList<String> {
        val names = ArrayList<String>()
        list.forEach {
            names.addAll(it.permissionNames)
        }
        return names
    }

    /**
     * This and the two following helpers forward a single result to each listener reached through
     * the inherited forEach.
     */
    private fun notifyPermissionsDenied(
        appPermission: AppPermission,
        requestCode: Int,
        count: Int,
        isMultiple: Boolean
    ) = forEach {
        it.onPermissionsDenied(appPermission, requestCode, count, isMultiple)
    }


    private fun notifyPermissionDisableToAsk(
        appPermission: AppPermission,
        requestCode: Int,
        count: Int,
        isMultiple: Boolean
    ) = forEach {
        it.onPermissionDisableToAsk(
            appPermission,
            requestCode,
            count,
            isMultiple
        )
    }

    private fun notifyAllPermissionsAllowed(
        appPermission: AppPermission,
        requestCode: Int,
        count: Int,
        isMultiple: Boolean
    ) =
        forEach {
            it.onAllPermissionsAllowed(
                appPermission,
                requestCode,
                count,
                isMultiple
            )
        }


    private fun requestPermissions(
        activity: BaseActivity<*>,
        requestCode: Int,
        permissionNames: List<String>
    ) {
        // The callback is built first and then handed to PermissionHelper.request in the also
        // block, so every outcome of that request comes back through these overrides.
        object : PermissionHelper.Callback {

            override fun onNeverAskAgain(
                request: PermissionHelper.PermissionRequest,
                activity: Activity?,
                requestCode: Int,
                permissionNames: Array<String>
            ) {
                // Does not notify listeners; it calls proceed on the same request object with the
                // names PermissionHelper reported.
                request.proceed(activity, requestCode, *permissionNames)
            }

            override fun onAllAllow(requestCode: Int, permissionNames: Array<String>) {
                // Reports allowed only for groups whose names appear among the reported ones; a
                // group with no match, such as one unsupported on this SDK, stays silent.
                AppPermission.values().forEach { appPermission ->
                    val count = AppPermission.countMatches(appPermission, permissionNames)
                    if (count > 0) notifyAllPermissionsAllowed(
                        appPermission, requestCode, count, count > 1
                    )
                }
            }

            override fun onPermissionDenied(
                requestCode: Int,
                permissionNames: Array<String>,
                grantResults: IntArray
            ) {
                // This single-denial path is reported to listeners as disable-to-ask, not as a
                // denial.
                AppPermission.values().forEach { appPermission ->
                    val count = AppPermission.countMatches(appPermission, permissionNames)
                    if (count > 0) notifyPermissionDisableToAsk(
                        appPermission,
                        requestCode,
                        count,
                        count > 1
                    )
                }

            }

            override fun onPermissionsDenied(
                request: PermissionHelper.PermissionRequest,
                activity: Activity?,
                requestCode: Int,
                permissionNames: Array<String>,
                grantResults: IntArray,
                none: PermissionHelper.DeniedReason?
            ) {
                // Uses the same group matching as onAllAllow but reports through
                // notifyPermissionsDenied.
                AppPermission.values().forEach { appPermission ->
                    val count = AppPermission.countMatches(appPermission, permissionNames)
                    if (count > 0) notifyPermissionsDenied(
                        appPermission, requestCode, count, count > 1
                    )
                }
            }

        }.also { callback ->
            PermissionHelper.request(requestCode, activity, callback, *permissionNames.toTypedArray())
        }

    }


    fun createNotifier() = PermissionNotifier()

    /**
     * Debounces requests, so several schedule calls within the delay collapse into one request.
     */
    class PermissionNotifier {

        // The posted message holds this list itself, so its contents are read when the message is
        // handled; changes made before delivery are included.
        private val pending = ArrayList<AppPermission>()
        // Serves both as the message identity for removal and, through msg.what, as the request
        // code.
        private var messageWhat = 879
        private var delayMillis = 1000L

        private fun handleMessage(msg: Message): Boolean {
            @Suppress("UNCHECKED_CAST")
            val objects = msg.obj as Array<Any?>
            val activity = objects[0] as BaseActivity<*>
            // Returning false skips the request when the activity is gone; the Handler then falls
            // back to its own handleMessage.
            if (activity.isDestroyed || activity.isFinishing) return false
            @Suppress("UNCHECKED_CAST")
            collectNames(objects[1] as List<AppPermission>).takeIf {
                it.isNotEmpty()
            }?.let {
                requestPermissions(
                    activity,
                    msg.what,
                    it
                )
            }
            return true
        }

        private val handler = Handler(
            Looper.getMainLooper()
        ) { handleMessage(it) }


        fun schedule(activity: BaseActivity<*>) {
            // Drops any still-queued message from this notifier's handler, so only the latest
            // activity is used, delayMillis after the last call.
            handler.removeMessages(messageWhat)
            handler.sendMessageDelayed(
                Message.obtain(
                    handler,
                    messageWhat,
                    arrayOf(activity, pending)
                ),
                delayMillis
            )
        }


        fun scheduleAll(activity: BaseActivity<*>) {
            // Clearing first replaces the previous contents with every group, so repeated calls do
            // not pile up duplicates.
            pending.clear()
            pending.addAll(AppPermission.values())
            schedule(activity)
        }

    }
}
