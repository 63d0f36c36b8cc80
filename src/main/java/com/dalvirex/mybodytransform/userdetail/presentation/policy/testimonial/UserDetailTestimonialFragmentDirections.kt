/*
 * Wraps fixed navigation action ids from the testimonial screen as argument-free directions.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class UserDetailTestimonialFragmentDirections private constructor() {
    companion object {
        fun actionUserDetailTestimonialFragmentToUserDetailProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userDetailTestimonialFragment_to_userDetailProfileFragment)

        /**
         * Used by the fragment's Next button.
         */
        fun actionUserDetailTestimonialFragmentToUserDetailTicketFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userDetailTestimonialFragment_to_userDetailTicketFragment)
    }
}
