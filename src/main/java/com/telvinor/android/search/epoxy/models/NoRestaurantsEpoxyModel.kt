/*
 * Fills the shared empty-state layout for a restaurant search with no hits: search icon, keyword
 * title, and message and button text from no_item_results when groceriesAvailable is true or
 * no_restaurant_results otherwise, with the button running onGoToDishes.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.ui.widget.NoHashCallback

data class NoRestaurantsEpoxyModel(
    val searchKeyword: String,
    val onGoToDishes: NoHashCallback<() -> Unit>,
    val groceriesAvailable: Boolean
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(
        R.layout.empty_state_epoxy_model,
        EmptyStateEpoxyModelBinding::bind
    ) {
    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        val root = binding.root
        root.setIcon(com.telvinor.android.ui.R.drawable.ic_emptystate_search)
        // Every literal $searchResult token in the header is replaced, so with the keyword pizza
        // each token reads pizza.
        root.setTitle(
            TextProvider.get("search", "no_results", "header")
                .replace("\$searchResult", searchKeyword)
        )
        root.setMessage(
            when {
                groceriesAvailable -> TextProvider.get("search", "no_item_results", "message")
                else -> TextProvider.get("search", "no_restaurant_results", "message")
            }
        )
        root.setButtonText(
            when {
                groceriesAvailable -> TextProvider.get("search", "no_item_results", "CTA")
                else -> TextProvider.get("search", "no_restaurant_results", "CTA")
            }
        )
        // The callback is read through value only when the button is clicked, so binding never
        // invokes the lambda.
        root.setOnButtonClickListener { onGoToDishes.value.invoke() }
    }
}
