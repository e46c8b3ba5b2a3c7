/*
 * Shows an institution picker overlay and signs the user in through the identity provider tied to
 * the chosen institution, or sends them on to the country selector. Picking an overlay item stores
 * its id in optionSelected, enables the next button and asks the view model to sign out of
 * Microsoft. Pressing next routes on that id: eight ids start an MSAL single-account sign-in from
 * a per-id raw config, UFV_ID starts an Okta web sign-in, and OTHER_ID navigates straight to the
 * country selector. Both providers build a SocialAuthProvider.SocialInfo and hand it to
 * viewModel.loginWithToken; the outcome comes back on viewModel.hasSession, whose observer picks
 * home or country selector through goToNextScreen. The MSAL application and Okta client are also
 * stored in HoopConstants, and loading()/cancelLoading() bracket each asynchronous step.
 */
package com.peltatia.core.features.onboarding.institution

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStep0MicrosoftAccountSelctorBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.init.HoopConstants
import com.peltatia.fluxy.Result
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.RequestCallback
import com.okta.oidc.ResultCallback
import com.okta.oidc.clients.web.WebAuthClient
import com.okta.oidc.net.response.UserInfo
import com.okta.oidc.storage.SharedPreferenceStorage
import com.okta.oidc.util.AuthorizationException
import io.intercom.android.sdk.Intercom
import retrofit2.HttpException
import utils.PreferenceUtil

/**
 * Lets the user pick an institution and signs in with its identity provider
 * (Microsoft or Okta), or continues to the country selector.
 */
class InstitutionSelectorFragment : BaseFragmentNoBottomBar() {

    companion object {
        /**
         * Preference key that is set to true when hasSession delivers a Success, just before
         * navigating.
         */
        const val SOCIAL_LOGIN_KEY = "SOCIAL_LOGIN_KEY"

        private const val PRODUCTION_FLAVOR = "pro"

        /**
         * Ids for the overlay items, held in optionSelected; the next button sends OTHER_ID to the
         * country selector, UFV_ID to Okta and every other id here to MSAL.
         */
        private const val OTHER_ID = 0
        private const val MERCADONA_ID = 1
        private const val UFV_ID = 2
        private const val INECO_ID = 3
        private const val MANGO_ID = 4
        private const val VUELING_ID = 5
        private const val TENDAM_ID = 6
        private const val ROMEU_ID = 7
        private const val SANLUCAR_ID = 8
        private const val BABEL_ID = 9
    }

    /**
     * Assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardingStep0MicrosoftAccountSelctorBinding

    /**
     * Taken from the host activity; it receives provider data pushed from the socialInfo observer.
     */
    private lateinit var sharedViewModel: OnboardingSharedViewModel
    private val viewModel: InstitutionSelectorViewModel by viewModel()

    /**
     * -1 means no item chosen yet; with -1 none of the next-button branches match, so a click does
     * nothing.
     */
    private var optionSelected = -1
    /**
     * Written by the item handlers and the socialInfo observer; the OTHER_ID handler leaves it
     * unchanged.
     */
    private var isSocialLogin = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast requires the fragment to be hosted by MainHoopActivity; any other host throws
        // ClassCastException.
        sharedViewModel = (activity as MainHoopActivity).viewModel

        binding = OnboardingStep0MicrosoftAccountSelctorBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        NavigationUI.setupWithNavController(binding.include2.toolbar, findNavController(), AppBarConfiguration.Builder().build())

        // Single place where every login attempt, Microsoft or Okta, ends up, because both call
        // loginWithToken which feeds hasSession.
        with(viewModel.hasSession) {
            observe(viewLifecycleOwner, Observer { result ->
                val isLoading = result is Result.Loading
                // Any settled result hides the spinner before routing, so Success, Failure and
                // Empty all leave the screen interactive.
                if (!isLoading) cancelLoading()

                when (result) {
                    is Result.Success -> {
                        // The flag is saved before navigation so the next screen can already read
                        // it.
                        PreferenceUtil.getInstance(requireContext()).apply {
                            this.saveBool(SOCIAL_LOGIN_KEY, true)
                        }
                        // The boolean payload picks the route: true goes home, false goes to the
                        // country selector.
                        goToNextScreen(result.value)
                    }

                    is Result.Loading -> loading()

                    is Result.Failure -> {
                        // HTTP failures branch on status: 400 routes to the country selector as if
                        // no session existed, 422 does nothing beyond the spinner already hidden,
                        // and any other code, say 500, is reported with the HTTP status message.
                        if (result.exception is HttpException) {
                            val exception = result.exception
                            when (exception.code()) {
                                400 -> goToNextScreen(false)
                                422 -> {
                                    // Ignored
                                }
                                else -> onError(exception.message(), result, this@InstitutionSelectorFragment)
                            }
                        } else {
                            // Non-HTTP failures are reported too; a null exception or message
                            // becomes an empty message.
                            onError(result.exception?.message ?: "", result, this@InstitutionSelectorFragment)
                        }
                    }

                    is Result.Empty -> {
                    }
                }
            })
        }

