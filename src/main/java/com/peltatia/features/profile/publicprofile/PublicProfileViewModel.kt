/*
 * Loads a public profile for one user id from several sources at once and publishes each result
 * through its own LiveData, so the screen can fill in parts as they arrive. fetchUserData starts
 * four independent child coroutines for profile data, vehicle, chat user and the same-user check,
 * which may finish in any order. getLastRating combines a ratings stream with a lookup of the
 * rater. addFriend and removeFriend call the API with the signed-in user's id taken from the
 * store, then publish the new friend state and reload the profile.
 */
package com.peltatia.features.profile.publicprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beldetro.pro.models.User
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.core.network.data.Vehicle
import com.peltatia.features.profile.entities.FriendRequest
import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import com.peltatia.features.ratings.entities.RatingHolder

import kotlin.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class PublicProfileViewModel(
    private val userDataStore: UserDataStore,
    private val usersApi: UsersApi,
    private val comeChat: BeldeTro,
    private val getUserUseCase: GetUserUseCase,
    private val getRatingsUseCase: GetRatingsUseCase,
    private val ratingsMapper: RatingsMapper
) : BaseViewModel() {

   private val _userDataLiveData = MutableLiveData<UserDataResponse>()
   val userDataLiveData: MutableLiveData<UserDataResponse> = _userDataLiveData

   /**
    * Holds null when the user has no vehicle or the vehicle load failed, so observers must handle
    * null as "nothing to show".
    */
   private val _vehicleDataLiveData = MutableLiveData<Vehicle?>()
   val vehicleDataLiveData: MutableLiveData<Vehicle?> = _vehicleDataLiveData

   private val _userChatDataLiveData = MutableLiveData<User>()
   val userChatDataLiveData: MutableLiveData<User> = _userChatDataLiveData

   private val _friendLiveData = MutableLiveData<Boolean>()
   val friendLiveData: MutableLiveData<Boolean> = _friendLiveData

   private val _errorLiveData = MutableLiveData<String>()
   val errorLiveData: MutableLiveData<String> = _errorLiveData

   /**
    * Starts as false and changes only once areTheSameIds posts its result.
    */
   private val _isTheSameUser = MutableLiveData(false)
   val isTheSameUser: MutableLiveData<Boolean> = _isTheSameUser

   /**
    * Carries either the mapped rating with its rater or the failure from either stream. Nothing is
    * posted when no rating qualifies.
    */
   private val _lastRatingLiveData = MutableLiveData<Result<RatingHolder?>>()
   val lastRatingLiveData: MutableLiveData<Result<RatingHolder?>> = _lastRatingLiveData

   /**
    * Each child is launched separately, so a slow vehicle or chat call does not delay the profile
    * data.
    */
   fun fetchUserData(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
      launch { loadUserData(userId) }
      launch { loadVehicleData(userId) }
      launch { loadUserChatData(userId) }
      launch { areTheSameIds(userId) }
   }

   fun getLastRating(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
      // collectLatest cancels the inner rater lookup if a newer ratings list arrives, so only the
      // newest list can post a result.
      getRatingsUseCase(userId).collectLatest { result ->
         result.onSuccess { list ->
            // First scored rating written by someone other than this user
            val rating = list.firstOrNull { it.raterId != userId && it.rate != null }
            // The rater is fetched from that rating's raterId, and the mapper merges the rater's
            // data with the rating itself.
            rating?.let {
               getUserUseCase(it.raterId).collectLatest { result ->
                  result.onSuccess { holder ->
                     _lastRatingLiveData.postValue(
                        Result.success(
                           ratingsMapper.mapToRatingHolder(
                              holder,
                              it
                           )
                        )
                     )
                  }
                  // A failed rater lookup is posted the same way as a failed ratings load, so
                  // observers see one error path.
                  result.onFailure { t ->
                     _lastRatingLiveData.postValue(Result.failure(t))
                  }
               }
            }
         }
         result.onFailure { t ->
            _lastRatingLiveData.postValue(Result.failure(t))
         }
      }
   }

   private suspend fun loadUserData(userId: Int) {
      try {
         val response = usersApi.getUser(userId)
         // An unsuccessful response or a null body posts nothing, and no error is published
         // either. Only thrown exceptions reach errorLiveData.
         if (response.isSuccessful && response.body() != null) {
            withContext(Dispatchers.Main) {
               _userDataLiveData.postValue(response.body())
            }
         }
      } catch (exception: java.lang.Exception) {
         Timber.d("PublicProfileViewModel Exception: $exception")
         withContext(Dispatchers.Main) {
            _errorLiveData.postValue(exception.message)
         }
      }
   }

   /**
    * The newest vehicle is taken as the last list element. For example, a body of [A, B] posts B.
    * Exceptions, failed responses and null or empty bodies all post null.
    */
   private suspend fun loadVehicleData(userId: Int) {
      val response = try {
         usersApi.getVehicles(userId)
      } catch (exception: java.lang.Exception) {
         Timber.d("PublicProfileViewModel Exception: $exception")
         null
      }
      withContext(Dispatchers.Main) {
         if (response != null && response.isSuccessful && response.body()?.isNotEmpty() == true) {
            _vehicleDataLiveData.postValue(response.body()!!.last())
         } else {
            _vehicleDataLiveData.postValue(null)
         }
      }
   }

   private suspend fun loadUserChatData(userId: Int) {
      try {
         // The user is posted from the callback whenever it runs. The catch only covers exceptions
         // thrown by the call itself, and those are just logged.
         comeChat.getUserInfo(userId.toString()) { user ->
            _userChatDataLiveData.postValue(user)
         }
      } catch (exception: java.lang.Exception) {
         Timber.d("PublicProfileViewModel Exception: $exception")
      }
   }

   fun addFriend(friendId: Int) = viewModelScope.launch(Dispatchers.IO) {
      try {
         // The cast assumes the store already holds a loaded Success. Otherwise the
         // ClassCastException is caught below and its message is posted as the error.
         val userDataState = userDataStore.state
         val userData = (userDataState.userData as com.peltatia.fluxy.Result.Success<UserDataHolder>).value
         val response = usersApi.addFriend(
               userData.id,
               FriendRequest(friendId)
               )
         // After a successful add, the friend's profile is loaded again in a child coroutine so
         // userDataLiveData is refreshed.
         if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
               _friendLiveData.postValue(true)
            }
            launch { loadUserData(friendId) }
         } else {
            withContext(Dispatchers.Main) {
               _errorLiveData.postValue(
                  response.errorBody()?.string() ?: emptyString()
               )
            }
         }
      } catch (exception: java.lang.Exception) {
         exception.printStackTrace()
         withContext(Dispatchers.Main) {
            _errorLiveData.postValue(exception.message)
         }
      }
   }

   /**
    * Works like addFriend and relies on the same Success cast. A success posts false to
    * friendLiveData and reloads the friend's profile.
    */
   fun removeFriend(friendId: Int) = viewModelScope.launch(Dispatchers.IO) {
      try {
         val userDataState = userDataStore.state
         val userData = (userDataState.userData as com.peltatia.fluxy.Result.Success<UserDataHolder>).value
         val response = usersApi.deleteFriend(userData.id, friendId)

         if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
               _friendLiveData.postValue(false)
            }
            launch { loadUserData(friendId) }
         } else {
            withContext(Dispatchers.Main) {
               _errorLiveData.postValue(
                  response.errorBody()?.string() ?: emptyString()
               )
            }
         }
      } catch (exception: java.lang.Exception) {
         exception.printStackTrace()
         withContext(Dispatchers.Main) {
            _errorLiveData.postValue(exception.message)
         }
      }
   }

   private suspend fun areTheSameIds(userId: Int) {
      // The signed-in user's id is compared with the profile id, so the screen can tell when the
      // user is viewing their own profile.
      val myId = getUserUseCase.getId()
      _isTheSameUser.postValue(myId == userId)
   }
}
