/*
 * An Epoxy model for one search row: Epoxy inflates row_search and calls bind, which fills the
 * title and optional details and wires the row click and, when given, the remove button.
 */
package com.telvinor.android.search.epoxy

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.ui.widget.NoHashCallback
import com.telvinor.android.ui.widget.setSimpleClickListener

/** A row of the search: a result or a recent search, with a remove button when [onRemove] is given. */
data class SearchRowEpoxyModel(
    val title: String,
    val details: String?,
    val onClick: NoHashCallback<() -> Unit>,
    val onRemove: NoHashCallback<() -> Unit>? = null
) : EpoxyModel<View>() {

    override fun getDefaultLayout() = R.layout.row_search

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.searchRowTitle).text = title
        view.findViewById<TextView>(R.id.searchRowDetails).apply {
            text = details
            // A null details hides the line entirely rather than leaving an empty gap.
            visibility = if (details == null) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.searchRowRemove).apply {
            // The remove button shows only when onRemove is given, and only then gets a click
            // listener.
            visibility = if (onRemove == null) View.GONE else View.VISIBLE
            onRemove?.let { remove -> setSimpleClickListener(remove.value) }
        }
        view.setSimpleClickListener(onClick.value)
    }
}
