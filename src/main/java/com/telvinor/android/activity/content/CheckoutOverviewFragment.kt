/*
 * Builds the checkout overview from CheckoutOverviewViewModel, which is scoped to the activity, so
 * other fragments there that use the same factory get the same instance. onViewCreated starts the
 * load for the restaurant and the saved location. It then turns the view model's LiveData into the
 * basket text, the opt-in child fragments, the delivery area bottom sheet and navigation. Dialog
 * buttons come back through onDialogResult as the numeric codes set in dialogAction, so the two
 * must stay in step. The details button moves on to the form through the navigation graph.
 */
package com.telvinor.android.activity.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.asCurrencyString
import com.telvinor.android.checkout.CheckoutActivity
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel.Button.Action
import com.telvinor.android.checkout.form.CheckoutFormDetailsFragment
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.stubs.LoginStandInActivity
import com.telvinor.android.ui.dialog.TakeawayBottomSheetDialog
import com.telvinor.android.ui.dialog.callback.DialogActionData
import com.telvinor.android.ui.dialog.callback.DialogCallback
import com.telvinor.android.ui.widget.model.TakeawayBottomSheetUiModel
import com.telvinor.android.ui.widget.setTranslatableText
import java.math.BigDecimal

/** The checkout's first page: the basket, the opt-ins and the way to the form. */
class CheckoutOverviewFragment : Fragment(R.layout.fragment_checkout_overview), DialogCallback {

    /**
     * Lazy, and first read in onViewCreated, after the fragment is attached; requireActivity
     * throws before that point.
     */
    val viewModel: CheckoutOverviewViewModel by lazy {
        ViewModelProvider(requireActivity(), app.viewModelFactory).get(CheckoutOverviewViewModel::class.java)
    }
    private val app get() = requireActivity().application as TakeawayApplication
    /**
     * Read from the host activity's intent on each access, and !! throws if the extra is missing.
     */
    private val restaurantId get() = requireActivity().intent.getStringExtra(CheckoutActivity.EXTRA_RESTAURANT_ID)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs again every time the view is created, for example on coming back from the form.
        viewModel.load(restaurantId, app.locationRepository.savedLocation)
        viewModel.basket.observe(viewLifecycleOwner) { basket ->
            val config = app.configRepository
            // Country and language are read on every basket update, so a config change shows at
            // the next emission.
            fun price(amount: BigDecimal) = amount.asCurrencyString(config.getCountry(), config.getCurrentLanguage())
            // Each line costs the product price times the quantity, not the price of a size.
            // Example: 2 of a product at 4.50 in size Large reads "2× name (Large)" followed by
            // 9.00 formatted as currency. first throws if a product has no sizes.
            view.findViewById<TextView>(R.id.checkoutOverviewLines).text = basket.lines.joinToString("\n") { line ->
                "${line.quantity}× ${line.product.name} (${line.product.sizes.first().name})  ${price(line.product.price * line.quantity.toBigDecimal())}"
            }
            // The $total placeholder in the translated template is replaced by the formatted
            // basket total.
            view.findViewById<TextView>(R.id.checkoutOverviewTotal).text =
                TextProvider.get("checkout2", "checkout_overview", "total").replace("\$total", price(basket.total))
        }
        // Checked so that a recreated view does not add a second newsletter fragment, since the
        // child fragment manager keeps the old one.
        if (childFragmentManager.findFragmentById(R.id.checkoutOverviewNewsletter) == null) {
            childFragmentManager.beginTransaction().add(R.id.checkoutOverviewNewsletter, CheckoutOverviewNewsletterOptInAction()).commit()
        }
        // Promotions are added only while the container is empty, so a later emission adds
        // nothing. Each promotion goes in its own transaction, with the fragment produced by
        // calling the action object.
        viewModel.promotions.observe(viewLifecycleOwner) { promotions ->
            if (childFragmentManager.findFragmentById(R.id.checkoutOverviewPromotions) == null) {
                promotions.forEach { promotion ->
                    childFragmentManager.beginTransaction()
                        .add(R.id.checkoutOverviewPromotions, CheckoutOverviewPromotionOptInAction(this, promotion)()).commit()
                }
            }
        }
        // Skipped while a dialog with this tag is still present, so repeated emissions do not
        // stack sheets.
        viewModel.deliveryAreaValidation.observe(viewLifecycleOwner) { model ->
            if (childFragmentManager.findFragmentByTag(TAG_DELIVERY_AREA_DIALOG) != null) return@observe
            // Buttons without a known action get null data; dismissing reports CALLBACK_DISMISS,
            // which onDialogResult ignores.
            TakeawayBottomSheetDialog.newInstance(
                TakeawayBottomSheetUiModel(model.illustration, model.title, model.description, model.positiveButton?.text, model.negativeButton?.text),
                dialogAction(model.positiveButton?.action),
                dialogAction(model.negativeButton?.action),
                DialogActionData(CALLBACK_DISMISS, null)
            ).show(childFragmentManager, TAG_DELIVERY_AREA_DIALOG)
        }
        // With the default launch mode, CLEAR_TOP closes the activities above an existing
        // restaurant list and recreates it from this intent, so it reads the new location.
        viewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                is CheckoutOverviewViewModel.Navigation.RestaurantList -> startActivity(
                    Intent(requireContext(), RestaurantListActivity::class.java)
                        .putExtra(RestaurantListActivity.EXTRA_LOCATION, navigation.location)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                // Finishing the checkout activity returns to the screen beneath it.
                CheckoutOverviewViewModel.Navigation.Basket -> requireActivity().finish()
            }
        }
        view.findViewById<TextView>(R.id.checkoutOverviewDetailsButton).apply {
            setTranslatableText("checkout2", "checkout_overview", "details")
            setOnClickListener {
                // Opens the form destination with the restaurant id and an explicit login intent
                // built into its arguments.
                findNavController().navigate(
                    R.id.checkoutFormFragment,
                    CheckoutFormDetailsFragment.createExtras(restaurantId, Intent(requireContext(), LoginStandInActivity::class.java))
                )
            }
        }
    }

    /**
     * Maps a button action to the code and bundle that onDialogResult receives; a null action or
     * any other action type gives no button data.
     */
    private fun dialogAction(action: Action?) = when (action) {
        is Action.GoToRestaurantList ->
            DialogActionData(CALLBACK_RESTAURANT_LIST, bundleOf(RestaurantListActivity.EXTRA_LOCATION to action.restaurantListLocation))
        Action.GoToBasket -> DialogActionData(CALLBACK_BASKET, null)
        else -> null
    }

    fun createPromotionOptInFragment(model: PromotionUiModel) = PromotionOptInFragmentImpl.newInstance(model)

    /**
     * A restaurant list result hands its bundle to CheckoutOverviewDialogResultAction, and a
     * basket result asks the view model to open the basket; other codes, dismiss among them, do
     * nothing.
     */
    override fun onDialogResult(callbackCode: Int, data: Bundle?) {
        when (callbackCode) {
            CALLBACK_RESTAURANT_LIST -> CheckoutOverviewDialogResultAction(data, this)()
            CALLBACK_BASKET -> viewModel.openBasket()
        }
    }

    /**
     * onDialogResult matches these codes, and the tag both names the sheet and marks it as already
     * shown.
     */
    private companion object {
        const val TAG_DELIVERY_AREA_DIALOG = "deliveryAreaValidationDialogOverview"
        const val CALLBACK_RESTAURANT_LIST = 20001
        const val CALLBACK_BASKET = 20002
        const val CALLBACK_DISMISS = 20003
    }
}
