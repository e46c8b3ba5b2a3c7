/*
 * Runs a document capture screen on CameraX and ML Kit. onCreate routes each of the interactor
 * delegate's event streams to the view method of the same name, and passes the user's document
 * type and id to the checker. Once the camera provider arrives, onCreate binds an analysis use
 * case: every frame becomes an upright bitmap that is drawn on graphicOverlay and kept in
 * lastFrame. The interactor's checker decides when the events fire. takeFramePicture copies
 * lastFrame into bitmapFramesList, analyzeFrames and analyzeFaceOnFrames run text and face
 * recognition on that list, and the send, compress and next-page handlers publish the photo and
 * finish.
 */
package com.peltatia.core.features.kyc.documentRecognition.document.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.init.HoopConstants
import com.peltatia.features.kyc.documentRecognition.document.view.Event
import com.peltatia.features.kyc.documentRecognition.document.view.IDocumentRecognitionView
import com.peltatia.features.kyc.documentRecognition.document.view.ImagesBridge
import com.peltatia.features.kyc.documentRecognition.document.view.observe
import com.peltatia.features.kyc.documentRecognition.document.viewmodel.DocumentRecognitionInteractor
import com.peltatia.features.kyc.documentRecognition.document.viewmodel.RemoteConfigRecognitionDTO
import com.peltatia.fluxy.Result
import java.io.File
import org.kodein.di.generic.instance

/**
 * Camera screen that photographs a document page. Frames from the back camera are shown on the
 * overlay; on capture, the frames of a short burst are read (text and face) by the interactor's
 * checker, and a recognised page is handed back in HoopConstants.documentPhotoTaken with RESULT_OK.
 */
class DocumentRecognitionActivity : BaseActivity(), IDocumentRecognitionView {

    /**
     * Obtained from ViewModelProvider, so the same instance survives configuration changes. Its
     * first use is the observe block in onCreate.
     */
    private val interactor: DocumentRecognitionInteractor by lazy {
        ViewModelProvider(this)[DocumentRecognitionInteractor::class.java]
    }
    private val userDataStore: UserDataStore by instance()
    /**
     * Built with its default values. Its imageCompression fraction sets the JPEG quality passed to
     * compressImage.
     */
    private val remoteConfig = RemoteConfigRecognitionDTO()
    /**
     * Created on first use; onDestroy closes both clients.
     */
    private val textRecognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    private val faceDetector by lazy {
        FaceDetection.getClient(DocumentRecognitionUtils.getFaceDetectorOptionsForLivePreview())
    }

    /**
     * All assigned in onCreate before any listener or observer can run.
     */
    private lateinit var graphicOverlay: GraphicOverlayUtil
    private lateinit var documentOverlay: View
    private lateinit var checkingView: View
    private lateinit var progressView: View
    private lateinit var errorView: View
    private lateinit var errorServiceView: View
    private lateinit var flashButton: ImageView
    private lateinit var captureButton: Button

