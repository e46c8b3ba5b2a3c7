/*
 * Runs one document check by asking its delegate to post UI and capture events, then judging OCR
 * text and face results against a remote configuration. setDataUser must run first, because the
 * configuration field is lateinit. A timer requests frames, and onOCRReady gathers one text per
 * frame. Once as many texts as bitmapFramesList holds have arrived, they are scored and face
 * analysis starts. Face callbacks run the validation for the document type and send its verdict,
 * finishedSendingData routes the outcome, and debug summaries are written to ImagesBridge.
 */
package com.peltatia.features.kyc.documentRecognition.document.viewmodel

import android.graphics.Bitmap
import android.os.CountDownTimer
import com.peltatia.features.kyc.documentRecognition.document.view.ImagesBridge
import java.util.Locale

class DocumentRecognitionChecker(
    private val viewModelDelegate: DocumentRecognitionVMDelegate
) {

    private lateinit var remoteConfigRecognitionDto: RemoteConfigRecognitionDTO

    /**
     * Number of OCR texts received in the current round, compared with bitmapFramesList.size to
     * tell when every frame has been read.
     */
    private var countFrameAnalyzed = 0
    /**
     * Nothing in this class adds to it; its size sets how many OCR and face results each stage
     * waits for.
     */
    var bitmapFramesList = mutableListOf<Bitmap>()
    /**
     * Counts face results of both kinds; failureVerification sends once this reaches the frame
     * count.
     */
    private var faceFramesAnalyzed = 0
    /**
     * Last computed verdict, which retryVerification resends without recomputing.
     */
    private var isVerificationOcrSuccess = false
    /**
     * Set by the first successVerification so that later successes neither validate nor send
     * again.
     */
    private var isSuccess = false

    private var foundNroDni = false
    private var faceFound = false
    /**
     * One entry per configured mandatory text, rebuilt on each countWords call.
     */
    private val listCountWord = mutableListOf<CountWord>()
    private var userDniType: String = ""
    private var userDniNumber: String = ""
    private val listOCRFrames = mutableListOf<String>()
    private var timer: CountDownTimer? = null

    fun collectDniFrames() {
        // Cleared before collection starts so frames from an earlier attempt are not counted.
        bitmapFramesList.clear()
        viewModelDelegate.showProgressPostValue()
        viewModelDelegate.collectFramesPostValue()
    }

    fun analyzeDniFrames() {
        viewModelDelegate.hideProgressPostValue()
        viewModelDelegate.showAnimationCheckingPostValue()
        viewModelDelegate.analyzeFramesPostValue()
    }

    private fun verifyFace() {
        faceFramesAnalyzed = 0
        viewModelDelegate.analyzeFaceOnFramesPostValue()
    }

    /**
     * For each mandatory text, counts how many frame strings contain it. Frames are uppercased
     * with spaces removed, so a configured text only matches in that form. For example, texts [A,
     * B] over frames ["AXB", "AX"] give A:2 and B:1. The ceMandatoryTexts list is used for every
     * document type.
     */
    private fun countWords(foundWordList: List<String>): Boolean {
        listCountWord.clear()

        foundWordList.forEach { text ->
            remoteConfigRecognitionDto.ceMandatoryTexts.contains(text)
        }

        for (item in remoteConfigRecognitionDto.ceMandatoryTexts) {
            val counted = foundWordList.count { word -> word.contains(item) }
            listCountWord.add(CountWord(text = item, count = counted))
        }
        val data = buildString {
            append("OCR OBTENIDO:")
            appendLine()
            listCountWord.forEach {
                append("counted: $it")
                appendLine()
            }
            append("Count: ${listCountWord.size}")
            appendLine()
        }

        ImagesBridge.bestTextRecognizedResults = data

        // El número se considera encontrado si aparece en alguno de los frames
        foundNroDni = foundWordList.any { it.contains(userDniNumber) }

        ImagesBridge.dataResults = getStringDataResults()
        return true
    }

    /**
     * Builds the summary for ImagesBridge.dataResults. The number line reports whether number
     * validation is enabled for the type, not the number itself, and the per-word entries are
     * appended with no separator.
     */
    private fun getStringDataResults(): String {
        val tipoDocumento = userDniType
        val cantFotos = listCountWord.size
        val nroDoc =
            if (userDniType == "DNI") {
                remoteConfigRecognitionDto.dniValidateExistNumber.let { if (it) "Habilitado" else "Deshabilitado" }
            } else {
                remoteConfigRecognitionDto.ceValidateExistNumber.let { if (it) "Habilitado" else "Deshabilitado" }
            }

        val cantFiltro =
            if (userDniType == "DNI")
                remoteConfigRecognitionDto.dniQuantityTextToFind
            else
                remoteConfigRecognitionDto.ceQuantityTextToFind

        return buildString {
            append("RESULTADO DE VERIFICACIÓN DE DOCUMENTO")
            appendLine()
            append("Tipo de documento: $tipoDocumento")
            appendLine()
            append("Número de documento: $nroDoc")
            appendLine()
            append("Filtro de cantidad a encontrar: $cantFiltro")
            appendLine()
            append("Cantidad de fotos evaluadas: $cantFotos")
            appendLine()
            append("Cantidad por palabra encontrada: ")
            listCountWord.forEach {
                append("-${it.text}: ${it.count}")
            }
        }
    }


    /**
     * Must arrive before successVerification or failureVerification, because those read faceFound
     * when validating.
     */
    fun faceRecognitionSuccess() {
        faceFound = true
        // Appended straight onto the summary, so it belongs after countWords has written
        // dataResults.
        ImagesBridge.dataResults = "${ImagesBridge.dataResults}Rostro: Si"
    }

    fun faceRecognitionFailure() {
        faceFound = false
        ImagesBridge.dataResults = "${ImagesBridge.dataResults}Rostro : No"
    }

    /**
     * Hides the service error and resends the stored verdict without running validation again.
     */
    fun retryVerification() {
        viewModelDelegate.hideErrorServiceNotificationPostValue()
        viewModelDelegate.showAnimationCheckingPostValue()
        viewModelDelegate.sendVerificationDataToApiPostValue(isVerificationOcrSuccess)
    }

    fun successVerification() {
        // Only the first success validates and sends; later calls just advance the counter.
        faceFramesAnalyzed++
        if (!isSuccess) {
            if (userDniType == "DNI") {
                validateDniRemoteConfigData()
            } else {
                validateCERemoteConfigData()
            }
            viewModelDelegate.sendVerificationDataToApiPostValue(isVerificationOcrSuccess)
        }
        isSuccess = true
    }

    fun failureVerification() {
        faceFramesAnalyzed++
        if (faceFramesAnalyzed == bitmapFramesList.size) {
            if (userDniType == "DNI") {
                validateDniRemoteConfigData()
            } else {
                validateCERemoteConfigData()
            }
            viewModelDelegate.sendVerificationDataToApiPostValue(isVerificationOcrSuccess)
        }
    }


    //valida los datos del remote config
    private fun validateDniRemoteConfigData() {
        // Each flag fails only when its check is enabled and unmet, and the final expression is
        // the AND of all three. For example, a quantity of 2 with counts [3, 0, 1] gives 2 texts
        // found, which passes.
        val DniValidateExistFace =
            if (remoteConfigRecognitionDto.dniValidateExistFace && !faceFound) false else true
        val DniValidateExistNumber =
            if (remoteConfigRecognitionDto.dniValidateExistNumber && !foundNroDni) false else true
        val countEncontrados = listCountWord.count { it.count > 0 }
        val DniQuantityTextToFind =
            countEncontrados >= remoteConfigRecognitionDto.dniQuantityTextToFind
        isVerificationOcrSuccess =
            !(!DniValidateExistFace || !DniValidateExistNumber || !DniQuantityTextToFind)
    }

    //valida los datos del remote config
    private fun validateCERemoteConfigData() {
        // Same rule as the DNI variant, using the ce settings.
        val CeValidateExistFace =
            if (remoteConfigRecognitionDto.ceValidateExistFace && !faceFound) false else true
        val CeValidateExistNumber =
            if (remoteConfigRecognitionDto.ceValidateExistNumber && !foundNroDni) false else true
        val countEncontrados = listCountWord.count { it.count > 0 }
            val CeQuantityTextToFind =
                countEncontrados >= remoteConfigRecognitionDto.ceQuantityTextToFind!!
        isVerificationOcrSuccess =
            !(!CeValidateExistFace || !CeValidateExistNumber || !CeQuantityTextToFind)
    }

    fun finishedSendingData(requestHasError: Boolean) {
        viewModelDelegate.hideProgressPostValue()

        // On a request error, shows the service error and stops the checking animation; otherwise
        // vibrates and routes on the stored verdict.
        if (requestHasError) {
            viewModelDelegate.showErrorServiceNotificationPostValue()
            viewModelDelegate.hideAnimationCheckingPostValue()
        } else {
            viewModelDelegate.vibratePostValue()
            if (isVerificationOcrSuccess) {
                viewModelDelegate.goToNextPagePostValue()
            } else {
                viewModelDelegate.showErrorNotificationPostValue()
            }
        }

    }

    fun starNewOCR() {
        // Restarts the OCR round so counting toward bitmapFramesList.size begins at zero.
        countFrameAnalyzed = 0
        listOCRFrames.clear()
    }

    /**
     * Each call adds one normalized text. The call that makes the count equal the frame count
     * scores the texts and starts face analysis. Because the test is equality, calls past that
     * count trigger nothing until starNewOCR resets it.
     */
    fun onOCRReady(listText: List<String>) {
        val textList = clearTextList(listText)
        ImagesBridge.bestTextRecognized = textList
        listOCRFrames.add(textList)
        countFrameAnalyzed++
        if (countFrameAnalyzed == bitmapFramesList.size) {
            countWords(listOCRFrames)
            verifyFace()
        }
    }

    private fun clearTextList(foundWordList: List<String>): String {
        // Uppercases each block with the default locale, joins the blocks with no separator and
        // drops spaces, so ["Doc 12", "pe"] becomes "DOC12PE".
        val textResult = foundWordList.joinToString(separator = "") { it.uppercase(Locale.getDefault()) }
        return textResult.replace(" ", "")
    }

    fun collectFrames() {
        // Seconds taken from the configuration. The timer runs for that many seconds times 1000 ms
        // and ticks every 42 ms, so 3 gives 3000 ms and roughly 71 frame requests before onFinish
        // starts analysis.
        val timeToTakePictures = remoteConfigRecognitionDto.documentPhotoTimeToCaptureFrames
        timer = object : CountDownTimer((timeToTakePictures * 1000).toLong(), 42) {
            override fun onTick(millisUntilFinished: Long) {
                viewModelDelegate.takeFramePicturePostValue()
            }

            override fun onFinish() {
                analyzeDniFrames()
            }
        }
        timer?.start()
    }

    /**
     * Clears per-attempt state only and stops a frame collection under way; user data and remote
     * config stay as set.
     */
    fun resetProcess() {
        // Cancelled first so no tick requests another frame after the lists are cleared.
        timer?.cancel()
        bitmapFramesList.clear()
        listCountWord.clear()
        listOCRFrames.clear()
        faceFramesAnalyzed = 0
        countFrameAnalyzed = 0
        isSuccess = false
        foundNroDni = false
        faceFound = false
        isVerificationOcrSuccess = false
    }

    //Recibe el tipo y número de documento del usuario y la configuración remota
    fun setDataUser(
        userDniType: String,
        userDniNumber: String,
        remoteConfigRecognitionDto: RemoteConfigRecognitionDTO
    ) {
        this.userDniType = userDniType
        this.userDniNumber = userDniNumber
        // Must be set before collectFrames or any validation, since they read this lateinit field.
        this.remoteConfigRecognitionDto = remoteConfigRecognitionDto
    }
}
