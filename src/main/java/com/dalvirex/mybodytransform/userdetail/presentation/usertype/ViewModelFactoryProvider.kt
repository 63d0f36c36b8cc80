package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import org.koin.androidx.a.c_2
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelFactoryProvider(private val ownerProvider : () -> Any,
                          private val scope : org.koin.b.k.a_2) : () -> Any{

    // No qualifier and no parameters are given for this view model
    private val qualifier: org.koin.b.i.a_2? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke() : Any{
        // This cast throws unless ownerProvider returns a ViewModelOwner. The owner is resolved
        // again on every invoke.
        val owner = ownerProvider() as ViewModelOwner
        return c_2.a(
            scope,
            org.koin.androidx.a.b_2(UserDetailSelectUserTypeViewModel::class, qualifier, parameters, owner.storeOwner, owner.stateRegistry)
        )
    }
}
