/*
 * Shows a quantity between minus and plus buttons, steps it by a set increment, and keeps it
 * within an optional minimum and maximum. The constructor reads the increment, the bounds and the
 * starting quantity from XML attributes, with the bounds read before the quantity so the
 * zero-to-minimum fallback in setQuantity can apply to the starting value. Every change, whether
 * from a button or from code, goes through setQuantity, which updates the text and reports the new
 * value with the currency symbol to the Listener. A Listener can only be set after construction,
 * so it never hears the starting value.
 */
package com.peltatia.core.features.commons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltatia.core.R
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.PickerAmountBinding
import com.peltatia.core.init.HoopConstants

/**
 * Amount picker is use when we provide a quantity to pick
 * It provides a listener to get whenever the quantity changed
 *
 */
class AmountPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Only setQuantity writes this, which keeps the displayed text and the listener callbacks in
     * step with it.
     */
    private var quantity = 0F

    /**
     * Step added or subtracted per tap; it stays 0.5 unless the increments attribute overrides it.
     */
    private var increments: Float = 0.5F

    /**
     * Null means there is no upper bound, so the plus button keeps adding without limit.
     */
    private var maximum: Float? = null

    private var minimum: Float? = null

    /**
     * Sent with every quantity callback; setMoney leaves it unchanged when given null.
     */
    private var moneyCurrency: String = "$"

    private lateinit var binding: PickerAmountBinding

    private var listener: Listener? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PickerAmountBinding.inflate(inflater, this, true)
        val view = binding.root

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AmountPicker)

        setMoney(HoopConstants.moneyConfig.currencySymbol)
        setIncrements(typedArray.getFloat(R.styleable.AmountPicker_increments, increments))

        if (typedArray.hasValue(R.styleable.AmountPicker_maximum)) {
            setMaximum(typedArray.getFloat(R.styleable.AmountPicker_maximum, 1F))
        }

        if (typedArray.hasValue(R.styleable.AmountPicker_minimum)) {
            setMinimum(typedArray.getFloat(R.styleable.AmountPicker_minimum, 1F))
        }

        setQuantity(
            typedArray.getFloat(R.styleable.AmountPicker_quantity, quantity)
        )
        // Recycled only after every attribute has been read, since the array must not be read
        // after recycling.
        typedArray.recycle()


        binding.btMinus.setOnClickListener {

            if (minimum == null) {
                setQuantity(quantity - increments)
            } else {
                // A step that would pass the bound lands exactly on minimum, so the next tap takes
                // this branch. Example: quantity 1.2, increments 0.5, minimum 1 gives 0.7, which
                // is below 1, so the value becomes 1, and the tap after that calls
                // onMinimumReached.
                if (quantity == minimum) {
                    //It can't be less than minimum
                    listener?.onMinimumReached()
                } else if (quantity - increments < minimum!!) {
                    setQuantity(minimum!!)
                } else {
                    setQuantity(quantity - increments)
                }
            }

        }

        binding.btMinus.setOnLongClickListener {
            minimum?.let {
                setQuantity(it)
            }
            // Returning true consumes the long press, so the click handler does not also step the
            // value.
            return@setOnLongClickListener true
        }

        binding.btPlus.setOnClickListener {

            if (maximum == null) {
                setQuantity(quantity + increments)
            } else {
                // Mirrors the minus logic: a step that would overshoot is clamped to maximum, and
                // the next tap reports onMaximumReached.
                if (quantity == maximum) {
                    //It can't be more than maximum
                    listener?.onMaximumReached()
                } else if (quantity + increments > maximum!!) {
                    setQuantity(maximum!!)
                } else {
                    setQuantity(quantity + increments)
                }
            }
        }

        binding.btPlus.setOnLongClickListener {
            maximum?.let {
                setQuantity(it)
            }
            return@setOnLongClickListener true
        }

        val secondaryColor = getSecondaryColor()

        binding.tvQuantity.applyThemeTextColor(secondaryColor)
    }

    fun setQuantity(quantity: Float) {
        // Example: with minimum 1, setQuantity(0F) stores 1, and with no minimum it keeps 0. No
        // other bound is checked here, so values passed in from code may lie outside the bounds.
        this.quantity = quantity

        // A zero quantity falls back to the minimum when one is set
        if (minimum != null && quantity == 0F) this.quantity = minimum!!


        binding.tvQuantity.text = this.quantity.getReadablePrice()
        listener?.onQuantityListener(this.quantity, moneyCurrency)
    }

    /**
     * Only stores the bound; the current quantity is not re-clamped until the next button press.
     */
    fun setMinimum(minimum: Float) {
        this.minimum = minimum
    }

    fun setMaximum(maximum: Float) {
        this.maximum = maximum
    }

    fun getMoneyType(): String = moneyCurrency

    fun getQuantity(): Float = quantity

    fun setIncrements(newIncrement: Float) {
        increments = newIncrement
    }

    /**
     * A null argument returns early and keeps the previous symbol.
     */
    fun setMoney(moneyCurency: String?) {
        this.moneyCurrency = moneyCurency ?: return
    }

    fun setOnListener(listener: Listener) {
        this.listener = listener
    }


    interface Listener {
        fun onMinimumReached()
        fun onMaximumReached()
        fun onQuantityListener(quantity: Float, money: String)
    }
}
