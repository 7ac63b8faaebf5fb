/*
 * Searches the products of the restaurant menu shown by the parent MenuCardContent. The adapter's
 * callbacks open the parent's food information sheet and add to the basket through the shared
 * MenuViewModel with the search trigger; the other callbacks do nothing. Each text change filters
 * the products of all categories by name, and each basket update rebinds every row. The adapter's
 * product state is saved and restored across recreation.
 */
package com.telvinor.android.activity.content.menu.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.adapter.RestaurantProductAdapter
import com.telvinor.android.menu.uimodel.ProductState

/** Search within the restaurant's menu by product name; results can be expanded and added like menu rows. */
class MenucardSearchFragment : Fragment(R.layout.fragment_menucard_search) {

    lateinit var menucardAdapter: RestaurantProductAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val app = requireActivity().application as TakeawayApplication
        // The cast throws unless this fragment is hosted inside a MenuCardContent.
        val content = parentFragment as MenuCardContent
        val viewModel = ViewModelProvider(requireActivity(), app.viewModelFactory).get(MenuViewModel::class.java)
        menucardAdapter = RestaurantProductAdapter(
            app.dataset.orderMode, app.configRepository.getCountry(), app.configRepository.getCurrentLanguage(),
            { item, itemView -> content.showFoodInformationBottomSheet(itemView, item) },
            { product, quantity -> viewModel.addToBasket(product, quantity, AnalyticsTriggerType.SEARCH) },
            {}, {}, { _, _, _, _, _, _, _ -> }, {},
            savedInstanceState?.getParcelable("product_state") ?: ProductState(), app.serverTimeRepository, false
        )
        view.findViewById<RecyclerView>(R.id.menucardSearchResults).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menucardAdapter
        }
        viewModel.basketButtonUiModel.observe(viewLifecycleOwner) {
            // A basket update refreshes all rows so that shown quantities match the current
            // basket.
            menucardAdapter.basket = viewModel.getBasket()
            menucardAdapter.notifyDataSetChanged()
        }
        view.findViewById<EditText>(R.id.menucardSearchInput).doAfterTextChanged { text ->
            val query = text.toString().trim()
            // The search does nothing when no menu is loaded or when the loaded menu belongs to a
            // restaurant other than the restaurant_id argument.
            val menu = viewModel.menuPageData.value?.data?.takeIf { it.restaurant.id == arguments?.getString("restaurant_id") }?.menu
                ?: return@doAfterTextChanged
            // A blank query clears the results. Otherwise a product matches by case-insensitive
            // substring, so "piz" matches "Pizza". A product listed in two categories appears
            // twice.
            menucardAdapter.submitList(
                if (query.isEmpty()) emptyList()
                else menu.categories.flatMap { it.products }.filter { it.name.contains(query, ignoreCase = true) }
            )
        }
    }

    /**
     * menucardAdapter is set in onViewCreated, so saving before the view was created throws.
     */
    override fun onSaveInstanceState(outState: Bundle) = outState.putParcelable("product_state", menucardAdapter.getProductState())
}
