/*
 * Shows a list of favorite users in a RecyclerView and reports taps back through one callback. The
 * owner pushes new data with submitList, and the view holder's bind fills each row. Taps on a row
 * or on its favorite icon call onClick with an Action and the user's id.
 */
package com.peltatia.features.favorite_users.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemFavoriteUserBinding
import com.peltatia.core.network.data.UserDataResponse

class FavoriteUsersRecyclerAdapter(
    private var list: List<UserDataResponse> = listOf(),
    private val onClick: (Action, Int) -> Unit
) : RecyclerView.Adapter<FavoriteUsersRecyclerAdapter.FavoriteUserViewHolder>() {

    inner class FavoriteUserViewHolder(val binding: ItemFavoriteUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserDataResponse) {
            binding.userProfileImage.let {
                // Rows are recycled, so the image is made visible again whenever an avatar exists;
                // otherwise a row hidden earlier for a null avatar would stay hidden.
                item.avatarUrl?.let { url ->
                    it.visibility = View.VISIBLE
                    it.setImage(url)
                } ?: it.gone()
                item.domainImageUrl?.let { url ->
                    it.setIndexDrawable(url)
                }
            }
            binding.userName.text = item.name
            binding.seeDetailsText.setTextColor(Color.parseColor(getSecondaryColor()))

            // The callback gets the user id, not the adapter position, so the value stays correct
            // after the list changes.
            binding.favoriteIcon.setOnClickListener {
                onClick(Action.REMOVE_FAVORITE, item.id)
            }

            binding.root.setOnClickListener {
                onClick(Action.USER_PROFILE, item.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteUserViewHolder(
        ItemFavoriteUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: FavoriteUserViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun submitList(list: List<UserDataResponse>) {
        // Equal lists, compared element by element, skip the refresh. Otherwise every row is
        // rebound, since no per-item difference is computed.
        if (this.list != list) {
            this.list = list
            notifyDataSetChanged()
        }
    }

    enum class Action {
        USER_PROFILE, REMOVE_FAVORITE
    }
}
