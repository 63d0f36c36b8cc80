/*
 * Turns a Unit event into a call to fragment.navigateToSelectType.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

internal class SelectTypeNavigationHandler(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.navigateToSelectType()
    }
}
