package com.belvotra.gigaguy.ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvotra.gigaguy.databinding.RatingLinkFragmentBinding

/**
 * Three buttons, each forwarded unchanged to its own callback. This page keeps no state, and the
 * caller decides what each outcome does. A page restored by the system has no callbacks until the
 * caller sets them again.
 */
class RatingLinkFragment(
    var onPositive: () -> Unit = {},
    var onNeutral: () -> Unit = {},
    var onNegative: () -> Unit = {}
) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RatingLinkFragmentBinding.inflate(inflater)

        binding.positiveTextView.setOnClickListener { onPositive() }
        binding.neutralTextView.setOnClickListener { onNeutral() }
        binding.negativeTextView.setOnClickListener { onNegative() }

        return binding.root
    }
}
