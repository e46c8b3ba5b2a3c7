/*
 * Backs the KYC document screen through three LiveData streams, each of which receives Loading
 * before its outcome. The init block mirrors the session store's userData into data for as long as
 * the ViewModel lives. compressBitmap turns a picked image Uri into a recompressed Bitmap on the
 * IO dispatcher. updateAvatar encodes one or two document sides and sends them with
 * paymentsApi.setKyc. It reads the user id from sessionStore.state at call time, so the upload
 * only happens once userData is Success.
 */
package com.peltatia.features.kyc

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.extensions.imageToString
import com.peltatia.core.domain.session.SessionState
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.features.kyc.KycAddDocumentFragment
import com.peltatia.core.features.kyc.compressToByteArray
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.data.KycDocument
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KycAddDocumentViewModel constructor(
    private val paymentsApi: PaymentsApi,
    private val sessionStore: SessionStore
) : BaseViewModel() {

    companion object {
        private const val BITMAP_OFFSET = 0
    }

    /**
     * action carries the upload outcome from updateAvatar, and data mirrors the session's
     * userData.
     */
    val action = MutableLiveData<Result<Boolean>>()
    val data = MutableLiveData<Result<UserDataHolder>>()

    private val _compressBitmapLiveData = MutableLiveData<Result<Bitmap>>()
    val compressBitmapLiveData: MutableLiveData<Result<Bitmap>> = _compressBitmapLiveData

    init {


        // Collection starts as soon as the ViewModel is built and stops only when viewModelScope
        // is cancelled. The cast is needed to reach flow on the store.
        viewModelScope.launch {
            (sessionStore as FluxyStore<SessionState>).flow(true)
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it.userData) {
                            is Result.Success -> {
                                data.postValue(it.userData)
                            }
                            is Result.Loading -> data.postValue(it.userData)
                            is Result.Failure -> data.postValue(it.userData)
                            is Result.Empty -> {}
                        }
                        // This post runs for every state, so observers also receive Empty.
                        data.postValue(it.userData)
                    }

                }
        }
    }

    fun updateAvatar(
        side1: Bitmap?, side2: Bitmap?,
        documentType: KycAddDocumentFragment.DocumentType,
    ) = viewModelScope.launch(Dispatchers.IO) {
        action.postValue(Result.Loading())
        // A PASSPORT with side1 sends one image and ignores side2. Any other type, or a passport
        // without side1, needs both sides and sends two images. If neither case matches, the
        // coroutine returns and action stays at Loading.
        val avatarString = ArrayList<String>(when {
            documentType == KycAddDocumentFragment.DocumentType.PASSPORT && side1 != null -> {
                listOf(imageToString(side1, true))
            }
            side1 != null && side2 != null -> {
                listOf(imageToString(side1, true), imageToString(side2, true))
            }
            else -> return@launch
        })

        // When userData is not Success, nothing is posted after Loading.
        if (sessionStore.state.userData is Result.Success) {
            try {
                val userData = (sessionStore.state.userData as Result.Success<UserDataHolder>).value
                // Any exception thrown by setKyc is caught below and posted to action as Failure.
                paymentsApi.setKyc(userData.id, KycDocument(documentType.type, avatarString))
                action.postValue(Result.Success(true))
            } catch (e: Exception) {
                e.printStackTrace()
                action.postValue(Result.Failure(e))
            }
        }
    }

    fun compressBitmap(contentResolver: ContentResolver, imageUri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        try {
            _compressBitmapLiveData.postValue(Result.Loading())
            // ImageDecoder is used from API 28; older devices use
            // MediaStore.Images.Media.getBitmap.
            val cameraIntentBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri))
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            }

            if (cameraIntentBitmap == null) {
                _compressBitmapLiveData.postValue(Result.Failure())
            } else {
                // If compressToByteArray returns null, the !! throws. The catch below turns that
                // into a Failure.
                val compressedByte: ByteArray = cameraIntentBitmap.compressToByteArray(imageUri)!!
                // decodeByteArray returns null for bytes it cannot decode, and the !! below then
                // sends that case to Failure as well.
                val selectedImageBitmap = BitmapFactory.decodeByteArray(compressedByte,
                    BITMAP_OFFSET, compressedByte.size)


                _compressBitmapLiveData.postValue(Result.Success(selectedImageBitmap!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _compressBitmapLiveData.postValue(Result.Failure(e))
        }
    }

}
