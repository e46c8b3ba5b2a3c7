/*
 * Shows favourite addresses in a RecyclerView. Each row has an alias, either the street or a "set
 * …" prompt, a type icon and a remove button. Taps on the row or on the remove icon go to the
 * constructor's listener as OPEN or REMOVE. Assigning `addresses` rebinds every row.
 * `showItemLoading` marks one row for a progress indicator through a one-shot flag on the adapter,
 * which the holders read and clear during `bind`.
 */
package com.peltatia.features.favorite_addresses.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.invisible
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.domain.userdata.AddressHolder as UserAddressHolder
import com.peltatia.core.network.data.AddressType
import com.peltatia.features.favorite_addresses.list.FavoriteAddressesFragment.FavAddressActions

class AddressAdapter(
    private val context: Context,
    private val listener: (UserAddressHolder, FavAddressActions) -> Unit
) : RecyclerView.Adapter<AddressAdapter.AddressHolder>() {

    /**
     * The setter swaps the whole list and calls notifyDataSetChanged, so every visible row rebinds
     * with no diffing; callers must assign a new list rather than mutate one in place.
     */
    var addresses = listOf<UserAddressHolder>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // When set, the next bound item shows its progress indicator instead of the remove icon.
    private var showLoading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_address, parent, false)
        // Each holder uses the adapter's constructor context, not the parent's, for its strings,
        // colours and drawables.
        return AddressHolder(context, item)
    }

    override fun getItemCount() = addresses.size

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        holder.bind(addresses.get(position), listener)
    }

    /**
     * The position comes from `indexOf`, which matches by equality; an address not in the list
     * gives -1 and nothing happens. The flag is set before `notifyItemChanged` so that the rebind
     * of that position sees it.
     */
    fun showItemLoading(address: UserAddressHolder) {
        val pos = addresses.indexOf(address)
        if (pos >= 0) {
            showLoading = true
            notifyItemChanged(pos)
        }
    }

    /**
     * `inner` lets `bind` read and reset the adapter's `showLoading` flag.
     */
    inner class AddressHolder(
        private val context: Context,
        private val item: View
    ) : RecyclerView.ViewHolder(item) {


        fun bind(address: UserAddressHolder, listener: (UserAddressHolder, FavAddressActions) -> Unit) {
            val tvName = item.findViewById<TextView>(R.id.tv_name)
            val tvAddress = item.findViewById<TextView>(R.id.tv_address)
            val ivRemove = item.findViewById<ImageView>(R.id.iv_remove)
            val ivIcon = item.findViewById<ImageView>(R.id.iv_icon)
            val progressIndicator = item.findViewById<CircularProgressIndicator>(R.id.progress_indicator)

            // A null street marks a slot with no saved address; this drives the text, colours and
            // remove-icon visibility below.
            val hasAddress = address.street != null

            tvName.text = address.getAlias(context)
            // Unset fixed types join the "set" string and the type title with a space, CUSTOM
            // shows the add prompt, and UNDEFINED shows nothing. The `when` has no else branch, so
            // a new AddressType value needs a branch here before this compiles.
            tvAddress.text = address.street ?: when (address.type) {
                AddressType.HOME -> context.getString(R.string.common_set) + " " + context.getString(R.string.common_home_title)
                AddressType.WORK -> context.getString(R.string.common_set) + " " + context.getString(R.string.common_work_title)
                AddressType.SCHOOL -> context.getString(R.string.common_set) + " " + context.getString(R.string.common_university_title)
                AddressType.FITNESS -> context.getString(R.string.common_set) + " " + context.getString(R.string.common_gym_title)
                AddressType.CUSTOM -> context.getString(R.string.select_add_address)
                AddressType.UNDEFINED -> ""
            }

            // Colours swap with `hasAddress`: a set address gets the text colour on its text and
            // the parsed secondary colour on its icon, and an unset slot gets the reverse (see the
            // tint below).
            tvAddress.setTextColor(
                if (hasAddress) ContextCompat.getColor(context, R.color.text)
                else Color.parseColor(getSecondaryColor())
            )

            // INVISIBLE keeps the icon's space in the layout, so unset slots cannot be removed
            // from this row.
            ivRemove.visibility = if (hasAddress) View.VISIBLE else View.INVISIBLE

            // Listeners are set again on every bind so that recycled views report the address they
            // now show.
            item.setOnClickListener {
                listener(address, FavAddressActions.OPEN)
            }

            ivRemove.setOnClickListener {
                listener(address, FavAddressActions.REMOVE)
            }

            ivIcon.setImageDrawable(context.getDrawable(address.getDrawableId()))
            ivIcon.imageTintList = ColorStateList.valueOf(
                if (hasAddress) Color.parseColor(getSecondaryColor())
                else ContextCompat.getColor(context, R.color.text)
            )

            progressIndicator.setIndicatorColor(Color.parseColor(getSecondaryColor()))

            // Only the first bind after `showItemLoading` takes this branch, because the flag is
            // reset here. Every other bind hides the indicator, so a recycled row does not keep
            // showing it.
            if (showLoading) {
                ivRemove.invisible()
                progressIndicator.visible()
                showLoading = false
            } else {
                progressIndicator.gone()
            }
        }
    }
}
