/*
 * Shows the shared empty-state layout before any search, with the search icon, the onboarding
 * title, a message chosen by groceriesAvailable, and no button text.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding

class OnboardingEpoxyModel(val groceriesAvailable: Boolean) :
    KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(
        R.layout.empty_state_epoxy_model,
        EmptyStateEpoxyModelBinding::bind
    ) {
    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        val root = binding.root
        root.setIcon(com.telvinor.android.ui.R.drawable.ic_emptystate_search)
        // The root takes the three text keys here directly instead of a string fetched through
        // TextProvider.
        root.setTitle("search", "onboarding", "title")
        if (groceriesAvailable) {
            root.setMessage("search", "onboarding", "partner_item_description")
        } else {
            root.setMessage("search", "onboarding", "description")
        }
        root.setButtonText(null)
    }
}
