/*
 * Shows a checkout form that pairs a delivery address child fragment with a personal details child
 * fragment, plus a sign-in prompt and a done button. The restaurant id and login intent come from
 * the argument bundle built by createExtras. In onViewCreated the view model is given the
 * restaurant id, asked for sign-in state and order mode, and observed to toggle inputs, visibility
 * and the toolbar title. Done, toolbar up and back press all run updateDeliveryArea; the view
 * model may answer with a bottom sheet whose button codes come back through onDialogResult. That
 * handler updates again without the area check and may then open the basket or the restaurant list
 * through the shared overview view model.
 */
package com.telvinor.android.checkout.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.databinding.FragmentCheckoutFormBinding
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import com.telvinor.android.ui.dialog.TakeawayBottomSheetDialog
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.dialog.callback.DialogActionData
import com.telvinor.android.ui.dialog.callback.DialogCallback
import com.telvinor.android.ui.widget.model.TakeawayBottomSheetUiModel
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * Subclasses only supply sign-in tracking; the dialog interfaces let this fragment receive bottom
 * sheet results and list picker clicks from its child dialogs.
 */
abstract class CheckoutFormDetailsFragment :
    Fragment(),
    DialogCallback,
    TakeawayListPickerDialog.OnDialogItemClickedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both child fragments are looked up in onViewCreated, so nothing may touch them before that
     * method has run.
     */
    private lateinit var deliveryAddressFragment: DeliveryAddressFragment
    private lateinit var personalDetailsFragment: PersonalDetailsFragment

    private lateinit var binding: FragmentCheckoutFormBinding

    /**
     * requireArguments throws when the fragment has no arguments at all, and the elvis throws when
     * the bundle lacks the params entry.
     */
    val params: CheckoutFormParams by lazy {
        requireArguments().getParcelable(ARG_PARAM_KEY)
            ?: throw IllegalStateException("arguments are required")
    }

    /**
     * Scoped to the activity, so this instance outlives the fragment's view and is shared with any
     * other fragment of that activity that uses the same class.
     */
    private val viewModel: CheckoutFormDetailsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutFormDetailsViewModel::class.java]
    }

    private val checkoutOverviewViewModel: CheckoutOverviewViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutOverviewViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so a configuration change or restored state does not
        // capture the initial values again.
        if (savedInstanceState == null) {
            viewModel.saveInitialValues()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckoutFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkoutToolbar.setNavigationIcon(R.drawable.ic_action_up_white)
        // Up does not pop directly; leaving happens only when the view model emits close after the
        // update.
        binding.checkoutToolbar.setNavigationOnClickListener {
            updateDeliveryArea()
        }

        viewModel.setRestaurantId(params.restaurantId)
        viewModel.checkIsUserSignedIn()
        viewModel.checkOrderMode()

        // The keyboard is hidden before popping so it does not stay open over the previous screen.
        viewModel.close.observe(viewLifecycleOwner) {
            requireActivity().dismissKeyboard()
            findNavController().popBackStack()
        }

        // While an update runs, every input, the sign-in button and the done button are blocked,
        // so form values cannot change mid-request.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            deliveryAddressFragment.setInputsEnabled(isInputEnabled = !isLoading)
            personalDetailsFragment.setInputsEnabled(isInputEnabled = !isLoading)
            binding.signInLayout.signinButton.isEnabled = !isLoading
            binding.doneButton.setLoading(isLoading)
        }

        viewModel.isUserLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                // Children refresh their content for the new account before the sign-in prompt is
                // hidden.
                deliveryAddressFragment.onAuthenticationChanged()
                personalDetailsFragment.onAuthenticationChanged()

                binding.signInLayout.signInContainer.visibility = View.GONE
            } else {
                binding.signInLayout.signInContainer.visibility = View.VISIBLE
            }
        }
        // The fourth argument is the action used when the sheet is cancelled; it maps to the
        // cancel code, which onDialogResult ignores.
        viewModel.showDeliveryAreaValidationDialog.observe(
            viewLifecycleOwner
        ) { bottomSheetUiModel ->
            val uiModel = TakeawayBottomSheetUiModel(
                bottomSheetUiModel.illustration,
                bottomSheetUiModel.title,
                bottomSheetUiModel.description,
                bottomSheetUiModel.positiveButton?.text,
                bottomSheetUiModel.negativeButton?.text
            )
            // A missing button or action gives a null action for that button.
            val positiveAction =
                bottomSheetUiModel.positiveButton?.action?.let { action -> getDialogAction(action) }
            val negativeAction =
                bottomSheetUiModel.negativeButton?.action?.let { action -> getDialogAction(action) }

            TakeawayBottomSheetDialog.newInstance(
                uiModel,
                positiveAction,
                negativeAction,
                getDialogAction(DeliveryAreaValidationUiModel.Button.Action.Cancel)
            ).show(childFragmentManager, TAG_DELIVERY_AREA_VALIDATION_DIALOG)
        }
        // Any order mode other than DELIVERY hides the address section and uses the
        // personal-details title.
        viewModel.orderMode.observe(viewLifecycleOwner) { orderMode ->

            if (orderMode == OrderMode.DELIVERY) {
                binding.deliveryAddressFragment.visibility = View.VISIBLE
                binding.checkoutToolbar.title =
                    TextProvider.get("checkout2", "address_and_personal_details", "header")
            } else {
                binding.deliveryAddressFragment.visibility = View.GONE
                binding.checkoutToolbar.title =
                    TextProvider.get("checkout2", "personal_details", "title")
            }
        }

        // The cast throws if the id resolves to no fragment or to another type.
        deliveryAddressFragment =
            childFragmentManager.findFragmentById(R.id.deliveryAddressFragment) as DeliveryAddressFragment
        deliveryAddressFragment.setRestaurantId(params.restaurantId)

        personalDetailsFragment =
            childFragmentManager.findFragmentById(R.id.personalDetailsFragment) as PersonalDetailsFragment

        binding.signInLayout.signinButton.setOnClickListener {
            TakeawayLog.log("Checkout Overview - Sign in button clicked.")
            trackSignIn()
            // The login result returns through onActivityResult under REQUEST_CODE_LOGIN.
            @Suppress("DEPRECATION")
            startActivityForResult(params.loginActivityIntent, REQUEST_CODE_LOGIN)
            requireActivity().transitionExitToScrimEnterSlideUp()
        }

        binding.doneButton.setOnClickListener {
            updateDeliveryArea()
        }
        // Tied to the view lifecycle, so the callback is removed with the view; back press never
        // pops this screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            updateDeliveryArea()
        }
    }

    /**
     * Maps a sheet action to its callback code; only GoToRestaurantList adds a bundle, holding its
     * location. For example, GoToBasket gives code 10002 with null data.
     */
    private fun getDialogAction(action: DeliveryAreaValidationUiModel.Button.Action): DialogActionData {
        val (callbackCode, data) = when (action) {
            is DeliveryAreaValidationUiModel.Button.Action.Continue -> DELIVERY_AREA_VALIDATION_CALLBACK_CONTINUE to null
            is DeliveryAreaValidationUiModel.Button.Action.GoToBasket -> DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_BASKET to null
            is DeliveryAreaValidationUiModel.Button.Action.GoToRestaurantList -> DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_RESTAURANT_LIST to bundleOf(
                DELIVERY_AREA_RESTAURANT_LIST_LOCATION to action.restaurantListLocation
            )
            is DeliveryAreaValidationUiModel.Button.Action.Cancel -> DELIVERY_AREA_VALIDATION_CALLBACK_CANCEL to null
        }

        return DialogActionData(
            callbackCode = callbackCode,
            data = data
        )
    }

    private fun updateDeliveryArea() {
        // A null value, before loading is first set, counts as not loading; taps during a running
        // update are dropped.
        if (viewModel.isLoading.value != true) {
            requireActivity().dismissKeyboard()
            viewModel.updateDeliveryArea(checkDeliveryArea = true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful login for this request triggers a new sign-in check; cancelled logins
        // leave the prompt visible.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.checkIsUserSignedIn()
            }
        }
    }

    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        // Every picker click goes to the address fragment whatever its dialogType.
        deliveryAddressFragment.onDialogListItemClicked(optionIndex, dialogType)
    }

    override fun onDialogResult(callbackCode: Int, data: Bundle?) {
        when (callbackCode) {
            DELIVERY_AREA_VALIDATION_CALLBACK_CONTINUE -> {
                // The second update passes false, skipping the area check so the same sheet is not
                // shown again.
                viewModel.updateDeliveryArea(false)
            }
            DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_BASKET -> {
                // The follow-up runs through the lambda given to updateDeliveryArea rather than
                // directly here.
                viewModel.updateDeliveryArea(false) {
                    checkoutOverviewViewModel.openBasket()
                }
            }
            DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_RESTAURANT_LIST -> {
                viewModel.updateDeliveryArea(false) {
                    val restaurantListLocation =
                        data?.getParcelable<RestaurantListLocation>(DELIVERY_AREA_RESTAURANT_LIST_LOCATION)
                    // A missing location is logged as an exception instead of crashing; the cancel
                    // code and unknown codes fall through with no action.
                    if (restaurantListLocation != null) {
                        checkoutOverviewViewModel.openRestaurantList(restaurantListLocation)
                    } else {
                        TakeawayLog.log(IllegalStateException("Trying to launch restaurant list from checkout, but there is no location"))
                    }
                }
            }
        }
    }

    protected abstract fun trackSignIn()

    companion object {
        // Must match the code checked in onActivityResult.
        const val REQUEST_CODE_LOGIN = 431
        const val ARG_PARAM_KEY = "paramsKey"
        const val TAG_DELIVERY_AREA_VALIDATION_DIALOG = "deliveryAreaValidationDialogFormDetails"

        // These codes are only compared with one another, in onDialogResult; they must stay
        // distinct so each button maps to one branch.
        private const val DELIVERY_AREA_VALIDATION_CALLBACK_CONTINUE = 10001
        private const val DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_BASKET = 10002
        private const val DELIVERY_AREA_VALIDATION_CALLBACK_GO_TO_RESTAURANT_LIST = 10003
        private const val DELIVERY_AREA_VALIDATION_CALLBACK_CANCEL = 10004

        // Bundle key written by getDialogAction and read back in onDialogResult.
        private const val DELIVERY_AREA_RESTAURANT_LIST_LOCATION = "restaurantListLocation"

        // Builds the argument bundle that params reads, under ARG_PARAM_KEY.
        fun createExtras(restaurantId: String, loginIntent: Intent): Bundle = Bundle().apply {
            putParcelable(ARG_PARAM_KEY, CheckoutFormParams(restaurantId, loginIntent))
        }

        @Parcelize
        data class CheckoutFormParams(
            val restaurantId: String,
            val loginActivityIntent: Intent
        ) : Parcelable
    }
}
