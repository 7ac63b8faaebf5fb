/*
 * Lets an Epoxy model use a typed view binding. Epoxy inflates layoutRes, and each bind turns the
 * view into a binding through the given function and passes it to onBind.
 */
package com.telvinor.android.common.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/** An Epoxy model that binds its layout's view binding. */
abstract class KotlinEpoxyModel<T : ViewBinding>(
    @LayoutRes private val layoutRes: Int,
    private val bind: (View) -> T
) : EpoxyModel<View>() {

    abstract fun onBind(binding: T)

    override fun bind(view: View) = onBind(bind.invoke(view))

    override fun getDefaultLayout() = layoutRes
}
