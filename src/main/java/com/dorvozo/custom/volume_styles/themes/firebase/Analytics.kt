/*
 * Logs caller-named Firebase Analytics events with the status string under the key "value"; a null
 * context or event name throws.
 */
package com.dorvozo.custom.volume_styles.themes.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(context: Context?) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)

    fun sendEventAnalytics(eventName: String?, eventStatus: String?) {
        val bundle = Bundle()
        bundle.putString("value", eventStatus)
        firebaseAnalytics.logEvent(eventName!!, bundle)
    }
}
