/*
 * Carries capture and validation settings for identity-document and selfie recognition, with a
 * default for every value so missing settings still yield a usable object.
 */
package com.peltatia.features.kyc.documentRecognition.document.viewmodel

import java.io.Serializable

/**
 * Only flow is a var and can change after construction. ceQuantityTextToFind is nullable while
 * dniQuantityTextToFind is not, so readers must handle null for the ce count.
 */
data class RemoteConfigRecognitionDTO(
    val documentPhotoTimeToCaptureFrames: Double = 0.5,
    val dniValidateExistFace: Boolean = false,
    val dniValidateExistNumber: Boolean = false,
    val dniMandatoryTexts: List<String> = listOf(),
    val dniQuantityTextToFind: Int = 0,

    val ceValidateExistFace: Boolean = false,
    val ceValidateExistNumber: Boolean = false,
    val ceMandatoryTexts: List<String> = listOf(),
    val ceQuantityTextToFind: Int? = 0,

    val selfiePhotoContouringFaceEnabled: Boolean = true,
    val selfiePhotoDelayBetweenSteps: Double = 1.0,
    val selfieSmileProbability: Double = 0.2,
    val selfieOpenLeftEyeProbability: Double = 0.7,
    val selfieOpenRightEyeProbability: Double = 0.7,
    val selfieCloseLeftEyeProbability: Double = 0.2,
    val selfieCloseRightEyeProbability: Double = 0.2,

    val imageCompression: Double = 0.8,
    var flow: String = "registro"
) : Serializable
