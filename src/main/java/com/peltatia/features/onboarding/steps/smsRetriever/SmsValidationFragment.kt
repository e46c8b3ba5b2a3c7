/*
 * Runs the SMS one-time-code step of onboarding: six single-character fields, a resend button held
 * back by a countdown, and SMS User Consent retrieval that can fill the fields. onViewCreated
 * starts the countdown and observes passwordValidated to navigate or show errors. It also wires
 * the field listeners and registers a receiver for SMS_RETRIEVED_ACTION. A SUCCESS broadcast
 * launches the consent screen, and onActivityResult copies digits from the returned message into
 * the fields. The fields' text watchers enable Next once all six are filled, and Next sends their
 * joined text to signIn. onDestroy unregisters the receiver and cancels the timer.
 */
package com.peltatia.features.onboarding.steps.smsRetriever

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.OnboardingStepValidationBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.steps.smsRetriever.SmsValidationViewModel
import com.peltatia.core.features.onboarding.steps.smsRetriever.SmsValidationViewModel.MySMSBroadcastReceiver
import com.peltatia.features.onboarding.steps.OnboardingInfoDirections
import com.peltatia.fluxy.Result
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * onActivityResult matches this request code and ignores any other.
 */
private const val SMS_CONSENT_REQUEST = 5464

class SmsValidationFragment : BaseFragmentNoBottomBar() {
    private lateinit var smsVerificationReceiver: BroadcastReceiver

    private val viewModel: SmsValidationViewModel by viewModel()
    private var phone: String? = null

    private lateinit var binding: OnboardingStepValidationBinding

    private lateinit var sharedViewModel: OnboardingSharedViewModel

    /**
     * Length of the resend countdown in milliseconds: 31 seconds.
     */
    private var timerDuration: Long = 31 * 1000
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds already elapsed in the current countdown, updated on every tick. A timer built
     * while this is non-zero runs only the remainder: after 10000 ms elapsed, a rebuilt timer runs
     * 21000 ms. resetCountDownTimer and onDestroy set it back to 0.
     */
    private var pauseOffset: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the host activity is not MainHoopActivity.
        sharedViewModel = (activity as MainHoopActivity).viewModel
        binding = OnboardingStepValidationBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts as soon as the view exists, so the resend button shows remaining
        // seconds from the first frame.
        sendNewCodeCountDownTimer()

