/*
 * Feeds a list of ControlOption values to an adapter view such as a spinner, with one row per
 * option. Each row shows the string resource named by its option's userGesture.optionResId. A row
 * is inflated only when no old row is passed in for reuse, and its TextView lookup is kept in the
 * row's tag.
 */
package com.belvotra.gigaguy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belvotra.gigaguy.R
import com.belvotra.gigaguy.vo.ControlOption

class ControlOptionsAdapter(
    private val context: Context,
    private val controlOptions: List<ControlOption>
) : BaseAdapter() {

    private class ViewHolder(row: View?) {
        var title: TextView? = row?.findViewById(R.id.titleTextView)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            view = layoutInflater.inflate(R.layout.spinner_item, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A reused row was returned by this adapter earlier, so its tag holds the ViewHolder
            // set when it was inflated.
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.title?.text = context.resources.getString(controlOptions[position].userGesture.optionResId)
        return view
    }

    override fun getItem(position: Int): Any {
        return controlOptions[position]
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int {
        return controlOptions.size
    }
}
