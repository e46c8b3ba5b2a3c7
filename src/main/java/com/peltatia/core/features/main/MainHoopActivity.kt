/*
 * Hosts the main screen: it applies the user's colour and logo, wires bottom navigation and its
 * badges to a NavController, routes to onboarding or a stored deep link by session state, and
 * opens a bug-report dialog when the device is shaken. onCreate does the work in order: it reads
 * theme values, inflates and shows the layout, finds the nav host, attaches LiveData observers,
 * starts shake sensing, sends device data and then asks the view model to check the session. The
 * accelerometer listener and the dialog callbacks share the isAlreadyReporting flag. onResume and
 * onPause register and release that listener. New intents reach the nav graph through onNewIntent.
 */
package com.peltatia.core.features.main

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.getThemeImage
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.JiraClient
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogDebugReportBinding
import com.peltatia.core.databinding.HoopActivityMainBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.init.HoopInitializers
import com.peltatia.features.notifications.NotificationsViewModel
import com.peltatia.fluxy.Result
import kotlin.math.sqrt

class MainHoopActivity : BaseActivity() {
    /**
     * Public, unlike the other view models, so code outside this class can reach the same
     * instance.
     */
    val viewModel: OnboardingSharedViewModel by viewModel()
    private val mainViewModel: MainHoopViewModel by viewModel()
    /**
     * Inflated lazily on first access, so the first line that touches binding decides which theme
     * the views are built with.
     */
    internal val binding: HoopActivityMainBinding by lazy {
        HoopActivityMainBinding.inflate(layoutInflater)
    }
    private val notificationsViewModel: NotificationsViewModel by viewModel()
    private lateinit var navController: NavController
    /**
     * Built only when the first shake report is sent.
     */
    private val jiraClient: JiraClient by lazy { JiraClient(this) }
    /**
     * Set when a report dialog opens and cleared on cancel, dismiss, report completion or a failed
     * show, so continued shaking cannot stack dialogs.
     */
    private var isAlreadyReporting = false
    private var sensorManager: SensorManager? = null
    /**
     * Low-pass filtered change in acceleration magnitude, compared against
     * SHAKE_ACELERATION_TO_REPORT.
     */
    private var acceleration = 0f
    private var currentAcceleration = 0f
    private var lastAcceleration = 0f
    /**
     * Read by the session observer so that intent data is tracked at most once per activity
     * instance.
     */
    private var hasTrackedDeeplink = false
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x: Float = event.values[0]
            val y: Float = event.values[1]
            val z: Float = event.values[2]
            lastAcceleration = currentAcceleration
            // Magnitude of the acceleration vector in m/s²; a device lying still reads about 9.81.
            currentAcceleration = sqrt(x * x + y * y + z * z)
            val delta = currentAcceleration - lastAcceleration
            // Each reading keeps 90% of the old value and adds the latest change. From rest (0),
            // magnitudes 9.81, 22 and 35 give deltas 12.19 and 13, so 12.19 and then 0.9 × 12.19 +
            // 13 ≈ 23.97. Only the second step passes 20.
            acceleration = acceleration * 0.9f + delta
            val binding: DialogDebugReportBinding
            if (acceleration > SHAKE_ACELERATION_TO_REPORT) {
                if (!isAlreadyReporting) {
                    val materialBuilder = MaterialAlertDialogBuilder(this@MainHoopActivity)
                    binding = DialogDebugReportBinding.inflate(layoutInflater)
                    val secondaryColor = Color.parseColor(getSecondaryColor())
                    // Set before the dialog is built, so sensor events that arrive while it is set
                    // up skip this block.
                    isAlreadyReporting = true
                    binding.reportMessageLayout.setBoxStrokeColor(secondaryColor)
                    binding.reportMessageLayout.setHintTextColor(ColorStateList.valueOf(secondaryColor))
                    binding.reportMessageLayout.setCursorColor(ColorStateList.valueOf(secondaryColor))
                    materialBuilder.setView(binding.root)
                    materialBuilder.setTitle(R.string.shake_report_title)
                    materialBuilder.setPositiveButton(R.string.profile_menu_report) { _, _ ->
                        jiraClient.createIssue(binding.reportMessageText.text.toString()) { result ->
                            if (result.isSuccess) {
                                Snackbar.make(this@MainHoopActivity.binding.root, R.string.shake_report_success, Snackbar.LENGTH_SHORT).show()
                            }

                            if (null != result.exceptionOrNull()) {
                                Snackbar.make(this@MainHoopActivity.binding.root, R.string.common_error_message, Snackbar.LENGTH_SHORT).show()
                            }

                            // Cleared after either outcome, so a later shake can open a new
                            // report.
                            isAlreadyReporting = false
                        }
                    }
                    materialBuilder.setNegativeButton(R.string.common_cancel) { dialog, _ ->
                        this@MainHoopActivity.isAlreadyReporting = false
                    }
                    materialBuilder.setOnDismissListener {
                        this@MainHoopActivity.isAlreadyReporting = false
                    }
                    val dialog = materialBuilder.create()

                    // Button colours are applied on show because the buttons are only reachable
                    // once the dialog exists.
                    dialog.setOnShowListener { dialogInterface ->
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(getSecondaryColor()))
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(getSecondaryColor()))
                    }
                    // If show throws, the flag is reset so a later shake can try again; the error
                    // is printed and not rethrown.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isAlreadyReporting = false
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
    /**
     * Receives the result of the notification-permission request launched at the end of onCreate.
     */
    private val requestPermissionLauncher =
            registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Triple holds (secondary colour string, hoop mode flag, theme image). The colour
        // string is later passed to Color.parseColor, which throws on an unparseable value.
        val currentUserThemePair =
                PreferenceUtils(this).let {
                    val secondaryColor = getSecondaryColor()
                    val isHoopMode = it.getHoopMode()
                    val themeImage = this.getThemeImage()
                    Triple(secondaryColor, isHoopMode, themeImage)
                }
        val secondaryColor = currentUserThemePair.first
        val isHoopMode = currentUserThemePair.second
        val themeImage = currentUserThemePair.third

