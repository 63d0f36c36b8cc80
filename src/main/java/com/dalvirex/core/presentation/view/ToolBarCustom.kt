/*
 * Inflates its layout into itself and fills the title, phase label and buttons by id through its
 * setters. The navigation, setting and phase buttons are made visible when they are configured.
 * The ticket button only gets text and a listener, so its visibility is left to the layout.
 */
package com.dalvirex.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show

/**
 * The screens' top bar: a title and the wizard's phase; the back, setting and phase/ticket
 * buttons show once they are given something to do or show.
 */
class ToolBarCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The layout is inflated with this as its root, so its children are added directly to the bar.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.view_tool_bar_custom, this)
    }

    /**
     * The !! throws if the layout lacks the id.
     */
    private fun view(id: Int) = findViewById<TextView>(id)!!
    private fun button(id: Int) = findViewById<View>(id)!!

    fun setTitle(title: String) {
        view(R.id.tvToolBarTitle).text = title
    }

    fun setPhase(phase: CurrentPhaseDomainModel.Phase?) {
        view(R.id.tvToolBarPhase).apply {
            // A null phase hides the label and clears its text.
            if (phase == null) gone() else show()
            text = phase?.title
        }
    }

    /** The wizard's stored request keeps only the phase number. */
    fun setPhase(phaseNo: Int?) = phaseNo?.let { setTextChangePhase(it) }

    fun setOnNavigationClickListener(listener: (View) -> Unit) {
        button(R.id.btnToolBarNavigation).apply { show(); setOnClickListener { listener(it) } }
    }

    fun setOnSettingClickListener(listener: View.OnClickListener) {
        button(R.id.btnToolBarSetting).apply { show(); setOnClickListener(listener) }
    }

    fun setOnChangeUserTicketClickListener(listener: View.OnClickListener) {
        // Unlike the navigation and setting setters, this leaves visibility unchanged.
        button(R.id.btnToolBarChangeUserTicket).setOnClickListener(listener)
    }

    fun setOnChangePhaseClickListener(listener: View.OnClickListener) {
        button(R.id.btnToolBarChangePhase).setOnClickListener(listener)
    }

    /**
     * Shows the button with the number formatted into tool_bar_phase, for example phaseNo 2.
     */
    fun setTextChangePhase(phaseNo: Int) {
        view(R.id.btnToolBarChangePhase).apply { show(); text = context.getString(R.string.tool_bar_phase, phaseNo) }
    }

    /** Ticket type 1 is Professional, any other Wellness. */
    fun setTextChangeUserTicket(packageType: Int) {
        view(R.id.btnToolBarChangeUserTicket).setText(
            if (packageType == 1) R.string.tool_bar_ticket_professional else R.string.tool_bar_ticket_wellness
        )
    }
}
