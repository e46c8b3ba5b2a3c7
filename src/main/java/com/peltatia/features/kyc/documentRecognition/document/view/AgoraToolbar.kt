/*
 * Custom toolbar view that inflates its layout into itself, applies title, style, navigation mode
 * and help icon from XML attributes in init, and exposes setters for later changes. The menu image
 * acts as a back button: a click runs the optional backBehavior hook, then the hosting activity's
 * back handling, unless replaceBackBehavior swaps the listener. Navigation mode TITLE rearranges
 * the layout and hides the side icons; the other modes keep the inflated layout.
 */
package com.peltatia.features.kyc.documentRecognition.document.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.invisible
import com.peltatia.core.common.extensions.visible
import kotlin.properties.Delegates

class AgoraToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated on first access, which happens in the next property initializer; with attachToRoot
     * true the returned view is this toolbar, so the lookups below search the inflated children.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.agora_toolbar, this, true)
    }

    private val toolbarViewComponent = view.findViewById<Toolbar>(R.id.toolbar_view_component)
    private val tvTitle = view.findViewById<TextView>(R.id.title)
    private val ivHelp = view.findViewById<ImageView>(R.id.help)
    private val ivMenuImage = view.findViewById<ImageView>(R.id.menu_image)
    private val ivBell = view.findViewById<ImageView>(R.id.bell)
    private val menuImageLayout = view.findViewById<LinearLayout>(R.id.menu_image_layout)
    /**
     * Must be assigned in init before any read, otherwise the delegate throws
     * IllegalStateException.
     */
    private var toolbarStyle by Delegates.notNull<Int>()

    private var title: String? = null
    private var backBehavior: (() -> Unit)? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AgoraToolbar, 0, 0)
        try {
            title = typedArray.getString(R.styleable.AgoraToolbar_screenTitle)
            // A missing attribute defaults to SUPER_APP (1); only LEGACY (2) switches to the
            // primary background with a white title.
            toolbarStyle = typedArray.getInt(R.styleable.AgoraToolbar_toolbar_style, ToolbarStyle.SUPER_APP.style)
            if(toolbarStyle == ToolbarStyle.LEGACY.style) {
                toolbarViewComponent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                tvTitle.setTextColor(Color.WHITE)
            }
                // Defaults to BACK, which leaves the layout unchanged.
                setupNavigationType(typedArray.getInt(R.styleable.AgoraToolbar_navigationType, NavigationType.BACK.code))
            defineBackBehavior(ivMenuImage, context)
            val showHelp = typedArray.getBoolean(R.styleable.AgoraToolbar_showHelp, false)

            if(!title.isNullOrEmpty()) {
                tvTitle.text = title
            } else {
                // Invisible rather than gone, so the title keeps its space until a setTitle call
                // shows it.
                invisible(tvTitle)
            }
            if (showHelp) {
                visible(ivHelp)
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if an attribute read throws.
            typedArray.recycle()
        }
    }

    private fun defineBackBehavior(backView: View, context: Context){

        // backBehavior is read at click time, so a hook set later with addBackBehavior still runs,
        // always before onBackPressed.
        backView.setOnClickListener {
            when (context) {
                is FragmentActivity -> {
                    backBehavior?.invoke()
                    context.onBackPressed()
                }
                is Fragment -> {
                    backBehavior?.invoke()
                    context.requireActivity().onBackPressed()
                }
            }
        }
    }

    fun setToolbarColor(@ColorInt color: Int) {
        toolbarViewComponent.setBackgroundColor(color)
    }

    /**
     * Overwrites the listener set in init, so afterwards neither the backBehavior hook nor
     * onBackPressed runs on click.
     */
    fun replaceBackBehavior(newBehavior: () -> Unit) {
        ivMenuImage.setOnClickListener {
            newBehavior()
        }
    }

    fun setTitle(title: String?) {
        // A null title changes neither the text nor the visibility.
        title?.let {
            tvTitle.text = it
            visible(tvTitle)
        }
    }

    fun setTitle(@StringRes title: Int) {
        tvTitle.text = context.getString(title)
        visible(tvTitle)
    }

    fun setBellClickAction(action: () -> Unit) {
        ivBell.setOnClickListener { action() }
    }

    fun setNotificationsState(hasUnreadNotifications: Boolean) {
        ivBell.setImageResource(
            if (hasUnreadNotifications) R.drawable.ic_toolbar_bell_dot
            else R.drawable.ic_toolbar_bell
        )
    }

    private fun setupNavigationType(navigationType: Int) {
        // Codes matching no branch do nothing; no branch undoes TITLE's changes, so switching away
        // from TITLE later keeps the centred title and hidden icons.
        when (navigationType) {
            NavigationType.HOME.code,
            NavigationType.INNER_HOME.code,
            NavigationType.BACK.code -> {
            }
            NavigationType.TITLE.code -> {
                val tvParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Constraining to all four parent edges centres the title both ways.
                tvParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                tvParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                tvParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                tvParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                tvParams.marginStart = 0

                tvTitle.layoutParams = tvParams
                gone(ivBell)
                gone(ivHelp)
                gone(menuImageLayout)
            }
        }
    }

    fun setNavigationType(navigationType: NavigationType?) {
        // A null type is ignored; otherwise its code takes the same path as the XML attribute.
        navigationType?.code?.let { setupNavigationType(it) }
    }

    fun showHelp() {
        visible(ivHelp)
    }

    fun addBackBehavior(behavior: () -> Unit) {
        // Single slot: a later call replaces the previous hook.
        backBehavior =  behavior
    }

}
