// Stand-in for Facebook's and LINE's own sign-in (their SDKs reach sign-in services no machine here
// reaches): an account id field and a confirm button; confirming returns the typed id in the result
// Intent under EXTRA_ID. It calls no network: the app sends the id to its own server.
package socialsignin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class SocialSignInActivity : Activity() {

    companion object {
        const val EXTRA_ID = "id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accountId = EditText(this).apply { hint = "Account id" }
        val confirm = Button(this).apply { text = "Confirm" }
        confirm.setOnClickListener {
            if (accountId.text.isBlank()) accountId.error = "Account id required"
            else {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, accountId.text.toString().trim()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(accountId); addView(confirm) })
    }
}
