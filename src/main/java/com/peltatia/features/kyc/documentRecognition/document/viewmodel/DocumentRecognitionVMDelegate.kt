/*
 * Holds one-way signals from the recognition logic to the screen. Each signal is a private
 * MutableLiveData, exposed read-only as LiveData, plus a method ending in PostValue that emits it.
 * The interactor creates one instance and passes it to DocumentRecognitionChecker, so the screen
 * observes a single set of streams. Every emitter assigns .value, which is LiveData.setValue
 * rather than postValue, so it must be called on the main thread, and observers are notified
 * synchronously. Each call wraps the payload in a fresh Event. Most signals carry Unit,
 * showFlashIconOn and sendVerificationDataToApi carry a Boolean, and compressFinished carries a
 * String.
 */
package com.peltatia.features.kyc.documentRecognition.document.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltatia.features.kyc.documentRecognition.document.view.Event

class DocumentRecognitionVMDelegate {
    private val _showFlashIconOn = MutableLiveData<Event<Boolean>>()
    val showFlashIconOn: LiveData<Event<Boolean>> = _showFlashIconOn
    /**
     * isOn is passed through as the Event payload, so observers learn the desired flash state and
     * not just that something changed.
     */
    fun showFlashIconOnPostValue(isOn: Boolean) {
        _showFlashIconOn.value = Event(isOn)
    }

    private val _showDocumentOverlay = MutableLiveData<Event<Unit>>()
    val showDocumentOverlay: LiveData<Event<Unit>> = _showDocumentOverlay
    /**
     * Called from initPresentation, so the overlay signal fires once the interactor is set up.
     */
    fun showDocumentOverlayPostValue() {
        _showDocumentOverlay.value = Event(Unit)
    }

    private val _hideDocumentOverlay = MutableLiveData<Event<Unit>>()
    val hideDocumentOverlay: LiveData<Event<Unit>> = _hideDocumentOverlay
    /**
     * Show and hide are separate streams rather than one Boolean, so each has its own latest value
     * that a new observer receives.
     */
    fun hideDocumentOverlayPostValue() {
        _hideDocumentOverlay.value = Event(Unit)
    }

    private val _showProgress = MutableLiveData<Event<Unit>>()
    val showProgress: LiveData<Event<Unit>> = _showProgress
    fun showProgressPostValue() {
        _showProgress.value = Event(Unit)
    }

    private val _hideProgress = MutableLiveData<Event<Unit>>()
    val hideProgress: LiveData<Event<Unit>> = _hideProgress
    /**
     * Pairs with showProgressPostValue. Nothing here enforces the order of show and hide calls.
     */
    fun hideProgressPostValue() {
        _hideProgress.value = Event(Unit)
    }

    private val _goToNextPage = MutableLiveData<Event<Unit>>()
    val goToNextPage: LiveData<Event<Unit>> = _goToNextPage
    fun goToNextPagePostValue() {
        _goToNextPage.value = Event(Unit)
    }

    private val _vibrate = MutableLiveData<Event<Unit>>()
    val vibrate: LiveData<Event<Unit>> = _vibrate
    fun vibratePostValue() {
        _vibrate.value = Event(Unit)
    }

    private val _showErrorNotification = MutableLiveData<Event<Unit>>()
    val showErrorNotification: LiveData<Event<Unit>> = _showErrorNotification
    fun showErrorNotificationPostValue() {
        // Kept apart from showErrorServiceNotification, and only the service error has a matching
        // hide signal.
        _showErrorNotification.value = Event(Unit)
    }

    private val _showErrorServiceNotification = MutableLiveData<Event<Unit>>()
    val showErrorServiceNotification: LiveData<Event<Unit>> = _showErrorServiceNotification
    fun showErrorServiceNotificationPostValue() {
        _showErrorServiceNotification.value = Event(Unit)
    }

    private val _hideErrorServiceNotification = MutableLiveData<Event<Unit>>()
    val hideErrorServiceNotification: LiveData<Event<Unit>> = _hideErrorServiceNotification
    fun hideErrorServiceNotificationPostValue() {
        _hideErrorServiceNotification.value = Event(Unit)
    }

    private val _collectFrames = MutableLiveData<Event<Unit>>()
    val collectFrames: LiveData<Event<Unit>> = _collectFrames
    fun collectFramesPostValue() {
        _collectFrames.value = Event(Unit)
    }

    private val _analyzeFrames = MutableLiveData<Event<Unit>>()
    val analyzeFrames: LiveData<Event<Unit>> = _analyzeFrames
    /**
     * analyzeFrames and analyzeFaceOnFrames are independent streams, and neither emitter depends
     * on the other having fired.
     */
    fun analyzeFramesPostValue() {
        _analyzeFrames.value = Event(Unit)
    }

    private val _analyzeFaceOnFrames = MutableLiveData<Event<Unit>>()
    val analyzeFaceOnFrames: LiveData<Event<Unit>> = _analyzeFaceOnFrames
    fun analyzeFaceOnFramesPostValue() {
        _analyzeFaceOnFrames.value = Event(Unit)
    }

    private val _showAnimationChecking = MutableLiveData<Event<Unit>>()
    val showAnimationChecking: LiveData<Event<Unit>> = _showAnimationChecking
    fun showAnimationCheckingPostValue() {
        _showAnimationChecking.value = Event(Unit)
    }

    private val _hideAnimationChecking = MutableLiveData<Event<Unit>>()
    val hideAnimationChecking: LiveData<Event<Unit>> = _hideAnimationChecking
    fun hideAnimationCheckingPostValue() {
        // Pairs with showAnimationCheckingPostValue as a separate stream, in the same way as the
        // overlay and progress signals.
        _hideAnimationChecking.value = Event(Unit)
    }

    private val _takeFramePicture = MutableLiveData<Event<Unit>>()
    val takeFramePicture: LiveData<Event<Unit>> = _takeFramePicture
    fun takeFramePicturePostValue() {
        _takeFramePicture.value = Event(Unit)
    }

    private val _sendVerificationDataToApi = MutableLiveData<Event<Boolean>>()
    val sendVerificationDataToApi: LiveData<Event<Boolean>> = _sendVerificationDataToApi
    /**
     * The Boolean is the payload itself, so a single stream reports both success and failure.
     */
    fun sendVerificationDataToApiPostValue(isSuccess: Boolean) {
        _sendVerificationDataToApi.value = Event(isSuccess)
    }

    private val _compressFinished = MutableLiveData<Event<String>>()
    val compressFinished: LiveData<Event<String>> = _compressFinished
    /**
     * compressImage passes its documentResult argument here, so the String carried is that value,
     * whatever the parameter name says.
     */
    fun compressFinishedPostValue(selfieResultVerification: String) {
        _compressFinished.value = Event(selfieResultVerification)
    }
}
