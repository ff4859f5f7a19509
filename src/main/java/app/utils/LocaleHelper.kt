/*
 * Builds a Context whose resources use a chosen language. wrapContext looks up the language code
 * with findLocale. On API 24 and later it returns a new configuration context; on older versions
 * it updates the existing resources in place and returns the same context. If the language is
 * unknown or anything throws, the base context comes back unchanged. Both paths also set the JVM
 * default locale.
 */
package app.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import helpers.BaseHelper
import platform.SdkVersions
import java.util.Locale

/** Locale selection utility. */
object LocaleHelper : BaseHelper() {
  @TargetApi(Build.VERSION_CODES.N)
  private fun createLocalizedContextApi24(context: Context, locale: Locale): Context {
    Locale.setDefault(locale)
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    // Layout direction follows the locale, so right-to-left languages mirror the layout.
    configuration.setLayoutDirection(locale)
    return context.createConfigurationContext(configuration)
  }

  @Suppress("DEPRECATION")
  private fun createLocalizedContextLegacy(context: Context, locale: Locale): Context {
    Locale.setDefault(locale)
    val resources: Resources = context.resources
    val configuration: Configuration = resources.configuration
    configuration.locale = locale
    if (SdkVersions.supportsLayoutDirection()) {
      configuration.setLayoutDirection(locale)
    }
    // The change is applied to the existing resources, which is why the same context is returned.
    resources.updateConfiguration(configuration, resources.displayMetrics)
    return context
  }

  /**
   * Only the language part is compared. For example, "de" returns the first available locale whose
   * language is de, whatever its country. The first match in getAvailableLocales order wins, and
   * no match gives null.
   */
  fun findLocale(language: String): Locale? {
    val locales = Locale.getAvailableLocales()
    val availableLocales = locales.takeIf { it.isNotEmpty() }
    if (availableLocales != null) {
      for (locale in availableLocales) {
        if (language == locale.language) {
          return locale
        }
      }
    }
    return null
  }

  fun wrapContext(baseContext: Context, targetLanguage: String): Context {
    return runCatching {
      val localeObj = findLocale(targetLanguage)
      if (localeObj != null) {
        // runCatching is inline, so this return leaves wrapContext directly and skips the trailing
        // baseContext.
        return if (SdkVersions.isAtLeastApi24()) {
          createLocalizedContextApi24(baseContext, localeObj)
        } else {
          @Suppress("DEPRECATION")
          createLocalizedContextLegacy(baseContext, localeObj)
        }
      }
      baseContext
    }.getOrElse { baseContext }
  }
}
