/*
 * Walks the app from splash through home, settings, categories and one category's themes, checking
 * the ad banner on each screen. It then checks that the category screen logged an analytics event.
 * Each screen is reached by clicking the control that starts it and following the intent that
 * control fires.
 */
package com.dorvozo.custom.volume_styles.themes

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvozo.custom.volume_styles.themes.ui.CategoryActivity
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.SettingActivity
import com.dorvozo.custom.volume_styles.themes.ui.ThemesActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsAndAnalyticsTest {

    /**
     * Expects exactly one AdView in adViewContainer, carrying the banner unit id and a width equal
     * to the screen width in dp, computed as AdaptiveAds does it (1080 px at density 3.0 gives
     * 360). It also expects constraintAd to be visible.
     */
    private fun assertBanner(screen: Activity) {
        val container = screen.findViewById<FrameLayout>(R.id.adViewContainer)
        assertEquals(1, container.childCount)
        val adView = container.getChildAt(0) as AdView
        assertEquals(screen.getString(R.string.admob_banner_id), adView.adUnitId)
        val metrics = screen.resources.displayMetrics
        assertEquals((metrics.widthPixels / metrics.density).toInt(), adView.adSize!!.width)
        assertEquals(View.VISIBLE, screen.findViewById<FrameLayout>(R.id.constraintAd).visibility)
    }

    @Test
    fun `every screen with a banner shows one, and screen events reach analytics`() {
        setPermissions()
        val main = startFromSplash(MainActivity::class.java).get()
        assertBanner(main)
        main.findViewById<ImageView>(R.id.img_settings).performClick()
        assertBanner(follow(main, SettingActivity::class.java).get())
        main.findViewById<ImageView>(R.id.img_styles).performClick()
        val category = follow(main, CategoryActivity::class.java).get()
        assertBanner(category)
        category.findViewById<RecyclerView>(R.id.recycler_categories).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertBanner(follow(category, ThemesActivity::class.java).get())
        // Analytics events are written to Logcat under this tag as the event name followed by its
        // parameters, so the check matches on the name prefix.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("CategoryScreen") })
    }
}
