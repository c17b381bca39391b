/*
 * Hosts a multi-page rating prompt in a frameless dialog that cannot be cancelled. Paging is done
 * only from code, by lambdas passed to RatingPagerAdapter. The adapter's callbacks either move the
 * pager or forward to one of four listeners set by createInstance. Each listener receives this
 * fragment and must dismiss it itself.
 */
package com.belvotra.gigaguy.ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvotra.gigaguy.databinding.RatingDialogFragmentBinding
import com.belvotra.gigaguy.ui.rating.adapter.RatingPagerAdapter

class RatingDialogFragment : DialogFragment() {

    companion object {
        fun createInstance(
            onGoToPlayStoreListingListener: (RatingDialogFragment) -> Unit,
            onAlreadyRatedListener: (RatingDialogFragment) -> Unit,
            onSendEmailListener: (RatingDialogFragment) -> Unit,
            onNegativeListener: (RatingDialogFragment) -> Unit
        ): RatingDialogFragment {
            return RatingDialogFragment().also {
                it.onGoToPlayStoreListing = onGoToPlayStoreListingListener
                it.onAlreadyRated = onAlreadyRatedListener
                it.onSendEmail = onSendEmailListener
                it.onNegative = onNegativeListener
            }
        }
    }

    /**
     * The four listeners are null until createInstance sets them; an instance the system recreates
     * has none, so its buttons do nothing.
     */
    var onGoToPlayStoreListing: ((RatingDialogFragment) -> Unit)? = null
    var onAlreadyRated: ((RatingDialogFragment) -> Unit)? = null
    var onSendEmail: ((RatingDialogFragment) -> Unit)? = null
    var onNegative: ((RatingDialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With cancelling off, back presses and outside taps leave the dialog open, so only the
        // listeners can close it.
        isCancelable = false

        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_DeviceDefault_Dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RatingDialogFragmentBinding.inflate(inflater)

        val ratingViewPager = binding.ratingViewPager

        // The first two lambdas switch to pages 2 and 0. The other five forward to listeners, and
        // onNegative is reached from two of them. Which page triggers which lambda depends on the
        // adapter's parameter order.
        ratingViewPager.adapter = RatingPagerAdapter(
            childFragmentManager,
            { ratingViewPager.currentItem = 2 },
            { ratingViewPager.currentItem = 0 },
            { onGoToPlayStoreListing?.invoke(this) },
            { onAlreadyRated?.invoke(this) },
            { onNegative?.invoke(this) },
            { onSendEmail?.invoke(this) },
            { onNegative?.invoke(this) }
        )

        // Start on the middle (intro) page.
        ratingViewPager.currentItem = 1

        return binding.root
    }
}
