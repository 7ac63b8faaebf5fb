/*
 * Shows a horizontal bar of cuisine list items, where skeleton items get a placeholder row and
 * every other item gets a text row. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching binding into a holder, and onBindViewHolder fills in text, colour and
 * selection. onBindViewHolder also wires clicks back to the constructor callback with the item and
 * its current adapter position. ListAdapter compares submitted lists using diffCallback.
 */
package com.telvinor.android.activity.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.telvinor.android.R
import com.telvinor.android.core.restaurantlist.CuisineListItem
import com.telvinor.android.databinding.RowCuisineItemSkeletonBinding
import com.telvinor.android.ui.databinding.RowHorizontalBarItemBinding
import com.telvinor.android.ui.widget.setTranslatableText

class CuisineAdapter(
    private val onItemClickListener: (CuisineListItem, Int) -> Unit
) : ListAdapter<CuisineListItem, CuisineViewHolder<*>>(diffCallback) {

    /**
     * Unknown view types fail fast, since error throws an IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisineViewHolder<*> =
        when (viewType) {
            TYPE_ITEM ->
                RowHorizontalBarItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            TYPE_SKELETON ->
                RowCuisineItemSkeletonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            else -> error("unknown viewtype $viewType")
        }.let {
            // Both binding kinds are wrapped in the same holder type, so code reading
            // holder.binding must cast it.
            CuisineViewHolder(
                it
            )
        }

    override fun onBindViewHolder(holder: CuisineViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Skeleton rows have nothing to bind; they only show the inflated placeholder.
        if (getItemViewType(position) == TYPE_ITEM) {
            (holder.binding as? RowHorizontalBarItemBinding)?.run {
                val view = horizontalBarItemText
                // Selection is set on every bind because a recycled view keeps the previous row's
                // state.
                holder.itemView.isSelected = item.selected
                when (item) {
                    is CuisineListItem.ShowMoreButton -> {
                        view.setTranslatableText("restaurants", "categories_filter", "show_more")
                        // The show-more row uses a single fixed colour rather than the state list,
                        // so its text colour does not follow the view's state.
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.jet_digital_orange))
                    }

                    is CuisineListItem.SelectAll -> {
                        view.setTranslatableText("restaurants", "header", "all_option_cuisines")
                        view.setTextColor(
                            ContextCompat.getColorStateList(
                                view.context,
                                R.color.horizontal_bar_item_text_color
                            )
                        )
                    }

                    is CuisineListItem.Cuisine -> {
                        view.text = item.name
                        view.tag = null
                        view.setTextColor(
                            ContextCompat.getColorStateList(
                                view.context,
                                R.color.horizontal_bar_item_text_color
                            )
                        )
                    }
                }

                // The position is read when the click happens, as list updates can move the row
                // without rebinding it.
                root.setOnClickListener {
                    onItemClickListener(
                        item,
                        holder.bindingAdapterPosition
                    )
                }
            }
        }
    }

    /**
     * Only Skeleton items map to TYPE_SKELETON; any other item, including ShowMoreButton and
     * SelectAll, uses the text row.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is CuisineListItem.Skeleton) TYPE_SKELETON else TYPE_ITEM

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_SKELETON = 2
    }
}
