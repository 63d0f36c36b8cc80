package com.dalvirex.mybodytransform.userdetail.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Being a function of Module, this object can be passed straight to a Koin module builder or
 * called on an existing module to add these definitions.
 */
internal object PresentationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Each factory's get() calls are resolved by type only when the view model is first
            // requested, so the order of these lines does not matter. A missing definition fails
            // at that request, not at startup. Each factory passes as many dependencies as its
            // view model's constructor takes, and their types must be registered elsewhere in
            // the graph.
            viewModel(definition = UserDetailViewModelFactory)
            viewModel(definition = UserDetailTestimonialViewModelFactory)
            viewModel(definition = UserDetailTicketViewModelFactory)
            viewModel(definition = UserDetailSelectUserTypeViewModelFactory)
            viewModel(definition = UserDetailHerbalifeIdViewModelFactory)
            viewModel(definition = UserDetailProfileViewModelFactory)
            viewModel(definition = MemberTypeViewModelFactory)
            viewModel(definition = CoachViewModelFactory)
            viewModel(definition = CompetitionViewModelFactory)
            viewModel(definition = ShirtSizeViewModelFactory)
            viewModel(definition = ShirtTextViewModelFactory)
            viewModel(definition = AddressViewModelFactory)
            viewModel(definition = SummaryViewModelFactory)
            viewModel(definition = BusinessPolicyViewModelFactory)
            viewModel(definition = PaymentViewModelFactory)
            viewModel(definition = PaymentSlipViewModelFactory)
            viewModel(definition = SuccessViewModelFactory)
        }
    }
}
