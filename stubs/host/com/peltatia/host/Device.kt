/*
 * The host's part of the start command and of the tests: drives the app under Robolectric as a user
 * would, on the screen the app shows. Not part of the app.
 */
package com.peltatia.host

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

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

    /** Whether the device looks into a dialog or pop-up menu shown over the screen, as the start command's user does. */
    var seesDialogs = false

    /** The topmost window shown over the screen's own (a dialog, a pop-up window), where the device looks into it. */
    private val root: View
        get() {
            val windows = WindowManagerGlobal.getInstance().windowViews
            return windows.drop(windows.indexOf(activity.window.decorView) + 1).lastOrNull { seesDialogs && it.isShown }
                ?: activity.window.decorView
        }

    /** A platform pop-up menu that is showing: Robolectric keeps it as a menu, not in a window of its own. */
    private val popup: PopupMenu?
        get() = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { seesDialogs && Shadow.extract<ShadowPopupMenu>(it).isShowing }

    private fun PopupMenu.items() = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }

    private fun views(view: View = root): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun View.isShown(): Boolean = isShown && width >= 0

    /** The texts on the screen, top to bottom as the view tree holds them (a pop-up menu's items while it shows). */
    fun texts(): List<String> = popup?.items()?.map { it.title.toString() }
        ?: views().filter { it is TextView && it.isShown() }
            .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }.toList()

    /** A view by its id name, or else the shown view whose text is [target]. */
    fun find(target: String): View? = candidates(target).firstOrNull()

    private fun candidates(target: String): Sequence<View> {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        val texts = views().filter { it is TextView && it.isShown() && it.text.toString().trim().equals(target, true) }
        // What was typed into a field is no label: a shown text by that name comes first.
        return views().filter { id != 0 && it.id == id && it.isShown() } + texts.filter { it !is EditText } +
            texts.filter { it is EditText } + views().filter { it.isShown() && it.contentDescription?.toString().equals(target, true) }
    }

    /** What a finger on [view] works: the clickable view or list row under it, else the control beside a label in its row. */
    private fun control(view: View): View? =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AbsListView }
            ?: (view.parent as? ViewGroup)?.let { row -> (0 until row.childCount).map(row::getChildAt).firstOrNull { it is CompoundButton && it.isShown() } }

    enum class Tap { TAPPED, DISABLED, NOTHING }

    fun tap(target: String): Boolean = touch(target) == Tap.TAPPED

    /**
     * Taps [target] as a finger does: a disabled view (or one in a disabled parent) takes nothing, a label
     * with nothing clickable under it taps the control beside it in its row, a list row is chosen as the
     * list's item, and a pop-up menu that shows takes the tap on an item's title.
     */
    fun touch(target: String): Tap {
        popup?.let { menu ->
            val item = menu.items().firstOrNull { it.title.toString().equals(target, true) } ?: return Tap.NOTHING
            menu.menu.performIdentifierAction(item.itemId, 0)
            menu.dismiss()
            settle()
            return Tap.TAPPED
        }
        val view = candidates(target).firstNotNullOfOrNull(::control) ?: return Tap.NOTHING
        if (generateSequence(view) { it.parent as? View }.any { !it.isEnabled }) return Tap.DISABLED
        val list = view.parent as? AbsListView
        if (list != null && !view.isClickable) {
            val position = list.getPositionForView(view)
            list.performItemClick(view, position, list.getItemIdAtPosition(position))
        } else {
            view.performClick()
        }
        settle()
        return Tap.TAPPED
    }

    /** Turns the date picker (yyyy-MM-dd) or time picker (HH:mm) that is shown to [value]. */
    fun pick(value: String): Boolean {
        val date = runCatching { LocalDate.parse(value) }.getOrNull()
        val time = runCatching { LocalTime.parse(value) }.getOrNull()
        when {
            date != null -> (views().firstOrNull { it is DatePicker && it.isShown() } as? DatePicker ?: return false)
                .updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            time != null -> (views().firstOrNull { it is TimePicker && it.isShown() } as? TimePicker ?: return false)
                .apply { hour = time.hour; minute = time.minute }
            else -> return false
        }
        settle()
        return true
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

    /**
     * When the app has opened another screen, the device shows that one from now on; an intent without
     * a screen named (a link) goes where the system resolves it. What leads out of the app is passed over.
     */
    fun follow() {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return
            if (next.component == null) next.component = next.resolveActivity(activity.packageManager)
            val component = next.component?.takeIf { it.packageName == activity.packageName } ?: continue
            // A single-task or single-top screen that is showing takes the intent as a new one.
            if (component.className == activity.javaClass.name &&
                activity.packageManager.getActivityInfo(component, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE
            ) InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, next)
            else activity = open(next)
            settle()
            return
        }
    }

    fun back() {
        popup?.dismiss() ?: activity.onBackPressed()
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
