/*
 * Registers one bottom sheet callback on itself when built, and that callback forwards each slide
 * offset and state change to whichever of the two function properties is set at that moment.
 */
package com.telvinor.android.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet behaviour that reports its slides and state changes to two settable functions. */
class TakeawayBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * This is read on every event, so it can be set or replaced after construction. A null value
     * drops the event.
     */
    var onSlide: ((View, Float) -> Unit)? = null
    var onStateChanged: ((View, Int) -> Unit)? = null

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onStateChanged?.invoke(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                onSlide?.invoke(bottomSheet, slideOffset)
            }
        })
    }
}