    /**
     * Used both for the camera selector and for choosing the analysis target resolution.
     */
    private val lensFacing = CameraSelector.LENS_FACING_BACK
    private lateinit var cameraSelector: CameraSelector
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Written by the analyser and read by takeFramePicture, both on the main thread, so each burst
     * shot copies the newest frame. It stays null until the first frame arrives.
     */
    private var lastFrame: Bitmap? = null
    /**
     * Changed only in showFlashIconOn, from the value the delegate posts, not read back from the
     * torch.
     */
    private var isFlashOn = false
    /**
     * Latch for one face-detection run, reset by analyzeFaceOnFrames.
     */
    private var isFaceFound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_recognition)
        graphicOverlay = findViewById(R.id.graphic_overlay)
        documentOverlay = findViewById(R.id.document_overlay)
        checkingView = findViewById(R.id.tv_checking)
        progressView = findViewById(R.id.progress_recognition)
        errorView = findViewById(R.id.tv_recognition_error)
        errorServiceView = findViewById(R.id.ll_recognition_service_error)
        flashButton = findViewById(R.id.iv_flash)
        captureButton = findViewById(R.id.bt_capture)

        with(interactor.delegate) {
            observe(showFlashIconOn) { showFlashIconOn(it) }
            observe(showDocumentOverlay) { showDocumentOverlay(it) }
            observe(hideDocumentOverlay) { hideDocumentOverlay(it) }
            observe(showProgress) { showProgress(it) }
            observe(hideProgress) { hideProgress(it) }
            observe(goToNextPage) { goToNextPage(it) }
            observe(showErrorNotification) { showErrorNotification(it) }
            observe(showErrorServiceNotification) { showErrorServiceNotification(it) }
            observe(hideErrorServiceNotification) { hideErrorServiceNotification(it) }
            observe(collectFrames) { collectFrames(it) }
            observe(analyzeFrames) { analyzeFrames(it) }
            observe(analyzeFaceOnFrames) { analyzeFaceOnFrames(it) }
            observe(showAnimationChecking) { showAnimationChecking(it) }
            observe(hideAnimationChecking) { hideAnimationChecking(it) }
            observe(takeFramePicture) { takeFramePicture(it) }
            observe(sendVerificationDataToApi) { sendVerificationDataToApi(it) }
            observe(compressFinished) { compressFinished(it) }
        }

        // Falls back to empty strings when user data is not a Success, so setDataUser never gets
        // null.
        val userData = (userDataStore.state.userData as? Result.Success)?.value
        interactor.checker.setDataUser(
            userData?.nationalDocumentType.orEmpty(),
            userData?.nationalDocumentId.orEmpty(),
            remoteConfig
        )
        interactor.initPresentation(applicationContext)
        initCameraSelectorSettings()
        // Each time a provider is delivered, previous use cases are unbound and the analysis use
        // case is bound again.
        interactor.getProcessCameraProvider().observe(this) { provider ->
            cameraProvider = provider
            initPreviewSettings()
            initMLAnalysis()
        }

        // Capture stays disabled until showErrorNotification or hideAnimationChecking enables it
        // again, which prevents a second burst during a check. The old error is hidden and the
        // checker reset before collecting starts.
        captureButton.setOnClickListener {
            captureButton.isEnabled = false
            errorView.visibility = View.GONE
            interactor.checker.resetProcess()
            interactor.checker.collectDniFrames()
        }
        flashButton.setOnClickListener {
            // Asks for the opposite of the recorded state. The icon and isFlashOn follow only when
            // the posted event is handled.
            camera?.cameraControl?.enableTorch(!isFlashOn)
            interactor.delegate.showFlashIconOnPostValue(!isFlashOn)
        }
        findViewById<Button>(R.id.bt_recognition_retry).setOnClickListener {
            interactor.checker.retryVerification()
        }
    }

    override fun initCameraSelectorSettings() {
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    /**
     * camera-view (PreviewView) is not used: the live picture is the analysis frames, drawn on the
     * overlay by CameraImageGraphic.
     */
    override fun initPreviewSettings() {
        // Removes earlier bindings so initMLAnalysis can bind afresh without a conflict.
        cameraProvider?.unbindAll()
        graphicOverlay.clear()
    }

    override fun initMLAnalysis() {
        // With no provider yet, nothing is bound and camera stays null.
        val provider = cameraProvider ?: return
        val builder = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // When no resolution is returned, CameraX picks its default.
        DocumentRecognitionUtils.getCameraXTargetResolution(this, lensFacing)?.let {
            builder.setTargetResolution(it)
        }
        val analysis = builder.build()
        // The main executor keeps lastFrame and the overlay on the UI thread.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
            val frame = imageProxy.toUprightBitmap()
            // Closed right after the bitmap copy, because CameraX sends no further frame until the
            // proxy is closed.
            imageProxy.close()
            lastFrame = frame
            graphicOverlay.clear()
            graphicOverlay.setImageSourceInfo(frame.width, frame.height)
            // Clearing and resizing before each add means the overlay shows only the current
            // frame, scaled to its size.
            graphicOverlay.add(CameraImageGraphic(graphicOverlay, frame))
        }
        // Binding to this activity's lifecycle lets CameraX start and stop the camera with it. The
        // returned Camera gives the flash button its cameraControl.
        camera = provider.bindToLifecycle(this, cameraSelector, analysis)
    }

    override fun showFlashIconOn(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { isOn ->
            isFlashOn = isOn
            // Example: on gives alpha 1, off gives 0.5.
            flashButton.alpha = if (isOn) 1f else FLASH_OFF_ALPHA
        }
    }

    override fun takeFramePicture(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // Before any frame exists, nothing is added. Two shots between frames add the same Bitmap
        // twice.
        lastFrame?.let { interactor.checker.bitmapFramesList.add(it) }
    }

    override fun collectFrames(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        interactor.checker.collectFrames()
    }

    /**
     * Reads the text of every collected frame; the checker moves on to the face check once all
     * frames are read.
     */
    override fun analyzeFrames(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // Copies the list so frames added later do not change this run, and calls the checker's
        // OCR start before any result can arrive.
        val frames = interactor.checker.bitmapFramesList.toList()
        interactor.checker.starNewOCR()
        // An empty burst shows the error at once instead of starting recognition.
        if (frames.isEmpty()) {
            interactor.delegate.showErrorNotificationPostValue()
            return
        }
        // Rotation 0 is passed because the bitmaps are already upright. A failure reports an empty
        // list, so the checker gets one result per frame.
        frames.forEach { frame ->
            textRecognizer.process(InputImage.fromBitmap(frame, 0))
                .addOnSuccessListener { text -> interactor.checker.onOCRReady(text.textBlocks.map { it.text }) }
                .addOnFailureListener { interactor.checker.onOCRReady(emptyList()) }
        }
    }

    /**
     * The first frame with a face ends the check as a success; without any, the last frame ends it
     * as a failure.
     */
    override fun analyzeFaceOnFrames(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // Reset so a face found in an earlier run does not suppress this run's results.
        isFaceFound = false
        interactor.checker.bitmapFramesList.toList().forEach { frame ->
            faceDetector.process(InputImage.fromBitmap(frame, 0))
                .addOnSuccessListener { faces -> onFaceChecked(faces.isNotEmpty()) }
                .addOnFailureListener { onFaceChecked(false) }
        }
    }

    private fun onFaceChecked(hasFace: Boolean) {
        // Results after a found face are dropped.
        if (isFaceFound) return
        if (hasFace) {
            isFaceFound = true
            interactor.checker.faceRecognitionSuccess()
            interactor.checker.successVerification()
        } else {
            interactor.checker.faceRecognitionFailure()
            interactor.checker.failureVerification()
        }
    }

    /**
     * Keeps the last frame of the burst as the document photo and compresses its file; the result
     * is handed back once compression finishes.
     */
    override fun sendVerificationDataToApi(event: Event<Boolean>) {
        event.getContentIfNotHandled() ?: return
        // Without any frame, finishedSendingData(true) is called and no file is written.
        val photo = interactor.checker.bitmapFramesList.lastOrNull()
        if (photo == null) {
            interactor.checker.finishedSendingData(true)
            return
        }
        // ImagesBridge.dni holds the photo until compressFinished publishes it.
        ImagesBridge.dni = photo
        val file = File(cacheDir, DOCUMENT_PHOTO_FILE)
        // Written at full JPEG quality; compressImage applies the lower quality. Example:
        // imageCompression 0.6 gives 60, and toInt truncates, so 0.555 gives 55.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, FULL_QUALITY, it) }
        interactor.compressImage(
            file.absolutePath, photo.width, photo.height,
            (remoteConfig.imageCompression * FULL_QUALITY).toInt(), ImagesBridge.dataResults
        )
    }

    override fun compressFinished(event: Event<String?>) {
        event.getContentIfNotHandled() ?: return
        // Published only here, after compression reports back, so the photo is never handed out
        // before its file is done.
        HoopConstants.documentPhotoTaken = ImagesBridge.dni
        interactor.checker.finishedSendingData(false)
    }

    override fun goToNextPage(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // No data Intent is attached; the photo travels in HoopConstants.documentPhotoTaken.
        setResult(RESULT_OK)
        finish()
    }

    override fun showErrorServiceNotification(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        errorServiceView.visibility = View.VISIBLE
    }

    override fun hideErrorServiceNotification(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        errorServiceView.visibility = View.GONE
    }

    override fun showErrorNotification(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        checkingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        // Lets the user start a new burst after an error.
        captureButton.isEnabled = true
    }

    override fun showDocumentOverlay(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        documentOverlay.visibility = View.VISIBLE
    }

    override fun hideDocumentOverlay(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        documentOverlay.visibility = View.GONE
    }

    override fun showAnimationChecking(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        checkingView.visibility = View.VISIBLE
    }

    override fun hideAnimationChecking(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        checkingView.visibility = View.GONE
        // The check has ended, so capture is enabled again.
        captureButton.isEnabled = true
    }

    override fun hideProgress(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        progressView.visibility = View.GONE
    }

    override fun showProgress(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        progressView.visibility = View.VISIBLE
    }

    /**
     * This screen has no bottom navigation, so both overrides do nothing.
     */
    override fun hideBottomNavigation() {}

    override fun showBottomNavigation() {}

    override fun onDestroy() {
        textRecognizer.close()
        faceDetector.close()
        super.onDestroy()
    }

    private fun ImageProxy.toUprightBitmap(): Bitmap {
        val bitmap = toBitmap()
        val rotation = imageInfo.rotationDegrees
        // An upright frame is returned as is, without a copy.
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        // Example: a 640x480 frame with rotationDegrees 90 becomes 480x640. The filter flag
        // smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    companion object {
        /**
         * The same cache file is overwritten on every send.
         */
        private const val DOCUMENT_PHOTO_FILE = "document_photo.jpg"
        private const val FULL_QUALITY = 100
        private const val FLASH_OFF_ALPHA = 0.5f
    }
}