        if (!isHoopMode) {
            window.statusBarColor = Color.parseColor(secondaryColor)
            // In this branch the toolbar access is the first use of binding, so the layout is
            // inflated here.
            binding.mainToolbar.setBackgroundTintList(
                    ColorStateList.valueOf(Color.parseColor(secondaryColor))
            )
        } else {
            window.statusBarColor = getColor(R.color.background)
            // setTheme runs before binding is first touched at setContentView, so the inflated
            // views pick up this style.
            setTheme(R.style.custom_50EFD1_7A59E4)
        }
        setContentView(binding.root)

        // The logo falls back to the app logo when the theme image is null or fails to load.
        Glide
            .with(this)
            .load(themeImage)
            .error(R.drawable.ic_logo_hoop)
            .fallback(R.drawable.ic_logo_hoop)
            .into(binding.companyLogo)
        binding.icCloseAll.setOnClickListener {
            // Detaches the initializers before the back press, which closes this screen when
            // nothing else is on the back stack.
            HoopInitializers.detach()
            onBackPressedDispatcher.onBackPressed()
        }

        // Without the nav host fragment, onCreate returns here. navController stays uninitialised,
        // and no observers, shake sensing, device reports or session check are set up.
        // sensorManager then stays null, so onResume and onPause do nothing.
        val navHostFragment =
                (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as? NavHostFragment)
                        ?: return

