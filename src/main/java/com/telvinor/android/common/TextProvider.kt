package com.telvinor.android.common

import android.content.Context
import androidx.annotation.StringRes
import org.json.JSONObject

/**
 * The app's translated texts, by page, section and key, read once at start from assets/texts.json.
 * A text that is missing reads as its key.
 */
object TextProvider {

    private const val PAYMENT_METHODS_PAGE = "payment_methods"

    private var texts = JSONObject()

    @JvmStatic
    fun load(context: Context) {
        texts = context.assets.open("texts.json").bufferedReader().use { JSONObject(it.readText()) }
    }

    @JvmStatic
    fun get(page: String, section: String, key: String): String =
        texts.optJSONObject(page)?.optJSONObject(section)?.optString(key, key) ?: key

    /** The same text with its page, section and key named by string resources. */
    @JvmStatic
    fun get(context: Context, @StringRes page: Int, @StringRes section: Int, @StringRes key: Int): String =
        get(context.getString(page), context.getString(section), context.getString(key))

    fun getPaymentMethodTexts(slug: String): Map<String, String> {
        val section = texts.optJSONObject(PAYMENT_METHODS_PAGE)?.optJSONObject(slug) ?: return emptyMap()
        return section.keys().asSequence().associateWith { section.getString(it) }
    }

    fun getPaymentMethodText(slug: String, key: String): String = get(PAYMENT_METHODS_PAGE, slug, key)
}
