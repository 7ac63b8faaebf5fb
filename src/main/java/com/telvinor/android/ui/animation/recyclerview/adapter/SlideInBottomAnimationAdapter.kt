/*
 * Wraps another adapter, passing creation, binding, counts and view types straight through, and
 * slides rows up when they are bound.
 */
package com.telvinor.android.ui.animation.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows the wrapped adapter's rows, sliding each in from below the first time it appears. */
class SlideInBottomAnimationAdapter(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The highest position animated so far; -1 lets position 0 animate first, and rows at or below
     * it show without animation when scrolled back to.
     */
    private var lastAnimatedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapter.onBindViewHolder(holder, position)
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            // Starts a quarter of the screen height lower, e.g. 600 px on a 2400 px screen, and
            // slides to 0 over 300 ms.
            holder.itemView.translationY = holder.itemView.resources.displayMetrics.heightPixels / 4f
            holder.itemView.animate().translationY(0f).setDuration(300).start()
        }
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Registering the observer on the wrapped adapter too lets its change notifications reach
        // the RecyclerView.
        super.registerAdapterDataObserver(observer)
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        adapter.unregisterAdapterDataObserver(observer)
    }
}