        val navOptions =
                NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_right)
                        .setPopExitAnim(R.anim.slide_out_left)
                        .build()
        navController = navHostFragment.navController
        // When this extra is present, the session observer neither saves nor tracks the intent
        // data. The push service puts it as a String, the notifications screen as a Uri. The
        // navigation controller opens the intent's link on creation; handleDeepLink follows new
        // intents.
        val link: String? = intent.extras?.get(LINK_KEY)?.toString()

        // Every navigation to any destination asks the view model to refresh notification counts.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            mainViewModel.updateNotifications()
        }

        binding.bottomNavView.let { bottomNavigationView ->
            bottomNavigationView.setupWithNavController(navController)
            notificationsViewModel.setup()
            // A Success with 3 notifications shows a badge reading 3, an empty list hides it, and
            // any non-Success result hides it too.
            notificationsViewModel.notificationLiveData.observe(this) {
                if (it is Result.Success) {
                    bottomNavigationView.getOrCreateBadge(R.id.notificationsFragment).let { badget ->
                        badget.isVisible = it.value.notifications.isNotEmpty()
                        badget.number = it.value.notifications.size
                    }
                } else {
                    bottomNavigationView.getOrCreateBadge(R.id.notificationsFragment).isVisible = false
                }
            }
            // The chat count only reaches the badge while the bottom bar is visible; see
            // makeNotif.
            mainViewModel.getChatNotifications().observe(this) { messages ->
                makeNotif(messages)
            }
            // A request count of 0 hides the home badge, and any other value shows it with that
            // number.
            mainViewModel.getRequestNotification().observe(this) { requests ->
                val requestBageNotification = binding.bottomNavView.getOrCreateBadge(R.id.homeFragment)
                requestBageNotification.number = requests
                requestBageNotification.isVisible = requests != 0
            }
        }

        // Both branches read intent at call time, so after onNewIntent replaces the intent they
        // see the new data, while link stays the value captured at creation.
        mainViewModel.userSessionLiveData.observe(
                this
        ) { isUserLogged ->
            if (!isUserLogged) {
                navController.navigate(R.id.onboarding)
                // Intent data is saved for after login only when no link extra came with the
                // intent.
                if (link == null) {
                    intent.dataString?.let {
                        mainViewModel.saveDeepLink(it, this)
                    }
                }
            } else if (!mainViewModel.getDeeplink(this).first) {
                // getDeeplink is called a second time here. The branch runs only when the first
                // element of the pair is false, and navigation needs a non-null second element.
                val deepLink = mainViewModel.getDeeplink(this).second
                if (deepLink != null){
                    // Parse or navigation failures are printed and swallowed, so a bad stored link
                    // does not end onCreate's observer.
                    try {
                        val uri = Uri.parse(deepLink)
                        if (!hasTrackedDeeplink) {
                            mainViewModel.trackAndClearDeeplink(this, uri)
                            navController.navigate(uri)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Incoming intent data is tracked at most once per activity instance. The
                    // navigation controller itself opened the screen of a link its graph knows.
                    if (link == null && intent.data != null) {
                        intent.data?.let { data ->
                            if (!hasTrackedDeeplink) {
                                mainViewModel.trackAndClearDeeplink(this, data)
                                hasTrackedDeeplink = true
                            }
                        }
                    }
                }
            }
        }
        // ColorStateList uses the first state set that matches. The empty set matches everything,
        // so it must stay last or checked items would never get the secondary colour.
        val states =
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(),
                )

        val colors =
                intArrayOf(
                        Color.parseColor(getSecondaryColor()),
                        getColor(R.color.bottom_bar_disabled_item),
                )

        val colorStateList = ColorStateList(states, colors)
        binding.bottomNavView.itemIconTintList = colorStateList
        binding.bottomNavView.setItemTextColor(colorStateList)
        // Hoop mode shows the bottom bar and hides the toolbar. Otherwise only the toolbar shows,
        // and makeNotif skips chat badges until showBottomNavigation is called.
        if (isHoopMode) {
            binding.mainToolbar.gone()
            binding.bottomNavView.visible()
        } else {
            binding.mainToolbar.visible()
            binding.bottomNavView.gone()
        }

        // Shake sensing starts before onResume, which registers the same listener again.
        listenForShakeEvents()
        mainViewModel.sendCurrentDevice()
        mainViewModel.sendUserTimezone()

        // Runs after the session observer above is attached, so that observer is in place for
        // whatever the check posts.
        mainViewModel.checkUserSession()
        // The notification permission is requested on every creation of the activity.
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onResume() {
        // Re-registers the listener that onPause released. The safe calls make this a no-op until
        // listenForShakeEvents has set sensorManager.
        sensorManager?.registerListener(
                sensorListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
        )
        super.onResume()
    }

    override fun onPause() {
        // Stops sensor callbacks while paused, so no report dialog can open on a hidden activity.
        sensorManager?.unregisterListener(sensorListener)
        super.onPause()
    }

    private fun listenForShakeEvents() {
        // The only place sensorManager is assigned.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.registerListener(
                sensorListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
        )
        // Seeding current and last readings with gravity makes the first delta near zero for a
        // resting device. The seeded 10 then decays as 10, 9, 8.1 and stays under the threshold of
        // 20.
        acceleration = 10f
        currentAcceleration = SensorManager.GRAVITY_EARTH
        lastAcceleration = SensorManager.GRAVITY_EARTH
    }

    /**
     * With the bar gone, the count is dropped and no badge is created. An amount of 0 hides an
     * existing badge.
     */
    private fun makeNotif(amount: Int) {
        if (binding.bottomNavView.visibility == View.VISIBLE) {
            val chatBadge = binding.bottomNavView.getOrCreateBadge(R.id.chatListFragment)
            chatBadge.number = amount
            chatBadge.isVisible = amount != 0
        }
    }

    /**
     * BaseActivity hooks; this visibility also decides whether makeNotif updates the chat badge.
     */
    override fun showBottomNavigation() {
        binding.bottomNavView.visibility = View.VISIBLE
    }

    override fun hideBottomNavigation() {
        binding.bottomNavView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent, including those in the session
        // observer, see this one.
        setIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * The "link" extra takes precedence over the intent's own data. Any navigation exception,
     * including an uninitialised navController, is sent to Crashlytics and not rethrown. The
     * return value is ignored by the caller.
     */
    private fun handleDeepLink(intentToHandle: Intent): Any {
        return try {
            // The literal key is the same value as LINK_KEY.
            val deepLinkUrl = intentToHandle.extras?.get("link")?.toString()
            if (deepLinkUrl.isNullOrEmpty()) {
                // With no usable link extra, the intent's own data is matched against the nav
                // graph.
                navController.handleDeepLink(intentToHandle)
            } else {
                val navUri = Uri.parse(deepLinkUrl)
                navController.navigate(navUri)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        /**
         * Compared against the filtered acceleration in m/s²; a higher value needs a harder or
         * longer shake.
         */
        private const val SHAKE_ACELERATION_TO_REPORT = 20
        const val LINK_KEY = "link"

        /**
         * NEW_TASK with CLEAR_TASK discards the existing task, so this activity becomes its root;
         * no link extra is added.
         */
        fun newIntent(context: Context): Intent =
                Intent(context, MainHoopActivity::class.java).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
    }
}
