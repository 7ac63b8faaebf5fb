/*
 * Fills the shared empty-state layout for a dish search with no hits: a fixed search icon, a title
 * carrying the keyword, and a message and button text picked by groceriesAvailable, with the
 * button running onGoToRestaurants.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.ui.widget.NoHashCallback

data class NoDishesEpoxyModel(
    val searchKeyword: String,
    val onGoToRestaurants: NoHashCallback<() -> Unit>,
    val groceriesAvailable: Boolean
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(
        R.layout.empty_state_epoxy_model,
        EmptyStateEpoxyModelBinding::bind
    ) {
    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        val root = binding.root
        root.setIcon(com.telvinor.android.ui.R.drawable.ic_emptystate_search)
        // The escaped dollar stops Kotlin string interpolation, so each literal $searchResult
        // token in the fetched header becomes the keyword.
        root.setTitle(
            TextProvider.get("search", "no_results", "header")
                .replace("\$searchResult", searchKeyword)
        )
        root.setMessage(
            when {
                // True reads the no_partner_results entries and false the no_dish_results ones;
                // the button text below follows the same split.
                groceriesAvailable -> TextProvider.get("search", "no_partner_results", "message")
                else -> TextProvider.get("search", "no_dish_results", "message")
            }
        )
        root.setButtonText(
            when {
                groceriesAvailable -> TextProvider.get("search", "no_partner_results", "CTA")
                else -> TextProvider.get("search", "no_dish_results", "CTA")
            }
        )
        root.setOnButtonClickListener { onGoToRestaurants.value.invoke() }
    }
}
