/*
 * Holds one theme's ids, three image strings, a View and a volume flag.
 */
package com.dorvozo.custom.volume_styles.themes.model

import android.view.View

data class ThemeModel(
    val id: Int,
    val catId: Int,
    val defaultImage: String,
    val activeImage: String,
    val selectedImage: String,
    val view: View,
    val isVolumeView : Boolean
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString all
     * ignore it.
     */
    var isSelected :Boolean = false
}
