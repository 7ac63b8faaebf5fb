/*
 * Two RecyclerView adapters that show a fixed number of empty placeholder rows while content
 * loads; neither binds any data.
 */
package com.telvinor.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.ui.R

/**
 * Both adapters always report this many rows, whatever the screen size.
 */
private const val SKELETON_ROWS = 16

private class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Placeholder rows while a list loads; [layoutFor] gives each position's layout. */
class SkeletonAdapter(private val layoutFor: (Int) -> Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The function's result serves as the view type and is inflated directly, so it must be a
     * layout resource id.
     */
    override fun getItemViewType(position: Int) = layoutFor(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount() = SKELETON_ROWS
}

/** Placeholder cells of a grid while it loads; view type 2 is a single-column card, any other a full row. */
class MultiColumnSkeletonAdapter(private val viewTypeFor: (Int) -> Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = viewTypeFor(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SkeletonViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(if (viewType == 2) R.layout.product_item_skeleton else R.layout.category_item_skeleton, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount() = SKELETON_ROWS
}
