/*
 * Shows the user's notifications from a view model and lets them mark one seen, open its link, or
 * mark all as read. onViewCreated gives the list an adapter whose renderer reports close and open
 * events back to the view model. It then observes notificationLiveData, and on each Success it
 * replaces the adapter's list and updates the mark-all button and the empty state. A local
 * counter, numOfNot, is set from the first successful list and lowered on each close or open; it
 * works with hasBeenDeleted to decide whether the mark-all button shows.
 */
package com.peltatia.core.features.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragmentWithBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.FragmentNotificationsBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.HoopNotification
import com.peltatia.features.notifications.NotificationsAdapter
import com.peltatia.features.notifications.NotificationsListener
import com.peltatia.features.notifications.NotificationsViewData
import com.peltatia.features.notifications.NotificationsViewModel
import com.peltatia.features.notifications.NotificationsViewRenderer
import com.peltatia.fluxy.Result
import timber.log.Timber

class NotificationsFragment : BaseFragmentWithBottomBar() {

    private lateinit var binding: FragmentNotificationsBinding
    /**
     * Set to true only by the mark-all click, after which the button stays hidden for the life of
     * this fragment instance.
     */
    internal var hasBeenDeleted: Boolean = false
    /**
     * Locally tracked count of unseen items; only a value of exactly zero hides the mark-all
     * button.
     */
    internal var numOfNot = 0
    internal val viewModel: NotificationsViewModel by viewModel()
    private var firstReading = true
    /**
     * The cast works only after onViewCreated has installed a NotificationsAdapter; reading it
     * earlier throws.
     */
    internal val adapter
        get() = binding.notificationsRecyclerView.adapter as NotificationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back finishes the whole activity rather than popping this fragment; the callback is tied
        // to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentNotificationsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationsRecyclerView.adapter = NotificationsAdapter().apply {
            val renderer = NotificationsViewRenderer(object : NotificationsListener {
                override fun onClose(notificationId: Int) {
                    viewModel.seeNotification(notificationId)
                    numOfNot--
                }

                override fun onOpen(notificationId: Int, notificationDeepLink: String) {
                    viewModel.seeNotification(notificationId)
                    numOfNot--
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse(notificationDeepLink)
                        // The link is sent both as the intent data and as a Uri extra under
                        // LINK_KEY.
                        intent.putExtra(LINK_KEY, Uri.parse(notificationDeepLink))
                        startActivity(intent)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        // A blank text shows the common error message.
                        onError("")
                    }
                }
            })
            // Register the renderer for HoopNotification items, keyed by the class hash
            addRenderer(renderer)
        }
        viewModel.notificationLiveData.observe(viewLifecycleOwner, Observer { result ->
            cancelLoading()
            when (result) {
                is Result.Success<NotificationsViewData> -> {
                    adapter.notifications = result.value.notifications
                    // The counter is set only once, so later lists don't overwrite the decrements
                    // made by close and open.
                    if (firstReading) {
                        numOfNot = adapter.itemCount
                        firstReading = false
                    }
                    // Example: the first list has 3 items, so numOfNot is 3; after two closes it
                    // is 1, and the button still shows on the next Success.
                    binding.btMarkAllRead.visibility = if (numOfNot == 0 || hasBeenDeleted == true) View.GONE else View.VISIBLE
                    // A new listener is set on every Success, replacing the previous one.
                    binding.btMarkAllRead.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            try {
                                // Calls seeNotification for every item the adapter holds at the
                                // moment of the click.
                                var size = adapter.itemCount
                                for (i in 0 until size) {
                                    viewModel.seeNotification(adapter.getItem(i).id)
                                }
                                hasBeenDeleted = true
                                numOfNot = 0
                            } catch (ex: Exception) {
                                Timber.e(ex);
                            }
                        }
                    })
                    if (result.value.notifications.isEmpty()) {
                        binding.emptyStateLayout.visible()
                    } else {
                        binding.emptyStateLayout.gone()
                    }

                }
                is Result.Loading<*> -> loading()
                is Result.Failure<*> -> {
                    // A null exception message falls back to a blank text.
                    onError(result.exception?.message ?: "", result, this)
                }
                is Result.Empty<*> -> { }
            }
        })
        // Called after the observer is registered.
        viewModel.setup()
        binding.includeToolbar.toolbar.title = (getString(R.string.notifications_title))
        context?.let { context ->
            if (!PreferenceUtils(context).getHoopMode()) {
                binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                binding.includeToolbar.toolbar.setNavigationOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }
    }

    companion object {

        private const val LINK_KEY = "link"
    }
}
