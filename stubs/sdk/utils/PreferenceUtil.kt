// Stand-in for the chat SDK's UI kit, which is not served here: the UI kit's own key-value
// preferences, one SharedPreferences file for the application.
package utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceUtil private constructor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("chat_ui_kit_preferences", Context.MODE_PRIVATE)

    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /** Null when nothing is stored under [key]. */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun saveBool(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** False when nothing is stored under [key]. */
    fun getBool(key: String): Boolean = preferences.getBoolean(key, false)

    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    companion object {
        @Volatile
        private var instance: PreferenceUtil? = null

        /** The one instance of the application [context] belongs to. */
        @JvmStatic
        fun getInstance(context: Context): PreferenceUtil = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: PreferenceUtil(context.applicationContext).also { instance = it }
        }
    }
}
