/*
 * Turns AdapterView item selection into a plain position callback, dropping the view and row id
 * and ignoring cleared selections.
 */
package com.belvotra.gigaguy.ui.adapter

import android.view.View
import android.widget.AdapterView

class OnOptionSelectedListener(private val onSelected: (position: Int) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no-op
    }
}
