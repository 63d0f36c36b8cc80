// Stand-in for the payment provider's card form (the billing service's SDK, which no registry
// serves): a card number field and a pay button; paying returns a one-time card token in the result
// Intent under EXTRA_TOKEN. It calls no network: the app's server opens the order for the token.
package cardform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import java.util.UUID

class CardFormActivity : Activity() {

    companion object {
        const val EXTRA_TOKEN = "token"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardNo = EditText(this).apply { hint = "Card number"; inputType = InputType.TYPE_CLASS_NUMBER }
        val pay = Button(this).apply { text = "Pay" }
        pay.setOnClickListener {
            if (cardNo.text.isBlank()) cardNo.error = "Card number required"
            else {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, "tokn_${UUID.randomUUID()}"))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(cardNo); addView(pay) })
    }
}
