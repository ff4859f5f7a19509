/*
 * The host's part under Robolectric, standing in for a device: it starts the API stand-in on the
 * loopback address and points the app at it through the awmn.api.url setting, and brings up
 * FirebaseApp with the push stand-in (what FirebaseInitProvider and manifest merging do on a
 * device). It also reports the VM as a device's (Dalvik), so that Retrofit, like on a device,
 * delivers the API's answers on the main thread.
 */
package stubs.host

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import org.robolectric.Shadows.shadowOf
import stubs.push.PushStandInRegistrar
import stubs.server.ApiServer

object Host {
    /** One server for the whole run: the app reads its address (and the VM's name) once. */
    val server: ApiServer by lazy {
        System.setProperty("java.vm.name", "Dalvik")
        ApiServer().also { System.setProperty("awmn.api.url", it.url) }
    }

    fun prepare() {
        server
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.getApps(app).forEach { it.delete() }
        val discovery = ComponentName(app, ComponentDiscoveryService::class.java)
        val info = app.packageManager.getServiceInfo(discovery, PackageManager.GET_META_DATA)
        info.metaData.putString("com.google.firebase.components:" + PushStandInRegistrar::class.java.name,
            ComponentRegistrar::class.java.name)
        shadowOf(app.packageManager).addOrUpdateService(info)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
            .setProjectId("awmn-stand-in").setApiKey("stand-in").setGcmSenderId("000000000000").build())
    }

    /** Runs the main looper until [done] holds, while the app's HTTP calls run on their threads. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }
}
