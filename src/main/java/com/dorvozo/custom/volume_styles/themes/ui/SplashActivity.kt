/*
 * Shows a splash screen while it starts the ad singleton and rebuilds a process-wide list of theme
 * entries, then after four seconds opens either the main screen or the permission screen. The
 * choice is made only when the delayed task runs, so permissions granted in the meantime count.
 * That task is posted to a main-looper handler, which onDestroy empties. It finishes this activity
 * after starting the next one, so the splash does not stay on the back stack.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.ads.SingletonAds
import com.dorvozo.custom.volume_styles.themes.constant.checkDoNotDisturb
import com.dorvozo.custom.volume_styles.themes.constant.checkOverLay
import com.dorvozo.custom.volume_styles.themes.constant.checkSystemWritePermission
import com.dorvozo.custom.volume_styles.themes.constant.isAccessibilitySettingsOn
import com.dorvozo.custom.volume_styles.themes.model.ThemeModel

class SplashActivity : AppCompatActivity() {

    companion object{
        /**
         * Lives in the companion object, so it is shared by the whole process and outlives this
         * activity; its contents are whatever addAllMainThemes last put there.
         */
        val allThemeList = ArrayList<ThemeModel>()
    }

    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        SingletonAds.instance.init(this)

        // Filled synchronously here, so the list is complete before the four-second task navigates
        // away.
        addAllMainThemes()

        // Go to the main screen only when every required permission is already granted
        handler.postDelayed({
            // The checks are joined with &&, so evaluation stops at the first one that returns
            // false and the permission screen opens; all four must pass for the main screen.
            if (isAccessibilitySettingsOn() && checkSystemWritePermission() && checkDoNotDisturb() && checkOverLay()) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
            // Runs after either branch, so back from the next screen never returns to the splash.
            finish()
        }, 4000)

    }

    // Closing the splash screen during the delay, e.g. with back, cancels the pending navigation.
    override fun onDestroy() {
        // Passing null clears every pending callback and message on this handler, not only the
        // navigation task.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Rebuilds the shared theme list from scratch, with 30 entries whose first arguments run from
     * 0 to 29. Each entry uses three asset URLs (normal, active and selected images) plus a layout
     * inflated with the application context, as the list outlives this activity.
     */
    private fun addAllMainThemes() {
        // Without clearing, a second creation of the splash in the same process would append
        // another 30 entries, giving 60.
        allThemeList.clear()
        // Uses the application context rather than this activity, so the inflated views hold no
        // reference to a splash that is about to finish.
        val inflater = LayoutInflater.from(applicationContext)
        // Each entry's image number and view layout number equal its first argument plus one, so
        // entry 0 uses image1 and view1. A null root inflates each view with no parent.
        allThemeList.add(ThemeModel(0, 5, "file:///android_asset/images/image1.png", "file:///android_asset/images/image1_active.png", "file:///android_asset/images/image1_selected.png", inflater.inflate(R.layout.view1, null), false))
        allThemeList.add(ThemeModel(1, 5, "file:///android_asset/images/image2.png", "file:///android_asset/images/image2_active.png", "file:///android_asset/images/image2_selected.png", inflater.inflate(R.layout.view2, null), true))
        allThemeList.add(ThemeModel(2, 5, "file:///android_asset/images/image3.png", "file:///android_asset/images/image3_active.png", "file:///android_asset/images/image3_selected.png", inflater.inflate(R.layout.view3, null), true))
        allThemeList.add(ThemeModel(3, 5, "file:///android_asset/images/image4.png", "file:///android_asset/images/image4_active.png", "file:///android_asset/images/image4_selected.png", inflater.inflate(R.layout.view4, null), false))
        allThemeList.add(ThemeModel(4, 5, "file:///android_asset/images/image5.png", "file:///android_asset/images/image5_active.png", "file:///android_asset/images/image5_selected.png", inflater.inflate(R.layout.view5, null), false))
        allThemeList.add(ThemeModel(5, 5, "file:///android_asset/images/image6.png", "file:///android_asset/images/image6_active.png", "file:///android_asset/images/image6_selected.png", inflater.inflate(R.layout.view6, null), true))
        // The second argument runs in blocks by first argument: 5 for 0 to 5, 4 for 6 to 8, 5 for
        // 9 to 11, 1 for 12 to 14, 2 for 15, 5 for 16 to 18, 2 for 19 and 20, 4 for 21 to 23, and
        // 3 for 24 to 29.
        allThemeList.add(ThemeModel(6, 4, "file:///android_asset/images/image7.png", "file:///android_asset/images/image7_active.png", "file:///android_asset/images/image7_selected.png", inflater.inflate(R.layout.view7, null), false))
        allThemeList.add(ThemeModel(7, 4, "file:///android_asset/images/image8.png", "file:///android_asset/images/image8_active.png", "file:///android_asset/images/image8_selected.png", inflater.inflate(R.layout.view8, null), true))
        allThemeList.add(ThemeModel(8, 4, "file:///android_asset/images/image9.png", "file:///android_asset/images/image9_active.png", "file:///android_asset/images/image9_selected.png", inflater.inflate(R.layout.view9, null), true))
        allThemeList.add(ThemeModel(9, 5, "file:///android_asset/images/image10.png", "file:///android_asset/images/image10_active.png", "file:///android_asset/images/image10_selected.png", inflater.inflate(R.layout.view10, null), false))
        allThemeList.add(ThemeModel(10, 5, "file:///android_asset/images/image11.png", "file:///android_asset/images/image11_active.png", "file:///android_asset/images/image11_selected.png", inflater.inflate(R.layout.view11, null), true))
        allThemeList.add(ThemeModel(11, 5, "file:///android_asset/images/image12.png", "file:///android_asset/images/image12_active.png", "file:///android_asset/images/image12_selected.png", inflater.inflate(R.layout.view12, null), true))
        allThemeList.add(ThemeModel(12, 1, "file:///android_asset/images/image13.png", "file:///android_asset/images/image13_active.png", "file:///android_asset/images/image13_selected.png", inflater.inflate(R.layout.view13, null), false))
        allThemeList.add(ThemeModel(13, 1, "file:///android_asset/images/image14.png", "file:///android_asset/images/image14_active.png", "file:///android_asset/images/image14_selected.png", inflater.inflate(R.layout.view14, null), false))
        allThemeList.add(ThemeModel(14, 1, "file:///android_asset/images/image15.png", "file:///android_asset/images/image15_active.png", "file:///android_asset/images/image15_selected.png", inflater.inflate(R.layout.view15, null), true))
        // The last argument is true for 13 of the 30 entries (1, 2, 5, 7, 8, 10, 11, 14, 15, 16,
        // 23, 27 and 28) and false for the rest.
        allThemeList.add(ThemeModel(15, 2, "file:///android_asset/images/image16.png", "file:///android_asset/images/image16_active.png", "file:///android_asset/images/image16_selected.png", inflater.inflate(R.layout.view16, null), true))
        allThemeList.add(ThemeModel(16, 5, "file:///android_asset/images/image17.png", "file:///android_asset/images/image17_active.png", "file:///android_asset/images/image17_selected.png", inflater.inflate(R.layout.view17, null), true))
        allThemeList.add(ThemeModel(17, 5, "file:///android_asset/images/image18.png", "file:///android_asset/images/image18_active.png", "file:///android_asset/images/image18_selected.png", inflater.inflate(R.layout.view18, null), false))
        allThemeList.add(ThemeModel(18, 5, "file:///android_asset/images/image19.png", "file:///android_asset/images/image19_active.png", "file:///android_asset/images/image19_selected.png", inflater.inflate(R.layout.view19, null), false))
        allThemeList.add(ThemeModel(19, 2, "file:///android_asset/images/image20.png", "file:///android_asset/images/image20_active.png", "file:///android_asset/images/image20_selected.png", inflater.inflate(R.layout.view20, null), false))
        allThemeList.add(ThemeModel(20, 2, "file:///android_asset/images/image21.png", "file:///android_asset/images/image21_active.png", "file:///android_asset/images/image21_selected.png", inflater.inflate(R.layout.view21, null), false))
        allThemeList.add(ThemeModel(21, 4, "file:///android_asset/images/image22.png", "file:///android_asset/images/image22_active.png", "file:///android_asset/images/image22_selected.png", inflater.inflate(R.layout.view22, null), false))
        allThemeList.add(ThemeModel(22, 4, "file:///android_asset/images/image23.png", "file:///android_asset/images/image23_active.png", "file:///android_asset/images/image23_selected.png", inflater.inflate(R.layout.view23, null), false))
        allThemeList.add(ThemeModel(23, 4, "file:///android_asset/images/image24.png", "file:///android_asset/images/image24_active.png", "file:///android_asset/images/image24_selected.png", inflater.inflate(R.layout.view24, null), true))
        allThemeList.add(ThemeModel(24, 3, "file:///android_asset/images/image25.png", "file:///android_asset/images/image25_active.png", "file:///android_asset/images/image25_selected.png", inflater.inflate(R.layout.view25, null), false))
        allThemeList.add(ThemeModel(25, 3, "file:///android_asset/images/image26.png", "file:///android_asset/images/image26_active.png", "file:///android_asset/images/image26_selected.png", inflater.inflate(R.layout.view26, null), false))
        allThemeList.add(ThemeModel(26, 3, "file:///android_asset/images/image27.png", "file:///android_asset/images/image27_active.png", "file:///android_asset/images/image27_selected.png", inflater.inflate(R.layout.view27, null), false))
        allThemeList.add(ThemeModel(27, 3, "file:///android_asset/images/image28.png", "file:///android_asset/images/image28_active.png", "file:///android_asset/images/image28_selected.png", inflater.inflate(R.layout.view28, null), true))
        allThemeList.add(ThemeModel(28, 3, "file:///android_asset/images/image29.png", "file:///android_asset/images/image29_active.png", "file:///android_asset/images/image29_selected.png", inflater.inflate(R.layout.view29, null), true))
        // Last entry, using image30 and view30. Entries are added in order of their first
        // argument, so each entry's position in the list equals that argument.
        allThemeList.add(ThemeModel(29, 3, "file:///android_asset/images/image30.png", "file:///android_asset/images/image30_active.png", "file:///android_asset/images/image30_selected.png", inflater.inflate(R.layout.view30, null), false))
    }

}
