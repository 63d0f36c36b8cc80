/*
 * Returns the fragment's arguments Bundle on each call, or throws IllegalStateException naming the
 * fragment when none were set, so callers never get null.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

class FragmentArgsProvider(
    private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<android.os.Bundle> {
    override fun invoke(): android.os.Bundle {
        val arguments = fragment.arguments
        if (arguments == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        return arguments
    }
}
