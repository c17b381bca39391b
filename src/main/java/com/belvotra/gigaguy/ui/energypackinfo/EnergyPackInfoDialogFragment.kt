/*
 * Shows a frameless dialog about the energy pack. Its layout binding gets one flag, whether the
 * pack is equipped, read from the fragment arguments. The positive and negative text views call
 * two caller-supplied callbacks, and each passes the fragment itself. Neither tap closes the
 * dialog by itself, so dismissing is left to the callbacks.
 */
package com.belvotra.gigaguy.ui.energypackinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvotra.gigaguy.databinding.EnergyPackInfoDialogFragmentBinding

/**
 * Key shared by createInstance, which writes the flag, and onCreateView, which reads it.
 */
const val ARGS_KEY_IS_ENERGY_PACK_EQUIPPED: String = "isEnergyPackEquipped"

/**
 * Dialog with information about the energy pack.
 */
class EnergyPackInfoDialogFragment : DialogFragment() {
    companion object {
        /**
         * The flag is stored in arguments, but both listeners are only plain fields on this
         * instance: the caller sets them again on a dialog that the system restored.
         */
        fun createInstance(
                isEnergyPackEquipped: Boolean,
                onPositiveListener: (infoFragment: EnergyPackInfoDialogFragment) -> Unit,
                onDismissListener: (infoFragment: EnergyPackInfoDialogFragment) -> Unit): EnergyPackInfoDialogFragment {
            return EnergyPackInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGS_KEY_IS_ENERGY_PACK_EQUIPPED, isEnergyPackEquipped)
                }
                onPositive = onPositiveListener
                onDismiss = onDismissListener
            }
        }
    }

    /**
     * While null, a tap on the positive text view does nothing.
     */
    var onPositive: ((infoFragment: EnergyPackInfoDialogFragment) -> Unit)? = null
    var onDismiss: ((infoFragment: EnergyPackInfoDialogFragment) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutBinding = EnergyPackInfoDialogFragmentBinding.inflate(inflater).apply {
            // When arguments are missing the flag falls back to false, and getBoolean gives false
            // for an absent key too.
            isEnergyPackEquipped = arguments?.getBoolean(ARGS_KEY_IS_ENERGY_PACK_EQUIPPED) ?: false
            positiveTextView.setOnClickListener {
                onPositive?.invoke(this@EnergyPackInfoDialogFragment)
            }
            negativeTextView.setOnClickListener {
                onDismiss?.invoke(this@EnergyPackInfoDialogFragment)
            }
        }
        return layoutBinding.root
    }
}
