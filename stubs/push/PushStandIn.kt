/*
 * Stand-in for Firebase Cloud Messaging's servers, which can't be had here. Through
 * firebase-messaging's own extension point (a Firebase ComponentRegistrar) it provides the
 * instance-id component that FirebaseMessaging.getToken() asks first, so the real library hands
 * out a locally made token. The installations component it requires is never reached on that
 * path and refuses every call.
 */
package stubs.push

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import java.io.IOException
import java.util.UUID

class PushStandInRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java).factory { PushStandIn() }.build(),
        Component.of(NoInstallations, FirebaseInstallationsApi::class.java),
    )
}

/** Hands out one token per app instance, as the instance-id service would. */
class PushStandIn : FirebaseInstanceIdInternal {
    private var token: String? = UUID.randomUUID().toString()

    override fun getId(): String = "push-stand-in"
    override fun getToken(): String? = token
    override fun getTokenTask(): Task<String> =
        token?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
    override fun deleteToken(senderId: String, scope: String) { token = null }
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
}

object NoInstallations : FirebaseInstallationsApi {
    private fun <T> refuse(): Task<T> = Tasks.forException(IOException("no installations server here"))
    override fun getId(): Task<String> = refuse()
    override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> = refuse()
    override fun delete(): Task<Void> = refuse()
    override fun registerFidListener(listener: FidListener): FidListenerHandle = FidListenerHandle {}
}