        // Each half of the pair is copied into the shared view model only when non-null, so a null
        // half keeps the value already there.
        viewModel.socialInfo.observe(viewLifecycleOwner) { info ->
            info.first?.let { sharedViewModel.info = it }
            info.second?.let { sharedViewModel.socialClientId = it }

            isSocialLogin = info != null

            cancelLoading()
        }

        binding.btnInstitution.setOnClickListener { showDialog() }

        // The three checks are separate ifs, but the ids are distinct, so at most one branch runs
        // per click.
        binding.btNext.setOnClickListener {
            if (optionSelected == MERCADONA_ID || optionSelected == INECO_ID
                || optionSelected == MANGO_ID || optionSelected == VUELING_ID
                || optionSelected == TENDAM_ID || optionSelected == ROMEU_ID
                || optionSelected == SANLUCAR_ID || optionSelected == BABEL_ID) {
                loginSingleMicrosoftAccount(optionSelected)
            }

            if (optionSelected == UFV_ID) loginOkta()

            if (optionSelected == OTHER_ID) {
                // OTHER_ID skips sign-in entirely and goes straight to country selection.
                findNavController().navigate(R.id.action_institutionSelectorFragment_to_countrySelectorFragment)
            }
        }

        setupDialog()
        showInformationButton()

        // With no context this block is skipped; otherwise the UFV item is hidden, so the Okta
        // option cannot be picked from the overlay.
        context?.let {
            PreferenceUtils(it).getHoopMode()
            binding.dialogInstitutionSelector.itemUfv.gone()
        }
    }

    /**
     * If the user has login successfully in any social network then is pass to home screen. If not
     * is pass to country selector.
     *
     * @param logIn, Is true is the user has login successfully in any social network. Otherwise is false.
     */
    private fun goToNextScreen(logIn: Boolean) {
        // Session cleanup runs before either navigation, whichever branch is taken.
        viewModel.cleanSesion()

        if (logIn) {
            val action = InstitutionSelectorFragmentDirections.actionInstitutionSelectorFragmentToHomeFragment(true)
            // Navigating only while still on this destination avoids an IllegalArgumentException
            // when a result arrives after the user has already left, since the action is defined
            // only here; the !! throws if the graph has no current destination.
            if (findNavController().currentDestination!!.id == R.id.institutionSelectorFragment)
                findNavController().navigate(action)
        }
        else {
            if (findNavController().currentDestination!!.id == R.id.institutionSelectorFragment)
                findNavController().navigate(R.id.action_institutionSelectorFragment_to_countrySelectorFragment)
        }

        // Resetting to Empty keeps a re-attached observer from replaying the last Success or 400
        // and navigating again; postValue is delivered later on the main thread, not immediately.
        viewModel.hasSession.postValue(Result.Empty())
    }

    /**
     * Shows the right toolbar button and opens the Intercom messenger when it is tapped.
     */
    private fun showInformationButton() {
        binding.include2.imgRightBtn.visibility = View.VISIBLE
        binding.include2.imgRightBtn.setOnClickListener {
            Intercom.client().present()
        }
    }

    /**
     * Setup dialog view and dialog items listener
     */
    private fun setupDialog() {
        // Every item handler follows the same steps: flash the row, start hiding the overlay, copy
        // the item's label onto btnInstitution, store its id, enable next and trigger a sign-out;
        // only the OTHER_ID handler leaves isSocialLogin untouched.
        binding.dialogInstitutionSelector.itemMercadona.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textMercadona.text.toString()
            optionSelected = MERCADONA_ID

            isSocialLogin = true

            enableNextButton()
            // Runs on every pick, so switching institution always requests a sign-out before next
            // is pressed.
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemVueling.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textVueling.text.toString()
            optionSelected = VUELING_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemUfv.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textUfv.text.toString()
            optionSelected = UFV_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemIneco.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textIneco.text.toString()
            optionSelected = INECO_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemMango.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textMango.text.toString()
            optionSelected = MANGO_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemTendam.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textTendam.text.toString()
            optionSelected = TENDAM_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemRomeu.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textRomeu.text.toString()
            optionSelected = ROMEU_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemSanlucar.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textSanlucar.text.toString()
            optionSelected = SANLUCAR_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        binding.dialogInstitutionSelector.itemBabel.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textBabel.text.toString()
            optionSelected = BABEL_ID

            isSocialLogin = true

            enableNextButton()
            viewModel.microsoftSignOut()
        }

        // The one choice that never reaches a provider, so isSocialLogin is left as it was.
        binding.dialogInstitutionSelector.itemOther.setOnClickListener { view ->
            // Color
            view.setBackgroundColor(resources.getColor(R.color.text_gray_light))
            hideDialog()
            view.setBackgroundColor(resources.getColor(R.color.white))

            // Option
            binding.btnInstitution.text = binding.dialogInstitutionSelector.textOther.text.toString()
            optionSelected = OTHER_ID

            enableNextButton()
            viewModel.microsoftSignOut()
        }
    }

    /**
     * Fades the overlay in from alpha 0 to 1 over 300 ms; clearing the listener drops any left
     * over from an earlier animation on the same view.
     */
    private fun showDialog() {
        binding.dialogInstitutionSelector.root.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null)
        }
    }

    /**
     * Visibility stays VISIBLE while the fade runs so it can be seen; until the end action sets
     * GONE, the overlay still receives touches.
     */
    private fun hideDialog() {
        binding.dialogInstitutionSelector.root.apply {
            // Alpha is animated to 0 over 400 ms, then the view is set to GONE.
            visibility = View.VISIBLE
            animate()
                    .alpha(0f)
                    .setDuration(400)
                    .setListener(null)
                    .withEndAction { visibility = View.GONE }
        }
    }

    private fun enableNextButton() {
        // Next is enabled only when the institution label has text; an empty or null label
        // disables it.
        binding.btNext.isEnabled = !(binding.btnInstitution.text.isNullOrEmpty())
    }

    /**
     * With no context nothing happens and no spinner is shown. Each branch builds a single-account
     * MSAL application from that institution's raw JSON config; creation is asynchronous, and only
     * in onCreated are the sign-out, HoopConstants store, account lookup and interactive sign-in
     * run, in that order.
     */
    private fun loginSingleMicrosoftAccount(optionSelected: Int) {
        context?.apply {
            viewModel.microsoftSignOut()

            loading()

            when (optionSelected){
                // The branches below repeat this sequence and differ only in the raw config
                // resource they load.
                MERCADONA_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.mercadona_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        // Must be stored before loadSingleAccount, which reads the application
                        // back from HoopConstants.
                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        // The client id travels with the callback so loginWithToken knows which
                        // app registration issued the token.
                        val clientId = application.configuration.clientId
                        // Interactive sign-in with emptyString() as login hint and the scopes
                        // below; its result reaches getAuthInteractiveCallback.
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    // Failure to create the application hides the spinner and reports the MSAL
                    // message, empty when it has none.
                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }
                })

                INECO_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.ineco_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                VUELING_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.vueling_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                MANGO_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.mango_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                TENDAM_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.tendam_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                ROMEU_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.romeu_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                SANLUCAR_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.sanlucar_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                BABEL_ID -> PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.babel_msal_config, object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        viewModel.microsoftSignOut(application)

                        HoopConstants.microsoftSingleAccountApp = application

                        loadSingleAccount()

                        val clientId = application.configuration.clientId
                        application.signIn(requireActivity(), emptyString(), scopes, getAuthInteractiveCallback(clientId))
                    }

                    override fun onError(exception: MsalException) {
                        cancelLoading()
                        onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
                    }

                })

                else -> {
                    // Reached for ids without an MSAL config, such as UFV_ID or OTHER_ID; the
                    // spinner is hidden and an error with emptyString() is reported.
                    cancelLoading()
                    onError(emptyString())
                }
            }
        }
    }

    /**
     * Recomputed on each access: "user.read" lowercased and split on spaces gives the single scope
     * ["user.read"]; dropLastWhile removes trailing blanks, so a string like "a b " would yield
     * ["a", "b"].
     */
    private val scopes: Array<String>
        get() = "user.read"
                .lowercase()
                .split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

    /**
     * Turns an MSAL sign-in outcome into a backend login for the given client id; the spinner is
     * hidden on every path.
     */
    private fun getAuthInteractiveCallback(clientId: String): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                cancelLoading()
                // Uses the oid claim as socialId and the name claim as name, with an empty surname
                // and the default avatar bitmap; claims!! throws if the account has no claims, and
                // a missing key becomes the text "null" through toString.
                val socialInfo = SocialAuthProvider.SocialInfo(
                    accessToken = authenticationResult.accessToken,
                    socialId = authenticationResult.account.claims!!["oid"].toString(),
                    socialProvider = "azure",
                    name = authenticationResult.account.claims!!["name"].toString(),
                    surname = "",
                    photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_avatar_default)
                )

                // The backend answer arrives on hasSession, not here.
                viewModel.loginWithToken(socialInfo, clientId)
            }

            override fun onError(exception: MsalException) {
                cancelLoading()
                onError(exception.message ?: "", exception, this@InstitutionSelectorFragment)
            }

            /**
             * Cancelling only hides the spinner; the selection and enabled next button stay, so
             * the user can try again.
             */
            override fun onCancel() {
                cancelLoading()
            }
        }
    }

    /**
     * Asks the stored MSAL application for its current account asynchronously; if none is stored
     * the safe call skips the lookup, and every callback ends in a log line tagged microsoft.
     */
    private fun loadSingleAccount() {
        HoopConstants.microsoftSingleAccountApp?.getCurrentAccountAsync(object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
            override fun onAccountLoaded(activeAccount: IAccount?) {
                if (activeAccount != null) {
                    activeAccount.idToken
                    activeAccount.claims!!["oid"]
                }
                Log.i("microsoft", "onAccountLoaded")
            }

            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                // Logs only when the account has gone away, that is when the current account is
                // null.
                if (currentAccount == null) Log.i("microsoft", "onAccountChanged")
            }

            override fun onError(exception: MsalException) {
                Log.i("microsoft", "error log $exception")
            }

        })
    }

    /**
     * Built on first access, by loginOkta or by any onActivityResult, from the ufv_oidc_config raw
     * JSON with tokens kept in SharedPreferenceStorage; first access needs the fragment attached
     * so context is non-null.
     */
    private val oktaWebClient: WebAuthClient by lazy {
        val config = OIDCConfig.Builder().withJsonFile(context, R.raw.ufv_oidc_config).create()

        Okta.WebAuthBuilder()
            .withConfig(config)
            .withContext(context?.applicationContext)
            .withStorage(SharedPreferenceStorage(context))
            .create()
    }

    /**
     * Registers the result callback on the Okta web client for this activity. On AUTHORIZED it
     * stores the client in HoopConstants, fetches the user profile and logs in to the backend;
     * SIGNED_OUT and cancel do nothing, and errors are reported with an empty message when none is
     * given.
     */
    private fun setUpOkta() {
        val sessionClient = oktaWebClient.sessionClient

        oktaWebClient.registerCallback(object : ResultCallback<AuthorizationStatus, AuthorizationException> {
            override fun onSuccess(result: AuthorizationStatus) {
                if (result == AuthorizationStatus.AUTHORIZED) {
                    // Captured here because the access token is needed inside the later profile
                    // callback.
                    val tokens = sessionClient.tokens

                    // Save web client
                    HoopConstants.oktaClient = oktaWebClient

                    sessionClient.getUserProfile(object : RequestCallback<UserInfo, AuthorizationException> {
                        override fun onSuccess(result: UserInfo) {
                            // Reads sub, given_name and family_name from the profile; a missing or
                            // non-string value becomes an empty string rather than failing.
                            val socialInfo = SocialAuthProvider.SocialInfo(
                                accessToken = tokens.accessToken ?: "",
                                socialId = result["sub"] as? String ?: "",
                                socialProvider = "okta",
                                name = result["given_name"] as? String ?: "",
                                surname = result["family_name"] as? String ?: ""
                            )
                            // Passes null as client id, unlike the MSAL path, which passes its
                            // registration's id.
                            viewModel.loginWithToken(socialInfo, null)
                        }

                        override fun onError(error: String?, exception: AuthorizationException?) {
                            onError(error ?: "", exception, this@InstitutionSelectorFragment)
                        }
                    })
                } else if (result == AuthorizationStatus.SIGNED_OUT) {
                    // Signed out: nothing to do
                }
            }

            override fun onCancel() {}
            override fun onError(msg: String?, exception: AuthorizationException?) {
                onError(msg ?: "", exception, this@InstitutionSelectorFragment)
            }
        }, activity)
    }

    /**
     * Without an activity nothing happens; otherwise the spinner is shown and the Okta browser
     * sign-in starts with no extra payload, returning through onActivityResult.
     */
    private fun loginOkta() {
        activity?.let {
            loading()
            oktaWebClient.signIn(it, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result, whatever its request code, is forwarded to the Okta client.
        oktaWebClient.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Applies the theme's secondary color to the institution label text and the next button
     * background.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()

        binding.btnInstitution.applyThemeTextColor(secondaryColor)
        binding.btNext.applyThemeBgColor(secondaryColor)
    }

    /**
     * No primary-color styling is applied on this screen.
     */
    override fun applyPrimaryColor() {}
}
