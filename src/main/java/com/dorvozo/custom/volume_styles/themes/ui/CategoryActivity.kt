/*
 * Shows five fixed theme categories in a two-column grid and opens ThemesActivity with the tapped
 * category's id and name. onCreate counts openings in a shared counter and shows an interstitial
 * on every second one. It then shows a banner and wires the back and toggle buttons before filling
 * the list. The toggle reads and writes a stored boolean under Constants.onOff, which MainActivity
 * also reads to pick its preview image. The order in which categories are added fixes the adapter
 * positions that onCategoryClick uses as indexes.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.adapter.CategoryAdaptor
import com.dorvozo.custom.volume_styles.themes.constant.Constants
import com.dorvozo.custom.volume_styles.themes.constant.showBanner
import com.dorvozo.custom.volume_styles.themes.constant.showInterstitial
import com.dorvozo.custom.volume_styles.themes.firebase.Analytics
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.model.CategoryModel

class CategoryActivity : AppCompatActivity(), CategoryAdaptor.OnCategoryListener {
    /**
     * True when the custom panel is on, which shows the "turn off" prompt; it defaults to true when
     * nothing is stored.
     */
    private var isOn: Boolean = false
    /**
     * Created in initRecycler over categoryList; because it is lateinit, reading it before that
     * call throws.
     */
    private lateinit var categoryAdaptor: CategoryAdaptor
    /**
     * Filled once per activity instance; an item's index here is the adapter position passed to
     * onCategoryClick.
     */
    private val categoryList = ArrayList<CategoryModel>()
    private var analytics: Analytics? = null
    /**
     * Event name sent with every category selection.
     */
    private val event = "CategoryScreen"

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        analytics = Analytics(this)
        // The counter lives outside this activity and survives between openings. It is incremented
        // on each creation and reset to 0 when it reaches 2. Starting from 0, the first opening
        // shows no ad, the second shows one, and the cycle repeats.
        Constants.adCounterMain++
        if (Constants.adCounterMain == 2) {
            showInterstitial()
            Constants.adCounterMain = 0
        }
        val adViewContainer = findViewById<FrameLayout>(R.id.adViewContainer)
        val constraintAd = findViewById<FrameLayout>(R.id.constraintAd)
        showBanner(adViewContainer, constraintAd)
        initListeners()
        initRecycler()
    }

    private fun initRecycler() {
        categoryList.add(
            CategoryModel(
                1, "Neon", R.drawable.neons
            )
        )
        categoryList.add(
            CategoryModel(
                2, "Glitter", R.drawable.glitters
            )
        )
        categoryList.add(
            CategoryModel(
                3, "Games", R.drawable.game
            )
        )
        categoryList.add(
            CategoryModel(
                4, "Super Heroes", R.drawable.super_heroes
            )
        )
        categoryList.add(
            CategoryModel(
                5, "Basic Styles", R.drawable.basic_styles
            )
        )


        // Two columns, so the five categories fill three rows and the last row holds one item.
        findViewById<RecyclerView>(R.id.recycler_categories).layoutManager = GridLayoutManager(this, 2)
        // The activity is passed twice; because it implements CategoryAdaptor.OnCategoryListener,
        // taps reach onCategoryClick.
        categoryAdaptor = CategoryAdaptor(this, categoryList, this)
        findViewById<RecyclerView>(R.id.recycler_categories).adapter = categoryAdaptor

    }

    private fun initListeners() {
        // A missing value counts as true, so nothing stored shows the "on" state. setOnOff must
        // follow so the icon and text match the loaded value.
        isOn = PreferenceHelper.getBoolean(this, Constants.onOff, true)
        setOnOff()
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.img_turnOnOff).setOnClickListener {
            isOn = !isOn
            // Saved before redrawing, so MainActivity.onResume sees the new value when the user
            // goes back there.
            PreferenceHelper.putBoolean(this, Constants.onOff, isOn)
            setOnOff()
        }
    }

    /**
     * Sets both the icon and the prompt text from isOn, so the two views always change together.
     */
    private fun setOnOff() {
        if (isOn) {
            findViewById<ImageView>(R.id.img_turnOnOff).setImageResource(R.drawable.on)
            findViewById<TextView>(R.id.txtOnOffStatus).setText(R.string.click_here_to_turn_off)
        } else {
            findViewById<ImageView>(R.id.img_turnOnOff).setImageResource(R.drawable.off)
            findViewById<TextView>(R.id.txtOnOffStatus).setText(R.string.click_here_to_turn_on)
        }
    }

    /**
     * position indexes categoryList directly: for example, position 1 sends id 2 and name
     * "Glitter". A position outside 0..4 would throw.
     */
    override fun onCategoryClick(position: Int) {
        analytics?.sendEventAnalytics(event, "Select Category")
        val intent = Intent(this, ThemesActivity::class.java)
        intent.putExtra("id", categoryList[position].id)
        intent.putExtra("name", categoryList[position].name)
        startActivity(intent)
    }
}
