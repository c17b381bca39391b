/*
 * Shows a list of Billable items as avatar cells in a RecyclerView, with list updates diffed
 * through BillableDiff. Each cell's binding gets the context and the item, a content description
 * built from the item's name resource, and a click handler that calls onAvatarTapped.
 * onAvatarTapped does nothing here and is open for subclasses to override. A separate binding
 * adapter sets cell margins: none for StageSpec items, and the defaultPadding dimension on every
 * side otherwise.
 */
package com.belvotra.gigaguy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvotra.gigaguy.R
import com.belvotra.gigaguy.databinding.AvatarItemBinding
import com.belvotra.gigaguy.vo.Billable
import com.belvotra.gigaguy.vo.BillableDiff
import com.belvotra.gigaguy.vo.stage.StageSpec

open class AvatarListAdapter : ListAdapter<Billable, AvatarListAdapter.AvatarHolder>(BillableDiff()) {
    inner class AvatarHolder(
        private val context: Context,
        private val dataBinding: AvatarItemBinding
    ) : RecyclerView.ViewHolder(dataBinding.root) {
        fun bind(avatar: Billable) {
            dataBinding.context = context
            dataBinding.billable = avatar
            // The prefix is a fixed string, and only the name part comes from the item's
            // nameResId.
            dataBinding.avatarImageView.contentDescription =
                "Avatar for " + context.getString(avatar.nameResId)
            // Each bind replaces the listener on a recycled holder, so a tap reports the item that
            // is shown now and not one bound earlier.
            dataBinding.avatarSelector.setOnClickListener {
                onAvatarTapped(avatar)
            }
        }
    }

    open fun onAvatarTapped(avatar: Billable) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context))
        return AvatarHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        holder.bind(getItem(position))
    }

}

@BindingAdapter("android:avatar_margin")
fun setAvatarMargin(view: View, avatar: Billable) {
    // The cast requires the view's params to be MarginLayoutParams, or a ClassCastException is
    // thrown.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    if (avatar is StageSpec) {
        layoutParams.setMargins(0, 0, 0, 0)
    } else {
        layoutParams.setMargins(
            view.context.resources.getDimension(R.dimen.defaultPadding).toInt(),
            view.context.resources.getDimension(R.dimen.defaultPadding).toInt(),
            view.context.resources.getDimension(R.dimen.defaultPadding).toInt(),
            view.context.resources.getDimension(R.dimen.defaultPadding).toInt()
        )
    }
    // Setting the params back makes the view request layout, so the changed margins take effect.
    view.layoutParams = layoutParams
}
