package com.belvotra.gigaguy.ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvotra.gigaguy.databinding.RatingIntroFragmentBinding

/**
 * Both buttons only forward to the callbacks. Page changes and closing the dialog happen in the
 * caller. A page restored by the system has none until the caller sets them again.
 */
class RatingIntroFragment(
    var onPositive: () -> Unit = {},
    var onNegative: () -> Unit = {}
) : Fragment()
{
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RatingIntroFragmentBinding.inflate(inflater)

        binding.positiveTextView.setOnClickListener { onPositive() }
        binding.negativeTextView.setOnClickListener { onNegative() }

        return binding.root
    }
}
