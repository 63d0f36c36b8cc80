/*
 * Picks a camera output size for targetClass, bounded by the device's real screen size.
 */
package com.dalvirex.core.presentation.state

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import android.view.Display
import kotlin.math.max
import kotlin.math.min

object SizeCalculator {

    /**
     * The largest output size of the camera for targetClass that fits the screen, capped at 1080p.
     */
    fun <T> getOptimalSize(display: Display, characteristics: CameraCharacteristics, targetClass: Class<T>): Size {
        val screen = Point().also { display.getRealSize(it) }
        // The long side is capped at 1920 and the short side at 1080. For example, a 1440x3040
        // screen gives limits of 1920 and 1080, while a 720x1280 screen keeps 1280 and 720.
        val maxLong = min(max(screen.x, screen.y), 1920)
        val maxShort = min(min(screen.x, screen.y), 1080)
        // Throws if the camera reports no stream configuration map.
        val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!.getOutputSizes(targetClass)
        // Sizes are sorted by largest area first, so the first size within both limits wins; first
        // throws NoSuchElementException if none fits.
        return sizes.sortedByDescending { it.width * it.height }
            .first { max(it.width, it.height) <= maxLong && min(it.width, it.height) <= maxShort }
    }
}
