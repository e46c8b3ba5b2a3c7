/*
 * The host's part of the start command and of the tests: drives the app under Robolectric as a user
 * would, on the screen the app shows. Not part of the app.
 */
package com.peltatia.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

class Device(var activity: Activity) {

    /**
     * Lets time pass as on a device: the main thread runs what falls due, background work goes on.
     */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            Thread.sleep(STEP_MILLIS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS))
        }
    }

    /** Settles until [condition] holds, for at most [millis]. */
    fun waitFor(millis: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            settle(2)
            if (condition()) return true
        }
        return condition()
    }

    /** Whether the device looks into a dialog shown over the screen, as the start command's user does. */
    var seesDialogs = false

    private val root: View
        get() = ShadowDialog.getLatestDialog()?.takeIf { seesDialogs && it.isShowing }?.window?.decorView
            ?: activity.window.decorView

    private fun views(view: View = root): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun View.isShown(): Boolean = isShown && width >= 0

    /** The texts on the screen, top to bottom as the view tree holds them. */
    fun texts(): List<String> = views().filter { it is TextView && it.isShown() }
        .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }.toList()

    /** A view by its id name, or else the shown view whose text is [target]. */
    fun find(target: String): View? {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        if (id != 0) views().firstOrNull { it.id == id && it.isShown() }?.let { return it }
        return views().firstOrNull { it is TextView && it.isShown() && it.text.toString().trim().equals(target, true) }
            ?: views().firstOrNull { it.isShown() && it.contentDescription?.toString().equals(target, true) }
    }

    fun tap(target: String): Boolean {
        var view = find(target) ?: return false
        while (!view.isClickable && view.parent is View) view = view.parent as View
        val done = view.performClick()
        settle()
        return done
    }

    fun type(target: String, text: String): Boolean {
        val view = find(target) as? EditText ?: return false
        view.requestFocus()
        view.setText(text)
        settle()
        return true
    }

    /** The destination that the app's main navigation shows. */
    fun destination(): Int? = ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.firstOrNull { it is NavHostFragment } as? NavHostFragment)?.navController?.currentDestination?.id

    /** When the app has opened another screen, the device shows that one from now on. */
    fun follow() {
        val next = shadowOf(activity).nextStartedActivity ?: return
        if (next.component?.packageName != activity.packageName) return
        activity = open(next)
        settle()
    }

    fun back() {
        activity.onBackPressed()
        settle()
    }

    /** Writes what the screen shows to [file] as a PNG. */
    fun screenshot(file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

private const val STEP_MILLIS = 50L

private fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/** App has started under Robolectric: the screen that its start opened is created and shown. */
fun startApp(): Device {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("the app opened no screen")
    return Device(open(intent)).also { it.settle() }
}
