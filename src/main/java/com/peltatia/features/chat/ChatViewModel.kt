/*
 * Loads one chat user through BeldeTro into LiveData. getUserInfo posts Loading first, then posts
 * Success for a non-null user or Failure for null, always for id "4".
 */
package com.peltatia.features.chat

import androidx.lifecycle.MutableLiveData
import com.beldetro.pro.models.User
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.fluxy.Result

data class ChatViewModel(private val comeChat: BeldeTro) : BaseViewModel(){

    val chatUser = MutableLiveData<Result<User>>()

    fun getUserInfo(){
        chatUser.postValue(Result.Loading())
        comeChat.getUserInfo("4"){ user ->
            user?.let {
                chatUser.postValue(Result.Success(it))
            }?:kotlin.run {
                chatUser.postValue(Result.Failure())
            }
        }
    }
}
