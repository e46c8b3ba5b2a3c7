/*
 * Backs the document capture screen: it supplies the CameraX provider, compresses a captured photo
 * in a coroutine, and reports to the screen through its delegate. The same delegate instance is
 * handed to the checker. initPresentation must run before getProcessCameraProvider or
 * compressImage, because both dereference the stored context with !!.
 */
package com.peltatia.features.kyc.documentRecognition.document.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.common.util.concurrent.ListenableFuture
import com.peltatia.core.base.BaseViewModel

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

import java.io.File
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.launch

class DocumentRecognitionInteractor : BaseViewModel() {
    /**
     * Created on the first getProcessCameraProvider call and reused after that, so the provider is
     * requested once per ViewModel.
     */
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null
    var context: Context? = null
    val delegate = DocumentRecognitionVMDelegate()
    val checker = DocumentRecognitionChecker(delegate)
    private var isProcessInterrupted: Boolean = false

    fun initPresentation(context: Context) {
        delegate.showDocumentOverlayPostValue()
        this.context = context
    }

    fun getProcessCameraProvider(): LiveData<ProcessCameraProvider> {
        // Only the first call starts the async lookup. Later calls return the same LiveData, which
        // stays empty until the future completes.
        if (this.cameraProviderLiveData == null) {
            this.cameraProviderLiveData = MutableLiveData()
            val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                ProcessCameraProvider.getInstance(this.context!!.applicationContext)

            // The listener runs on the main executor because setValue may only be called on the
            // main thread.
            cameraProviderFuture.addListener(
                Runnable {
                    // If get() fails, the error is logged and the LiveData never receives a value,
                    // so observers are simply not called.
                    try {
                        cameraProviderLiveData!!.setValue(cameraProviderFuture.get())
                    } catch (e: ExecutionException) {
                        Log.e(TAG, "Unhandled exception", e)
                    } catch (e: InterruptedException) {
                        Log.e(TAG, "Unhandled exception", e)
                    }
                },
                ContextCompat.getMainExecutor(context!!.applicationContext)
            )
        }
        return cameraProviderLiveData!!
    }


    fun compressImage(absolutePath: String, width: Int, height: Int, quality: Int, documentResult: String) {
        // The coroutine is tied to viewModelScope, so clearing the ViewModel cancels compression
        // and compressFinished is then never emitted.
        viewModelScope.launch {
            val imageCompressed = Compressor.compress(context!!.applicationContext, File(absolutePath)) {
                resolution(width, height)
                quality(quality)
                format(Bitmap.CompressFormat.JPEG)
                // 2_097_152 is 2 × 1024 × 1024 bytes.
                size(2_097_152) // 2 MB
            }
            // Runs only after compress returns, and forwards documentResult unchanged rather than
            // the compressed file.
            delegate.compressFinishedPostValue(documentResult)
        }
    }

    fun sendPhotosToApi(documentPhoto: String, documentPhotoCropped: String, documentTextRecognized: String, documentResultVerification: String, documentResult: String){
    }

    fun pauseProcess() {
        isProcessInterrupted = true
        // Sets the flag first, then asks the checker to reset its process.
        checker.resetProcess()
    }

    companion object {
        private const val TAG = "DocumentInteractor"
    }
}
