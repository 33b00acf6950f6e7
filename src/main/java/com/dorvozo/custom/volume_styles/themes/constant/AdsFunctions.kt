/*
 * Adds an AdMob banner to a given container and shows the interstitial held by SingletonAds if one
 * is loaded. For the banner, the code creates an AdView, sets a process-wide request configuration
 * with a test device list, takes its size from AdaptiveAds, then loads it and makes the outer
 * layout visible.
 */
package com.dorvozo.custom.volume_styles.themes.constant

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.ads.AdaptiveAds
import com.dorvozo.custom.volume_styles.themes.ads.SingletonAds

fun Context.showBanner(bannerLayout: FrameLayout, adLayout: FrameLayout) {
    val adaptiveAds = AdaptiveAds(this)
    val adView = AdView(this)
    adView.adUnitId = getString(R.string.admob_banner_id)
    bannerLayout.addView(adView)

    val testDeviceIds = ArrayList<String>()
    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
    val configuration =
        RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
    // This setting applies to every later ad request in the process, not just this banner, so it
    // has to be set before loadAd below.
    MobileAds.setRequestConfiguration(configuration)

    adView.adSize = adaptiveAds.adSize
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)
    // The layout becomes visible as soon as loading starts, before any ad has arrived.
    adLayout.visibility = View.VISIBLE
}

fun showInterstitial() {
    // Does nothing if no interstitial is ready; nothing here starts a load.
    if (SingletonAds.instance.isLoaded()) {
        SingletonAds.instance.show()
    }
}
