/*
 * Wraps one private SharedPreferences file, named at creation, with typed getters that return null
 * for a missing key and setters that all write through edit. The preferences file and the Gson
 * instance are made on first use, so App.appContext must be ready before the first read or write.
 * Objects are saved as Gson JSON strings and read back by the same key.
 */
package app.prefs

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.App
import com.google.gson.Gson
import crashlog.CrashReporter
import java.io.Serializable
import kotlin.reflect.KClass

class PrefsStore private constructor(private val prefName: String) {
   companion object {
      fun create(prefName: String): PrefsStore {
         return PrefsStore(prefName)
      }
   }

   /**
    * Opened lazily, so building a PrefsStore touches no Android context until a value is read or
    * written.
    */
   private val sharedPreferences: SharedPreferences by lazy {
      App.appContext.getSharedPreferences(
         prefName,
         MODE_PRIVATE
      )
   }

   private val gson: Gson by lazy {
      Gson()
   }

   /**
    * Every write runs the caller's changes on one editor and then calls apply, so a save is
    * asynchronous and reports no success or failure.
    */
   fun edit(action: (SharedPreferences.Editor) -> Unit) {
      val editor = sharedPreferences.edit()
      action(editor)
      editor.apply()
   }

   fun remove(key: String) {
      edit {
         it.remove(key)
      }
   }

   fun putString(key: String, value: String) {
      edit {
         it.putString(key, value)
      }
   }

   fun getString(key: String): String? {
      return sharedPreferences.getString(key, null)
   }

   /**
    * contains is checked first, so a missing key returns null and a stored false still returns
    * false.
    */
   fun getBoolean(key: String): Boolean? {
      return if (sharedPreferences.contains(key)) {
         sharedPreferences.getBoolean(key, false)
      } else
         null
   }

   fun putLong(key: String, value: Long) {
      edit {
         it.putLong(key, value)
      }
   }

   /**
    * -1 stands for absent, so a stored -1 also reads back as null.
    */
   fun getLong(key: String): Long? {
      val value = sharedPreferences.getLong(key, -1)
      return if (value == -1L) null else value
   }

   fun putInt(key: String, value: Int) {
      edit {
         it.putInt(key, value)
      }
   }

   fun getInt(key: String): Int? {
      val value = sharedPreferences.getInt(key, -1)
      return if (value == -1) null else value
   }

   /**
    * A string that Gson cannot parse into kClass is reported to CrashReporter and returns null
    * instead of throwing.
    */
   fun <T : Serializable> getObject(key: String, kClass: KClass<T>): T? {
      val gsonStr = getString(key)
      return if (gsonStr == null)
         null
      else
         try {
            gson.fromJson(gsonStr, kClass.java)
         } catch (e: Exception) {
            CrashReporter.recordAndPrintError(e)
            null
         }
   }

   /**
    * The object is written as a JSON string, so getObject must be called with a class Gson can
    * rebuild from that JSON.
    */
   fun putObject(key: String, obj: Serializable) {
      edit {
         it.remove(key)
         it.putString(key, gson.toJson(obj))
      }
   }
}
