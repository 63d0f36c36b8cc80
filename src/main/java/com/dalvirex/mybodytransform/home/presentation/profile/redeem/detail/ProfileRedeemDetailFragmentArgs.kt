/*
 * Converts the single required RedeemInfo navigation argument to and from a Bundle. toBundle
 * writes it under the key "redeemInfo", and fromBundle reads that same key back, so both sides
 * must keep the key in sync. fromBundle fails when the value is missing or null. Equality, hashing
 * and toString depend only on redeemInfo.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel.RedeemInfo
import java.io.Serializable

data class ProfileRedeemDetailFragmentArgs(
    val redeemInfo: RedeemInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type is checked at runtime. Parcelable is tried first, so a RedeemInfo that
        // implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RedeemInfo::class.java)) {
            result.putParcelable("redeemInfo", this.redeemInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RedeemInfo::class.java)) {
            result.putSerializable("redeemInfo", this.redeemInfo as Serializable)
        } else {
            throw UnsupportedOperationException(RedeemInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileRedeemDetailFragmentArgs {
            // The bundle needs a class loader that can resolve RedeemInfo. It is set here so that
            // the get call below can rebuild the stored object.
            bundle.classLoader = ProfileRedeemDetailFragmentArgs::class.java.classLoader
            val __redeemInfo : RedeemInfo?
            if (bundle.containsKey("redeemInfo")) {
                if (Parcelable::class.java.isAssignableFrom(RedeemInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(RedeemInfo::class.java)) {
                    // The cast is to a nullable type, so a stored null gets through here and is
                    // rejected by the check below instead of failing the cast.
                    __redeemInfo = bundle.get("redeemInfo") as RedeemInfo?
                } else {
                    throw UnsupportedOperationException(RedeemInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__redeemInfo == null) {
                    throw IllegalArgumentException("Argument \"redeemInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so an absent key throws instead of producing
                // args.
                throw IllegalArgumentException("Required argument \"redeemInfo\" is missing and does not have an android:defaultValue")
            }
            return ProfileRedeemDetailFragmentArgs(__redeemInfo)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileRedeemDetailFragmentArgs) return false
        if (redeemInfo != other.redeemInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = redeemInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileRedeemDetailFragmentArgs(" +
                "redeemInfo=$redeemInfo" +
                ")"
    }
}
