/*
 * Lays out a vertical list like a drum. After each vertical scroll, every visible row shrinks by
 * its distance from the list's middle. Text in the row nearest the middle takes the secondary
 * colour, while other rows turn gray. center() snaps a half-scrolled first row to the top and
 * returns the position it settled on.
 */
package com.peltatia.features.commons.timepicker

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.common.utils.getSecondaryColor

class CarouselEffectLinearLayout(
    private val context: Context,
    orientation: Int,
    hasReverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, hasReverseLayout) {

    constructor(context: Context) : this(context, RecyclerView.VERTICAL, false)

    /**
     * Rows shrink linearly to 0.8 scale as their centre moves mShrinkDistance of half the height
     * away from the middle, and stay at 0.8 beyond that.
     */
    private val mShrinkAmount: Float = 0.2f
    private val mShrinkDistance: Float = 0.8f

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        // Horizontal orientation reports zero pixels scrolled.
        var orientation = 0
        if (getOrientation() == RecyclerView.VERTICAL) {
            orientation = super.scrollVerticallyBy(dy, recycler, state)
            checkChild()
        }
        return orientation
    }

    private fun viewFormat(view: View?, selected: Boolean) {
        if (view is ViewGroup && view.childCount > 0) {
            for (i in 0 until view.childCount) {
                val v = view.get(i)
                if (v is TextView) {
                    if (selected) {
                        v.setTextColor(Color.parseColor(getSecondaryColor()))
                    } else {
                        v.setTextColor(ContextCompat.getColor(context, R.color.gray_2))
                    }
                }
            }
        }
    }

    private fun checkChild() {
        val parentHalf: Float = height / 2.0f
        val outputRangeMax: Float = parentHalf * mShrinkDistance
        val outputRangeMin: Float = 1.0f - mShrinkAmount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i) ?: continue
            val childHalf: Float = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f
            val yDistance: Float = parentHalf - childHalf
            val inputRange = Math.min(outputRangeMax, Math.abs(yDistance)) - 0f
            val outputRange = outputRangeMin - 1.0f
            // With height 300, parentHalf is 150 and outputRangeMax is 120, so a row 60 px off
            // centre gets -0.2 * 60 / 120 + 1 = 0.9.
            val scale = outputRange * inputRange / (outputRangeMax - 0f) + 1.0f
            child.scaleX = scale
            child.scaleY = scale

            if (child is TextView) {
                child.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            // A row is selected when it is closer to the middle than half its height minus one,
            // using integer division: under 49 px for a 100 px row.
            viewFormat(child, Math.abs(yDistance) < child.height / 2 - 1)
        }
    }

    private fun getHeightOfFirstElement(): Int {
        val firstVisibleView = findViewByPosition(super.findFirstVisibleItemPosition())!!
        return firstVisibleView.height
    }

    /**
     * Returns the pixels of the first visible row hidden above the top edge, or 0 when no rows are
     * laid out.
     */
    private fun getDyOffset(): Int {
        if (childCount == 0) {
            // early return
            return 0
        }
        val firstVisibleView = findViewByPosition(findFirstVisibleItemPosition())!!
        val yTranslation = firstVisibleView.y
        val yTranslationAbsValue = -yTranslation
        return yTranslationAbsValue.toInt()
    }

    fun center(): Int {
        val dyOffset = getDyOffset()
        return if (dyOffset != 0) {
            val heightOfFirstElement = getHeightOfFirstElement()
            // With 60 px hidden of a 100 px first row, the next fully visible row is snapped to
            // the top. With 30 px hidden, the first row is pulled back down instead.
            val nextPos = if (dyOffset > heightOfFirstElement / 2) {
                findFirstCompletelyVisibleItemPosition()
            } else {
                findFirstVisibleItemPosition()
            }
            scrollToPositionWithOffset(nextPos, 0)
            nextPos
        } else {
            findFirstVisibleItemPosition()
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int,
    ) {
        super.smoothScrollToPosition(recyclerView, state, position)
    }

}