        /* Observers */
        viewModel.passwordValidated.observe(viewLifecycleOwner, Observer { result ->
            if (result !is Result.Loading) cancelLoading()
            // Any result other than Loading first hides the loading indicator. Success then
            // navigates, Failure shows an error, and other values do nothing.
            when (result) {
                is Result.Loading -> {
                    loading()
                }
                is Result.Success -> {
                    onSuccess(getString(R.string.phone_verification_snackbar_success))
                    try {
                        // When true, the activity's nav host goes to home with argument true. When
                        // false, the data step is opened only if this validation step is still the
                        // current destination. Navigation exceptions are caught and printed.
                        if (result.value) {
                            val navController = Navigation.findNavController(
                                this.requireActivity(),
                                R.id.my_nav_host_fragment
                            )
                            val action =
                                OnboardingInfoDirections.actionOnboardingStepsToHomeFragment(true)
                            navController.navigate(action)
                        } else {
                            /* Controllo su donde sei */
                            if (findNavController().currentDestination!!.id == R.id.onboardingStepValidation)
                                findNavController()
                                    .navigate(R.id.action_onboardingStepValidation_to_onboardingStepData)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // LiveData hands its latest value to new observers, so resetting to Empty
                    // stops a recreated view from replaying this Success and navigating again.
                    viewModel.passwordValidated.postValue(Result.Empty())
                }
                is Result.Failure -> {
                    if (result.exception is HttpException) {
                        result.exception.run {
                            // HTTP 422 failures show nothing here. Other HTTP codes show the
                            // response's status message.
                            if (code() != 422) onError(this.message(), result, this@SmsValidationFragment)
                        }
                    } else {
                        if (result.exception is UnknownHostException) {
                            onNetworkError()
                        } else {
                            onError(result.exception?.message ?: "", result, this@SmsValidationFragment)
                        }
                    }
                }
                else -> {
                }
            }
        })

        val codesArray = listOf<EditText>(
            binding.code1,
            binding.code2,
            binding.code3,
            binding.code4,
            binding.code5,
            binding.code6
        )

        // All six fields are cleared first. A message exactly 6 characters long is then spread one
        // character per field, in order. Any other length is shown as an error with the message as
        // its text.
        MySMSBroadcastReceiver.smsReceived.observe(viewLifecycleOwner, Observer { message ->
            codesArray.forEach {
                it.setText("")
            }
            if (message.length == 6) {
                message.forEachIndexed { index, c ->
                    codesArray[index].setText(c.toString())
                }
            } else {
                onError(message ?: "", message, this@SmsValidationFragment)
            }
        })

        phone = viewModel.phoneNumber
        // Social login details from the shared view model, any of which may be null, are handed
        // over for the later signIn call.
        viewModel.setProvider(
            sharedViewModel.info?.socialProvider,
            sharedViewModel.info?.accessToken,
            sharedViewModel.info?.socialId,
            sharedViewModel.socialClientId
        )
        binding.tvTextInfo.text = String.format("%s %s", binding.tvTextInfo.text, phone)

        /* Listeners */

        binding.btOtpRequest.setOnClickListener {
            // The restart only takes effect when a timer object exists. onFinish does not null it,
            // so the button still restarts the countdown after it expires.
            resetCountDownTimer()
            codesArray.forEach {
                it.setText("")
            }
            phone?.let {
                viewModel.otpRequest(it)
            }
        }

        // smsReceiver unregisters any receiver it registered earlier before registering a new one.
        smsReceiver()

        binding.btNext.setOnClickListener {
            phone?.let {
                // The code is the six fields joined in order. Next is enabled only while all six
                // are non-empty.
                viewModel.signIn(
                    it, "${binding.code1.text}" + "${binding.code2.text}" + "${binding.code3.text}" + "${binding.code4.text}" + "${binding.code5.text}" + "${binding.code6.text}",
                    requireContext()
                )
            }
        }

        codesArray.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // checkCode also moves focus to the first empty field. Once all six are
                    // filled, the soft keyboard is hidden.
                    val complete = checkCode()
                    binding.btNext.isEnabled = complete
                    if (complete) {
                        val imm: InputMethodManager =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // On key down, Delete clears this field and moves focus to the previous field with the
            // cursor at its end. Any key with a display label replaces the field's text with that
            // single character. Returning false lets the EditText still handle the event itself.
            it.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                        it.setText("")
                        // The first field has no previous field, so focus stays there.
                        if (codesArray.indexOf(it) > 0) {
                            var index = codesArray.indexOf(it)
                            index--
                            codesArray[index].requestFocus()

                            val txt = codesArray[index]
                            txt.setSelection(txt.getText().length)
                        }
                    } else if (event.displayLabel != '\u0000') {
                        it.setText(event.displayLabel.toString())
                    }
                }
                false
            }
        }
    }

    private fun checkCode(): Boolean {
        // Focus goes to the lowest-numbered empty field. Typing in field 2 while field 1 is empty
        // sends focus back to field 1.
        if (binding.code1.text.isEmpty()) binding.code1.requestFocus()
        else if (binding.code2.text.isEmpty()) binding.code2.requestFocus()
        else if (binding.code3.text.isEmpty()) binding.code3.requestFocus()
        else if (binding.code4.text.isEmpty()) binding.code4.requestFocus()
        else if (binding.code5.text.isEmpty()) binding.code5.requestFocus()
        else if (binding.code6.text.isEmpty()) binding.code6.requestFocus()

        if (binding.code1.text.isNotEmpty() && binding.code2.text.isNotEmpty() && binding.code3.text.isNotEmpty() && binding.code4.text.isNotEmpty() && binding.code5.text.isNotEmpty() && binding.code6.text.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun smsReceiver() {
        // Unregistering first keeps repeated calls from leaving more than one receiver registered.
        if (::smsVerificationReceiver.isInitialized) requireActivity().unregisterReceiver(smsVerificationReceiver)
        smsVerificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                    val extras = intent.extras
                    // Only CommonStatusCodes.SUCCESS is acted on. Other status codes are ignored.
                    val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status?
                    when (smsRetrieverStatus!!.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            try {
                                // The consent intent asks the user to share the message. Its
                                // result comes back through onActivityResult.
                                val consentIntent = extras.getParcelable<Intent>(
                                    SmsRetriever.EXTRA_CONSENT_INTENT
                                )
                                consentIntent?.let {
                                    // Request code of the SMS user consent screen
                                    startActivityForResult(
                                        consentIntent,
                                        SMS_CONSENT_REQUEST
                                    )
                                }
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

        // From API 33 the overload taking a receiver flag is used with RECEIVER_EXPORTED. Both
        // branches accept only senders holding SmsRetriever.SEND_PERMISSION.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                smsVerificationReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                smsVerificationReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled and its offset zeroed here, alongside unregistering the receiver.
        if (::smsVerificationReceiver.isInitialized) requireActivity().unregisterReceiver(smsVerificationReceiver)
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
            pauseOffset = 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SMS_CONSENT_REQUEST ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val message =
                        data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    parseOneTimeCode(message)
                } else {
                    onInfo(getString(R.string.phone_verification_sms_snackbar_cancelled_autocomplete))
                }
        }
    }

    private fun parseOneTimeCode(message: String?) {
        // Only digits are kept, and the first six fill the fields in order. "Code 123-456, valid
        // 10 min" gives "12345610", which fills 1,2,3,4,5,6. Fewer than six digits leave the
        // fields unchanged.
        val code = message!!.filter { it.isDigit() }
        if (code.length >= 6) {
            binding.code1.setText(code[0].toString())
            binding.code2.setText(code[1].toString())
            binding.code3.setText(code[2].toString())
            binding.code4.setText(code[3].toString())
            binding.code5.setText(code[4].toString())
            binding.code6.setText(code[5].toString())
        }
    }

    private fun sendNewCodeCountDownTimer() {
        countDownTimer?.cancel()
        // Counts down whatever remains of timerDuration after pauseOffset, ticking once per
        // second.
        countDownTimer = object : CountDownTimer(timerDuration - pauseOffset, 1000) {
            override fun onFinish() {
                // When the countdown ends, the button shows the resend label and becomes
                // clickable.
                binding.btOtpRequest.text =
                    getString(R.string.phone_verification_button_resend)
                binding.btOtpRequest.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // The elapsed time is stored so a timer rebuilt later can resume from here.
                pauseOffset = timerDuration - millisUntilFinished
                // The label is the resend string split at its first space, with the whole seconds
                // left inserted between the two parts. 14500 ms left shows 14.
                binding.btOtpRequest.text =
                    getString(R.string.phone_verification_sms_timer_resend).substringBefore(" ") + " " + millisUntilFinished / 1000 +
                            " " + getString(R.string.phone_verification_sms_timer_resend).substringAfter(" ")
            }

        }.start()
    }

    private fun resetCountDownTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
            pauseOffset = 0
            // The button stays disabled until the new countdown's onFinish. With no existing
            // timer, nothing changes.
            binding.btOtpRequest.isEnabled = false
            sendNewCodeCountDownTimer()
        }
    }

    /**
     * The secondary color goes to the six digit fields' text, the resend button's text and the
     * Next button's background.
     */
    override fun applySecondaryColor() {
        val color = secondaryColor
        binding.code1.applyThemeTextColor(color)
        binding.code2.applyThemeTextColor(color)
        binding.code3.applyThemeTextColor(color)
        binding.code4.applyThemeTextColor(color)
        binding.code5.applyThemeTextColor(color)
        binding.code6.applyThemeTextColor(color)
        binding.btOtpRequest.applyThemeTextColor(color)

        binding.btNext.applyThemeBgColor(color)

    }

    /**
     * No primary color is applied on this screen.
     */
    override fun applyPrimaryColor() {

    }


}
