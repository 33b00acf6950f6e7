/*
 * Keeps one InterstitialAd for the whole app behind instance. init builds the ad and starts a
 * load, isLoaded reports whether it is ready, and show displays it and then requests the next one.
 * Before init, every call finds null and does nothing.
 */
package com.dorvozo.custom.volume_styles.themes.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dorvozo.custom.volume_styles.themes.R

/**
 * The app's one interstitial, loaded once at start by SplashActivity and again after each show.
 */
class SingletonAds private constructor() {
    private var interstitialAd: InterstitialAd? = null

    fun init(context: Context) {
        interstitialAd = InterstitialAd(context.applicationContext).apply {
            adUnitId = context.getString(R.string.admob_interstitial_id)
            loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Returns false both before init and while a load is still pending.
     */
    fun isLoaded(): Boolean = interstitialAd?.isLoaded == true

    fun show() {
        interstitialAd?.show()
        interstitialAd?.loadAd(AdRequest.Builder().build())
    }

    companion object {
        val instance = SingletonAds()
    }
}
