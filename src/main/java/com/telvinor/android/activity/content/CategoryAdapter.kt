/*
 * Shows category names as a bar and keeps one selected position, whose row is marked as selected.
 * Taps report the row's position to the callback, and setSelectedCategoryPosition moves the
 * highlight.
 */
package com.telvinor.android.activity.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.ui.databinding.RowHorizontalBarItemBinding

/** The menu's category bar; a tap reports the category's index. */
class CategoryAdapter(private val onCategoryClick: (Int) -> Unit) : ListAdapter<String, CategoryAdapter.ViewHolder>(DIFF) {

    /**
     * Starts on the first category and is never checked against the list size.
     */
    private var selectedPosition = 0

    class ViewHolder(val binding: RowHorizontalBarItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowHorizontalBarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.horizontalBarItemText.text = getItem(position)
        holder.itemView.isSelected = position == selectedPosition
        /**
         * The position is read at click time, so it stays right after rows move; it is NO_POSITION
         * (-1) while the row is being removed.
         */
        holder.itemView.setOnClickListener { onCategoryClick(holder.bindingAdapterPosition) }
    }

    /**
     * Example: moving from 2 to 5 rebinds only rows 2 and 5; passing the current position does
     * nothing.
     */
    fun setSelectedCategoryPosition(position: Int) {
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            // A name is its own identity, so two equal names count as the same item.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
