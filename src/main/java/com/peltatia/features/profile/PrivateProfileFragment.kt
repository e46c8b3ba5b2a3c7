/*
 * Shows the signed-in user's private profile and lets each section be edited through dialogs that
 * send changes to PrivateProfileViewModel. Dialogs are built in onCreateView, click handlers and
 * observers are attached in onViewCreated, and the view model's LiveData then fills the screen.
 * Each Success result for the profile renders every section and then asks for the car, whose
 * result fills the car rows and caches vehicleData. That cache decides whether the vehicle dialog
 * adds or updates a car. A new avatar goes through a chooser, then the camera (after a permission
 * check, into a FileProvider temp file) or the photo picker, then a square crop, and is finally
 * uploaded as a bitmap.
 */
package com.peltatia.features.profile

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.isKYCFeatureEnabled
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentPrivateProfileBinding
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.profile.PrivateProfileViewModel
import com.peltatia.core.features.profile.dialogs.AddAccountDataDialog
import com.peltatia.core.network.data.EnvironmentQualification
import com.peltatia.core.network.data.EnvironmentQualificationMapper
import com.peltatia.core.network.data.VERIFICATION
import com.peltatia.core.network.data.Vehicle
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.core.utils.TakePictureWithUriContract
import com.peltatia.features.commons.AlternativeAlertDialog
import com.peltatia.features.profile.dialogs.AddAboutMeDataDialog
import com.peltatia.features.profile.dialogs.AddCompanyDataDialog
import com.peltatia.features.profile.dialogs.AddPersonalDataDialog
import com.peltatia.features.profile.dialogs.AddVehicleDataDialog
import com.peltatia.features.ratings.entities.RatingHolder
import com.peltatia.fluxy.Result.Empty
import com.peltatia.fluxy.Result.Failure
import com.peltatia.fluxy.Result.Loading
import com.peltatia.fluxy.Result.Success
import io.customer.sdk.extensions.takeIfNotBlank
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivateProfileFragment: BaseFragmentNoBottomBar() {

    /**
     * Every value shown here comes from this view model, and every edit made on the screen is sent
     * back through it.
     */
    internal val viewModel by viewModel<PrivateProfileViewModel>()

    private lateinit var binding: FragmentPrivateProfileBinding
    /**
     * These are assigned in configDialogs during onCreateView, so they exist before any click
     * handler that shows or dismisses them can run.
     */
    private lateinit var accountDataDialog: AddAccountDataDialog
    private lateinit var vehicleDataDialog: AddVehicleDataDialog
    private lateinit var aboutMeDataDialog: AddAboutMeDataDialog
    private lateinit var companyDataDialog: AddCompanyDataDialog
    /**
     * Last car received from vehicleData, or null when the user has none. It is a fragment field,
     * so it outlives the view. It selects update versus add in the vehicle dialog and fills that
     * dialog's fields.
     */
    private var vehicleData: Vehicle? = null
    /**
     * Maps each ISO country code to its name in the default locale, for example "FR" to "France"
     * under an English locale. Nationality and residence codes are shown through this map; a code
     * missing from it yields null text.
     */
    private val countries: HashMap<String, String> = Locale.getISOCountries().associateWithTo(hashMapOf()) { iso ->
        val locale = Locale("", iso)
        locale.displayCountry
    }

    private var originalMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner is the fragment itself, so this callback finishes the activity whenever no
        // callback added later is enabled to take the back press.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the inflate because the dialogs need only the context and inflater.
        // requireContext throws if the fragment is not attached.
        configDialogs(inflater)
        binding = FragmentPrivateProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar adds the view-scoped back callback here, after the one from onCreate, so
        // that callback takes priority while the view lives.
        setupToolbar()
        setUpChangeAvatar()
        setupPersonalData()
        setupIdentification()
        setupAccountData()
        setupCarData()
        setupCompanyData()
        setupAboutMe()
        deleteUser()
        setUpUI()
        // Observers are attached before getLastRating, so its answer reaches setUpLastRating
        // through lastRatingLiveData.
        configObservers()
        viewModel.getLastRating()
    }

    private fun setUpUI() {
        // Tapping either the rating card or "see more" only asks for the user id. The screen moves
        // to ratings when goToRatingsLiveData emits a non-null user.
        binding.ratingProfileLayout.setOnSingleClickListener {
            viewModel.getUserId()
        }
        binding.ratingsSeeMore.setOnSingleClickListener {
            viewModel.getUserId()
        }
        binding.ratingsSeeMore.setTextColor(Color.parseColor(secondaryColor))
    }

    override fun onDestroy() {
        originalMode?.let { requireActivity().window.setSoftInputMode(it) }
        super.onDestroy()
    }

    override fun applySecondaryColor() {
        // All three gradient stops use the same color, so the progress ring is drawn in one solid
        // color. Color.parseColor throws IllegalArgumentException on a malformed color string.
        binding.cpvProgress.setGradientCenterColor(Color.parseColor(secondaryColor))
        binding.cpvProgress.setGradientStartColor(Color.parseColor(secondaryColor))
        binding.cpvProgress.setGradientEndColor(Color.parseColor(secondaryColor))
        binding.rivProfileImage.setCircleBackgroundColor(Color.parseColor(secondaryColor))
        binding.tvNumTrips.applyThemeTextColor(secondaryColor)
        binding.tvCo2Amount.applyThemeTextColor(secondaryColor)
        binding.tvInvitationsCounter.applyThemeTextColor(secondaryColor)
        binding.tvDniVerify.applyThemeTextColor(secondaryColor)
        binding.tvCompanyDataVerify.applyThemeTextColor(secondaryColor)
        binding.tvCompanyStatusValue.applyThemeTextColor(secondaryColor)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        startPictureAndCropRequest()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun configObservers() {
        // LiveData replays its last value to new observers, so the flag is reset to false after
        // recoloring. Without the reset, every recreated view would apply the colors again.
        viewModel.mustReload.observe(viewLifecycleOwner) {
            if (it) {
                applyPrimaryColor()
                applySecondaryColor()
                viewModel.mustReload.postValue(false)
            }
        }

        // Any emission reopens the picture chooser, whatever value it carries.
        viewModel.permissionsGranted.observe(viewLifecycleOwner) {
            startPictureAndCropRequest()
        }

        // Loading is hidden for every result and shown again only for Loading. Empty sends the
        // user to onboarding instead of rendering.
        viewModel.data.observe(viewLifecycleOwner) { result ->
            cancelLoading()
            when(result) {
                is Success -> {
                    val data = result.value
                    binding.rivProfileImage.uploadAvatar(data.avatarUrl ?: "")
                    // A null completion leaves the ring at whatever progress it showed before.
                    data.profileCompletion?.let {
                        binding.cpvProgress.setProgress(it.toFloat())
                    }
                    binding.tvName.text = data.name
                    binding.tvNumTrips.text = data.tripsCounter.toString()     //Set trips counter
                    binding.tvCo2Amount.text = data.co2SavedEmissions.toString()
                    binding.tvInvitationsCounter.text = data.invitationsCounter.toString()
                    binding.btnViewMyPublicProfile.setOnClickListener(PublicProfileClickListener(data, this))

                    // Fields that are missing show the script placeholder "-".
                    binding.tvProfileNameValue.text = data.name ?: script
                    binding.tvProfileSurnameValue.text = data.surname ?: script
                    // birthday is read through .time and formatted day first; for example, 5 March
                    // 1990 becomes "05/03/1990".
                    binding.tvProfileBirthdayValue.text = data.birthday?.let {
                        val formater = SimpleDateFormat("dd/MM/yyyy")
                        formater.format(it.time)
                    } ?: script
                    data.nationality?.let {
                        binding.tvProfileNacionalityValue.text = countries[it]
                    } ?: run {
                        binding.tvProfileNacionalityValue.text = script
                    }
                    data.countryOfResidence?.let {
                        binding.tvProfileCountryValue.text = countries[it]
                    } ?: run {
                        binding.tvProfileCountryValue.text = script
                    }
                    binding.tvDniTypeValue.text = data.nationalDocumentType
                    binding.tvDniIdentifierValue.text = data.nationalDocumentId
                    // A null verifications object, or any status not listed, falls to "-".
                    binding.tvDniStatusValue.text = when (data.verifications?.isIDVerified) {
                        VERIFICATION.VALIDATED -> getString(R.string.common_status_verified)
                        VERIFICATION.VALIDATION_ASKED -> getString(R.string.common_status_pending)
                        VERIFICATION.NOT_VALIDATED,
                        VERIFICATION.REFUSED -> getString(R.string.common_status_no_verified)
                        else -> script
                    }
                    // Only a validated ID gets the fixed accent color; every other status, null
                    // included, gets black.
                    binding.tvDniStatusValue.setTextColor(
                        when (data.verifications?.isIDVerified) {
                            VERIFICATION.VALIDATED -> Color.parseColor("#50EFD1")
                            else -> Color.parseColor("#000000")
                        }
                    )
                    binding.ivPhoneChecked.visibility = if (data.verifications?.isPhoneVerified == true) View.VISIBLE else View.GONE
                    binding.tvPhoneStatusValue.text = data.phoneNumber
                    binding.ivEmailChecked.visibility = if (data.verifications?.isEmailVerified == true) View.VISIBLE else View.GONE
                    binding.tvEmailStatusValue.text = data.email ?: script

                    // The car rows are reset to "-" on each profile render and filled again by the
                    // vehicleData observer once getCarInformation at the end of this branch
                    // answers.
                    binding.tvCarModelValue.text = script
                    binding.tvCarPlateValue.text = script
                    binding.tvCarColorValue.text = script
                    binding.tvCarContaminationLevelValue.text = script

                    binding.tvCompanyNameValue.text = data.domain?.name ?: script
                    // Shows the company email when there is one, falls back to the company code,
                    // and shows "-" when neither is set.
                    binding.tvCompanyEmailOrCodeValue.text = data.domain?.email ?: data.domain?.code ?: script
                    if (data.domain?.isVerified == true) {
                        binding.tvCompanyStatusValue.setTextColor(Color.parseColor(primaryColor))
                        binding.tvCompanyStatusValue.text = getString(R.string.common_status_verified)
                    } else {
                        binding.tvCompanyStatusValue.setTextColor(Color.parseColor("#000000"))
                        binding.tvCompanyStatusValue.text = script
                    }
                    // Has to run after the company text is set, because it shortens whatever text
                    // the view currently holds.
                    cutEntityText()

                    //Set about me
                    if (data.description.isNullOrEmpty()) {
                        // Only the about-me save callback sets alignment back to start; this
                        // render never does so for a non-empty description.
                        binding.tvAboutMeValue.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    // A null or empty description gets the placeholder.
                    binding.tvAboutMeValue.text = if (data.description.isNullOrEmpty()) getString(R.string.profile_about_empty) else data.description
                    //Set profile completion format
                    val completionText = String.format(profileCompletionFormat, getString(R.string.profile_percentage), data.profileCompletion)
                    // With the format "%s %d%% ", an 8-character label and a completion of 75 give
                    // "<label> 75% ", which is 13 characters long. The span from 8 to 13 then
                    // colors " 75% " in the secondary color.
                    val spannable = SpannableString(completionText)
                    val color = Color.parseColor(secondaryColor)
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        getString(R.string.profile_percentage).length,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvProfileCompletion.text = spannable

                    // Requested after every successful profile load, so the car rows reset above
                    // are refilled.
                    viewModel.getCarInformation()
                }
                is Failure -> {
                    onError(result.exception?.message ?: "", result, this)
                }
                is Loading -> {
                    loading()
                }
                is Empty -> {
                    findNavController().navigate(PrivateProfileFragmentDirections.actionPrivateProfileFragmentToOnboarding())
                }
            }
        }

        // A null message is passed on as an empty string.
        viewModel.vehicleError.observe(viewLifecycleOwner) {
            onError(it ?: "")
        }

        viewModel.vehicleData.observe(viewLifecycleOwner) {
            // With no car, the separator and the delete action are hidden. This repeats the
            // visibility check in setupCarData with fresh data.
            binding.vCarFooterSeparator.visibility = if (it != null) View.VISIBLE else View.GONE
            binding.tvDeleteCarData.visibility = if (it != null) View.VISIBLE else View.GONE
            binding.tvCarColorValue.text = it?.color ?: script
            binding.tvCarModelValue.text = it?.model ?: script
            binding.tvCarPlateValue.text = it?.plate ?: script
            // The NONE value is replaced by the localized "no sticker" text, other values are
            // shown as received, and a missing car or value shows "-".
            binding.tvCarContaminationLevelValue.text = it?.environment_qualification?.let { pollution ->
                if (pollution == EnvironmentQualification.NONE.value) {
                    requireContext().getString(R.string.detail_profile_env_sticker_no_sticker)
                } else {
                    pollution
                }
            } ?: script
            // Cached here so the vehicle dialog can prefill its fields and know which id to
            // update.
            vehicleData = it
        }

        // A null user is ignored, so nothing happens until the view model supplies one.
        viewModel.goToRatingsLiveData.observe(viewLifecycleOwner) { user ->
            user?.let {
                findNavController().navigate(
                    PrivateProfileFragmentDirections.actionPrivateProfileFragmentToRatingsFragment(user)
                )
            }
        }

        // The value is a Kotlin Result. Success fills the rating card, and failure reports the
        // localized message, then the plain message, then an empty string.
        viewModel.lastRatingLiveData.observe(viewLifecycleOwner) { ratingResult ->
            ratingResult.getOrNull()?.let {
                setUpLastRating(it)
            }
            ratingResult.exceptionOrNull()?.let { error ->
                onError(error.localizedMessage ?: error.message.orEmpty())
            }
        }
    }

    /**
     * If the context is null, only the avatar load is skipped and every other field still updates.
     * Glide shows the fallback when avatarUrl is null. A favorited rater gets a 6f stroke, while
     * false or null gets 0f. A null rate leaves the bar as it was, and a blank comment hides the
     * message. The card is made visible only here.
     */
    private fun setUpLastRating(ratingHolder: RatingHolder) {
        context?.let {
            Glide.with(it)
                .load(ratingHolder.rater.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(binding.raterUserImageLayout.userImage)
        }
        binding.raterUserImageLayout.userImage.strokeWidth =
            if (ratingHolder.rater.isFavorited == true) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH
        binding.raterUserName.text = ratingHolder.rater.getFirstTwoWordsOfName()
        ratingHolder.rating.rate?.let {
            binding.ratingBar.apply {
                rating = it.toFloat()
            }
        }
        ratingHolder.rating.comment?.takeIfNotBlank()?.let {
            binding.ratingMessage.text = it
            binding.ratingMessage.visible()
        } ?: binding.ratingMessage.gone()
        binding.raterUserImageLayout.domainImage.gone()
        binding.ratingProfileLayout.visible()
    }

    private fun configDialogs(inflater: LayoutInflater) {
        // In every dialog, back only dismisses. Save hands the entered values to the matching view
        // model call.
        accountDataDialog = AddAccountDataDialog(
            requireContext(),
            inflater,
            object : AddAccountDataDialog.Callback {
                override fun onSaveButton(email: String) {
                    viewModel.updateEmail(email)
                }

                override fun onBack() {
                    accountDataDialog.dismiss()
                }
            })
        vehicleDataDialog = AddVehicleDataDialog(
            requireContext(),
            inflater,
            object : AddVehicleDataDialog.Callback {
                override fun onSaveButton(model: String, plate: String, color: String, sticker: String) {
                    // With a cached car, its id is updated in place; with no car, a new one is
                    // added from the same four fields.
                    vehicleData?.let {
                        viewModel.updateCarInformation(it.id, model, plate, color, sticker)
                    } ?: run {
                        viewModel.addCarInformation(model, plate, color, sticker)
                    }
                }

                override fun onBack() {
                    vehicleDataDialog.dismiss()
                }
            })
        aboutMeDataDialog = AddAboutMeDataDialog(
            requireContext(),
            inflater,
            object : AddAboutMeDataDialog.Callback {
                override fun onSaveButton(aboutMe: String) {
                    viewModel.updateAboutMe(aboutMe)
                    // Switches to start alignment, undoing the centering applied while the
                    // description was empty.
                    binding.tvAboutMeValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }

                override fun onBack() {
                    aboutMeDataDialog.dismiss()
                }
            })

        companyDataDialog = AddCompanyDataDialog(
            requireContext(),
            inflater,
            object : AddCompanyDataDialog.Callback {
                override fun onSaveButton(emailOrCode: String) {
                    viewModel.addEntityVerification(emailOrCode)
                }

                override fun onBack() {
                    companyDataDialog.dismiss()
                }
            })
    }

    private fun setupToolbar() {
        val toolbar = binding.includedToolbar.toolbar
        val navController = this.findNavController()
        // The builder is given no top-level destinations, so the toolbar shows an up arrow on
        // every destination.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

        // Replaces the navigation click listener installed by setupWithNavController with a direct
        // navigateUp.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // This back callback is owned by the view lifecycle. The dispatcher tries the most recently
        // added enabled callback first, so while the view exists, back navigates up instead of
        // running the finish callback added in onCreate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun setUpChangeAvatar() {
        binding.rivProfileImage.setOnClickListener {
            startPictureAndCropRequest()
        }
    }

    private fun setupPersonalData() {
        binding.ivEditProfile.setOnClickListener {
            AddPersonalDataDialog
                .newInstance()
                .show(childFragmentManager, AddPersonalDataDialog.TAG)
        }
    }

    /**
     * When KYC is enabled, the verify link opens the KYC introduction; otherwise the whole ID
     * section is hidden. If the context is null, neither happens.
     */
    private fun setupIdentification() {
        context?.let { context ->
            if (context.isKYCFeatureEnabled()) {
                binding.tvDniVerify.setOnClickListener {
                    findNavController().navigate(R.id.action_privateProfileFragment_to_kycIntroductionFragment)
                }
            } else {
                binding.idContainer.gone()
            }
        }
    }

    private fun setupAccountData() {
        binding.ivEditAccountData.setOnClickListener {
            // The dialog is prefilled with phone and email only when the latest profile result is
            // Success; otherwise it opens empty.
            val data = if (viewModel.data.value is Success) (viewModel.data.value as Success<UserDataHolder>).value else null
            data?.let {
                accountDataDialog.show(it.phoneNumber, it.email)
            } ?: run {
                accountDataDialog.show()
            }
        }
    }

    private fun setupCarData() {
        // On the first view vehicleData is still null, so both views start hidden until the
        // vehicleData observer reports a car.
        binding.vCarFooterSeparator.visibility = if (vehicleData != null) View.VISIBLE else View.GONE
        binding.tvDeleteCarData.visibility = if (vehicleData != null) View.VISIBLE else View.GONE
        binding.ivEditCarData.setOnClickListener {
            // The stored environment value is turned into display text through
            // EnvironmentQualificationMapper before it prefills the dialog.
            vehicleData?.let { vehicleData ->
                vehicleDataDialog.show(
                    vehicleData.model,
                    vehicleData.plate,
                    vehicleData.color,
                    EnvironmentQualificationMapper.mapBETextToPresentation(
                        requireContext(),
                        vehicleData.environment_qualification
                    )
                )
            } ?: run {
                vehicleDataDialog.show()
            }
        }
        binding.tvDeleteCarData.setOnSingleClickListener {
            viewModel.deleteCarInformation()
        }
    }

    private fun setupCompanyData() {
        binding.tvCompanyDataVerify.setOnClickListener {
            // Prefills with the company email, or else its code, when a loaded profile exists.
            val data = if (viewModel.data.value is Success) (viewModel.data.value as Success<UserDataHolder>).value else null
            data?.let {
                companyDataDialog.show(it.domain?.email ?: it.domain?.code)
            } ?: run {
                companyDataDialog.show()
            }
        }
    }

    private fun setupAboutMe() {
        binding.ivEditAboutMe.setOnClickListener {
            // Passes null when the profile is not loaded as Success.
            val aboutMe = if (viewModel.data.value is Success) (viewModel.data.value as Success<UserDataHolder>).value.description else null

            aboutMeDataDialog.show(aboutMe)
        }
    }

    private fun deleteUser() {
        // Opens a centered confirmation dialog. Confirming runs DeleteUserAction with this
        // fragment and the context, and cancel uses DeleteUserNoOpCallback.
        binding.tvDeleteAccount.setOnClickListener {
            context?.let { context ->
                AlternativeAlertDialog(context)
                    .setTitle(getString(R.string.delete_account_confirmation_title))
                    .setTextBody(getString(R.string.delete_account_confirmation_body))
                    .setNegative(getString(R.string.common_cancel), DeleteUserNoOpCallback)
                    .setPositive(getString(R.string.delete_account_confirmation_button), DeleteUserAction(this, context))
                    .contentGravityToCenter()
                    .show()
            }
        }
    }

    private fun cutEntityText() {
        binding.tvCompanyEmailOrCodeValue.run {
            // Any text of 18 or more characters keeps its first 18 characters plus "...". For
            // example, "abcdefghijklmnopqrst" becomes "abcdefghijklmnopqr...".
            if (length() >= 18) {
                text = text.subSequence(0, 18).toString() + "..."
            }
        }
    }

    /**
     * Launchers are registered as property initializers, so registration happens while the
     * fragment is being constructed, as the Activity Result API requires. Capturing
     * cropImageLauncher, which is declared later, works because the lambda runs only once a result
     * arrives.
     */
    private val takePictureLauncher = registerForActivityResult(
        TakePictureWithUriContract()
    ) { (success, uri) ->
        if (success && uri != null) {
            cropImageLauncher.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON_TOUCH,
                        fixAspectRatio = true,
                        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                        outputRequestWidth = 500,
                        outputRequestHeight = 500,
                        cropMenuCropButtonTitle = getString(R.string.common_accept)
                    )
                )
            )
        }
    }
    private val pickPictureLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            cropImageLauncher.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON_TOUCH,
                        fixAspectRatio = true,
                        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                        outputRequestWidth = 500,
                        outputRequestHeight = 500,
                        cropMenuCropButtonTitle = getString(R.string.common_accept)
                    )
                )
            )
        }
    }
    private val cropImageLauncher = registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // The view loads the cropped image first, and the bitmap uploaded is taken from
            // whatever drawable the view holds after that call.
            result.uriContent?.let {
                binding.rivProfileImage.onActivityResult(it)
                val image = binding.rivProfileImage.drawable
                viewModel.updateAvatar(image.toBitmap())
            }
        } else {
            // Any unsuccessful crop reports its error message, or an empty string when there is
            // none.
            onError(result.error?.message ?: "", result, this)
        }
    }

    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // After the permission prompt, the chooser opens again. Choosing the camera once more
        // repeats checkCameraPermission and asks again if permission is still missing.
        startPictureAndCropRequest()
    }

    private fun startPictureAndCropRequest() {
        // The try covers building and showing the dialog. Item clicks run later, outside it.
        try {
            context?.let { context ->
                val takePictureString = getString(R.string.pick_image_camera)
                val pickImageString = getString(R.string.pick_image_gallery)
                val items: Array<String> = arrayOf(takePictureString, pickImageString)
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.pick_image_chooser_title)
                    .setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corners_dialog))
                    .setItems(items) { dialog, which ->
                        when (items[which]) {
                            takePictureString -> {
                                if (viewModel.checkCameraPermission(context)) {
                                    // A null URI, which happens when the context is gone, shows
                                    // the generic error instead of launching the camera.
                                    getTmpFileUri()?.let {
                                        takePictureLauncher.launch(it)
                                    } ?: run {
                                        onError(getString(R.string.common_error_message), fragment = this)
                                    }
                                } else {
                                    requestPermissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                                }
                            }
                            pickImageString -> {
                                // The system photo picker, limited to images, is launched without
                                // any permission check.
                                pickPictureLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            onError(getString(R.string.common_error_message), fragment = this)
        }
    }

    private fun getTmpFileUri(): Uri? {
        context?.applicationContext?.let { applicationContext ->
            val tmpFile = File.createTempFile("tmp_image_file_${Date().time}", ".jpg", applicationContext.cacheDir)
            tmpFile.createNewFile()
            tmpFile.deleteOnExit()
            // The authority must match a FileProvider declared with the package name plus
            // ".fileprovider" whose paths include cacheDir; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.fileprovider", tmpFile)
        }
        return null
    }

    companion object {
        /**
         * The %d slot receives profileCompletion, and %% prints a literal percent sign followed by
         * a trailing space.
         */
        private const val profileCompletionFormat = "%s %d%% "
        private const val separatorBar = " / "
        /**
         * Placeholder shown in every field that has no value.
         */
        private const val script = "-"
        /**
         * Stroke width for a favorited rater's avatar in the last rating; NO_FAVORITE_STROKE_WIDTH
         * removes the ring.
         */
        private const val FAVORITE_STROKE_WIDTH = 6f
        private const val NO_FAVORITE_STROKE_WIDTH = 0f
    }
}
