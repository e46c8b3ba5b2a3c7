/*
 * Shows a saved card and runs its verification through an embedded WebView. setupWebView loads a
 * first page only so that its first intercepted request yields the Accept header, which then
 * enables the verify button. verifyCard sends that header, the user agent and the screen size to
 * the view model. The URL result is loaded into the WebView, and once it finishes loading the card
 * panel gives way to the bank page. When that page tries to navigate elsewhere,
 * checkVerificationStatus runs, and its cardStatus result shows a message and leaves the screen,
 * while failed card loads retry verifyCard up to a fixed cap.
 */
package com.peltatia.core.features.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentWalletCardVerificationBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.TYPE_OF_CARD
import com.peltatia.features.wallet.VerifyCardViewModel
import com.peltatia.fluxy.Result
import java.util.Locale

class VerifyCardFragment : BaseFragmentNoBottomBar() {

    companion object RetryVerify {
        /**
         * Caps the automatic retries. The counter counts every verifyCard call, including the
         * button tap: a tap makes it 1, failures retry it through 5, and a failure at 5 stops
         * retrying, so there are at most five calls.
         */
        const val MAX_RETRY_VERIFY_CARD = 5
    }

    private val viewModel: VerifyCardViewModel by viewModel()
    private lateinit var binding: FragmentWalletCardVerificationBinding
    private lateinit var webView: WebView
    /**
     * Taken from the WebView's first intercepted request; empty until that request has happened.
     */
    private var acceptHeader: String = ""
    /**
     * Set only by updateWebViewUrl; while it is null or empty, onPageFinished leaves the panels as
     * they are, so the first page never reveals the bank panel.
     */
    private var mangoPayUrl: String? = null
    private var retryVerifyCard = 0
    /**
     * Stays true until the WebView's first request is intercepted; it also decides whether the
     * verify button starts enabled.
     */
    private var isTheFirstHeader = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletCardVerificationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so that each new view gets the full retry budget.
        retryVerifyCard = 0
        setupToolbar()
        setupWebView()
        viewModel.viewData.observe(this) {
            // Every non-loading result hides the loading indicator before it is handled.
            if (it !is Result.Loading) {
                cancelLoading()
            }
            when (it) {
                is Result.Loading -> {
                    loading()
                }
                is Result.Success -> {
                    try {
                        binding.vCreditCard.ivDelete.visibility = View.GONE
                        // Throws if cards is null or empty. The catch below then hides the card
                        // view, logs the error and retries.
                        val card = it.value.cards!![0]
                        binding.vCreditCard.tvCardNumber.text =
                            "${card.type.name.capitalize(Locale.ROOT)} ${card.number}"

                        // status true shows the selected label and false shows the failure label,
                        // so exactly one of the two is visible.
                        binding.vCreditCard.tvSelectedCard.visibility =
                            if (card.status) View.VISIBLE else View.GONE
                        binding.vCreditCard.tvFailureCard.visibility =
                            if (card.status) View.GONE else View.VISIBLE

                        binding.vCreditCard.ivCardIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), when (card.type) {
                                    TYPE_OF_CARD.VISA -> R.drawable.tarjeta_visa_png
                                    TYPE_OF_CARD.CB_VISA_MASTERCARD -> R.drawable.tarjeta_mastercard_png
                                    TYPE_OF_CARD.AMEX -> R.drawable.tarjeta_visa_png
                                }
                            )
                        )
                    } catch (e: Exception) {
                        binding.vCreditCard.root.visibility = View.GONE
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("Verify card error: $e"))
                        if (retryVerifyCard < MAX_RETRY_VERIFY_CARD)
                            verifyCard()
                    }

                }
                is Result.Failure -> {
                    // An empty message is passed when the exception or its message is null.
                    onError(it.exception?.message ?: "", it, this)
                    if (retryVerifyCard < MAX_RETRY_VERIFY_CARD)
                        verifyCard()
                }
                is Result.Empty -> {

                }
            }
        }
        viewModel.url.observe(this) {
            if (it !is Result.Loading) {
                cancelLoading()
            }
            when (it) {
                is Result.Loading -> {
                    loading()
                }
                is Result.Success -> {
                    // The indicator is shown again right after it was cancelled and stays until
                    // onPageFinished cancels it for this URL.
                    loading()
                    updateWebViewUrl(it.value)
                }
                is Result.Failure -> {
                    onError(getString(R.string.banck_url_verification_error), it, this)
                    findNavController().navigateUp()
                }
                is Result.Empty -> {

                }
            }
        }
        viewModel.cardStatus.observe(this) {
            if (it !is Result.Loading) {
                cancelLoading()
            }
            when (it) {
                is Result.Loading -> {
                    loading()
                }
                is Result.Success -> {
                    // Whether the card is verified or not, the screen navigates up after the
                    // message.
                    if (it.value)
                        onSuccess(getString(R.string.card_verification_snackbar_success))
                    else onError(getString(R.string.card_verification_snackbar_failure), it, this)
                    findNavController().navigateUp()
                }
                is Result.Failure -> {
                    onError(getString(R.string.banck_url_verification_error), it, this)
                    findNavController().navigateUp()
                }
                is Result.Empty -> {

                }
            }
        }
        binding.btVerify.setOnClickListener {
            verifyCard()
        }
    }

    private fun verifyCard() {
        // Incremented before the request, so user taps also count toward MAX_RETRY_VERIFY_CARD.
        retryVerifyCard++
        val displayMetrics = DisplayMetrics()
        // If there is no activity, the metrics keep their default of zero, and zero sizes are
        // sent.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        viewModel.verifyCard(
            acceptHeader,
            webView.settings.userAgentString,
            displayMetrics.heightPixels,
            displayMetrics.widthPixels
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The bank panel stays hidden until a verification URL has finished loading.
        binding.clBankWeb.visibility = View.GONE
        webView = binding.webView
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning true stops every navigation inside the page; it triggers the status
                // check instead.
                viewModel.checkVerificationStatus()
                return true
            }

            // The WebView calls this off the main thread, which is why the button change is posted
            // to the view.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Keep the Accept header the WebView sends with its first request
                if (isTheFirstHeader) {
                    isTheFirstHeader = false
                    val acceptValue = request.requestHeaders.entries
                        .firstOrNull { it.key.equals("Accept", ignoreCase = true) }?.value

                    // If the request has no Accept header, an empty string is stored, and
                    // verifyCard still uses it.
                    acceptHeader = acceptValue ?: ""
                    view?.post { binding.btVerify.isEnabled = true }
                }
                // Returning null lets the WebView load the request itself.
                return null
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!mangoPayUrl.isNullOrEmpty()) {
                    binding.clCardInformation.visibility = View.GONE
                    binding.clBankWeb.visibility = View.VISIBLE
                    cancelLoading()
                }
            }
        }

        // This load exists only to produce a request that shouldInterceptRequest can read headers
        // from.
        webView.loadUrl("https://www.google.es/")
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Disabled on first setup. Because isTheFirstHeader is never reset, a recreated view
        // enables the button at once.
        binding.btVerify.isEnabled = !isTheFirstHeader
    }

    private fun setupToolbar() {
        with(binding.includedToolbar) {
            // An empty AppBarConfiguration has no top-level destinations, so the toolbar shows an
            // up arrow.
            NavigationUI.setupWithNavController(toolbar, findNavController(), AppBarConfiguration.Builder().build())
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // The callback is tied to this fragment's lifecycle and makes back behave like the
        // toolbar's up button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    private fun updateWebViewUrl(url: String) {
        // Stored before loading so that onPageFinished sees it for this page.
        mangoPayUrl = url
        webView.loadUrl(url)
    }
}
