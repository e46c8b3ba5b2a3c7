/*
 * Collects the name, birthday and optional avatar for an onboarding profile step, submits them,
 * and routes the user to the next onboarding screen. The fields are prefilled from query
 * parameters of a smart sign-up link and from social sign-in info held by the shared view model.
 * On submit, email and internalId are also read from that link. Choosing an avatar runs a chain of
 * activity-result launchers: a chooser dialog, then the camera (after a permission request if
 * needed) or the system photo picker, then a crop whose result goes to the avatar view. LiveData
 * from the profile update, the domain check and the shared onboarding model each drive navigation;
 * sharedViewModel and binding are set in onCreateView, so they must exist before onViewCreated
 * attaches observers.
 */
package com.peltatia.core.features.onboarding.steps.profileData

import android.Manifest.permission.CAMERA
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeDrawableColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStepDataBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.domain.VerifyDomainUIModel
import com.peltatia.core.features.onboarding.domain.VerifyDomainViewModel
import com.peltatia.core.features.onboarding.waitingList.entities.OnBoardingUIModel
import com.peltatia.core.utils.TakePictureWithUriContract
import com.peltatia.features.commons.OnAvatarChangeListener
import com.peltatia.fluxy.Result
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.io.File
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import retrofit2.HttpException
import timber.log.Timber

class RegistrationDataFragment : BaseFragmentNoBottomBar() {

    /**
     * Used for the phone number, the profile update and its observable result, the camera
     * permission check, and a permissions-granted signal that reopens the chooser.
     */
    private val viewModel: RegistrationDataViewModel by viewModel()

    /**
     * Runs the domain check started after a successful profile update when the link carries a
     * domain; its model reaches verifyDomainObserver.
     */
    private val verifyDomainViewModel: VerifyDomainViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardingStepDataBinding

    /**
     * Taken from the hosting MainHoopActivity so that onboarding state is shared across steps; the
     * cast throws ClassCastException under any other host activity.
     */
    private lateinit var sharedViewModel: OnboardingSharedViewModel
    /**
     * Last link of the avatar chain. A failed crop is reported through onError with the library's
     * message, or an empty string when there is none.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // A successful result with a null uriContent is ignored.
            result.uriContent?.let { binding.rivProfileImage.onActivityResult(it) }
        } else {
            onError(result.error?.message.orEmpty(), result, this)
        }
    }

    /**
     * The picker yields null when the user backs out, and the return then leaves the callback
     * without cropping.
     */
    private val pickPictureLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        launchCropImage(it ?: return@registerForActivityResult)
    }

    private val takePictureLauncher =
        registerForActivityResult(TakePictureWithUriContract()) {
            // The contract output destructures into a success flag and the URI the photo was
            // written to; the photo is cropped only when both are present.
            val (isSuccess, uri) = it
            if (isSuccess && uri != null) {
                launchCropImage(uri)
            }
        }

    /**
     * Whatever the user answers, the chooser is shown again. Choosing the camera then re-checks
     * the permission, so a denial leads to another request.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { startPictureAndCropRequest() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sharedViewModel = (activity as MainHoopActivity).viewModel
        binding = OnboardingStepDataBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set from social info and captured by the Next click listener, so it is what gets sent as
        // surname. A surname from the smart link is not stored here; it is merged into the name
        // field.
        var surname: String? = null
        sharedViewModel.onBoardingLiveData.observe(viewLifecycleOwner, signUpObserver)
        verifyDomainViewModel.domainVerificationLiveData.observe(viewLifecycleOwner, verifyDomainObserver)
        // The link values are written first, so when social info exists it overwrites the name and
        // birthday fields below.
        context?.let { checkSignUpNameAndBirthDay(it) }

        val socialInfo = sharedViewModel.info
        binding.apply {
            if (socialInfo != null) {
                etName.setText(socialInfo.name)
                surname = socialInfo.surname
                etBirthday.setText(socialInfo.birthday)
                // Without a social photo, the avatar view keeps its default state and the
                // add-image hint stays visible.
                if (socialInfo.photoBitmap != null) {
                    rivProfileImage.uploadAvatar(socialInfo.photoBitmap)
                    rivProfileImage.setResize(true)
                    rivProfileImage.setIndexDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_camera_icon, null))
                }
            }
        }

        // Read once when the view is created. If it is null, every Next tap that passes validation
        // only shows the generic error toast.
        val phoneNumber = viewModel.getPhoneNumber()

        binding.apply {
            btNext.setOnClickListener {
                if (checkFields()) {
                    phoneNumber?.let { phone ->
                        val photoBitmap = if (!rivProfileImage.isImageUploaded()) null else rivProfileImage.drawable.toBitmap()
                        context?.let { internalContext ->
                            val email: String?
                            val internalId: String?
                            val smartSignUpLink = sharedViewModel.getSmartSignUpLink(internalContext)
                            // A parameter missing from the link gives null. Further down, the
                            // social email takes precedence over the link's email.
                            if (smartSignUpLink != null) {
                                val uri = Uri.parse(smartSignUpLink)
                                email = uri.getQueryParameter("email")
                                internalId = uri.getQueryParameter("internalId")
                            } else {
                                email = null
                                internalId = null
                            }
                            viewModel.updateProfile(
                                name = etName.text.toString(),
                                surname = surname,
                                avatar = photoBitmap,
                                birthday = etBirthday.text.toString(),
                                phoneNumber = phone,
                                email = socialInfo?.email ?: email,
                                internalId = internalId
                            )
                        }
                    } ?: Toast.makeText(context, getString(R.string.common_error_message), Toast.LENGTH_LONG).show()
                }
            }

            // The picker opens on focus and also on click, so both the first tap, which gives
            // focus, and later taps on the already focused field show it.
            etBirthday.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    openDialogPicker()
                }
            }

            etBirthday.setOnClickListener {
                openDialogPicker()
            }

            rivProfileImage.setOnClickListener {
                startPictureAndCropRequest()
            }

            // Hides the add-image hint as soon as the avatar view reports a change.
            rivProfileImage.setOnAvatarChangeListener(object: OnAvatarChangeListener {
                override fun onChange() {
                    gone(binding.ivAddProfileImage)
                }
            })

            viewModel.isProfileUpdated.observe(viewLifecycleOwner) {
                // Every state except Loading clears the spinner before being handled.
                if (it !is Result.Loading) cancelLoading()
                when (it) {
                    is Result.Success -> {
                        context?.let { context ->
                            val smartSignUpLink = sharedViewModel.getSmartSignUpLink(context)
                            // With a link that has no domain parameter, a true result and no
                            // social info go to domain verification, and anything else goes to
                            // friend referral. With a domain parameter, the domain is verified and
                            // verifyDomainObserver continues the flow.
                            val result = if (smartSignUpLink != null) {
                                val uri = Uri.parse(smartSignUpLink)
                                val domain = uri.getQueryParameter("domain")
                                if (domain.isNullOrEmpty()) {
                                    if (it.value && socialInfo == null) {
                                        findNavController().navigate(
                                            R.id.action_onboardingStepData_to_verifyDomain
                                        )
                                    } else findNavController().navigate(
                                        R.id.action_onboardingStepData_to_onboardingStepFriendReferral
                                    )
                                } else verifyDomainViewModel.verifyDomain("VERIFICATION_TYPE_CODE", domain)
                            } else null
                            // Without a sign-up link, or when no domain verification was started
                            result ?: findNavController().navigate(
                                R.id.action_onboardingStepData_to_verifyDomain
                            )
                        }
                    }
                    is Result.Loading -> loading()
                    is Result.Failure -> {
                        when (it.exception) {
                            is HttpException -> {
                                // A 422 response shows no message; the spinner has already been
                                // cleared above.
                                if (it.exception.code() != 422) {
                                    onError(it.exception.message(), it, this@RegistrationDataFragment)
                                }
                            }
                            is UnknownHostException -> onNetworkError()
                            else -> onError(it.exception?.message.orEmpty(), it, this@RegistrationDataFragment)
                        }
                    }
                    is Result.Empty -> {}
                }
            }

            // Each emission reopens the image chooser.
            viewModel.permissionsGranted.observe(this@RegistrationDataFragment) {
                startPictureAndCropRequest()
            }
        }
    }

    /**
     * We override this method to create any action that needs to be
     * called after the permission is granted.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Reopens the chooser for any permission result delivered to this fragment, whatever the
        // request code or grant.
        startPictureAndCropRequest()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows at most one balloon. The birthday balloon appears only when the name is filled and the
     * birthday is blank; a blank name always marks the name field. Example: name "Ana" with an
     * empty birthday marks the birthday and returns false.
     */
    private fun checkFields(): Boolean {
        if (binding.etBirthday.text.isNullOrBlank() ||
            binding.etName.text.isNullOrBlank()) {
            if (!binding.etName.text.isNullOrBlank() && binding.etBirthday.text.isNullOrBlank()) {
                createBalloon(binding.etBirthday)
            } else {
                createBalloon(binding.etName)
            }
        } else {
            return true
        }
        return false
    }

    private fun createBalloon(view: View) {
        val context = context ?: return
        // Below STARTED no balloon is built, yet checkFields still returns false.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val balloon = Balloon.Builder(context).apply {
                setArrowSize(15)
                setMarginLeft(20)
                setMarginRight(20)
                setWidthRatio(0.75f)
                setArrowPosition(0.5f)
                setTextSize(14f)
                setPadding(12)
                setArrowOrientation(ArrowOrientation.TOP)
                setCornerRadius(10f)
                setAlpha(0.9f)
                setDismissWhenClicked(true)
                setText(context.getString(R.string.common_field_obligatory_alert))
                setTextColorResource(R.color.white)
                // Color.parseColor throws IllegalArgumentException if the secondary color string
                // cannot be parsed.
                setBackgroundColor(Color.parseColor(getSecondaryColor()))
                setBalloonAnimation(BalloonAnimation.FADE)
                // Binds the balloon to the view lifecycle, so it is dismissed when the view is
                // destroyed.
                setLifecycleOwner(viewLifecycleOwner)
            }.build()
            balloon.showAlignBottom(view)
        }
    }

    private fun openDialogPicker() {
        // The picker opens 16 years before now, and maxDate is set to that same instant, so no
        // later birthday can be chosen.
        val date = Calendar.getInstance()
        date.add(Calendar.YEAR, -16)
        // Month is zero-based in the callback, hence the +1. Example: 5 March 2001 becomes
        // "05/03/2001".
        val dateListener =
            DatePickerDialog.OnDateSetListener { _, myear, monthOfYear, dayOfMonth ->
                binding.etBirthday.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, myear))
            }
        val dpDialog = DatePickerDialog(
            requireContext(),
            R.style.CustomDatePickerDialogTheme,
            dateListener,
            date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]
        )
        dpDialog.datePicker.maxDate = date.timeInMillis
        dpDialog.show()
    }

    private fun startPictureAndCropRequest() {
        try {
            // Without an attached context nothing is shown.
            context?.let { context ->
                val takeImage = context.getString(R.string.pick_image_camera)
                val chooseImage = context.getString(R.string.pick_image_gallery)
                val itemArray = arrayOf<CharSequence>(takeImage, chooseImage)

                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.pick_image_chooser_title)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corners_dialog))
                    .setItems(itemArray) { dialog, item ->
                        when (itemArray[item]) {
                            // The clicked item is matched back by its label. Without camera
                            // permission, the request launcher runs and its callback reopens this
                            // dialog.
                            takeImage -> {
                                if (viewModel.checkCameraPermission(context)) {
                                    val fileUri = getTmpFileUri()
                                    // A null URI means no context was attached, so the generic
                                    // error is shown instead of launching the camera.
                                    if (fileUri != null) {
                                        takePictureLauncher.launch(fileUri)
                                    } else {
                                        onError(getString(R.string.common_error_message), fragment = this)
                                    }
                                } else {
                                    requestPermissionsLauncher.launch(arrayOf(CAMERA))
                                }
                            }
                            chooseImage -> {
                                pickPictureLauncher.launch(
                                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                )
                            }
                        }
                        // Dismisses only after the chosen launcher has been started.
                        dialog.dismiss()
                    }
                    .show()
            }
        } catch (e: Exception) {
            // Any exception while building or showing the dialog is logged and reported as the
            // generic error.
            Timber.e(e)
            onError(getString(R.string.common_error_message), fragment = this)
        }
    }

    private fun getTmpFileUri(): Uri? {
        context?.applicationContext?.let { context ->
            val tempFile = File.createTempFile("tmp_image_file_${Date().time}", ".jpg", context.cacheDir)
            tempFile.createNewFile()
            tempFile.deleteOnExit()
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider", with a path covering the cache directory, or getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", tempFile)
        }
        return null
    }

    private fun launchCropImage(imageUri: Uri) {
        // The crop frame keeps the options' aspect ratio. RESIZE_INSIDE shrinks larger output to
        // fit within 500 by 500 while keeping proportions, so a 1000x1000 crop becomes 500x500 and
        // a 300x300 crop stays as it is.
        val cropImageOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON_TOUCH,
            fixAspectRatio = true,
            outputRequestWidth = 500,
            outputRequestHeight = 500,
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
            activityTitle = getString(R.string.common_accept)
        )
        cropImageLauncher.launch(CropImageContractOptions(imageUri, cropImageOptions))
    }

    /**
     * Acts only when redemptionFriendCodeComplete is set: true goes to the resume-routine step,
     * false to friend referral, and null does nothing.
     */
    private val signUpObserver = Observer<OnBoardingUIModel> {
        it.redemptionFriendCodeComplete?.let { redemption ->
            if (redemption) {
                findNavController().navigate(
                    R.id.action_onboardingStepData_to_onboardingStepResumeRoutine
                )
                return@Observer
            } else {
                findNavController().navigate(
                    R.id.action_onboardingStepData_to_onboardingStepFriendReferral
                )
            }
        }
    }

    /**
     * The loading, domain and error fields are each checked on their own, in that order.
     */
    private val verifyDomainObserver = Observer<VerifyDomainUIModel> {
        it.showLoading?.let { showLoading ->
            if (showLoading) loading()
            else cancelLoading()
        }

        if (it.domain != null) {
            context?.let { safeContext ->
                val signUpReferral = sharedViewModel.getSignUpReferral(safeContext)
                // With a referral code, the shared model's friendCodeRedemption decides: a null
                // result goes to friend referral, and otherwise this observer does not navigate.
                // Without a code it always goes to friend referral.
                if (signUpReferral != null) {
                    val redemption = sharedViewModel.friendCodeRedemption(signUpReferral)
                    if (redemption == null) findNavController().navigate(
                        R.id.action_onboardingStepData_to_onboardingStepFriendReferral
                    )
                } else findNavController().navigate(
                    R.id.action_onboardingStepData_to_onboardingStepFriendReferral
                )
            }
        }

        if (it.error != null) {
            // The message is shown, then the user is sent to the domain verification screen.
            onError(it.error, fragment = this)
            findNavController().navigate(R.id.action_onboardingStepData_to_verifyDomain)
        }
    }

    /**
     * Recolors the text fields' text and drawables and the Next button with the theme's secondary
     * color string.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()
        binding.apply {
            etName.applyThemeTextColor(hexadecimalColor = secondaryColor)
            etName.applyThemeDrawableColor(hexadecimalColor = secondaryColor)
            etBirthday.applyThemeTextColor(hexadecimalColor = secondaryColor)
            etBirthday.applyThemeDrawableColor(hexadecimalColor = secondaryColor)
            btNext.applyThemeBgColor(hexadecimalColor = secondaryColor)
        }
    }

    private fun checkSignUpNameAndBirthDay(context: Context) {
        val smartSignUpLink = sharedViewModel.getSmartSignUpLink(context)
        if (smartSignUpLink != null) {
            val uri = Uri.parse(smartSignUpLink)
            val name = uri.getQueryParameter("name")
            val surname = uri.getQueryParameter("surname")
            // Example: name=Ana&surname=Lopez gives "Ana Lopez", surname=Lopez alone gives
            // "Lopez", and if both are blank the field is left untouched.
            if (!name.isNullOrBlank() || !surname.isNullOrBlank()) {
                // Name and surname from the link are shown together in the name field
                var fullName = if (name.isNullOrBlank()) null else name
                if (!surname.isNullOrBlank()) {
                    fullName = if (fullName == null) surname else "$fullName $surname"
                }
                binding.etName.setText(fullName)
            }

            uri.getQueryParameter("birthDate")?.let {
                // Only dashes are swapped and the order is kept, so birthDate=2001-03-05 becomes
                // "2001/03/05", not the picker's day-first form.
                val birthDate = it.replace("-", "/")
                binding.etBirthday.setText(birthDate)
            }
        }
    }

    companion object {
        /**
         * Its text is the same as the literal passed to verifyDomain in the success branch.
         */
        const val VERIFICATION_TYPE_CODE = "VERIFICATION_TYPE_CODE"
    }
}
