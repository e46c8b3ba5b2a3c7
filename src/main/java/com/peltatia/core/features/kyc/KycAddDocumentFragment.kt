/*
 * Lets the user attach one or two photos of an identity document and submit them through the view
 * model. onViewCreated reads the document type from the navigation arguments and sets the labels
 * and the visibility of the second photo slot. Tapping a slot sets isPicture2 and opens a chooser.
 * The camera path runs DocumentRecognitionActivity and reads its bitmap from the shared
 * HoopConstants.documentPhotoTaken, while the gallery path goes through the system picker and then
 * a crop screen. Each result lands in firstImage or secondImage according to isPicture2, and
 * checkButtonAvailability then decides whether saving is allowed; a successful save navigates to
 * the profile screen.
 */
package com.peltatia.core.features.kyc

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentKycAddDocumentBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.kyc.documentRecognition.document.view.DocumentRecognitionActivity
import com.peltatia.core.init.HoopConstants
import com.peltatia.features.kyc.KycAddDocumentViewModel
import com.peltatia.fluxy.Result

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Needs the typeOfDocument navigation argument, because onViewCreated reads args unconditionally.
 */
class KycAddDocumentFragment : BaseFragmentNoBottomBar() {

    private lateinit var binding: FragmentKycAddDocumentBinding
    private val viewModel: KycAddDocumentViewModel by viewModel()
    private val args: KycAddDocumentFragmentArgs by navArgs()

    /**
     * Placeholder until onViewCreated replaces it with the navigation argument;
     * checkButtonAvailability uses it to decide whether one or two photos are required.
     */
    private var documentType: DocumentType = DocumentType.PASSPORT

    /**
     * Null means the slot has no photo yet; every result callback writes here before re-checking
     * the save button.
     */
    private var firstImage: Bitmap? = null
    private var secondImage: Bitmap? = null
    /**
     * Which slot the user last tapped. Every result callback reads it only when the result
     * returns, so the click listeners must set it before any chooser or launcher starts.
     */
    private var isPicture2 = false

