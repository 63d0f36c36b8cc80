/*
 * Builds the testimonial view model for Koin, passing its single dependency resolved from the
 * scope by the constructor parameter type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial.UserDetailTestimonialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailTestimonialViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailTestimonialViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailTestimonialViewModel =
        UserDetailTestimonialViewModel(p1.get())
}
