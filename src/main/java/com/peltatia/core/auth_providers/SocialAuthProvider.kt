/*
 * Defines the contract for social login providers: signIn starts the flow and onActivityResult
 * forwards platform results. The outcome is published on userInfo as a Result wrapping SocialInfo.
 */
package com.peltatia.core.auth_providers

import android.content.Intent
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.peltatia.fluxy.Result

abstract class SocialAuthProvider {
    abstract fun signIn()
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * Subclasses use postValue, so results can be published from background threads.
     */
    val userInfo = MutableLiveData<Result<SocialInfo>>()
    data class SocialInfo(
        val accessToken: String,
        val socialId: String,
        val socialProvider: String,
        val birthday: String? = null,
        val name: String,
        val surname: String,
        val email: String? = null,
        val photoBitmap: Bitmap? = null,
    ) {
        companion object {
            const val SOCIAL_PROVIDER_AZURE="azure"
            const val SOCIAL_PROVIDER_OKTA="okta"
        }
    }

    abstract fun logOut()
    abstract val name: String
    abstract val id: String
}
