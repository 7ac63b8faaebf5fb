/*
 * Checkout opt-in switches whose state persists in the app-private opt_ins preferences. The base
 * fragment builds a SwitchMaterial whose initial state is read under the subclass's key, false
 * when never stored, and writes each change back. Subclasses supply only the key and the label.
 * The newsletter uses one fixed key, while each promotion's key includes its id, so every
 * promotion's choice is kept separately.
 */
package com.telvinor.android.activity.content.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telvinor.android.common.TextProvider
import com.telvinor.android.promotions.model.PromotionUiModel

/** A switch for one opt-in of the checkout, stored on the device under [key]. */
abstract class OptInFragment : Fragment() {
    protected abstract val key: String
    protected abstract val text: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SwitchMaterial(requireContext()).apply {
            val optIns = context.getSharedPreferences(OPT_INS, Context.MODE_PRIVATE)
            text = this@OptInFragment.text
            isChecked = optIns.getBoolean(key, false)
            // apply makes the value readable from these preferences at once but writes it to disk
            // in the background.
            setOnCheckedChangeListener { _, isChecked -> optIns.edit().putBoolean(key, isChecked).apply() }
        }

    companion object {
        const val OPT_INS = "opt_ins"
    }
}

class NewsletterOptInFragmentImpl : OptInFragment() {
    override val key = "newsletter"
    override val text get() = TextProvider.get("checkout2", "newsletter", "opt_in")
}

class PromotionOptInFragmentImpl : OptInFragment() {
    /**
     * Throws when the fragment has no promotion argument, so build it with newInstance.
     */
    private val promotion get() = requireArguments().getParcelable<PromotionUiModel>(PROMOTION)!!
    override val key get() = "promotion_${promotion.id}"
    override val text get() = promotion.text

    companion object {
        private const val PROMOTION = "promotion"

        fun newInstance(promotion: PromotionUiModel) = PromotionOptInFragmentImpl().apply { arguments = bundleOf(PROMOTION to promotion) }
    }
}
