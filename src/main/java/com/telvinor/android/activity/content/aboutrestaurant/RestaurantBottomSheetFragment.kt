/*
 * Shows a bottom sheet about the restaurant in the activity's MenuViewModel, with an info tab and
 * a reviews tab. onViewCreated reads the restaurant once, labels the tabs and defines a local
 * showPage. showPage marks the selected tab and refills the page holder, either with an info
 * binding filled by showInfo or with one text of reviews from showReviews. The starting page comes
 * from the argument that newInstance stores. getReviewsPosition decides both whether the reviews
 * tab shows and which page it opens.
 */
package com.telvinor.android.activity.content.aboutrestaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.databinding.FragmentRestaurantInfoBinding
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.ui.widget.setTranslatableText

/** About the restaurant of the menu page: its info page and, when it has reviews, its reviews page. */
class RestaurantBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_restaurant_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val app = requireActivity().application as TakeawayApplication
        // Uses the activity-scoped MenuViewModel; when no menu page data has loaded, the sheet
        // closes instead of showing empty content.
        val restaurant = ViewModelProvider(requireActivity(), app.viewModelFactory).get(MenuViewModel::class.java)
            .menuPageData.value?.data?.restaurant ?: return dismiss()
        val infoTab = view.findViewById<TextView>(R.id.restaurantInfoTab)
        val reviewsTab = view.findViewById<TextView>(R.id.restaurantReviewsTab)
        infoTab.setTranslatableText("restaurants", "restaurant", "info_tab")
        reviewsTab.setTranslatableText("restaurants", "restaurant", "reviews_tab")
        // With no reviews getReviewsPosition gives -1 and the tab is hidden; otherwise the reviews
        // page is 1.
        reviewsTab.visibility = if (getReviewsPosition(restaurant) == -1) View.GONE else View.VISIBLE
        // Any page other than 0 counts as the reviews page. The holder is emptied first so that
        // pages never stack.
        fun showPage(page: Int) {
            infoTab.isSelected = page == 0
            reviewsTab.isSelected = page != 0
            val holder = view.findViewById<FrameLayout>(R.id.restaurantPage)
            holder.removeAllViews()
            if (page == 0) showInfo(FragmentRestaurantInfoBinding.inflate(layoutInflater, holder, true), restaurant)
            else showReviews(holder, restaurant)
        }
        infoTab.setOnClickListener { showPage(0) }
        reviewsTab.setOnClickListener { showPage(getReviewsPosition(restaurant)) }
        // requireArguments throws when the sheet was made without arguments, so create it with
        // newInstance; a missing page key reads as 0, the info page.
        showPage(requireArguments().getInt(PAGE))
    }

    private fun showInfo(binding: FragmentRestaurantInfoBinding, restaurant: Restaurant) {
        val config = (requireActivity().application as TakeawayApplication).configRepository
        // Formats an amount as currency for the configured country and language.
        fun price(amount: java.math.BigDecimal) = amount.asCurrencyString(config.getCountry(), config.getCurrentLanguage())
        fun text(key: String) = TextProvider.get("restaurants", "info", key)
        binding.restaurantAddressBox.restaurantAddressText.text =
            restaurant.address?.let { "${restaurant.name}\n${it.street}\n${it.postcode} ${it.city}" }
        binding.deliveryHeader.text = text("delivery")
        binding.deliveryCostsTopLabel.text = text("delivery_costs")
        val areas = restaurant.deliveryAreas
        // One delivery area shows its cost in the simple label. Several areas hide that label and
        // add one "postcode: price" row per area. No areas hide the label and add no rows.
        binding.deliveryCostsSimpleLabel.text = areas.singleOrNull()?.let { price(it.deliveryCost) }
        binding.deliveryCostsSimpleLabel.visibility = if (areas.size == 1) View.VISIBLE else View.GONE
        if (areas.size > 1) {
            areas.forEach { area ->
                binding.deliveryCostsRows.addView(TextView(context).apply { text = "${area.postcode}: ${price(area.deliveryCost)}" })
            }
        }
        binding.orderFromLabel.text = text("order_from")
        // Shows the lowest minimum order across all areas, so minimums of 10 and 15 give 10; with
        // no areas the text is null.
        binding.orderFromValue.text = areas.minOfOrNull { it.minimumOrder }?.let(::price)
        binding.openingHoursHeader.text = text("opening_hours")
        binding.timeTodayLabel.text = text("today")
        binding.timeTodayValue.text = restaurant.openingHoursToday
        binding.timeTomorrowLabel.text = text("tomorrow")
        binding.timeTomorrowValue.text = restaurant.openingHoursTomorrow
        binding.paymentHeader.text = text("payment")
        restaurant.paymentMethods.forEach { method ->
            binding.paymentLogos.addView(TextView(context).apply {
                text = TextProvider.get("payment_methods", method, "name")
                setPadding(0, 0, 24, 8)
            })
        }
        val hygieneRating = restaurant.hygieneRating
        binding.hygieneRatingContainer.visibility = if (hygieneRating == null) View.GONE else View.VISIBLE
        binding.hygieneRatingHeader.text = text("hygiene_rating")
        // Only the smiley whose 1-based position equals the rating is fully opaque. A rating of 3
        // lights the third smiley and dims the others to DIMMED. A null rating, or one outside 1
        // to 4, dims all four.
        listOf(binding.hygieneRatingSmileyFirst, binding.hygieneRatingSmileySecond, binding.hygieneRatingSmileyThird, binding.hygieneRatingSmileyFourth)
            .forEachIndexed { index, smiley -> smiley.alpha = if (index + 1 == hygieneRating) 1f else DIMMED }
        binding.hygieneRatingDate.text = restaurant.hygieneInspectionDate
        binding.colophonHeader.text = text("colophon")
        binding.colophonText.text = restaurant.colophon
        // The omnibus text and its divider show only when the restaurant has at least one rating.
        val hasRatings = restaurant.ratingCount > 0
        binding.omnibusText.text = text("omnibus")
        binding.omnibusText.visibility = if (hasRatings) View.VISIBLE else View.GONE
        binding.omnibusTextDivider.visibility = binding.omnibusText.visibility
    }

    private fun showReviews(holder: FrameLayout, restaurant: Restaurant) {
        holder.addView(TextView(context).apply {
            setPadding(32, 32, 32, 32)
            // Reviews are separated by a blank line, each as author, rating out of ten, then the
            // comment on its own line.
            text = restaurant.reviews.joinToString("\n\n") { "${it.author} · ${it.rating}/10\n${it.comment}" }
        })
    }

    companion object {
        private const val PAGE = "page"
        private const val DIMMED = 0.3f

        /** The page of the restaurant's reviews, or -1 when it has none. */
        @JvmStatic
        fun getReviewsPosition(restaurant: Restaurant) = if (restaurant.reviews.isEmpty()) -1 else 1

        /**
         * The starting page is kept in the arguments, so it survives recreation of the sheet.
         */
        fun newInstance(page: Int) = RestaurantBottomSheetFragment().apply { arguments = bundleOf(PAGE to page) }
    }
}
