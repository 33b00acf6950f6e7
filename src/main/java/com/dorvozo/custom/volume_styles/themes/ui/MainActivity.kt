/*
 * Home screen that shows ads, opens the settings and category screens, and previews the stored
 * theme. onResume first checks four grants; if any fails, it sends the user to PermissionActivity
 * and closes this screen. It then reads the stored category id, theme id and on/off flag to choose
 * the preview image. Back shows a rate dialog instead of leaving.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.Constants
import com.dorvozo.custom.volume_styles.themes.constant.isAccessibilitySettingsOn
import com.dorvozo.custom.volume_styles.themes.constant.checkSystemWritePermission
import com.dorvozo.custom.volume_styles.themes.constant.checkDoNotDisturb
import com.dorvozo.custom.volume_styles.themes.constant.checkOverLay
import com.dorvozo.custom.volume_styles.themes.constant.showBanner
import com.dorvozo.custom.volume_styles.themes.constant.showInterstitial
import com.dorvozo.custom.volume_styles.themes.dialog.RateUsDialog
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper

class MainActivity : AppCompatActivity() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Unlike CategoryActivity, no counter gates this call, so it runs on every creation.
        showInterstitial()
        val adViewContainer = findViewById<FrameLayout>(R.id.adViewContainer)
        val constraintAd = findViewById<FrameLayout>(R.id.constraintAd)
        showBanner(adViewContainer, constraintAd)
        findViewById<ImageView>(R.id.img_settings).setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        findViewById<ImageView>(R.id.img_styles).setOnClickListener {
            startActivity(Intent(this, CategoryActivity::class.java))
        }
    }

    /**
     * super is not called, so a back press does not close the activity by itself; what follows is
     * up to RateUsDialog.
     */
    override fun onBackPressed() {
        val rateUsDialog = RateUsDialog(this)
        rateUsDialog.show()

    }

    override fun onResume() {
        super.onResume()
        // One failing check is enough; PermissionActivity does the reverse test and comes back
        // here once all four pass.
        if (!isAccessibilitySettingsOn() || !checkSystemWritePermission() ||
            !checkDoNotDisturb() || !checkOverLay()
        ) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
        // Both ids default to 0 when nothing is stored; the flag defaults to true, as in
        // CategoryActivity.
        val categoryId = PreferenceHelper.getInt(this, Constants.selectedThemeCategoryId, 0)
        val id = PreferenceHelper.getInt(this, Constants.selectedThemeId, 0)
        val isOn = PreferenceHelper.getBoolean(this, Constants.onOff, true)
        // Every model's isSelected is cleared on the way through. The preview loads only for a
        // model whose catId and id both match, so with the 0 defaults and no such model the image
        // view is left as it was.
        if (isOn) {
            val iterator = SplashActivity.allThemeList.iterator()
            while (iterator.hasNext()) {
                val model = iterator.next()
                model.isSelected = false
                if (model.catId == categoryId && model.id == id) {
                    Glide.with(this).load(model.selectedImage).into(findViewById<ImageView>(R.id.image))
                }
            }
        } else {
            // When the flag is off, a fixed drawable replaces the theme preview.
            Glide.with(this).load(R.drawable.dialog).into(findViewById<ImageView>(R.id.image))
        }
    }
}
