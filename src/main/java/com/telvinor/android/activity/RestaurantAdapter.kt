/*
 * Binds each Restaurant to a row and opens that restaurant's menu on tap. The DIFF callback lets
 * ListAdapter work out which rows changed whenever a new list is submitted.
 */
package com.telvinor.android.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.repositories.restaurant.model.Restaurant

/** Restaurant rows: name, cuisines and rating (shown on the 0-5 star scale); a tap opens the menu. */
class RestaurantAdapter : ListAdapter<Restaurant, RestaurantAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.restaurantName)
        val cuisines: TextView = view.findViewById<TextView>(R.id.restaurantCuisines)
        val rating: TextView = view.findViewById<TextView>(R.id.restaurantRating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_restaurant, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val restaurant = getItem(position)
        holder.name.text = restaurant.name
        holder.cuisines.text = restaurant.cuisines.joinToString(", ")
        // Example: a rating of 8.6 with a count of 120 shows as "★ 4.3 (120)"; the format uses the
        // default locale, so the decimal separator follows it.
        holder.rating.text = "★ %.1f (%d)".format(restaurant.rating / 2, restaurant.ratingCount)
        // The listener captures the restaurant of this bind, and each rebind replaces it, so a
        // recycled row always opens its current item.
        holder.itemView.setOnClickListener {
            it.context.startActivity(MenuCardActivity.starterIntent(it.context, restaurant))
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Restaurant>() {
            // Rows are matched by id, so a restaurant whose fields change is updated in place
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItem: Restaurant, newItem: Restaurant) = oldItem.id == newItem.id
            // Uses Restaurant equality, so any differing field rebinds the row.
            override fun areContentsTheSame(oldItem: Restaurant, newItem: Restaurant) = oldItem == newItem
        }
    }
}
