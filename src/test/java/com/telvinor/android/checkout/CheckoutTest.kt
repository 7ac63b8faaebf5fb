/*
 * Robolectric tests for checkout: the overview opened from the basket, the address and
 * personal-details form, the delivery-area and delivery-cost dialogs, and sign-in. All tests share
 * the application object and set up state through its repositories and dataset, such as basket
 * lines, stored details and order mode, before opening CheckoutActivity through a controller.
 * current resolves the fragment the nav host shows, dialog and dialogsOf find
 * TakeawayBottomSheetDialog instances among its child fragments, and tap and done click and then
 * settle. Form field ids are only usable after openForm, which adds a product to the basket, opens
 * checkout, dismisses any dialogs shown at start and taps through to the form.
 */
package com.telvinor.android.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuPage
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.content.CheckoutOverviewDialogResultAction
import com.telvinor.android.activity.content.CheckoutOverviewFragment
import com.telvinor.android.checkout.form.CheckoutFormFragment
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.stubs.LoginStandInActivity
import com.telvinor.android.ui.dialog.TakeawayBottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val app = RuntimeEnvironment.getApplication() as TakeawayApplication
    private lateinit var controller: ActivityController<CheckoutActivity>
    private val checkout get() = controller.get()

    private fun settle() {
        // The one-second idleFor runs messages due within that time, and the ten short sleeps and
        // idles let work finishing off the main thread post back and be run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(10) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun open(intent: Intent) {
        controller = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        settle()
    }

    /**
     * The shown destination is the primary navigation fragment of the nav host's child manager;
     * both !! throw if the host or a destination is missing, as before open.
     */
    private fun current(): Fragment = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * last takes the most recently added dialog when several are stacked, and it throws if there
     * is none.
     */
    private fun dialog(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<TakeawayBottomSheetDialog>().last()

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    private fun openForm(restaurantId: String = "r1") {
        // One unit of the first product in the first category is added, so the basket is not
        // empty; runBlocking is needed to call the suspending getMenu.
        app.basketRepository.add(restaurantId, runBlocking { app.menuRepository.getMenu(restaurantId) }.categories[0].products[0], 1)
        open(CheckoutActivity.starterIntent(app, restaurantId))
        // Any dialog the overview shows at start is dismissed so that it does not cover the
        // details button.
        dialogsOf(current()).forEach { it.dismiss() }
        tap(checkout.findViewById(R.id.checkoutOverviewDetailsButton))
    }

    private fun dialogsOf(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<TakeawayBottomSheetDialog>()

    /**
     * Only the text is set; nothing is checked until Done is tapped.
     */
    private fun type(id: Int, text: String) = checkout.findViewById<EditText>(id).setText(text)

    /**
     * Restaurant r1 takes postcode 1011 without a dialog, as the save test shows; the area and
     * cost tests change only the postcode.
     */
    private fun fillValid(postcode: String = "1011") {
        type(R.id.deliveryAddressStreet, "Damrak 1")
        type(R.id.deliveryAddressPostcode, postcode)
        type(R.id.deliveryAddressCity, "Amsterdam")
        type(R.id.personalDetailsName, "Eva de Vries")
        type(R.id.personalDetailsEmail, "eva@example.com")
        type(R.id.personalDetailsPhone, "+31 20 123 4567")
    }

    private fun done() = tap(checkout.findViewById(R.id.doneButton))

    @Test
    fun `the basket button opens the overview with the lines and opt-ins, and out of area leads to the restaurant list`() {
        // The same product added twice becomes one line with quantity 2; the basket button starts
        // checkout through an intent, which is handed to open instead of being launched.
        val page = MenuPage("r8")
        page.add("Spaghetti carbonara")
        page.add("Spaghetti carbonara")
        page.tap(page.view(R.id.menuBasketButton))
        open(shadowOf(page.activity).nextStartedActivity)

        assertTrue(checkout.findViewById<TextView>(R.id.checkoutOverviewLines).text.startsWith("2× Spaghetti carbonara (Regular)"))
        assertEquals("Send me news and offers by email", (checkout.findViewById<ViewGroup>(R.id.checkoutOverviewNewsletter).getChildAt(0) as SwitchMaterial).text)
        val dialog = dialog(current()).requireView()
        // r8 does not deliver to the location's postcode 1011, so the overview opens this dialog
        // at start; its positive button starts the restaurant list for that postcode and city.
        assertEquals("Pasta Piccola doesn't deliver to 1011.", dialog.findViewById<TextView>(R.id.bottomSheetDescription).text)
        tap(dialog.findViewById(R.id.bottomSheetPositiveButton))

        val list = shadowOf(checkout).nextStartedActivity
        assertEquals(RestaurantListActivity::class.java.name, list.component!!.className)
        assertEquals(RestaurantListLocation("1011", "Amsterdam"), list.getParcelableExtra<RestaurantListLocation>(RestaurantListActivity.EXTRA_LOCATION))
        // After recreation no dialog is shown again and nothing new is started;
        // nextStartedActivity already took the earlier intent, so null means no second launch.
        controller.recreate()
        settle()
        assertTrue(dialogsOf(current()).isEmpty())
        assertNull(shadowOf(checkout).nextStartedActivity)
    }

    @Test
    fun `the factory builds the overview with its injected members, a result without location does nothing, opt-ins are stored`() {
        open(CheckoutActivity.starterIntent(app, "r1"))
        val overview = current() as CheckoutOverviewFragment
        // The call only has to return without throwing, which shows the factory builds the view
        // model with its trackingManager.
        app.viewModelFactory.create(CheckoutOverviewViewModel::class.java).trackingManager

        // Running the dialog result action with a null location must leave the navigation value
        // unset.
        CheckoutOverviewDialogResultAction(null, overview)()
        assertNull(overview.viewModel.navigation.value)
        val promotion = checkout.findViewById<ViewGroup>(R.id.checkoutOverviewPromotions).getChildAt(0) as SwitchMaterial
        assertEquals("Collect a stamp with this order: ten stamps give a free pizza", promotion.text)
        // Toggling the promotion switch stores promotion_stamps as true in the opt_ins
        // preferences.
        tap(promotion)
        assertTrue(app.getSharedPreferences("opt_ins", Context.MODE_PRIVATE).getBoolean("promotion_stamps", false))
    }

    @Test
    fun `valid details are saved by Done and the form closes`() {
        openForm()
        assertEquals("Address and personal details", checkout.findViewById<Toolbar>(R.id.checkoutToolbar).title)
        fillValid()
        done()

        assertEquals("eva@example.com", app.checkoutDetailsRepository[CheckoutDetailsRepository.EMAIL])
        assertEquals("Damrak 1", app.checkoutDetailsRepository[CheckoutDetailsRepository.STREET_AND_HOUSE_NUMBER])
        assertTrue(current() is CheckoutOverviewFragment)
        assertEquals(1, checkout.findViewById<ViewGroup>(R.id.checkoutOverviewNewsletter).childCount)
        tap(checkout.findViewById(R.id.checkoutOverviewDetailsButton))
        assertTrue(current() is CheckoutFormFragment)
    }

    @Test
    fun `pickup asks only for personal details, an invalid email shows its error and keeps the form, a valid one saves`() {
        // The order mode is set on the shared dataset before the form opens, so the form is built
        // for pickup, with its own title and the address section hidden.
        app.dataset.orderMode = OrderMode.PICKUP
        openForm()
        assertEquals("Personal details", checkout.findViewById<Toolbar>(R.id.checkoutToolbar).title)
        assertEquals(View.GONE, checkout.findViewById<View>(R.id.deliveryAddressFragment).visibility)

        type(R.id.personalDetailsName, "Eva de Vries")
        type(R.id.personalDetailsEmail, "eva@")
        type(R.id.personalDetailsPhone, "0201234567")
        done()
        // An email without a domain sets this error on the field, and the form stays on screen
        // with nothing saved.
        assertEquals("Enter a valid email address", checkout.findViewById<EditText>(R.id.personalDetailsEmail).error)
        assertTrue(current() is CheckoutFormFragment)
        type(R.id.personalDetailsEmail, "eva@example.com")
        done()
        assertEquals("eva@example.com", app.checkoutDetailsRepository[CheckoutDetailsRepository.EMAIL])
        assertTrue(current() is CheckoutOverviewFragment)
    }

    @Test
    fun `an address outside the area offers the restaurant list or the basket, while loading the inputs are off`() {
        openForm()
        fillValid(postcode = "3011")
        // The click is followed by a plain idle, not settle, so the check below sees the inputs
        // disabled while the area check is still loading; settle then lets the result arrive.
        checkout.findViewById<View>(R.id.doneButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(checkout.findViewById<View>(R.id.personalDetailsEmail).isEnabled)
        settle()

        tap(dialog(current()).requireView().findViewById(R.id.bottomSheetPositiveButton))
        // The restaurant list gets postcode 3011 with the city typed in the form, and the postcode
        // is stored even though the address is outside the area.
        assertEquals(RestaurantListLocation("3011", "Amsterdam"),
            shadowOf(checkout).nextStartedActivity.getParcelableExtra<RestaurantListLocation>(RestaurantListActivity.EXTRA_LOCATION))
        assertEquals("3011", app.checkoutDetailsRepository[CheckoutDetailsRepository.POSTCODE])

        // A second openForm adds another product and opens a new checkout within the same test.
        openForm()
        fillValid(postcode = "9999")
        done()
        // The negative button finishes checkout instead of starting the restaurant list.
        tap(dialog(current()).requireView().findViewById(R.id.bottomSheetNegativeButton))
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun `other delivery costs ask to continue, which saves, or cancel, which saves nothing`() {
        // Postcode 1011 is stored first, so the test can tell whether cancelling saved the new
        // one.
        app.checkoutDetailsRepository[CheckoutDetailsRepository.POSTCODE] = "1011"
        openForm()
        fillValid(postcode = "1012")
        done()
        val dialog = dialog(current()).requireView()
        // The amount is formatted with a no-break space between the euro sign and the number.
        assertEquals("Delivery to this address costs €\u00a02,00.", dialog.findViewById<TextView>(R.id.bottomSheetDescription).text)
        // Cancelling the dialog itself, not tapping a button, leaves the stored postcode at 1011.
        dialog(current()).requireDialog().cancel()
        settle()
        assertEquals("1011", app.checkoutDetailsRepository[CheckoutDetailsRepository.POSTCODE])

        // Done shows the cost dialog again, and its positive button saves 1012 and returns to the
        // overview.
        done()
        tap(dialog(current()).requireView().findViewById(R.id.bottomSheetPositiveButton))
        assertEquals("1012", app.checkoutDetailsRepository[CheckoutDetailsRepository.POSTCODE])
        assertTrue(current() is CheckoutOverviewFragment)
    }

    @Test
    fun `sign-in returns signed in, hides the prompt and fills the email`() {
        openForm()
        tap(checkout.findViewById(R.id.signinButton))
        // Sign-in is started for a result; the test runs LoginStandInActivity itself from the
        // request intent, types an email into its first child and clicks its second, which sets
        // RESULT_OK.
        val request = shadowOf(checkout).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginStandInActivity::class.java, request.intent).setup().get()
        val root = login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as EditText).setText("eva@example.com")
        root.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // The result is delivered with null data, so the email that then appears in the form
        // cannot come from the result intent.
        shadowOf(checkout).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle()
        assertEquals(View.GONE, checkout.findViewById<View>(R.id.signInContainer).visibility)
        assertEquals("eva@example.com", checkout.findViewById<EditText>(R.id.personalDetailsEmail).text.toString())
    }
}
