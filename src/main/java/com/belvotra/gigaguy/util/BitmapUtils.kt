/*
 * Decodes a bitmap resource downsampled by sampleSizeFactor. BitmapFactory treats the factor as a
 * power of two, so 2 halves each side, and the default 1 decodes at full size.
 */
package com.belvotra.gigaguy.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class BitmapUtils {
    companion object {
        fun decodeSampledBitmapFromResource(
            res: Resources,
            resId: Int,
            sampleSizeFactor: Int = 1
        ): Bitmap {
            return BitmapFactory.Options().run {
                inSampleSize = sampleSizeFactor

                BitmapFactory.decodeResource(res, resId, this)
            }
        }
    }
}
