/*
 * Shows a list of countries as rows, each with a flag and a name, and reports a chosen country
 * through one callback. The list is replaced as a whole through setCountriesList, and each row is
 * filled by the inner view holder as it binds. Both a tap on a row and a lookup by ISO code
 * through setCountrySelection end in the same onClickItem call. Because of this, callers see
 * programmatic and manual selection the same way.
 */
package com.peltatia.core.features.onboarding.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.countryCodeToUnicodeFlag
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.ItemCountryBinding
import com.peltatia.core.network.data.Country

class CountrySelectorRecyclerAdapter(
    private var countriesList: List<Country> = listOf(),
    private val onClickItem: (Country) -> Unit
) : RecyclerView.Adapter<CountrySelectorRecyclerAdapter.CountrySelectorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountrySelectorViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountrySelectorViewHolder(binding)
    }

    override fun getItemCount(): Int = countriesList.size

    override fun onBindViewHolder(holder: CountrySelectorViewHolder, position: Int) {
        holder.bind(countriesList[position])
    }

    fun setCountriesList(countriesList: List<Country>) {
        // An empty list before the swap means no rows exist yet, so the first fill is announced as
        // an insert. A later swap may change the size, so the whole list is announced as changed.
        val shouldNotifyInserted = this.countriesList.isEmpty()
        this.countriesList = countriesList
        if (shouldNotifyInserted) {
            notifyItemRangeInserted(START_POSITION, countriesList.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Takes the first country whose iso2 equals the code exactly, so the match is case-sensitive.
     * If there is no match, or no list has been set yet, nothing happens. The result goes through
     * onClickItem, just as a tap would.
     */
    fun setCountrySelection(countryCode: String) {
        countriesList.find { it.iso2 == countryCode }?.let {
            onClickItem(it)
        }
    }

    inner class CountrySelectorViewHolder(
        private val binding: ItemCountryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so both branches set the image's visibility. A row that showed an
         * image earlier can then show an emoji without the old image left visible. If iso2 is null
         * or gives no flag, countryEmoji stays empty.
         */
        fun bind(country: Country) {
            var countryEmoji = emptyString()
            // Prefer the emoji flag; fall back to loading the flag image
            country.iso2?.countryCodeToUnicodeFlag()?.let {
                countryEmoji = it
                binding.countryImage.gone()
            } ?: run {
                Glide.with(binding.root.context)
                    .load(country.fallbackFlag)
                    .fallback(R.drawable.ic_default_image)
                    .into(binding.countryImage)
                binding.countryImage.visible()
            }
            // The emoji, which may be empty, goes in as the first format argument and the name as
            // the second.
            binding.countryName.text = binding.root.context.getString(
                R.string.double_arguments,
                countryEmoji,
                // The fallback list (GetFallbackCountriesUseCase) fills only the name.
                country.native ?: country.name
            )
            // The listener is set again on every bind, so it captures this row's current country
            // rather than one the holder showed before.
            binding.root.setOnClickListener {
                onClickItem(country)
            }
        }
    }

    companion object {
        /**
         * The first fill is announced as an insert starting at the top row.
         */
        private const val START_POSITION = 0
    }
}
