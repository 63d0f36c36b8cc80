package com.dalvirex.mybodytransform.userdetail.presentation.userprofile

/**
 * [UserDetailProfileFragmentDirections]
 *
 * Nav controller data transfer configs for [UserDetailProfileFragment]
 */

class UserDetailProfileFragmentDirections private constructor() {
    /**
     * The only entry point, since the private constructor blocks instances.
     */
    companion object
}
