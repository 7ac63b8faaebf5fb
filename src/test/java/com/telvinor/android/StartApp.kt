/*
 * Launches one activity under Robolectric with native graphics, optionally types into it, then
 * dumps the visible texts and a full-window screenshot. After launch and after typing, the main
 * looper idles five seconds of simulated time so that posted work and animations finish before the
 * screen is read.
 */
package com.telvinor.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's host here (README): starts an activity of the manifest, the launcher unless -Dactivity names
 * one, with the string extras of -Dextras=key=value;key=value and the restaurant list location of
 * -Dlocation=postcode/city, types -Dtype into the screen's first input field, prints the visible texts and saves
 * target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            // A name containing a dot is taken as a full class name. Otherwise it is placed in the
            // activity package, so -Dactivity=MenuCardActivity becomes the package name plus
            // .activity.MenuCardActivity.
            Intent().setClassName(app, if (name.contains('.')) name else "${app.packageName}.activity.$name")
        }
        // Entries without '=' are skipped. Only the first '=' splits an entry, so a=b=c puts extra
        // a with value b=c.
        System.getProperty("extras").orEmpty().split(';').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // Only the first two parts are used, so a/b/c gives postcode a and city b. A value without
        // a slash fails the destructuring.
        System.getProperty("location")?.split('/')?.let { (postcode, city) ->
            intent.putExtra(RestaurantListActivity.EXTRA_LOCATION, RestaurantListLocation(postcode, city))
        }
        // Both branches set a component, so its class name names the activity to build.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val root = activity.window.decorView
        // Only touchable EditTexts are candidates, and first() throws if the screen has none.
        System.getProperty("type")?.let { text ->
            root.touchables.filterIsInstance<EditText>().first().setText(text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
        println("== ${activityClass.simpleName}")
        printTexts(root)
        // Sized from the decor view after layout, so the image covers the whole window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // A checkable text view, such as a labelled switch, prints its text followed by its on
            // or off state.
            println(view.text.toString() + if (view is Checkable) (if (view.isChecked) " [on]" else " [off]") else "")
        } else if (view is Checkable) {
            println(if (view.isChecked) "[on]" else "[off]")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
