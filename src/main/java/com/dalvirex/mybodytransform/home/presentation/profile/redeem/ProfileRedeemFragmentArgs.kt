/*
 * Converts the one required UserInfoDomainModel argument of the redeem profile screen between a
 * navigation Bundle and a typed object. toBundle stores the model under the "userInfoDomainModel"
 * key, and fromBundle reads that same key back, so both methods must keep the key string
 * identical. The value is stored as Parcelable or Serializable, whichever the model class
 * implements. A missing value, a null value or an unsupported model type throws instead of
 * producing a default.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import java.io.Serializable

data class ProfileRedeemFragmentArgs(val userInfoDomainModel: UserInfoDomainModel) : NavArgs
{
    fun toBundle(): Bundle
    {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a model class that implements both is
        // always written with putParcelable.
        if(Parcelable::class.java.isAssignableFrom(UserInfoDomainModel::class.java))
        {
            result.putParcelable("userInfoDomainModel", userInfoDomainModel as Parcelable)
        }
        else
            if(Serializable::class.java.isAssignableFrom(UserInfoDomainModel::class.java))
            {
                result.putSerializable("userInfoDomainModel",
                                       userInfoDomainModel as Serializable)
            }
            else
            {
                // Reached only when the model class implements neither interface, so no Bundle can
                // be built for it.
                throw UnsupportedOperationException(UserInfoDomainModel::class.java.name
                                                    + " must implement Parcelable or Serializable or must be an"
                                                    + " Enum.")
            }
        return result
    }

    companion object
    {
        @JvmStatic
        @Suppress("BundleDeprecationDetector")
        fun fromBundle(bundle: Bundle): ProfileRedeemFragmentArgs
        {
            // Setting the class loader lets a Parcelable model be unmarshalled with this app's
            // classes instead of the framework's loader.
            bundle.setClassLoader(ProfileRedeemFragmentArgs::class.java.classLoader)
            val __userInfoDomainModel: UserInfoDomainModel?
            if(bundle.containsKey("userInfoDomainModel"))
            {
                if(Parcelable::class.java.isAssignableFrom(UserInfoDomainModel::class.java)
                   || Serializable::class.java.isAssignableFrom(UserInfoDomainModel::class.java))
                {
                    // The raw value is cast to a nullable type so that a stored null reaches the
                    // explicit null check below rather than failing on the cast.
                    __userInfoDomainModel =
                        bundle.get("userInfoDomainModel") as UserInfoDomainModel?
                }
                else
                {
                    throw UnsupportedOperationException(UserInfoDomainModel::class.java.name
                                                        + " must implement Parcelable or Serializable or must be an"
                                                        + " Enum.")
                }
                if(__userInfoDomainModel == null)
                {
                    throw IllegalArgumentException(
                        "Argument \"userInfoDomainModel\" is marked as non-null but was passed a null"
                        + " value.")
                }
            }
            else
            {
                // The argument has no default value, so a Bundle without the key is rejected
                // outright.
                throw IllegalArgumentException(
                    "Required argument \"userInfoDomainModel\" is missing and does not have an"
                    + " android:defaultValue")
            }
            return com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemFragmentArgs(
                __userInfoDomainModel)
        }
    }
}
