/*
 * Fills the shared empty-state layout for a search that found nothing at all, with the search icon
 * and keyword title; groceriesAvailable swaps the message to no_partner_results and the button to
 * the list_CTA text, and the button runs onGoBackToRestaurants.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.ui.widget.NoHashCallback

data class NoSearchResultsEpoxyModel(
    val searchKeyword: String,
    val onGoBackToRestaurants: NoHashCallback<() -> Unit>,
    val groceriesAvailable: Boolean
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(
        R.layout.empty_state_epoxy_model,
        EmptyStateEpoxyModelBinding::bind
    ) {
    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        val root = binding.root
        root.setIcon(com.telvinor.android.ui.R.drawable.ic_emptystate_search)
        // As in the other empty states, each $searchResult token in the header is replaced by the
        // keyword exactly as given.
        root.setTitle(
            TextProvider.get("search", "no_results", "header")
                .replace("\$searchResult", searchKeyword)
        )
        root.setMessage(
            when {
                groceriesAvailable -> TextProvider.get("search", "no_partner_results", "message")
                else -> TextProvider.get("search", "no_restaurant_results", "message")
            }
        )
        // Unlike the message, both button texts come from the no_results group and differ only in
        // the last key.
        root.setButtonText(
            when {
                groceriesAvailable -> TextProvider.get("search", "no_results", "list_CTA")
                else -> TextProvider.get("search", "no_results", "CTA")
            }
        )
        root.setOnButtonClickListener { onGoBackToRestaurants.value.invoke() }
    }
}