    /**
     * Written by createImageFile and by the image picker callback, and read by workImage. Being
     * lateinit, reading it before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var currentPhotoPath: String
    private lateinit var imagePickerLauncher: ImagePickerLauncher

    /**
     * Nothing resumes after the user answers the permission prompt, so they must choose the camera
     * option again to continue.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { } // Empty callback.

    /**
     * The system photo picker returns a null URI when the user backs out, and in that case nothing
     * is cropped or changed.
     */
    private val pickPictureLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                launchCropImage(it)
            }
        }

    /**
     * Decodes the cropped image with ImageDecoder on API 28 and above, and with the deprecated
     * MediaStore call on older devices. If the fragment has no context when the result arrives,
     * the image is dropped silently.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let { uriContent ->
                context?.let {
                    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ImageDecoder.decodeBitmap(
                            ImageDecoder.createSource(
                                it.contentResolver,
                                uriContent
                            )
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(it.contentResolver, uriContent)
                    }
                    // The same slot routing is used by the recognition and compression callbacks,
                    // so a photo always goes to the slot tapped before launch.
                    if (isPicture2) {
                        secondImage = bitmap
                        prepareAndSetBitmap(binding.icPhoto2, bitmap)
                    } else {
                        firstImage = bitmap
                        prepareAndSetBitmap(binding.icPhoto1, bitmap)
                    }
                    checkButtonAvailability()
                }
            }
        } else {
            // When the crop result carries no error message, an empty string is passed instead.
            onError(
                result.error?.message ?: "",
                result,
                this
            )
        }
    }

    /**
     * The captured bitmap comes back through the static HoopConstants.documentPhotoTaken and not
     * through the result intent, so it is read only when the result is RESULT_OK.
     */
    private val documentRecognitionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {

                // If no photo was stored, the slot keeps its previous image, but the field is
                // still cleared and the button re-checked.
                if (HoopConstants.documentPhotoTaken != null) {
                    if (isPicture2) {
                        secondImage = HoopConstants.documentPhotoTaken
                        prepareAndSetBitmap(binding.icPhoto2, secondImage!!)
                    } else {
                        firstImage = HoopConstants.documentPhotoTaken
                        prepareAndSetBitmap(binding.icPhoto1, firstImage!!)
                    }
                }
                // Clearing the shared field stops this photo from being applied again by a later
                // recognition result.
                HoopConstants.documentPhotoTaken = null
                checkButtonAvailability()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentKycAddDocumentBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setUpObservers()

        // Each image the picker returns overwrites the current slot, so with several images the
        // last one wins. The save-button rule below duplicates checkButtonAvailability.
        imagePickerLauncher = registerImagePicker{
            it.forEach { image ->
                currentPhotoPath = image.path
                var photo = image.uri
                if (isPicture2) {
                    secondImage = workImage(binding.icPhoto2, photo)
                } else {
                    firstImage = workImage(binding.icPhoto1, photo)
                }
                if (documentType == DocumentType.PASSPORT) {
                    binding.btSave.isEnabled = firstImage != null
                } else {
                    binding.btSave.isEnabled = firstImage != null && secondImage != null
                }
            }
        }

        // DNI and DRIVER_LICENCE share the front and back labels and show the second slot.
        // PASSPORT hides it, so secondImage stays null and only the first photo is required.
        documentType = args.typeOfDocument
        when (documentType) {
            DocumentType.DNI -> {
                binding.tvTitlePhoto1.text =
                    getString(R.string.identification_add_id_front)
                binding.tvTitlePhoto2.text =
                    getString(R.string.identification_add_id_back)
                binding.icPhoto2.visibility = View.VISIBLE
                binding.tvTitlePhoto2.visibility = View.VISIBLE
            }
            DocumentType.DRIVER_LICENCE -> {
                binding.tvTitlePhoto1.text =
                    getString(R.string.identification_add_id_front)
                binding.tvTitlePhoto2.text =
                    getString(R.string.identification_add_id_back)
                binding.icPhoto2.visibility = View.VISIBLE
                binding.tvTitlePhoto2.visibility = View.VISIBLE
            }
            DocumentType.PASSPORT -> {
                binding.tvTitlePhoto1.text =
                    getString(R.string.identification_option_passport)
                binding.icPhoto2.visibility = View.GONE
                binding.tvTitlePhoto2.visibility = View.GONE
            }
        }
        binding.tvTitle.text = getText(R.string.identification_add_id_title)

        // Slot 1 clears the flag before opening the chooser, so results go to firstImage.
        binding.icPhoto1.setOnClickListener {
            isPicture2 = false
            showDialog()
        }
        binding.icPhoto2.setOnClickListener {
            isPicture2 = true
            showDialog()
        }

        // For a passport, secondImage is passed as null. The outcome comes back through
        // viewModel.action.
        binding.btSave.setOnClickListener {
            viewModel.updateAvatar(firstImage, secondImage, documentType)
        }
    }

    private fun setUpObservers() {
        // cancelLoading runs for every emission first, so a Loading result hides the indicator and
        // then shows it again through loading().
        viewModel.action.observe(this) {
            cancelLoading()
            when (it) {
                is Result.Success -> {
                    // Popping inclusively up to privateProfileFragment before navigating to it
                    // leaves one copy of that screen on the back stack, and Back no longer returns
                    // here.
                    val navOptions: NavOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.privateProfileFragment, true)
                        .build()
                    findNavController().navigate(R.id.privateProfileFragment, null, navOptions)
                }
                is Result.Loading -> loading()

                is Result.Empty -> Unit// Do nothing

                is Result.Failure -> onError(
                    it.exception?.message ?: "",
                    it,
                    this
                )
            }
        }
        // Bitmaps produced by the view model go into the slot chosen by isPicture2, just like crop
        // and recognition results, and the loading indicator is hidden once the result is handled.
        viewModel.compressBitmapLiveData.observe(this) { result ->

            when (result) {
                is Result.Loading -> loading()

                is Result.Success -> {
                    if (isPicture2) {
                        secondImage = result.value
                        prepareAndSetBitmap(binding.icPhoto2, result.value)
                    } else {
                        firstImage = result.value
                        prepareAndSetBitmap(binding.icPhoto1, result.value)
                    }
                    checkButtonAvailability()
                    cancelLoading()
                }

                is Result.Failure -> {
                    onError(
                        result.exception?.message ?: "",
                        result,
                        this
                    )
                    cancelLoading()
                }

                is Result.Empty -> Unit
            }
        }
    }

    /**
     * The chosen item is matched by its label text, so the camera and gallery strings must differ.
     * If they were equal, the camera branch would always be taken.
     */
    private fun showDialog() {
        context?.let { context ->
            val cameraOption = getString(R.string.pick_image_camera)
            val galleryOption = getString(R.string.pick_image_gallery)
            val takeOrPickPictureOptions = arrayOf(cameraOption, galleryOption)
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.pick_image_chooser_title)
                .setBackground(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.rounded_corners_dialog
                    )
                )
                .setItems(takeOrPickPictureOptions) { dialog, which ->
                    when (takeOrPickPictureOptions[which]) {
                        cameraOption -> {

                            // When the permission is missing, the code only requests it and does
                            // not open the camera in the same tap.
                            if (viewModel.checkCameraPermission(context)) {
                                val callDocumentCaptureActivity =
                                    Intent(context, DocumentRecognitionActivity::class.java)
                                documentRecognitionLauncher.launch(callDocumentCaptureActivity)
                            } else {
                                requestPermissionsLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.CAMERA
                                    )
                                )
                            }

                        }
                        galleryOption -> {
                            pickPictureLauncher.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly
                                )
                            )
                        }
                    }
                    // The dialog is dismissed whichever option was chosen.
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Opens the picker in single-selection mode with its built-in camera hidden. Results arrive in
     * the callback registered in onViewCreated.
     */
    private fun launchPicker() {
        imagePickerLauncher.launch(
            ImagePickerConfig {
                mode = ImagePickerMode.SINGLE
                returnMode = ReturnMode.ALL
                isFolderMode = false
                folderTitle = "Folder"
                imageTitle = "Tap to select"
                doneButtonText = "DONE"
                isShowCamera = false
            }
        )
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, or creating the file throws, nothing is launched.
     * The result comes back with the given request code.
     */
    private fun dispatchTakePictureIntent(code: Int, context: Context) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(context.packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    Log.e("ERROR", ex.localizedMessage)
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority string must match a FileProvider declared for this app;
                    // otherwise getUriForFile throws IllegalArgumentException.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context, "com.peltatia.fileprovider", it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, code)
                }
            }
        }
    }

    /**
     * The name holds a second-resolution timestamp, and createTempFile appends its own unique
     * characters, so two calls in the same second still give different files. If storageDir is
     * null, Java uses the default temporary directory. As a side effect, currentPhotoPath is set
     * to the new file.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Compresses the photo through ImagenUtils.compressImage, using both currentPhotoPath and the
     * URI, then decodes the bytes and shows them in imageView with the same styling as
     * prepareAndSetBitmap.
     */
    private fun workImage(imageView: ImageView, photo: Uri? = null): Bitmap? {
        // Get the dimensions of the View
        val targetW: Int = imageView.width
        val targetH: Int = imageView.height
        val bmOptions = BitmapFactory.Options().apply {
            // Get the dimensions of the bitmap
            inJustDecodeBounds = true
            val photoW: Int = outWidth
            val photoH: Int = outHeight
            // Determine how much to scale down the image
            val scaleFactor: Int = (photoW / targetW).coerceAtMost(photoH / targetH)
            inJustDecodeBounds = false
            inSampleSize = scaleFactor
            inPurgeable = true

            var compressImage = ImagenUtils.compressImage(
                currentPhotoPath,
                photo,
                requireContext()
            )
            BitmapFactory.decodeByteArray(compressImage, 0, compressImage.size)
                ?.also { bitmap ->
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setPadding(0, 0, 0, 0)
                    imageView.setImageBitmap(bitmap)
                    // This is a non-local return from inside apply, so workImage itself exits with
                    // the bitmap here.
                    return bitmap
                }
        }

        // Reached only when decodeByteArray returns null.
        return null
    }

    /**
     * The toolbar's up arrow and the system Back button both call navigateUp. The back callback is
     * tied to this fragment's lifecycle, so it is removed when the fragment is destroyed.
     */
    private fun setupToolbar() {
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )

        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    /**
     * The crop frame is locked to a 300:200, that is 3:2, ratio, and the output is saved at
     * JPEG-style quality 85 out of 100. The result returns to cropImageLauncher.
     */
    private fun launchCropImage(imageUri: Uri) {
        val cropImageOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON_TOUCH,
            fixAspectRatio = true,
            aspectRatioX = 300,
            aspectRatioY = 200,
            outputCompressQuality = 85,
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
            cropMenuCropButtonTitle = getString(R.string.common_accept)
        )

        cropImageLauncher.launch(
            CropImageContractOptions(imageUri, cropImageOptions)
        )
    }

    /**
     * Clearing the padding lets the photo fill the whole slot, and CENTER_CROP scales it to cover
     * the view and trims any overflow.
     */
    private fun prepareAndSetBitmap(view: ImageView, bitmap: Bitmap) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setPadding(0, 0, 0, 0)
        view.setImageBitmap(bitmap)
    }

    /**
     * A passport needs only firstImage, and the other types need both. For example, a DNI with
     * only its front photo keeps the button disabled.
     */
    private fun checkButtonAvailability() {
        if (documentType == DocumentType.PASSPORT) {
            binding.btSave.isEnabled = firstImage != null
        } else {
            binding.btSave.isEnabled = firstImage != null && secondImage != null
        }
    }

    override fun applyPrimaryColor() {
        val primaryColor = getPrimaryColor()
        binding.apply {

        }
    }

    /**
     * Only the save button takes the secondary theme color.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()
        binding.apply {
            binding.btSave.applyThemeBgColor(secondaryColor)
        }
    }

    /**
     * type holds the code string for each value, so DNI is carried as "ID_CARD".
     */
    enum class DocumentType(val type: String) {
        DNI("ID_CARD"),
        DRIVER_LICENCE("DRIVER_LICENCE"),
        PASSPORT("PASSPORT")
    }

}
