/*
 * Resolves the Koin factory for UserDetailSelectUserTypeViewModel. Each call fetches the owner
 * from ownerProvider and passes its store and state registry to pickFactory.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.mybodytransform.userdetail.presentation.pickFactory
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(private val ownerProvider : () -> Any,
                          private val scope : Scope) : () -> Any{

    // No qualifier and no parameters are given for this view model
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke() : Any{
        // Throws ClassCastException if ownerProvider returns something other than a
        // ViewModelOwner.
        val owner = ownerProvider() as ViewModelOwner
        return scope.pickFactory(
            ViewModelParameter(UserDetailSelectUserTypeViewModel::class, qualifier, parameters, null, owner.store, owner.stateRegistry)
        )
    }
}
