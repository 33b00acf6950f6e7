/*
 * Shows the themes of one category, chosen by the id in the launching intent, as a vertical list
 * and saves the user's pick in preferences. onCreate counts screen openings for interstitial ads
 * and places a banner, then reads the extras before building the list, because initRecycler
 * filters on categoryId. Rows come from SplashActivity.allThemeList, and the saved category and
 * theme ids decide which row starts selected. The adapter calls onThemeClick back, which saves the
 * new ids and marks that row.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.adapter.ThemeAdaptor
import com.dorvozo.custom.volume_styles.themes.constant.Constants
import com.dorvozo.custom.volume_styles.themes.constant.showBanner
import com.dorvozo.custom.volume_styles.themes.constant.showInterstitial
import com.dorvozo.custom.volume_styles.themes.constant.showToast
import com.dorvozo.custom.volume_styles.themes.firebase.Analytics
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.model.ThemeModel

class ThemesActivity : AppCompatActivity(), ThemeAdaptor.OnThemeListener {

    private val event = "ThemeScreen"
    private val themeList = ArrayList<ThemeModel>()
    private lateinit var themeAdaptor: ThemeAdaptor
    private var adCounter = 0
    private var categoryId = 0
    /*Firebase Analytics*/
    private var analytics: Analytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes)

        analytics = Analytics(this)

        // The counter lives in Constants, so it survives across instances of this screen: the
        // first opening takes it 0→1 with no ad, the second 1→2, shows the ad and resets it to 0.
        Constants.adCounterCategory++
        if (Constants.adCounterCategory == 2) {
            Constants.adCounterCategory = 0
            showInterstitial()
        }

        val layoutBanner = findViewById<FrameLayout>(R.id.adViewContainer)
        val mFrameAds = findViewById<FrameLayout>(R.id.constraintAd)
        showBanner(layoutBanner,mFrameAds)

        getValueFromBundle()
        initListeners()
        initRecycler()
    }

    private fun getValueFromBundle() {
        val bundle = intent.extras
        val categoryName = "" + bundle?.getString("name")
        val txtCatName = findViewById<TextView>(R.id.txt_category)
        txtCatName.text = categoryName
        // A missing extras bundle or missing "id" key both give 0.
        categoryId = bundle?.getInt("id") ?: 0
    }

    private fun initRecycler() {

        themeList.clear()

        // The list holds the same objects as allThemeList, so clearing isSelected here resets the
        // flag on every shared model, not only those of this category.
        for (themeModel in SplashActivity.allThemeList) {
            themeModel.isSelected = false
            when (themeModel.catId) {
                categoryId -> {
                    themeList.add(themeModel)
                }
            }
        }

        val currentSelectedCatId =
            PreferenceHelper.getInt(
                this,
                Constants.selectedThemeCategoryId,
                0
            )

        val currentSelectedThemeID =
            PreferenceHelper.getInt(
                this,
                Constants.selectedThemeId,
                0
            )

        // Stays -1 when the saved category differs or no row has the saved theme id.
        var lastPosition = -1
        if (currentSelectedCatId == categoryId) {
            for (i in themeList.indices) {
                val model: ThemeModel = themeList[i]
                if (model.id == currentSelectedThemeID) {
                    model.isSelected = true
                    lastPosition = i
                }
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_theme)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        themeAdaptor = ThemeAdaptor(this, themeList, this)
        themeAdaptor.setLastPosition(lastPosition)
        findViewById<RecyclerView>(R.id.recycler_theme).adapter = themeAdaptor

    }

    private fun initListeners() {
        val imgBack = findViewById<ImageView>(R.id.img_back)
        imgBack.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onThemeClick(position: Int) {

        // The switch defaults to true, so selection works until the preference is explicitly set
        // to false.
        if (!PreferenceHelper.getBoolean(
                this,
                Constants.onOff,
                true
            )
        ) {
            val text = getString(R.string.on_the_toggle)
            showToast(text)
            return
        }

        // Tapping the already selected row skips analytics, ad counting and saving.
        if (themeList[position].isSelected) {
            return
        }
        analytics?.sendEventAnalytics(event, "Select Theme")
        // Unlike the category counter, this one is per instance and starts at 0 each time the
        // screen opens, giving an ad on every second new pick here.
        adCounter++
        if (adCounter == 2) {
            adCounter = 0
            showInterstitial()
        }

        // Saving the category id as well lets initRecycler restore the selection only when the
        // same category is reopened.
        PreferenceHelper.putInt(
            this,
            Constants.selectedThemeCategoryId,
            themeList[position].catId
        )

        PreferenceHelper.putInt(
            this,
            Constants.selectedThemeId,
            themeList[position].id
        )
        themeList[position].isSelected = true
        // Only the tapped row is redrawn.
        themeAdaptor.notifyItemChanged(position)
    }
}
