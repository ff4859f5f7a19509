/*
 * Hosts the main web view screen. A WebViewHelper loads pages and reports back through the inner
 * WebViewClientCallbacks, which handle fullscreen custom views, load progress, JavaScript events
 * and the page-loaded state. The drawer menu is filled from ApiClient.fetchNavigation plus a
 * logout entry added here, and the bottom navigation returns to the home page. The user session is
 * observed between onStart and onStop, and a null user info sends the user to LoginActivity. A
 * notification flag set with putOpenNotificationExtra is consumed once, from onCreate, onResume or
 * onNewIntent, and schedules loading of the notifications page.
 */
package hu.hd.awmn.app.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.api.client.ApiClient
import app.binding.ActivityIndexBinding
import app.core.BuildPolicy
import app.push.PushTokenFetcher
import app.ui.Toaster
import app.ui.ViewFader
import app.ui.base.BackgroundFragment
import app.user.UserSession
import app.utils.ClipboardHelper
import app.utils.ExternalLinkOpener
import com.google.android.material.bottomnavigation.BottomNavigationView
import foreground.PermissionProvider
import hu.hd.awmn.R
import navigation.NavigationMenuAdapter
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import hu.hd.awmn.modul.WebViewHelper
import hu.hd.awmn.service.FcmMessagingService
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.response.NavigationMenuItemResponse
import hu.hd.awmn.service.api.api.response.NavigationResponse
import hu.hd.awmn.service.api.api.response.UserInfoResponse
import hu.hd.awmn.service.api.api.response.UserResponse

class IndexActivity : BackgroundFragment<ActivityIndexBinding>() {

    companion object {
        private const val EXTRA_OPEN_NOTIFICATION = "EXTRA_OPEN_NOTIFICATION"

        fun putOpenNotificationExtra(intent: Intent) {
            intent.putExtra(EXTRA_OPEN_NOTIFICATION, true)
        }

        /**
         * Only the key's presence counts, not its value. The key is removed from the given bundle,
         * so a second call on the same bundle returns false.
         */
        fun consumeOpenNotificationExtra(extras: Bundle): Boolean {
            return extras.containsKey(EXTRA_OPEN_NOTIFICATION).also {
                extras.remove(EXTRA_OPEN_NOTIFICATION)
            }
        }
    }

    private lateinit var webViewHelper: WebViewHelper

    private val userListener = object : UserSession.UserListener {
        // A null user info means the session has ended, so this screen is replaced by
        // LoginActivity.
        override fun onUserInfo(userInfo: UserInfoResponse?) {
            if (userInfo == null) {
                startActivity(Intent(this@IndexActivity, LoginActivity::class.java))
                finish()
            }
        }
    }

