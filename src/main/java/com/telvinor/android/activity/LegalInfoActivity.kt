/*
 * Shows one legal text under a toolbar whose up arrow closes the screen, with everything taken
 * from the extras that starterIntent sets. The title is the given one, or else the translated
 * title for the type. The body is the given text, or else, only for the restaurant trader
 * declaration type, the restaurant name and its declaration from the Impressum. In any other case
 * the body stays empty.
 */
package com.telvinor.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.menu.model.Impressum

/** A legal text: a given one, or the one of its type for the restaurant's data. */
class LegalInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_info)
        // The type is required, and !! throws if it is missing; starterIntent always sets it
        // because its parameter is non-null.
        val type = intent.getStringExtra(EXTRA_TYPE)!!
        val data = intent.getParcelableExtra<Impressum>(EXTRA_DATA)
        findViewById<Toolbar>(R.id.legalInfoToolbar).apply {
            title = intent.getStringExtra(EXTRA_TITLE) ?: TextProvider.get("legal", type, "title")
            setNavigationIcon(R.drawable.ic_action_up_white)
            setNavigationOnClickListener { finish() }
        }
        // Example: with no text, the trader declaration type and an Impressum, the body is the
        // name, a blank line, then the declaration; any other type leaves it null, so the view
        // shows nothing.
        findViewById<TextView>(R.id.legalInfoText).text = intent.getStringExtra(EXTRA_TEXT)
            ?: data?.takeIf { type == LegalInfoType.RESTAURANT_TRADER_DECLARATION.type }
                ?.let { "${it.restaurantName}\n\n${it.traderDeclaration}" }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_DATA = "data"

        /**
         * JvmStatic lets Java callers call LegalInfoActivity.starterIntent directly, without the
         * Companion.
         */
        @JvmStatic
        fun starterIntent(context: Context, type: String, title: String?, text: String?, data: Impressum?): Intent =
            Intent(context, LegalInfoActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_DATA, data)
    }
}
