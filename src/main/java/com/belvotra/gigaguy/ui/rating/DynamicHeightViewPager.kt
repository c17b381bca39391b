/*
 * Sizes the pager from its attached pages and ignores all touch input, so pages change only
 * through currentItem. onMeasure measures each child page with unbounded height and keeps the
 * largest result. It then passes that height to ViewPager as an exact size.
 */
package com.belvotra.gigaguy.ui.rating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DynamicHeightViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    // Sizes the pager to its tallest page instead of the given height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildHeight = 0

        for (index in 0 until childCount) {
            val childView = getChildAt(index)

            // UNSPECIFIED height lets each page report its natural height, while the pager's width
            // spec passes through unchanged.
            childView.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                )
            )

            val childHeight = childView.measuredHeight

            if (childHeight > maxChildHeight) {
                maxChildHeight = childHeight
            }
        }

        // For example, pages measuring 300 and 450 give EXACTLY 450; with no children, or all
        // heights zero, the parent's own spec is kept.
        val maxChildHeightMeasureSpec =
            if (maxChildHeight != 0) MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
            else heightMeasureSpec

        super.onMeasure(widthMeasureSpec, maxChildHeightMeasureSpec)
    }

    // Swiping is disabled; pages are changed only in code.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Returning false means the pager never consumes touches, so they pass back up to its parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