    /**
     * setupWebView must run before loadHome because webViewHelper is lateinit. Building the
     * callbacks there also registers their back callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
        statusBar.setColorRes(R.color.colorWhite)
        setupWebView()
        setupSwipeRefresh()
        setupListeners()
        setupDrawerAndNav()
        webViewHelper.loadHome()
        PermissionProvider.createNotifier().scheduleAll(this)
        // The flag is consumed and written back to the intent here, so the call in onResume that
        // follows does not schedule a second reload.
        handleOwnIntentExtras()
    }

    /**
     * Receives WebViewHelper's events. It keeps the state of a fullscreen custom view and a
     * one-time fade-in of the web view.
     */
    private inner class WebViewClientCallbacks : WebViewHelper.WebViewCallback {
        private var customView: View? = null
        private var customViewCallback: WebChromeClient.CustomViewCallback? = null
        private var originalOrientation: Int? = null

        private var fadeInPending = true

        /**
         * Starts disabled and is enabled only while a custom view is shown. It asks the web chrome
         * callback to hide the view, or hides it directly when no callback is stored.
         */
        private val backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                customViewCallback?.onCustomViewHidden() ?: hideCustomView()
            }
        }

        init {
            onBackPressedDispatcher.addCallback(this@IndexActivity, backCallback)
        }

        /**
         * Saves the current requested orientation so hideCustomView can restore it, then forces
         * sensor landscape and lays the view over the whole decor view.
         */
        override fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            val decor = window.decorView as FrameLayout
            originalOrientation = requestedOrientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            decor.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            customView = view
            customViewCallback = callback
            backCallback.isEnabled = true
            // Added again so it comes before the web view's history callback, which registers later.
            backCallback.remove()
            onBackPressedDispatcher.addCallback(this@IndexActivity, backCallback)
        }

        override fun hideCustomView() {
            val decor = window.decorView as FrameLayout
            decor.removeView(customView)

            // With no saved orientation, portrait is used.
            requestedOrientation = originalOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            customView = null
            originalOrientation = null
            backCallback.isEnabled = false
            customViewCallback = null
        }

        /**
         * Example: progress 60 leaves the web view as it is; a later 80 starts a 1500 ms fade to
         * full alpha and clears the flag, so later updates only move the indicator.
         */
        override fun updateProgress(progress: Int) {
            if (fadeInPending && progress >= 75) {
                binding.webView.animate().setDuration(1500).alpha(1f).start()
                fadeInPending = false
            }
            binding.indicator.setProgress(progress, true)
        }

        /**
         * Only UPDATE with "user" and USER with "DELETED" or "LOGOUT" are acted on; any other key
         * or value is ignored.
         */
        override fun onJsEvent(key: String, value: String) {
            if (key == "UPDATE") {
                when (value) {
                    "user" -> fetchUser()
                }
            } else if (key == "USER") {
                when (value) {
                    "DELETED" -> UserSession.instance.logout()
                    "LOGOUT" -> UserSession.instance.logout()
                }
            }
        }

        /**
         * Copies the name, user name and email onto the stored user and saves it. The !! needs a
         * stored user when the response arrives.
         */
        private fun fetchUser() {
            ApiClient.fetchUser(object : ApiClient.ApiCallback<UserResponse> {
                override fun onSuccess(response: UserResponse, isFresh: Boolean) {
                    UserSession.instance.getUser()!!.apply {
                        firstName = response.getData().firstName
                        lastName = response.getData().lastName
                        userName = response.getData().userName
                        email = response.getData().email
                        UserSession.instance.saveUser(this)
                    }
                    // This refreshes the header text. A loaded menu adapter is kept.
                    setupListeners()
                }

                override fun onError(err: ApiError) {
                    err.show(this@IndexActivity)
                }
            })
        }

        override fun onAppLink(url: String) {}

        /**
         * Ends the refresh animation and syncs the bottom menu: the home item is checked on the
         * home page, and every item is unchecked elsewhere.
         */
        override fun onPageLoaded(url: String) {
            binding.swipeRefresh.setRefreshingWithAnimation(false, true)
            if (webViewHelper.isHomePage()) {
                binding.bottomNavigation.menu.findItem(R.id.home).isChecked = true
            } else {
                uncheckBottomMenu(binding.bottomNavigation)
            }
            binding.indicator.setProgress(100, true)
        }

        override fun onReceivedError(error: WebResourceError) {}
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // The new intent's extras are checked before the current intent's. Both are copies, so
        // what is consumed here is not written back to either intent.
        handleIntentExtras(listOfNotNull(newIntent.extras, intent.extras))
    }

    override fun onResume() {
        super.onResume()
        // Fetches the menu only while the adapter holds at most one item, so a loaded menu is not
        // fetched again on each resume.
        setupMenuItems()

        FcmMessagingService.cancelNotification(applicationContext)
        handleOwnIntentExtras()
    }

    /** getExtras returns a copy, so the bundle with the flag consumed is put back on the intent. */
    private fun handleOwnIntentExtras() {
        intent.extras?.let { handleIntentExtras(listOf(it)); intent.replaceExtras(it) }
    }

    private fun handleIntentExtras(bundles: List<Bundle>) {
        if (bundles.isEmpty()) return

        // Returns at the first bundle that carries the flag, so at most one reload is scheduled
        // even when both bundles have it.
        for (bundle in bundles) {
            if (consumeOpenNotificationExtra(bundle)) {
                scheduleHomeReload()
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unsubscribe in onStop, so the listener is active only while the activity
        // is started.
        UserSession.instance.subscribe(userListener)
    }

    override fun onStop() {
        UserSession.instance.unsubscribe(userListener)
        super.onStop()
    }

    private fun onMenuButtonClick(v: View) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        binding.drawerLayout.open()
    }

    private fun onLogoLongClick(v: View): Boolean {
        Toaster.instance.show(BuildPolicy.buildDate)
        return true
    }

    private fun onSwipeRefresh() {
        webViewHelper.reload()
    }

    private fun setupWebView() {
        webViewHelper = WebViewHelper(this, binding.webView, WebViewClientCallbacks())
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(primaryColor(), Color.BLACK, accentColor())
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * Called from onCreate and again after fetchUser succeeds, so it re-sets the listeners,
     * re-decodes the tiled background and refreshes the header text each time.
     */
    private fun setupListeners() {
        binding.menuOpen.setOnClickListener { onMenuButtonClick(it) }
        binding.navigationHeader.logoImage.setOnLongClickListener { onLogoLongClick(it) }
        binding.menuBackground.setImageDrawable(
            BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.authentic)).apply {
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
        )
        binding.navigationFooter.apply {
            // Each icon's tag is read as its link by openTaggedLink.
            arrayOf(facebookIcon, instagramIcon, youtubeIcon, pinterestIcon, tiktokIcon, linkedinIcon)
                .also { icons ->
                    ViewFader.instance.fade(views = *icons)
                    icons.forEach { it.setOnClickListener { v -> openTaggedLink(v) } }
                }
        }

        binding.navigationFooter.facebookIcon.setOnLongClickListener { onTokenLongClick(it) }
        // The adapter starts empty, with zero items, which makes setupMenuItems fetch the
        // navigation.
        if (binding.menu.adapter == null) binding.menu.adapter = NavigationMenuAdapter(emptyList(), onSelected = ::onMenuItemSelected)

        val user = UserSession.instance.getUser()
        // With no stored user, a restricted build only shows a message, while any other build logs
        // out. The logout path can reach userListener and LoginActivity.
        if (user == null && BuildPolicy.isRestricted) {
            showMessage("No user is test mode")
        } else if (user == null) {
            UserSession.instance.logout()
        } else {
            binding.navigationHeader.apply {
                fullNameText.text = user.fullName
                userNameText.text = user.userName
                emailText.text = user.email
            }
        }
    }

    private fun onTokenLongClick(v: View): Boolean {
        // The token is copied only when it is non-empty. The test notification is shown either
        // way, and returning true consumes the long click.
        PushTokenFetcher.getToken { token ->
            if (!token.isNullOrEmpty()) {
                ClipboardHelper.copyToClipboard(v.context, "FCM token", token)
            }
        }
        FcmMessagingService.showTestNotification()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Any orientation value other than the four listed counts as not vertical.
        val isVertical = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        insetsController.apply {
            // When not vertical, the bottom menu and system bars are hidden and a swipe shows the
            // bars for a moment. When vertical, all of this is undone.
            if (!isVertical) {
                binding.bottomMenu.visibility = View.GONE
                isAppearanceLightStatusBars = false
                statusBar.setColorRes(R.color.colorBlack)
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                binding.bottomMenu.visibility = View.VISIBLE
                isAppearanceLightStatusBars = true
                show(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                statusBar.setColorRes(R.color.colorWhite)
            }
        }
    }

    private fun onMenuItemSelected(item: NavigationMenuItemResponse) {
        // Navigation runs 350 ms after the drawer starts closing.
        binding.drawerLayout.closeDrawer(Gravity.START)

        binding.drawerLayout.postDelayed({
            navigateToMenuItem(item)
        }, 350L)
    }

    private fun openTaggedLink(v: View) {
        // A view with no tag, or a tag that does not parse as an http or https URL, does nothing.
        v.tag?.toString()?.toHttpUrlOrNull()?.let { link ->
            ExternalLinkOpener.openUrl(this, link.toString())
        }
    }

    private fun setupDrawerAndNav() {
        binding.bottomMenuBackground.setImageDrawable(
            BitmapDrawable(
                resources,
                BitmapFactory.decodeResource(resources, R.drawable.authentic)
            ).apply {
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
        )

        // Only the home item triggers loading. Returning true lets the selected item show as
        // checked.
        binding.bottomNavigation.setOnItemSelectedListener { menuitem ->
            if (menuitem.itemId == R.id.home) {
                webViewHelper.loadHome()
            }
            true
        }
    }

    private fun uncheckBottomMenu(b: BottomNavigationView) {
        // The group is made non-exclusive so every item can be unchecked at once, then exclusivity
        // is restored.
        b.menu.setGroupCheckable(0, true, false)
        for (i in 0 until b.menu.size()) b.menu.getItem(i).isChecked = false
        b.menu.setGroupCheckable(0, true, true)
    }

    private fun setupMenuItems() {
        // Example: an empty or missing adapter (0 items), or one holding only the logout entry
        // (1), triggers a fetch. Four server items plus logout (5) do not.
        if ((binding.menu.adapter?.itemCount ?: 0) <= 1) {
            fetchNavigation(::loadAdapter)
        }
    }

    private fun fetchNavigation(onLoaded: (NavigationResponse) -> Unit) {
        ApiClient.fetchNavigation(object : ApiClient.ApiCallback<NavigationResponse> {
            override fun onSuccess(response: NavigationResponse, isFresh: Boolean) {
                onLoaded(response)
            }

            override fun onError(err: ApiError) {
                err.show(this@IndexActivity)
            }
        })
    }

    /**
     * Appends a logout entry built here to the server items, so even an empty server menu yields
     * one item. That is why setupMenuItems treats a count of 1 or less as not loaded.
     */
    private fun loadAdapter(src: NavigationResponse) {
        val logoutItem = NavigationMenuItemResponse(
            Int.MAX_VALUE,
            "logout",
            getString(R.string.logout),
            null
        )
        val merged = src.menuItems.toMutableList().apply { add(logoutItem) }
        (binding.menu.adapter as NavigationMenuAdapter).setItems(merged, true)
    }

    private fun navigateToMenuItem(item: NavigationMenuItemResponse) {
        val url = item.url
        // The logout entry is recognised through isPage and ends the session instead of loading a
        // page.
        if (webViewHelper.isPage(url, "logout")) {
            UserSession.instance.logout()
        } else {
            webViewHelper.loadPage(url)
            // The scroll is posted so it runs after the menu has handled the navigation.
            binding.menu.post {
                scrollMenuToTop()
            }
        }
    }

    private fun scrollMenuToTop() {
        binding.menu.scrollToPosition(0)
    }

    private fun scheduleHomeReload() {
        // The page load waits 500 ms on the web view's queue.
        binding.webView.postDelayed({
            loadNotificationPage()
        }, 500)
    }

    /**
     * Closes the drawer, shows the refresh indicator, clears the web view cache and scrolls to the
     * top. It reloads if the notifications page is already open and loads its full URL otherwise.
     */
    private fun loadNotificationPage() {
        binding.drawerLayout.close()
        binding.swipeRefresh.postRefreshing(true, 0)

        val notificationUrl = "https://site.example/" + "tagsagi-fooldal/ertesiteseim/?awmnApp=1"
        binding.webView.clearCache(true)
        binding.webView.scrollTo(0, 0)

        if (webViewHelper.isPage(page = "tagsagi-fooldal/ertesiteseim/?awmnApp=1")) {
            webViewHelper.reload()
        } else {
            webViewHelper.loadPage(notificationUrl)
        }
    }
}
