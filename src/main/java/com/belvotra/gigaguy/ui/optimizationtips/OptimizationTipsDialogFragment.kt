/*
 * Shows a frameless dialog with a single dismiss control, and leaves closing the dialog to the
 * caller. createInstance stores the caller's callback in onDismiss. A tap on the dismiss view
 * hands this fragment to that callback, which must dismiss it itself. An instance the system
 * recreates has no callback, so the tap then does nothing.
 */
package com.belvotra.gigaguy.ui.optimizationtips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvotra.gigaguy.databinding.OptimizationTipsDialogFragmentBinding

class OptimizationTipsDialogFragment : DialogFragment() {

    companion object {
        fun createInstance(onDismissListener: (OptimizationTipsDialogFragment) -> Unit)
            : OptimizationTipsDialogFragment {
            return OptimizationTipsDialogFragment().also { it.onDismiss = onDismissListener }
        }
    }

    var onDismiss: ((OptimizationTipsDialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle is called in onCreate because it only takes effect if set before the dialog is
        // built.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_DeviceDefault_DialogWhenLarge
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            OptimizationTipsDialogFragmentBinding.inflate(inflater)

        // The safe call makes the tap a no-op while onDismiss is null.
        binding.dismissTextView.setOnClickListener { onDismiss?.invoke(this) }

        return binding.root
    }
}
