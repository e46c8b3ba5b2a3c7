/*
 * Shows another user's public profile, filled from a view model that is asked for the user's data
 * and their latest rating once the view exists. Setup runs in a fixed order: toolbar wiring, then
 * LiveData observers, then the section delegates built on the bound layout, then click handlers,
 * then the two fetches. Each observer pushes one kind of result into its part of the screen: user
 * data fills the header, metrics, verification, about and favorite sections, and the other streams
 * handle vehicle, same-user, chat, favorite, error and last-rating updates. A loading indicator
 * starts before observing and is cleared by user data, favorite results or errors.
 */
package com.peltatia.features.profile.publicprofile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentPublicProfileBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.core.network.data.Vehicle
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.profile.publicprofile.delegates.PublicProfileAboutMe
import com.peltatia.features.profile.publicprofile.delegates.PublicProfileHeader
import com.peltatia.features.profile.publicprofile.delegates.PublicProfileMetrics
import com.peltatia.features.profile.publicprofile.delegates.PublicProfileUserVerified
import com.peltatia.features.profile.publicprofile.delegates.PublicProfileVehicleData
import com.peltatia.features.ratings.entities.RatingHolder
import io.customer.sdk.extensions.takeIfNotBlank
import kotlinx.coroutines.Job

class PublicProfileFragment : BaseFragmentNoBottomBar() {
    private lateinit var binding: FragmentPublicProfileBinding
    private val viewModel: PublicProfileViewModel by viewModel()
    private val args: PublicProfileFragmentArgs by navArgs()
    /**
     * Resolved lazily from the navigation arguments and used as the target of both ratings-list
     * navigations; it holds the same value that initViewComponents passes to the view model.
     */
    private val userId by lazy { args.userId }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before returning so that onViewCreated and every observer can read
        // the inflated views through it.
        binding = FragmentPublicProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewComponents()
    }

    /**
     * Returns the Job from getLastRating, which onViewCreated does not keep, so nothing here
     * cancels that request.
     */
    private fun initViewComponents(): Job {
        setupToolbar()
        // Observers are registered before the delegate fields are assigned; this works because
        // LiveData only dispatches to an owner that is at least STARTED, which happens after
        // onViewCreated returns.
        configObservers()

        headerComponent = PublicProfileHeader(binding.publicProfileHeader)
        metricsComponent = PublicProfileMetrics(binding.publicProfileMetrics)
        userVerifiedComponent = PublicProfileUserVerified(binding.publicProfileUserVerified)
        vehicleDataComponent = PublicProfileVehicleData(binding.publicProfileVehicleData)
        aboutUserComponent = PublicProfileAboutMe(binding.publicProfileAboutUser)

        setUpUI()

        // Both requests run independently, and their results reach the screen only through the
        // observers set up in configObservers.
        viewModel.fetchUserData(args.userId)
        return viewModel.getLastRating(args.userId)
    }

    private fun setupToolbar() {
        val toolbar = binding.includedToolbar.toolbar

        // The builder gets no top-level destination IDs, so NavigationUI treats this screen as
        // non-top-level and shows an Up arrow on the toolbar.
        val appBarConfiguration = AppBarConfiguration.Builder().build()

        NavigationUI.setupWithNavController(
            toolbar,
            findNavController(),
            appBarConfiguration
        )

        // Replaces the navigation click listener that setupWithNavController installed, so tapping
        // the arrow only calls navigateUp.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            findNavController().navigateUp()
        }
    }

    private fun setUpUI() {
        // Both the rating card and the "see more" link open the ratings list for the same userId.
        binding.ratingProfileLayout.setOnSingleClickListener {
            findNavController().navigate(
                PublicProfileFragmentDirections.actionPublicProfileFragmentToRatingsFragment(
                    userId = this.userId
                )
            )
        }
        binding.ratingsSeeMore.setOnSingleClickListener {
            findNavController().navigate(
                PublicProfileFragmentDirections.actionPublicProfileFragmentToRatingsFragment(
                    userId = this.userId
                )
            )
        }

        // Color.parseColor throws IllegalArgumentException if secondaryColor is not a color string
        // it recognizes.
        binding.ratingsSeeMore.setTextColor(Color.parseColor(secondaryColor))
    }

    private fun configObservers() {
        // Shown before any request is made, and hidden again by the user-data, favorite and error
        // observers.
        loading()
        // Every emission rebinds all user sections and the favorite button, including its click
        // listener, from the latest response.
        viewModel.userDataLiveData.observe(viewLifecycleOwner) { response ->
            setHeaderComponent(response)
            setMetricsComponent(response)
            setUserVerified(response)
            setAboutUser(response)
            setUpIsFavorite(response)
            cancelLoading()
        }

        // A null vehicle leaves the vehicle section unchanged.
        viewModel.vehicleDataLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                setVehicleData(it)
            }
        }

        // On the viewer's own profile the favorite and chat buttons are hidden; otherwise both are
        // made visible again.
        viewModel.isTheSameUser.observe(viewLifecycleOwner) { isTheSameUser ->
            if (isTheSameUser) {
                binding.publicProfileHeader.btnFavorite.gone()
                binding.publicProfileHeader.btnChat.gone()
            } else {
                binding.publicProfileHeader.btnFavorite.visible()
                binding.publicProfileHeader.btnChat.visible()
            }
        }

        // Each emission replaces the chat click listener, so a tap uses the most recent chat user;
        // if that value is null the tap does nothing.
        viewModel.userChatDataLiveData.observe(viewLifecycleOwner) { response ->
            binding.publicProfileHeader.btnChat.setOnClickListener {
                response?.let { chatUser ->
                    val action = PublicProfileFragmentDirections.actionPublicProfileFragmentToChatConversationFragment(
                        chatUser.avatar,
                        chatUser.name,
                        chatUser.uid,
                        "user",
                        chatUser.status,
                        chatUser.uid.toInt()
                    )

                    findNavController().navigate(action)
                }
            }
        }

        // True shows the favorite notification and false shows the unfavorite one. The button's
        // label and listener are rebound only when user data emits again.
        viewModel.friendLiveData.observe(viewLifecycleOwner) { isFavorite ->
            cancelLoading()
            val successMessage = getString(if (isFavorite) {
                R.string.notification_favorite
            } else {
                R.string.notification_user_unfavorite
            })
            onSuccess(successMessage)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            cancelLoading()
            // A null error message falls back to the common error string.
            onError(error ?: getString(R.string.common_error_message), fragment = this)
        }

        // A successful result may hold a null rating, which hides the ratings block. A failure
        // shows localizedMessage, then message, then an empty string.
        viewModel.lastRatingLiveData.observe(viewLifecycleOwner) { either ->
            either.onSuccess { lastRating ->
                setUpLastRating(lastRating)
            }

            either.exceptionOrNull()?.let { error ->
                onError(error.localizedMessage ?: error.message ?: "")
            }
        }
    }

    private fun setUpLastRating(rating: RatingHolder?) {
        // With no rating, the whole container is hidden and none of the rater views are touched.
        if (rating == null) {
            binding.ratingsContainer.gone()
            return
        }

        binding.ratingsContainer.visible()

        // Skipped while the fragment has no context. Glide shows the default avatar when avatarUrl
        // is null.
        context?.let { ctx ->
            Glide.with(ctx)
                .load(rating.rater.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(binding.raterUserImageLayout.userImage)
        }

        // isFavorited is nullable here, so only an explicit true draws the 6F stroke; null and
        // false both give 0F.
        binding.raterUserImageLayout.userImage.strokeWidth = if (rating.rater.isFavorited == true) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH

        binding.raterUserName.text = rating.rater.getFirstTwoWordsOfName()

        // A null rate leaves the rating bar at whatever value it had before.
        rating.rating.rate?.let {
            binding.ratingBar.rating = it.toFloat()
        }

        // A null or blank comment hides the message view instead of showing empty text.
        val message = rating.rating.comment?.takeIfNotBlank()
        if (message != null) {
            binding.ratingMessage.text = message
            binding.ratingMessage.visible()
        } else {
            binding.ratingMessage.gone()
        }

        binding.raterUserImageLayout.domainImage.gone()

        binding.ratingProfileLayout.visible()
    }

// region Profile components setters
    // region Header component
    private fun setHeaderComponent(userDataResponse: UserDataResponse) {
        headerComponent.setProfileImage(userDataResponse.avatarUrl)
        headerComponent.setLogoImage(userDataResponse.domainImageUrl)
        headerComponent.setName(userDataResponse.name)
    }
    // endregion

    // region Metrics component
    private fun setMetricsComponent(userDataResponse: UserDataResponse) {
        metricsComponent.setTravelMetric(userDataResponse.tripsCounter)
        metricsComponent.setCo2Metric(userDataResponse.co2SavedEmissions)
        // Both values are null when the response has no ratings object; the delegate receives them
        // as they are.
        metricsComponent.setInvitationsCounter(
            userDataResponse.ratings?.mean,
            userDataResponse.ratings?.total
        )
    }
    // endregion

    // region User verified component
    private fun setUserVerified(userDataResponse: UserDataResponse) {
        // Reads verifications without a null check, so the response must always carry that object.
        userVerifiedComponent.setIdVerified(userDataResponse.verifications.isIDVerified)
        userVerifiedComponent.setPhoneVerified(userDataResponse.verifications.isPhoneVerified)
        userVerifiedComponent.setMailVerified(userDataResponse.verifications.isEmailVerified)
        userVerifiedComponent.setInstitutionVerified(userDataResponse.verifications.isDomainVerified)
    }
    // endregion

    // region User About component
    private fun setAboutUser(userDataResponse: UserDataResponse) {
        aboutUserComponent.setTitle(userDataResponse.name)
        aboutUserComponent.setDescription(userDataResponse.description)
        aboutUserComponent.setUserDate(userDataResponse.createdAt)
    }
    // endregion

    // region Vehicle data component
    private fun setVehicleData(vehicleData: Vehicle) {
        vehicleDataComponent.setColor(vehicleData.color)
        vehicleDataComponent.setModel(vehicleData.model)
        vehicleDataComponent.setMatricula(vehicleData.plate)
        vehicleDataComponent.setSticker(vehicleData.environment_qualification)
    }
    // endregion

    private fun setUpIsFavorite(user: UserDataResponse) {
        // Uses the same stroke rule as the rater avatar, but isFavorited is read as a non-null
        // Boolean here.
        binding.publicProfileHeader.userImage.strokeWidth = if (user.isFavorited) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH
        with(binding.publicProfileHeader.btnFavorite) {
            if (user.isFavorited) {
                text = getString(R.string.profile_user_unfavorite)
                setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.drawable.ic_heart_remove),
                    null,
                    null,
                    null
                )
                // Loading stays visible until friendLiveData or errorLiveData emits, since both of
                // those observers cancel it.
                setOnClickListener {
                    loading()
                    viewModel.removeFriend(user.id)
                }
            } else {
                text = getString(R.string.profile_user_favorite)
                setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.drawable.ic_heart),
                    null,
                    null,
                    null
                )
                // The opposite branch: a non-favorited user gets the add icon and a listener that
                // calls addFriend with the same id.
                setOnClickListener {
                    loading()
                    viewModel.addFriend(user.id)
                }
            }
        }
    }
// endregion

    companion object {
        /**
         * Stroke widths for profile images: 6F marks a favorited user and 0F removes the outline.
         */
        private const val FAVORITE_STROKE_WIDTH = 6F
        private const val NO_FAVORITE_STROKE_WIDTH = 0F
    }

    // region Profile screen components
    private lateinit var headerComponent: PublicProfileHeader
    /**
     * The delegates are assigned in initViewComponents; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metricsComponent: PublicProfileMetrics
    private lateinit var userVerifiedComponent: PublicProfileUserVerified
    private lateinit var aboutUserComponent: PublicProfileAboutMe
    private lateinit var vehicleDataComponent: PublicProfileVehicleData
    // endregion
}
