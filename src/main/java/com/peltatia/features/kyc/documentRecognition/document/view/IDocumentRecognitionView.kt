/*
 * Contract for a document-recognition screen: setup calls for camera preview, camera selection and
 * ML analysis, plus handlers that receive Event wrappers, whose content getContentIfNotHandled
 * yields only on the first call.
 */
package com.peltatia.features.kyc.documentRecognition.document.view

interface IDocumentRecognitionView {
    fun initPreviewSettings()
    fun initCameraSelectorSettings()
    fun initMLAnalysis()
    /**
     * The Boolean payload carries a flag, unlike the Event<Unit> handlers, which only signal.
     */
    fun showFlashIconOn(event: Event<Boolean>)

    fun takeFramePicture(event: Event<Unit>)
    fun analyzeFrames(event: Event<Unit>)
    fun analyzeFaceOnFrames(event: Event<Unit>)
    fun sendVerificationDataToApi(event: Event<Boolean>)
    fun collectFrames(event: Event<Unit>)

    fun goToNextPage(event: Event<Unit>)
    fun showErrorServiceNotification(event: Event<Unit>)
    fun hideErrorServiceNotification(event: Event<Unit>)
    fun showErrorNotification(event: Event<Unit>)

    fun showDocumentOverlay(event: Event<Unit>)
    fun hideDocumentOverlay(event: Event<Unit>)
    fun showAnimationChecking(event: Event<Unit>)
    fun hideAnimationChecking(event: Event<Unit>)
    fun compressFinished(event: Event<String?>)
    fun hideProgress(event: Event<Unit>)
    fun showProgress(event: Event<Unit>)

}
