/*
 * Builds a row of selectable toggle buttons, one per label, separated by weighted spacers.
 * setOptions creates check boxes for multiple selection or radio buttons for single selection and
 * stores them in creation order. A checked-change listener repaints each button. A click listener
 * records the label and reports it to the registered listener as an Int. select,
 * getMultipleSelection and disableAnOptionDay all read or change that same ordered list, so
 * setOptions must run before them.
 */
package com.peltatia.features.commons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Space
import com.peltatia.core.R
import com.peltatia.core.common.extensions.printShadowRect
import com.peltatia.core.common.extensions.toPx
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.PickerSelectorBinding
import com.peltatia.core.utils.setOnSingleClickListener
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class ButtonsSelectorPicker(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        const val WHITE_COLOR_STRING = "#FFFFFF"
        const val GRAY_DISABLE_BUTTON_STRING = "#c5c5c5"
    }

    private lateinit var binding: PickerSelectorBinding
    /**
     * Buttons in the order their labels were passed, so index 0 is the first label;
     * disableAnOptionDay relies on this order.
     */
    private val buttons = arrayListOf<CompoundButton>()
    private var multipleSelection: Boolean = true
    /**
     * Label of the last clicked button; select() does not change it.
     */
    private var selectedItem: String? = null
    private var listener: ((Int) -> Unit)? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PickerSelectorBinding.inflate(inflater, this, true)
        val view = binding.root

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ButtonsSelectorPicker,
        )

        typedArray.recycle()
    }

    fun setOptions(texts: List<String>, multipleSelection: Boolean) {
        this.multipleSelection = multipleSelection
        // Example: 7 labels give wrapContent true, so buttons size to their text and use the
        // normal text size. 5 labels give the fixed width context.toPx(44) and the huge text size.
        val wrapContent = texts.size > 5
        val layoutParams = if (wrapContent)
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        else
            LayoutParams(context.toPx(44), LayoutParams.WRAP_CONTENT)

        // All buttons share this one params object, so they all get the same size and vertical
        // margins.
        layoutParams.setMargins(0, context.toPx(8), 0, context.toPx(8))
        // One leading spacer plus one after each button gives n + 1 spacers for n labels. With
        // weight 1 each, they split the leftover width evenly; for example, 3 buttons get 4 equal
        // gaps.
        binding.rgSelectors.addView(addSpace())

        // Check boxes allow any number of checked buttons. A checked radio button cannot be
        // unchecked by clicking it again.
        texts.forEach { label ->
            val button = if (multipleSelection) CheckBox(
                context,
                null,
                R.style.ButtonSelector,
                R.style.ButtonSelector,
            ) else RadioButton(
                context,
                null,
                R.style.ButtonSelector,
                R.style.ButtonSelector,
            )
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, if (wrapContent)
                    resources.getDimension(R.dimen.text_normal)
                else
                    resources.getDimension(R.dimen.text_huge)
            )
            button.isChecked = false
            button.text = label
            button.isSingleLine = true

            button.printShadowRect()
            // Background follows the checked state: secondary color when checked, white when
            // unchecked, whether the change comes from a click or from select().
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    (buttonView as Button).applyThemeBgColor(getSecondaryColor())
                } else {
                    (buttonView as Button).applyThemeBgColor(WHITE_COLOR_STRING)
                }
            }
            binding.rgSelectors.addView(button, layoutParams)
            binding.rgSelectors.addView(addSpace())

            // CompoundButton toggles its checked state before this runs, so it fires on every
            // click, including one that unchecks a check box. The label is parsed with toInt()
            // only when a listener is set, and a non-numeric label then throws
            // NumberFormatException.
            button.setOnClickListener {
                selectedItem = button.text.toString()
                listener?.invoke(button.text.toString().toInt())
            }
            buttons.add(button)
        }

        invalidate()
    }

    /**
     * Maps each label to its checked state. Duplicate labels share one key, so the last such
     * button wins.
     */
    fun getMultipleSelection(): HashMap<String, Boolean> {
        val optionsMap = hashMapOf<String, Boolean>()
        buttons.forEach { button ->
            val value = button.text.toString()
            optionsMap[value] = button.isChecked
        }
        return optionsMap
    }

    /**
     * Checks every button whose text equals value and unchecks all others, firing the color
     * listener for each change. If nothing matches, all buttons end up unchecked.
     */
    fun select(value: String) {
        buttons.forEach { button ->
            button.isChecked = button.text == value
        }
    }

    private fun addSpace(): Space {
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        val leftSpace = Space(context)
        leftSpace.layoutParams = params
        return leftSpace
    }

    /**
     * dayOfWeek is a position in buttons, not a label. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun disableAnOptionDay(dayOfWeek: Int) {
        val button = buttons[dayOfWeek]
        button.isChecked = false
        button.applyThemeBgColor(GRAY_DISABLE_BUTTON_STRING)

        // Without the change listener, later toggles no longer repaint the button, so it stays
        // gray.
        button.setOnCheckedChangeListener(null)
        button.setOnSingleClickListener {
            // Forces the button back to unchecked whenever it is clicked.
            button.isChecked = false

            // Tooltip above the button with the trip_is_past text. It fades in and closes on tap
            // or after 3000 ms.
            val balloon = Balloon.Builder(button.context).apply {
                setArrowSize(10)
                setWidthRatio(0.4f)
                setMarginBottom(15)
                setTextSize(12f)
                setPadding(12)
                setCornerRadius(10f)
                setAlpha(0.9f)
                setDismissWhenClicked(true)
                setAutoDismissDuration(3000L)
                setText(button.context.getString(R.string.trip_is_past))
                setTextColorResource(R.color.white)
                setBackgroundColor(Color.parseColor(getSecondaryColor()))
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(lifecycleOwner)
                setIsVisibleArrow(false)
            }.build()
            balloon.showAlignTop(button)
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun addOnChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Null until some button has been clicked.
     */
    fun getSelection() = selectedItem
}
