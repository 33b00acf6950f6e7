package com.dorvozo.custom.volume_styles.themes.constant

import android.content.Context

class Constants {
    companion object {
        /**
         * Mutable counters shared across the process; they reset to 0 whenever the process
         * restarts.
         */
        var adCounterMain = 0
        var adCounterCategory = 0
        /**
         * Passed as the preferences mode, so the file is private to this app.
         */
        const val preferenceMode = Context.MODE_PRIVATE
        /**
         * Keys below are names inside the "VolumeStyles" preferences file.
         */
        const val preferenceName = "VolumeStyles"
        const val selectedThemeCategoryId = "SelectedThemeCategoryId"
        const val selectedThemeId = "SelectedThemeId"
        const val onOff = "OnOff"
        const val panelTimeOut = "PanelTimeOut"
        const val verticalPosition = "VerticalPosition"
        const val direction = "PanelDirection"
    }
}
