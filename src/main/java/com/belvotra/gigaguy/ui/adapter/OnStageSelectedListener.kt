/*
 * Forwards only the selected position of an AdapterView to the given callback, while a cleared
 * selection calls nothing at all.
 */
package com.belvotra.gigaguy.ui.adapter

import android.view.View
import android.widget.AdapterView

class OnStageSelectedListener(
    private val onSelected: (position: Int) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no-op
    }
}
