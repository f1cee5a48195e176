/*
 * Shows a padded notice card with a tinted title icon and title, optional content text, an
 * optional close button and an optional clickable nav row, all coloured from a NoticeStyle. The
 * text, style, flag and listener setters store their value and call refreshViews, which rebuilds
 * the whole card from the current properties. The close button and nav row each need both their
 * flag or text and a listener before they appear. Child views are inflated and looked up once in
 * init, and refreshViews runs only after those lookups.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.didiglobal.ui.R
import com.didiglobal.ui.applyTint
import com.didiglobal.ui.dpToPx
import com.didiglobal.ui.text.GlobalTextView

class GlobalNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var titleText: String = ""
        set(value) {
            field = value
            refreshViews()
        }

    var contentText: String = ""
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Calls refreshViews on every change; the nav row is shown only when the text is non-blank
     * and navListener is set.
     */
    var navText: String = ""
        set(value) {
            field = value
            refreshViews()
        }

    var style: NoticeStyle = NoticeStyle.DefaultStyle
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Sets the background at once without calling refreshViews, picking the night or day colour
     * from the current style.
     */
    var nightMode: Boolean = false
        set(value) {
            field = value
            if (nightMode) {
                setBackgroundColor(getColor(style.nightBackgroundColor()))
            } else {
                setBackgroundColor(getColor(style.backgroundColor()))
            }
        }

    /**
     * Refreshes on every change; the close button is visible only when closeBtnListener is also
     * set.
     */
    var showCloseBtn: Boolean = false
        set(value) {
            field = value
            refreshViews()
        }

    var closeBtnListener: OnClickListener? = null
        set(value) {
            field = value
            if (shouldShowCloseBtn()) {
                refreshViews()
            }
        }

    var navListener: OnClickListener? = null
        set(value) {
            field = value
            if (shouldShowNav()) {
                refreshViews()
            }
        }

    private val titleIcon: BaseGlobalIcon
    private val titleView: GlobalTextView
    private val closeBtn: BaseGlobalIcon
    private val contentView: GlobalTextView
    private val navContainer: View
    private val navTextView: GlobalTextView
    private val navIcon: BaseGlobalIcon

    init {
        // All four sides get 16dp converted to pixels, set before the layout is inflated into this
        // view.
        setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
        RelativeLayout.inflate(context, R.layout.global_driver_notice_view, this)
        titleIcon = findViewById(R.id.title_icon)
        titleView = findViewById(R.id.title)
        closeBtn = findViewById(R.id.close_btn)
        contentView = findViewById(R.id.content)
        navContainer = findViewById(R.id.nav_container)
        navTextView = findViewById(R.id.nav_text)
        navIcon = findViewById(R.id.nav_icon)
        // Applies the empty default texts and DefaultStyle, so the card starts with the close
        // button, content and nav row all hidden.
        refreshViews()
    }

    @Suppress("LiftReturnOrAssignment")
    private fun shouldShowCloseBtn() = if (!showCloseBtn) {
        false
    } else if (closeBtnListener == null) {
        false
    } else {
        true
    }

    @Suppress("LiftReturnOrAssignment")
    private fun shouldShowNav() = when {
        navText.isBlank() -> false
        navListener == null -> false
        else -> true
    }

    private fun refreshViews() {
        setBackgroundColor(getColor(if (nightMode) style.nightBackgroundColor() else style.backgroundColor()))

        // The title icon and the title text share the style's title colour.
        titleIcon.applyTint(getColor(style.titleColor()))
        titleView.text = titleText
        titleView.setTextColor(getColor(style.titleColor()))

        if (shouldShowCloseBtn()) {
            closeBtn.visibility = View.VISIBLE
            closeBtn.setOnClickListener(closeBtnListener)
            closeBtn.applyTint(getColor(style.closeBtnColor()))
        } else {
            closeBtn.visibility = View.GONE
        }

        // Blank content is set to GONE, so it takes no space in the layout.
        if (contentText.isNotBlank()) {
            contentView.visibility = View.VISIBLE
            contentView.text = contentText
            contentView.setTextColor(getColor(style.contentColor()))
        } else {
            contentView.visibility = View.GONE
        }

        if (shouldShowNav()) {
            navContainer.visibility = View.VISIBLE
            // The whole container is the click target, not just the text or the icon.
            navContainer.setOnClickListener(navListener)
            navTextView.text = navText
            navTextView.setTextColor(getColor(style.navColor()))
            navIcon.applyTint(getColor(style.navColor()))
        } else {
            navContainer.visibility = View.GONE
        }
    }

    /**
     * Resolves a colour resource against the context's theme, so theme-dependent colours follow
     * the current theme.
     */
    private fun getColor(@ColorRes res: Int) = ResourcesCompat.getColor(context.resources, res, context.theme)
}
