package com.telvinor.android.menu.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid of product cards: as many columns of at least 160 dp as the content width, at most [maxContentWidthPx], holds. */
class GroceryGridLayoutManager(context: Context, maxContentWidthPx: Int) : GridLayoutManager(
    context,
    context.resources.displayMetrics.let { (minOf(it.widthPixels, maxContentWidthPx) / (MIN_CARD_WIDTH_DP * it.density)).toInt() }
        .coerceAtLeast(2)
) {
    private companion object {
        const val MIN_CARD_WIDTH_DP = 160
    }
}
