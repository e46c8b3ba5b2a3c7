/*
 * Sets up a shared Activity base that resolves a Kodein container, styles the status bar, and
 * keeps one full-screen dialog for loading and error overlays. Before onCreate runs,
 * attachBaseContext picks a language code from the default locale and wraps the base context in a
 * configuration that uses it. Permission results are turned into one dispatched action per
 * permission. Subclasses must supply the bottom-navigation toggles, and the dialog helpers work
 * only after onCreate has created the dialog.
 */
package com.peltatia.core.common.base

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.TypedValue
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.peltatia.core.R
import com.peltatia.core.domain.languages.SupportedLanguages
import com.peltatia.core.domain.languages.SupportedSubLanguages
import com.peltatia.core.domain.permissions.RequestPermissionCompletedAction
import com.peltatia.core.init.HoopInitializers
import com.peltatia.features.commons.FullScreenDialog
import com.peltatia.features.commons.FullScreenDialogImpl
import com.peltatia.fluxy.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), KodeinAware {
    /**
     * Resolved when the Activity is constructed, so creating any subclass before HoopInitializers
     * has a Kodein instance throws IllegalArgumentException.
     */
    override val kodein: Kodein = HoopInitializers.getInstance()?.kodein
        ?: throw IllegalArgumentException("Kodein not initialized")
    private lateinit var fullScreenDialog: FullScreenDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkTheme(false)

        // The status bar colour set below takes effect only when the window draws the system bar
        // backgrounds and the status bar is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, R.color.background)

        // The dialog is created here and nowhere else, so calling showLoading, hideLoading or
        // showError before onCreate throws UninitializedPropertyAccessException.
        fullScreenDialog = FullScreenDialogImpl(this)
    }

    fun checkTheme(fromFragment: Boolean) {

    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            // Get current configuration
            val configuration = newBase.resources.configuration
            // The language comes from the process default locale, not from the configuration it is
            // applied to.
            val locale = Locale.getDefault()

            // Without a verified main language keep the base context as it is
            val verifiedLanguage = verifyAndGetMainLanguageCode(locale) ?: return super.attachBaseContext(newBase)

            // Locale for the verified language code
            val verifiedLocale = Locale(verifiedLanguage)
            // Set locale using the API solution to the platform
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and later this also replaces the process-wide default LocaleList, not
                // just this context's configuration.
                val localeList = LocaleList(verifiedLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.setLocale(verifiedLocale)
            }

            // Now we create a new context and pass it to the new BaseActivity context
            val context = newBase.createConfigurationContext(configuration)

            // Wrap the configured context
            val baseContext = ContextWrapper(context)
            super.attachBaseContext(baseContext)
        }
    }

    /**
     * Returns null when the locale contains both a supported main code and a supported
     * sub-language code. The main-code test is case-sensitive, but the sub-language test ignores
     * case. With no main-code match, the country code is used instead.
     */
    private fun verifyAndGetMainLanguageCode(language: Locale): String? {
        SupportedLanguages.values().forEach { supportedLanguage ->
            // Common language exist inside the locale
            if (language.toString().contains(supportedLanguage.code)) {
                // If a sub language matches, no main language is selected
                SupportedSubLanguages.values().forEach { supportedSubLanguage ->
                    if (language.toString().contains(supportedSubLanguage.code, true))
                        return null
                }
                // Select common language when sub language not exist
                return language.language
            }
        }
        // Get country code as language code
        return if (!language.country.isNullOrBlank()) {
            // Example: a locale with country "US" and no main-code match yields "us".
            language.country.lowercase(Locale.ROOT)
        } else {
            // When there is no country, substringAfter returns the whole string if "_" is absent.
            // For example, "fr" gives "fr".
            language.toString().substringAfter("_")
                .lowercase(Locale.ROOT)
        }
    }

    private fun getColorString(attr: Int) : String? {
        val typedValue = TypedValue()
        this.theme.resolveAttribute(attr, typedValue, true)

        val typedArray = this.obtainStyledAttributes(TypedValue().data, intArrayOf(attr))

        val COLORS: String? = typedArray.getString(0)?.substring(3)?.uppercase(Locale.ROOT)

        typedArray.recycle()

        return COLORS
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Resolved lazily through Kodein on first access, which happens inside the coroutine.
        val dispatcher: Dispatcher by instance()
        // Dispatch runs on an IO coroutine and is not awaited, so super is called before the
        // actions are necessarily sent.
        CoroutineScope(Dispatchers.IO).launch {
            // Each permission is reported as granted only if its matching result equals
            // PERMISSION_GRANTED.
            for (i in permissions.indices) {
                dispatcher.dispatch(
                    RequestPermissionCompletedAction(
                        permissions[i],
                        grantResults.isNotEmpty() && grantResults[i] == PackageManager.PERMISSION_GRANTED
                    )
                )
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Subclasses decide how their own bottom navigation is hidden or shown.
     */
    abstract fun hideBottomNavigation()
    abstract fun showBottomNavigation()

    fun showLoading(){
        // Wrapped in runOnUiThread so callers on background threads, such as coroutines, can
        // toggle the dialog.
        runOnUiThread {
            fullScreenDialog.show(R.layout.dialog_loading, false)
        }
    }

    fun hideLoading(){
        runOnUiThread {
            fullScreenDialog.hide()
        }
    }

    fun showError(){
        runOnUiThread {
            // Shows the error layout through the same dialog instance, passing 5000 and true to
            // showAndHide.
            fullScreenDialog.showAndHide(5000, R.layout.dialog_error, true)
        }
    }
}
