/*
 * Lists four access grants as image buttons, each showing an allowed or not-allowed icon, and
 * opens the matching system screen or request when tapped. onResume redraws all four icons each
 * time the screen returns to the front, so changes made in system settings show up here. Once all
 * four checks pass, it starts MainActivity and finishes, the inverse of MainActivity's own check.
 * All taps go through the single onClick, which dispatches by view id.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.checkDoNotDisturb
import com.dorvozo.custom.volume_styles.themes.constant.checkOverLay
import com.dorvozo.custom.volume_styles.themes.constant.checkSystemWritePermission
import com.dorvozo.custom.volume_styles.themes.constant.hasWriteSettingsPermission
import com.dorvozo.custom.volume_styles.themes.constant.isAccessibilitySettingsOn
import com.dorvozo.custom.volume_styles.themes.firebase.Analytics

class PermissionActivity : AppCompatActivity(), View.OnClickListener {
    private var analytics: Analytics? = null
    /**
     * Event name for the one analytics event sent in onCreate.
     */
    private val event = "PermissionScreen"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        analytics = Analytics(this)
        // Sent on every creation, before any grant is asked for.
        analytics?.sendEventAnalytics(event, "Permit All Permission")
        initListeners()
    }

    private fun initListeners() {
        // All four images share this activity as listener; onClick tells them apart by id.
        findViewById<ImageView>(R.id.img_writingSystem).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_accessibility).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_doNotDisturb).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_systemOverlay).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Each check runs twice per resume: once for its icon and again in the all-granted test
        // below.
        if (isAccessibilitySettingsOn()) {
            findViewById<ImageView>(R.id.img_accessibility).setImageResource(R.drawable.acessibility_allowed)
        } else {
            findViewById<ImageView>(R.id.img_accessibility).setImageResource(R.drawable.accessibility)
        }
        if (checkSystemWritePermission()) {
            findViewById<ImageView>(R.id.img_writingSystem).setImageResource(R.drawable.writing_allowed)
        } else {
            findViewById<ImageView>(R.id.img_writingSystem).setImageResource(R.drawable.writing_system)
        }
        if (checkDoNotDisturb()) {
            findViewById<ImageView>(R.id.img_doNotDisturb).setImageResource(R.drawable.do_not_disturb_allowed)
        } else {
            findViewById<ImageView>(R.id.img_doNotDisturb).setImageResource(R.drawable.do_not_disturb)
        }
        if (checkOverLay()) {
            findViewById<ImageView>(R.id.img_systemOverlay).setImageResource(R.drawable.system_overlay_allowed)
        } else {
            findViewById<ImageView>(R.id.img_systemOverlay).setImageResource(R.drawable.system_overlay)
        }
        // All four must pass; MainActivity.onResume sends the user back here if any later fails.
        if (isAccessibilitySettingsOn() && checkSystemWritePermission() &&
            checkDoNotDisturb() && checkOverLay()
        ) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun getDoNotDisturb() {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Below API 23 nothing happens. From 23 up, the settings screen opens only while policy
        // access is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!mNotificationManager.isNotificationPolicyAccessGranted) {
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                startActivity(intent)
            }
        }
    }


    /**
     * Below API 23 it returns at once. Otherwise it opens the overlay settings page for this app's
     * package, and only when drawing over other apps is not yet allowed.
     */
    private fun getOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (!Settings.canDrawOverlays(this)) {
            val myIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivity(myIntent)
        }
    }

    private fun getWriteSettingsPermission() {
        // Does nothing when hasWriteSettingsPermission reports true; note that the icon in
        // onResume uses checkSystemWritePermission instead.
        if (!hasWriteSettingsPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } else {
                // Below API 23 the permission is asked for with request code 100.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_SETTINGS),
                    100
                )
            }
        }
    }


    /**
     * A null view or an unknown id matches no branch, so nothing happens. The accessibility branch
     * opens its settings screen every time, without checking first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_writingSystem -> {
                getWriteSettingsPermission()
            }
            R.id.img_accessibility -> {
                startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }
            R.id.img_doNotDisturb -> {
                getDoNotDisturb()
            }
            R.id.img_systemOverlay -> {
                getOverlayPermission()
            }
        }
    }
}
