/*
 * Holds one row's view binding for a RecyclerView list of cuisine items. It also supplies the
 * DiffUtil callback that decides which items in two submitted lists are the same item.
 */
package com.telvinor.android.activity.content

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvinor.android.core.restaurantlist.CuisineListItem

class CuisineViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

internal val diffCallback = object : DiffUtil.ItemCallback<CuisineListItem>() {
    /**
     * Two Cuisine entries are the same item when their names match, so changes to their other data
     * update that row in place. Any other pair matches only by runtime class.
     */
    override fun areItemsTheSame(oldItem: CuisineListItem, newItem: CuisineListItem) =
        if (oldItem is CuisineListItem.Cuisine && newItem is CuisineListItem.Cuisine) {
            oldItem.name == newItem.name
        } else {
            oldItem.javaClass == newItem.javaClass
        }

    /**
     * Contents are compared with equals, so a Cuisine with the same name but changed data is
     * rebound without being treated as a new row.
     */
    override fun areContentsTheSame(oldItem: CuisineListItem, newItem: CuisineListItem) = oldItem == newItem
}
