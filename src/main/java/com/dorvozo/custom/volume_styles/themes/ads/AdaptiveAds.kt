package com.dorvozo.custom.volume_styles.themes.ads

import android.content.Context
import com.google.android.gms.ads.AdSize

class AdaptiveAds(private val context: Context) {
    /**
     * The anchored adaptive banner size for the full screen width, in dp.
     */
    val adSize: AdSize
        get() {
            val displayMetrics = context.resources.displayMetrics
            // Pixels to dp, truncated: 1080 px at density 3.0 gives 360 dp.
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
}
