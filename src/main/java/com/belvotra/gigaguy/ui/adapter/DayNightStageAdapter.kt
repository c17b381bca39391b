/*
 * Feeds a list of Billable stages to an AdapterView such as a spinner, showing each stage's name
 * from its nameResId in a spinner_item row. Rows are reused: a new row stores a ViewHolder in its
 * tag, and a recycled convertView reads that holder back instead of looking up the title view
 * again.
 */
package com.belvotra.gigaguy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belvotra.gigaguy.R
import com.belvotra.gigaguy.vo.Billable

class DayNightStageAdapter(
    private val context: Context,
    private val stages: List<Billable>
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
            // The cast holds for rows this adapter inflated, since those rows carry a ViewHolder
            // tag.
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.title?.text = context.resources.getString(stages[position].nameResId)
        return view
    }

    override fun getItem(position: Int): Any {
        return stages[position]
    }

    /**
     * The id is just the position, so ids follow positions and not stages.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int {
        return stages.size
    }
}
