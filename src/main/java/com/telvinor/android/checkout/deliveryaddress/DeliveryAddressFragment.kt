/*
 * Lets the user enter a delivery address in three inputs keyed by checkout-details field, and fill
 * the postcode from the restaurant's delivery areas. setRestaurantId loads those postcodes in the
 * background. A tap on the pick label opens a list dialog with whatever has loaded so far, and
 * onDialogListItemClicked writes the chosen entry into the postcode input.
 */
package com.telvinor.android.checkout.deliveryaddress

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.checkout.FormFieldsFragment
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.CITY
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.POSTCODE
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.STREET_AND_HOUSE_NUMBER
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.widget.setTranslatableText
import kotlinx.coroutines.launch

/** The delivery address: street and house number, postcode (typed or picked from the restaurant's areas) and city. */
class DeliveryAddressFragment : FormFieldsFragment(R.layout.fragment_delivery_address) {

    override val inputs = mapOf(
        STREET_AND_HOUSE_NUMBER to R.id.deliveryAddressStreet, POSTCODE to R.id.deliveryAddressPostcode, CITY to R.id.deliveryAddressCity
    )
    /**
     * Postcodes of the restaurant's delivery areas in their order, duplicates kept; empty until
     * the load in setRestaurantId completes.
     */
    private var postcodes = emptyList<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<android.widget.TextView>(R.id.deliveryAddressPickPostcode).apply {
            setTranslatableText("checkout2", "form", "pick_postcode")
            setOnClickListener {
                // The list is read at tap time, and PICK_POSTCODE tags the dialog so its result
                // can be matched in onDialogListItemClicked.
                TakeawayListPickerDialog.newInstance(TextProvider.get("checkout2", "form", "pick_postcode"), postcodes, PICK_POSTCODE)
                    .show(parentFragmentManager, TakeawayListPickerDialog::class.java.name)
            }
        }
    }

    fun setRestaurantId(restaurantId: String) {
        // Must be called while the fragment is attached, as requireActivity throws otherwise.
        val restaurants = (requireActivity().application as TakeawayApplication).restaurantRepository
        // Runs in the fragment's lifecycle scope, so a fragment destroyed first cancels the load
        // and postcodes stays as it was.
        lifecycleScope.launch { postcodes = restaurants.getRestaurant(restaurantId).deliveryAreas.map { it.postcode } }
    }

    fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        // Other dialog types are ignored; optionIndex must index the list the dialog was built
        // from.
        if (dialogType == PICK_POSTCODE) input(POSTCODE).setText(postcodes[optionIndex])
    }

    private companion object {
        const val PICK_POSTCODE = 1
    }
}
