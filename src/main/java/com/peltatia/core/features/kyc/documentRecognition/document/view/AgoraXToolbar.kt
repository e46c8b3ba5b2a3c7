/*
 * Builds a custom toolbar view that inflates its own layout and reads a title, navigation icon and
 * type from XML attributes. Public setters let code change the title and the navigation icon and
 * listener later. By default, tapping the navigation icon triggers a back press on the hosting
 * activity.
 */
package com.peltatia.core.features.kyc.documentRecognition.document.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peltatia.core.R

class AgoraXToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val toolbar: Toolbar
    private val toolbarTitle: TextView
    private val toolbarRoot: ConstraintLayout

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below search within it.
        val view = LayoutInflater.from(context).inflate(R.layout.agora_x_toolbar,this,true)
        toolbar = view.findViewById(R.id.toolbar_native)
        toolbarTitle = view.findViewById(R.id.tvToolbarTitle)
        toolbarRoot = view.findViewById(R.id.rootToolbar)

        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AgoraXToolbar, 0, 0)

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            val title = styledAttributes.getString(R.styleable.AgoraXToolbar_title)
            val navIcon = styledAttributes.getResourceId(R.styleable.AgoraXToolbar_navigationIcon, 0)
            // An absent attribute defaults to 1, which maps to CURVED below.
            val typeFlag = styledAttributes.getInt(R.styleable.AgoraXToolbar_type, 1)

            // A resource id of 0 means none was given, so the layout's own icon stays.
            if (navIcon != 0) {
                toolbar.setNavigationIcon(navIcon)
            }

            if (title != null && title.isNotEmpty()) {
                toolbarTitle.text = title
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
                // when a title is set later.
                toolbarTitle.visibility = View.INVISIBLE
            }

            // Only a flag of 0 gives NORMAL. The default 1 and any other value, for example 5,
            // give CURVED.
            val type =
                if (typeFlag == AgoraXToolbarUtil.Type.NORMAL.value) AgoraXToolbarUtil.Type.NORMAL else AgoraXToolbarUtil.Type.CURVED

            setType(type)
        } finally {
            styledAttributes.recycle()
        }

        // This default listener is replaced whenever setNavigationOnClickListener is called.
        toolbar.setNavigationOnClickListener {
            if (context is FragmentActivity) {
                context.onBackPressed()
            } else if ((context as Any) is Fragment) {
                (context as Any as Fragment).requireActivity().onBackPressed()
            }
        }
    }

    fun getTitle(): String {
        return toolbarTitle.text.toString()
    }

    fun setTitle(title: String) {
        toolbarTitle.text = title

        // Follows the same empty-means-invisible rule as init, and also restores visibility for a
        // non-empty title.
        if (title.isEmpty()) {
            toolbarTitle.visibility = View.INVISIBLE
        } else {
            toolbarTitle.visibility = View.VISIBLE
        }
    }

    fun setType(type: AgoraXToolbarUtil.Type) {
        toolbarRoot.setBackgroundResource(R.color.white)
    }

    fun setNavigationIcon(resource: Int) {
        toolbar.setNavigationIcon(resource)
    }

    fun removeNavigationIcon() {
        // Passing null clears the icon, which also removes the tappable navigation button.
        toolbar.setNavigationIcon(null)
    }

    fun setNavigationOnClickListener(onClickListener: View.OnClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener)
    }

    companion object {
        const val EMPTY_STRING = ""
    }
}
