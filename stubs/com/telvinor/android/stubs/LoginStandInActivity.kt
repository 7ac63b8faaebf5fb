/*
 * Stand-in for the platform's sign-in, which can't be had here: it signs in the typed email without a
 * password check and returns RESULT_OK.
 */
package com.telvinor.android.stubs

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.telvinor.android.TakeawayApplication

class LoginStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = EditText(this).apply { hint = "Email" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(Button(this@LoginStandInActivity).apply {
                text = "Sign in"
                setOnClickListener {
                    (application as TakeawayApplication).accountRepository.signIn(email.text.toString())
                    setResult(RESULT_OK)
                    finish()
                }
            })
        })
    }
}
