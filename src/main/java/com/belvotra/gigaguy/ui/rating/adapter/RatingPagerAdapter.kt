/*
 * Supplies the three pages of the rating pager and routes each page's buttons to callbacks the
 * owner passes in. getItem builds a new page whose lambdas forward to the constructor callbacks.
 * instantiateItem then assigns those same callbacks to whatever page the base class returns, so
 * pages built here and pages restored by the system both report to this adapter.
 */
package com.belvotra.gigaguy.ui.rating.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belvotra.gigaguy.ui.rating.RatingFeedbackFragment
import com.belvotra.gigaguy.ui.rating.RatingIntroFragment
import com.belvotra.gigaguy.ui.rating.RatingLinkFragment

class RatingPagerAdapter(
    fragmentManager: FragmentManager,
    private val onIntroPositive: () -> Unit,
    private val onIntroNegative: () -> Unit,
    private val onLinkPositive: () -> Unit,
    private val onLinkNeutral: () -> Unit,
    private val onLinkNegative: () -> Unit,
    private val onFeedbackPositive: () -> Unit,
    private val onFeedbackNegative: () -> Unit
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Position 0 is the feedback page and 2 is the link page; with getCount at 3, the only
        // other position, 1, falls to else and gets the intro page.
        return when (position) {

            0 -> RatingFeedbackFragment(
                {
                    onFeedbackPositive()
                }, {
                    onFeedbackNegative()
                }
            )

            2 -> RatingLinkFragment({
                onLinkPositive()
            }, {
                onLinkNeutral()
            }, {
                onLinkNegative()
            }
            )

            else -> RatingIntroFragment({
                onIntroPositive()
            }, {
                onIntroNegative()
            })
        }
    }

    /**
     * A page that the system restored with the dialog was made without callbacks, not by getItem:
     * it gets this adapter's.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        when (val page = super.instantiateItem(container, position)) {
            is RatingFeedbackFragment -> page.apply {
                onPositive = onFeedbackPositive
                onNegative = onFeedbackNegative
            }
            is RatingLinkFragment -> page.apply {
                onPositive = onLinkPositive
                onNeutral = onLinkNeutral
                onNegative = onLinkNegative
            }
            is RatingIntroFragment -> page.apply {
                onPositive = onIntroPositive
                onNegative = onIntroNegative
            }
            else -> page
        }

    /**
     * Must match the positions getItem handles: pages are indexed 0 to 2.
     */
    override fun getCount(): Int {
        return 3
    }
}
