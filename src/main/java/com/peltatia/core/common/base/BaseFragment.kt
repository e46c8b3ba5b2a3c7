/*
 * Base class for the app's fragments. It takes its Kodein container from HoopInitializers and runs
 * the theme hooks once the view exists. It sends loading and network-error states to the hosting
 * BaseActivity. The error, info and success helpers all funnel into one snackbar builder, which
 * picks the background colour and icon by message type. A double-back helper keeps a flag that is
 * cleared two seconds after each call, and a report dialog sends typed text through JiraClient.
 */
package com.peltatia.core.common.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.peltatia.core.R
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.utils.JiraClient
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogDebugReportBinding
import com.peltatia.core.init.HoopInitializers
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import timber.log.Timber

abstract class BaseFragment : Fragment(), KodeinAware, IApplyCustomTheme {

    private var rootView: View? = null
    /**
     * Resolved at construction, so creating any subclass before HoopInitializers.instance is set
     * throws IllegalArgumentException.
     */
    override val kodein: Kodein =
            HoopInitializers.instance?.kodein ?: throw IllegalArgumentException("Kodein not initialized")
    /**
     * Lazy so requireContext runs only on first use, when the fragment is attached.
     */
    private val jiraClient by lazy { JiraClient(requireContext()) }

    private var doubleBackToExitPressedOnce = false

    enum class MsgTypes {
        SUCCESS,
        INFO,
        ERROR
    }

    /**
     * Theme hooks run after the view is stored; their defaults in IApplyCustomTheme do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        applyPrimaryColor()
        applySecondaryColor()
    }

    /**
     * The fragment is the lifecycle owner, so LiveData drops this observer when the fragment is
     * destroyed.
     */
    fun <T> LiveData<T>.observe(log: Boolean = false, cb: (T) -> Unit) {

        this.observe(this@BaseFragment, Observer<T> { cb(it) })
    }

    /**
     * The cast throws if the fragment is detached or its host is not a BaseActivity; the same
     * holds for cancelLoading and onNetworkError.
     */
    fun loading() {
        (activity as BaseActivity).showLoading()
    }

    fun cancelLoading() {
        (activity as BaseActivity).hideLoading()
    }

    fun onNetworkError() {
        (activity as BaseActivity).showError()
    }

    fun onError(error: String, result: Any? = null, fragment: Fragment? = null) {
        // A blank message such as "  " is replaced by the common error string.
        showSnackBar(MsgTypes.ERROR, error.ifBlank { getString(R.string.common_error_message) }, result, fragment)
    }

    fun onInfo(info: String, result: Any? = null, from: Fragment? = null) {
        showSnackBar(MsgTypes.INFO, info, result, from)
    }

    fun onSuccess(success: String, result: Any? = null, from: Fragment? = null) {
        showSnackBar(MsgTypes.SUCCESS, success, result, from)
    }

    /**
     * The result and from arguments only go into the debug log.
     */
    private fun showSnackBar(typeOfMsg: MsgTypes, msg: String, result: Any? = null, from: Fragment? = null) {
        Timber.d("SnackBar Message:\n${typeOfMsg}\n- $msg\n- $result\n- $from")


        // A null context gives a null colour, and then both background calls are skipped.
        val colorInt = context?.getColor(when(typeOfMsg) {
            MsgTypes.SUCCESS -> R.color.snackbar_success
            MsgTypes.INFO -> R.color.snackbar_info
            MsgTypes.ERROR -> R.color.snackbar_error
        })

        // The snackbar is anchored to the activity's decor view, so it appears whatever the
        // fragment's own layout is.
        val snackbar = Snackbar.make(requireActivity().window.decorView, msg, Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view
        colorInt?.let { snackbarLayout.setBackgroundColor(it) }
        // Material's snackbar text view is looked up to put the type icon at its start.
        val textView = snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(when(typeOfMsg) {
            MsgTypes.SUCCESS -> R.drawable.ic_snackbar_check
            MsgTypes.INFO -> R.drawable.ic_snackbar_info
            MsgTypes.ERROR -> R.drawable.ic_snackbar_error
        }, 0, 0, 0)

        colorInt?.let { textView.setBackgroundColor(it) }
        textView.compoundDrawablePadding = textView.resources.getDimensionPixelOffset(R.dimen.big_margin)
        textView.setTextColor(textView.context.getColor(R.color.snackbar_text))
        snackbar.setTextMaxLines(3)

        PreferenceUtils(textView.context).getHoopMode()

        snackbar.show()
    }

    private fun showReportDialog(anchorTextView: TextView) {
        val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(anchorTextView.context)

        val reportDialogBinding: DialogDebugReportBinding =
            DialogDebugReportBinding.inflate(layoutInflater)

        // Color.parseColor throws IllegalArgumentException if the secondary colour string is not a
        // parseable colour.
        val accent = Color.parseColor(getSecondaryColor())
        reportDialogBinding.reportMessageLayout.boxStrokeColor = accent
        reportDialogBinding.reportMessageLayout.hintTextColor = ColorStateList.valueOf(accent)
        reportDialogBinding.reportMessageLayout.cursorColor = ColorStateList.valueOf(accent)

        dialogBuilder.setView(reportDialogBinding.root)
        // Pressing the positive button sends the typed text; the callback gets a Result, and a
        // success or failure snackbar is shown for it.
        dialogBuilder.setPositiveButton(R.string.profile_menu_report) { _, _ ->

            jiraClient.createIssue(reportDialogBinding.reportMessageText.text.toString())
            { result ->
                // If the request was successful
                if (result.isSuccess) {
                    val issueKey = result.getOrNull() as String
                    Snackbar.make(requireActivity().window.decorView, R.string.shake_report_success, Snackbar.LENGTH_LONG).show()
                }

                // If the request failed
                result.exceptionOrNull()?.let {

                    Snackbar.make(requireActivity().window.decorView, R.string.common_error_message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
        dialogBuilder.show()
    }

    /**
     * On a first call the flag is false, so the warning is shown, the flag is set and a reset is
     * posted for 2000 ms later. On a second call within that window the callback runs, then the
     * warning shows again and another reset is posted.
     */
    fun doubleBack(warningText: String, callback: () -> Unit) {
        if (doubleBackToExitPressedOnce) {
            callback()
        }
        onInfo(warningText)
        this.doubleBackToExitPressedOnce = true
        // This uses the calling thread's looper, or the main looper if the thread has none.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }

    private fun getColorString(attr: Int): String? {
        val typedValue = TypedValue()

        requireContext().theme.resolveAttribute(attr, typedValue, true)
        val typedArray = requireContext().obtainStyledAttributes(TypedValue().data, intArrayOf(attr))

        // Drops the first three characters and uppercases the rest, so "#ff2196f3" becomes
        // "2196F3".
        val colorString: String? = typedArray.getString(0)?.substring(3)?.uppercase()
        // Recycling returns the array to its pool, so typedArray must not be read after this.
        typedArray.recycle()
        return colorString
    }
}
