/*
 * The host's part of the start command and of the tests: drives the app under Robolectric as a user
 * would, on the screen the app shows. Not part of the app.
 */
package com.peltatia.host

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

class Device(var activity: Activity) {

    init {
        // The app runs as a new process on this device, but the JVM keeps the folders that androidx's
        // FileProvider cached for the tests before, which are gone: a new process starts with no cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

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

    /** The screens beneath the one shown, each with the intent that opened the screen above it. */
    private val beneath = ArrayDeque<Pair<Activity, Intent>>()

    /** The screens that the device has opened, by their controllers. */
    private val opened = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** The intents that asked for a screen's result, which it hands back when it finishes. */
    private val forResult = mutableSetOf<Intent>()

    /** The system's permission questions that wait for the user, oldest first, each with the screen that asked. */
    private val questions = ArrayDeque<Pair<Activity, Intent>>()

    /** The system's photo picker, while it is open for a screen. */
    private var picker: Pair<Activity, Intent>? = null

    /** Takes over what the app has asked the system for a result: a permission question, the photo picker, a screen. */
    private fun requests() {
        while (true) {
            val request = shadowOf(activity).nextStartedActivityForResult ?: return
            when (request.intent.action) {
                REQUEST_PERMISSIONS -> questions += activity to request.intent
                PICK_IMAGES -> picker = activity to request.intent
                else -> forResult += request.intent
            }
        }
    }

    /** What the system shows over the app and the device plays: the oldest permission question, else the photo picker. */
    private fun system(): List<String>? {
        requests()
        questions.firstOrNull()?.let { (asker, intent) ->
            val label = asker.applicationInfo.loadLabel(asker.packageManager)
            val names = intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                .map { it.substringAfterLast('.').lowercase().replace('_', ' ') }
            return listOf("Allow $label to: ${names.joinToString()}?", "Allow", "Don't allow")
        }
        return picker?.let { listOf("Photo picker: choose a photo (photo <file>)") }
    }

    /**
     * The user answers the oldest permission question (the platform keeps one at a time and answers later requests
     * with nothing until it is answered). Returns the permissions it asked for, empty when none is asked.
     */
    fun answerPermissions(grant: Boolean): List<String> {
        requests()
        val (asker, intent) = questions.removeFirstOrNull() ?: return emptyList()
        val names = intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
        if (grant) shadowOf(asker.application).grantPermissions(*names)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { answer }))
        settle()
        return names.toList()
    }

    /** Hands [file] to the photo picker that is open, as the picture the user picks; false when none is open. */
    fun photo(file: File): Boolean {
        requests()
        val (asker, intent) = picker ?: return false
        if (!file.isFile) return false
        picker = null
        val uri = Uri.parse("content://media/picker/0/${file.absolutePath.hashCode().toUInt()}")
        shadowOf(asker.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
        return true
    }

    /** The windows shown over the screen's own (dialogs, pop-up windows, bubbles over a field), where the device looks into them. */
    private val windows: List<View>
        get() {
            val windows = WindowManagerGlobal.getInstance().windowViews
            return windows.drop(windows.indexOf(activity.window.decorView) + 1).filter { seesDialogs && it.isShown }
        }

    /**
     * Whether a window is a bubble over a field (a pop-up window that holds no list, field or button, such as an
     * error or a hint): a user reads it with the window beneath, which takes the taps and typing.
     */
    private fun View.isBubble() = (layoutParams as? WindowManager.LayoutParams)?.type in
        WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW &&
        views(this).none { it is AbsListView || it is RecyclerView || it is EditText || it is Button }

    /** The topmost window that takes the user's hand: the screen's own, or a dialog or pop-up window over it. */
    private val root: View
        get() = windows.lastOrNull { !it.isBubble() } ?: activity.window.decorView

    /** The bubbles that show over [root], read with it. */
    private val bubbles: List<View>
        get() = windows.let { shown -> shown.drop(shown.indexOf(root) + 1) }.filter { it.isBubble() }

    /** A platform pop-up menu that is showing: Robolectric keeps it as a menu, not in a window of its own. */
    private val popup: PopupMenu?
        get() = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { seesDialogs && Shadow.extract<ShadowPopupMenu>(it).isShowing }

    private fun PopupMenu.items() = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }

    private fun views(view: View = root): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun View.isShown(): Boolean = isShown && width >= 0

    /**
     * The texts on the screen, top to bottom as the view tree holds them (a pop-up menu's items while it shows),
     * with those of a bubble over it. With [names], an empty field is listed by its hint and id, and a
     * control without text by its description or id, as `Postal code (field editText_postal_code)` or `Lower price (button)`.
     */
    fun texts(names: Boolean = false): List<String> = (if (seesDialogs) system() else null) ?: popup?.items()?.map { it.title.toString() }
        ?: (views() + bubbles.asSequence().flatMap { views(it) }).filter { it.isShown() }.mapNotNull { view ->
            val text = (view as? TextView)?.text?.toString()?.trim().orEmpty()
            when {
                text.isNotEmpty() -> text
                !names -> null
                view is EditText -> listOfNotNull(view.hint?.toString()?.trim(), "(field ${name(view)})").joinToString(" ")
                view.isClickable && views(view).none { it is TextView && it.isShown() && it.text.isNotBlank() } ->
                    view.contentDescription?.let { "$it (button)" } ?: "(button ${name(view) ?: return@mapNotNull null})"
                else -> null
            }
        }.toList()

    private fun name(view: View): String? = view.id.takeIf { it != View.NO_ID && it ushr 24 != 0 }
        ?.let { runCatching { activity.resources.getResourceEntryName(it) }.getOrNull() }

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
        if (seesDialogs && system() != null) {
            val grant = listOf("Allow", "Don't allow").indexOfFirst { it.equals(target, true) }
            return if (questions.isNotEmpty() && grant >= 0 && answerPermissions(grant == 0).isNotEmpty()) Tap.TAPPED else Tap.NOTHING
        }
        popup?.let { menu ->
            val item = menu.items().firstOrNull { it.title.toString().equals(target, true) } ?: return Tap.NOTHING
            menu.menu.performIdentifierAction(item.itemId, 0)
            menu.dismiss()
            settle()
            return Tap.TAPPED
        }
        val view = candidates(target).firstNotNullOfOrNull(::control) ?: return Tap.NOTHING
        touchOutsideBubbles()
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

    /** A finger beneath the bubbles reaches those that watch for touches outside them, as a hint that goes away then. */
    private fun touchOutsideBubbles() = bubbles.filter {
        (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH != 0
    }.forEach { it.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0)) }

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
        touchOutsideBubbles()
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
        requests()
        // A screen that has finished gives way to the one beneath, and hands it its result when it was asked for one.
        while (activity.isFinishing && beneath.isNotEmpty()) {
            val (previous, intent) = beneath.removeLast()
            val finished = shadowOf(activity)
            // It goes, its window with it.
            opened.remove(activity)?.pause()?.stop()?.destroy()
            activity.window.decorView.takeIf { it.isAttachedToWindow }?.let(activity.windowManager::removeViewImmediate)
            activity = previous
            if (forResult.remove(intent)) shadowOf(previous).receiveResult(intent, finished.resultCode, finished.resultIntent)
            settle()
        }
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return
            if (next.component == null) next.component = next.resolveActivity(activity.packageManager)
            val component = next.component?.takeIf { it.packageName == activity.packageName } ?: continue
            // A single-task or single-top screen that is showing takes the intent as a new one.
            if (component.className == activity.javaClass.name &&
                activity.packageManager.getActivityInfo(component, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE
            ) InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, next)
            else {
                beneath += activity to next
                activity = open(next).also { opened[it.get()] = it }.get()
            }
            settle()
            return
        }
    }

    /** The back key: it closes a pop-up menu, dialog or bottom sheet that shows, else goes back on the screen. */
    fun back() {
        val top = root
        requests()
        when {
            seesDialogs && questions.isNotEmpty() -> answerPermissions(grant = false)
            seesDialogs && picker != null -> picker?.let { (asker, intent) ->
                picker = null
                shadowOf(asker).receiveResult(intent, Activity.RESULT_CANCELED, null)
            }
            popup != null -> popup?.dismiss()
            top !== activity.window.decorView -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
                .forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            else -> activity.onBackPressed()
        }
        settle()
    }

    /**
     * Swipes the list, scroll view or pager shown (the largest that can move that way): `down` and `up` scroll
     * the content by most of a screen, `right` and `left` turn a pager to its next or previous page.
     */
    fun scroll(direction: String): Boolean {
        val vertical = direction == "up" || direction == "down"
        if (!vertical && direction != "left" && direction != "right") return false
        val sign = if (direction == "down" || direction == "right") 1 else -1
        // A pager is turned as one, its inner list with it.
        fun View.pager() = this as? ViewPager2 ?: parent as? ViewPager2
        val view = views().filter {
            it.isShown() && it.pager()?.isUserInputEnabled != false &&
                if (vertical) it.canScrollVertically(sign) else it.canScrollHorizontally(sign)
        }.maxByOrNull { it.width * it.height } ?: return false
        val pager = view.pager()
        when {
            pager != null -> pager.setCurrentItem(pager.currentItem + sign, true)
            view is AbsListView -> view.scrollListBy(sign * view.height * 3 / 4)
            vertical -> view.scrollBy(0, sign * view.height * 3 / 4)
            else -> view.scrollBy(sign * view.width * 3 / 4, 0)
        }
        settle()
        return true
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
private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
private const val PICK_IMAGES = "android.provider.action.PICK_IMAGES"

private fun open(intent: Intent): ActivityController<out Activity> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

/** App has started under Robolectric: the screen that its start opened is created and shown. */
fun startApp(): Device {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("the app opened no screen")
    return Device(open(intent).get()).also { it.settle() }
}
