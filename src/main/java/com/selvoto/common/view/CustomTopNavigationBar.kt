/*
 * A compound title bar view that inflates its layout into itself and exposes the title and its
 * color as properties over the inner TextView. The back button, the right-hand image and the
 * bottom line are fixed up once in init from the XML attributes; afterwards only setTitle and
 * setLine change the bar.
 */
package com.selvoto.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoto.common.R

/**
 * Title bar of layout custom_top_navigation: a back button that runs the activity's Back
 * handling, the title, an optional image on the right and a bottom line shown by setLine(true).
 * Attributes: title (text), isBlack (black title and back arrow instead of white) and moreResource
 * (the image on the right). They are read by name, because aapt gives attrs other ids than the
 * common R holds. title is also reachable as setTitle().
 */
class CustomTopNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val tvTitle: TextView
    private val ibBack: ImageView
    private val ibMore: ImageView
    private val hiddenLines: View

    /**
     * Both accessors are renamed for the JVM, because setTitle(CharSequence) below would otherwise
     * clash with the property setter.
     */
    var title: CharSequence
        @JvmName("title") get() = tvTitle.text
        @JvmName("title") set(value) {
            tvTitle.text = value
        }

    var titleTextColor: Int
        get() = tvTitle.currentTextColor
        set(value) = tvTitle.setTextColor(value)

    init {
        // With attachToRoot set to true, the layout's views become children of this bar, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_top_navigation, this, true)
        // The !! makes construction fail at once if the layout lacks any of these ids.
        tvTitle = findViewById(R.id.tvTitle)!!
        ibBack = findViewById(R.id.ibBack)!!
        ibMore = findViewById(R.id.ibMore)!!
        hiddenLines = findViewById(R.id.hiddenLines)!!
        @Suppress("DEPRECATION")
        ibBack.setOnClickListener { (context as? Activity)?.onBackPressed() }
        if (attrs != null) {
            // Attributes are applied in the order they appear in the XML, each one changing only
            // its own part of the bar.
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "title" -> title = attrs.getAttributeValue(i)
                    "isBlack" -> if (attrs.getAttributeBooleanValue(i, false)) {
                        // With isBlack false or absent, the layout's default color and arrow stay
                        // as they are.
                        titleTextColor = Color.BLACK
                        ibBack.setImageResource(R.mipmap.arrow_left)
                    }
                    "moreResource" -> {
                        // A non-resource value yields 0, which leaves the image empty while the
                        // view is still made visible.
                        ibMore.setImageResource(attrs.getAttributeResourceValue(i, 0))
                        ibMore.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    /**
     * When hidden, the line is GONE, so it takes up no space.
     */
    fun setLine(show: Boolean) {
        hiddenLines.visibility = if (show) View.VISIBLE else View.GONE
    }
}
