package app.core

import app.config.AppConfig
import app.utils.CalendarFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Centralized access to build metadata, build-type policy, and expiry evaluation
 * derived from [AppConfig.buildConfig].
 *
 * Provides lazily evaluated helpers describing the build type
 * (for example debug, release, alpha, beta) and whether build-age restrictions are active.
 *
 * Most values are computed lazily from [AppConfig.buildConfig].
 */
object BuildPolicy {

    /**
     * Calendar representation of the build date/time derived from build config.
     */
    val buildDate: Calendar by lazy {
        CalendarFactory.newCalendar().apply {
            val buildDateFormat = SimpleDateFormat(AppConfig.buildConfig.BUILD_DATE_TIME_FORMAT)
            val buildDateTime = AppConfig.buildConfig.BUILD_DATE_TIME
            // The numeric timestamp is parsed from its decimal digits, so BUILD_DATE_TIME_FORMAT
            // must describe exactly those digits; a mismatch throws ParseException on first
            // access.
            val parsedDate = buildDateFormat.parse(buildDateTime.toString())!!
            time = parsedDate
        }
    }

    val buildDateText: String by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm").format(buildDate.time)
    }

    /**
     * These match by substring within APPLICATION_VERSION_GROUP, not by equality.
     */
    private val stabileVariant by lazy { containsVariant { "stabile" } }
    private val betaVariant   by lazy { containsVariant { "beta" } }
    private val alphaVariant   by lazy { containsVariant { "alpha" } }
    private val devVariant by lazy { containsVariant { "dev" } }
    private val debugBuildType by lazy { matchesBuildType { AppConfig.buildConfig.BUILD_TYPE_DEBUG } }
    private val releaseBuildType by lazy { matchesBuildType { AppConfig.buildConfig.BUILD_TYPE_RELEASE } }
    private val releaseNonDebug by lazy { releaseBuildType && !isDebug }
    val isReleaseNonDebug: Boolean get() = releaseNonDebug

    /**
     * Indicates whether the active build is a release build.
     */
    val isReleaseBuild: Boolean get() = releaseBuildType

    /**
     * Indicates whether the application is running in debug mode.
     */
    val isDebug: Boolean get() = AppConfig.buildConfig.DEBUG

    val blockedByAge: Boolean by lazy {
        isBlockedByAge( blockAfterInDays = AppConfig.buildConfig.APP_EXPIRED_IN_DAYS)
    }

    /**
     * A zero or negative APP_EXPIRED_IN_DAYS disables expiry.
     */
    private val expiryEnabled by lazy { AppConfig.buildConfig.APP_EXPIRED_IN_DAYS >= 1 }
    val isExpiryEnabled: Boolean get() = expiryEnabled

    /**
     * Returns whether build age restrictions apply.
     *
     * The app is considered *restricted* if:
     * - The build is not a release non-debug build, or
     * - Automatic build expiry is enabled (>= 1 day).
     */
    private val notReleaseNonDebug by lazy { !releaseNonDebug }
    val isNotReleaseNonDebug: Boolean get() = notReleaseNonDebug
    /**
     * True for every build except a non-debug release, even when expiry is off.
     */
    val isRestricted: Boolean get() = isNotReleaseNonDebug || isExpiryEnabled

    private fun matchesBuildType(variant: () -> String): Boolean = buildTypeEquals(variant)
    private fun containsVariant(variant: () -> String): Boolean =  variantContains(variant)
    private fun buildTypeEquals(variant: () -> String): Boolean = AppConfig.buildConfig.BUILD_TYPE == variant()
    private fun variantContains(variant: () -> String): Boolean = AppConfig.buildConfig.APPLICATION_VERSION_GROUP.contains(variant())

    fun isBlockedByAge(
        blockAfterInDays: Int
    ): Boolean
    {
        // Blocking needs expiry enabled in build config and a positive limit; a zero or negative
        // value for either means never blocked.
        if (!expiryEnabled || blockAfterInDays <= 0) return false
        val now = Calendar.getInstance()
        // If build date is in the future, do not treat as blocked
        if (!now.after(buildDate)) return false
        // toDays truncates, so with a limit of 30 an age of 30 days 23 hours still counts as 30
        // and is not blocked; 31 full days is.
        val diff = now.timeInMillis - buildDate.timeInMillis
        val days = TimeUnit.MILLISECONDS.toDays(diff)

        return days > blockAfterInDays
    }
}
