package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.address.AddressViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.coach.UserDetailSelectCoachViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.competition.UserDetailSelectCompetitionViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId.UserDetailHerbalifeIdViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.membertype.UserDetailSelectMemberTypeViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.payment.UserDetailPaymentViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.payment.slip.UserDetailPaymentSlipViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.policy.business.UserDetailBusinessPolicyViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial.UserDetailTestimonialViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.shirtsize.ShirtSizeViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.shirttext.ShirtTextViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.success.SuccessViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.summary.UserDetailSummaryViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.ticket.UserDetailTicketViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.usertype.UserDetailSelectUserTypeViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.userprofile.UserDetailProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Being a function of Module, this object can be passed straight to a Koin module builder or
 * called on an existing module to add these definitions.
 */
internal object PresentationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Each get() is resolved by type only when the view model is first requested, so the
            // order of these lines does not matter. A missing definition fails at that request,
            // not at startup. Every class here takes exactly two dependencies. Adding a
            // constructor parameter needs another get() here, and its type must be registered
            // elsewhere in the graph.
            viewModel { UserDetailViewModel(get(), get()) }
            viewModel { UserDetailTestimonialViewModel(get(), get()) }
            viewModel { UserDetailTicketViewModel(get(), get()) }
            viewModel { UserDetailSelectUserTypeViewModel(get(), get()) }
            viewModel { UserDetailHerbalifeIdViewModel(get(), get()) }
            viewModel { UserDetailProfileViewModel(get(), get()) }
            viewModel { UserDetailSelectMemberTypeViewModel(get(), get()) }
            viewModel { UserDetailSelectCoachViewModel(get(), get()) }
            viewModel { UserDetailSelectCompetitionViewModel(get(), get()) }
            viewModel { ShirtSizeViewModel(get(), get()) }
            viewModel { ShirtTextViewModel(get(), get()) }
            viewModel { AddressViewModel(get(), get()) }
            viewModel { UserDetailSummaryViewModel(get(), get()) }
            viewModel { UserDetailBusinessPolicyViewModel(get(), get()) }
            viewModel { UserDetailPaymentViewModel(get(), get()) }
            viewModel { UserDetailPaymentSlipViewModel(get(), get()) }
            viewModel { SuccessViewModel(get(), get()) }
        }
    }
}
