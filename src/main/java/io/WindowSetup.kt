package io

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lets the window's content resize with the keyboard.
 */
fun Window.setupWindow() {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * Keeps the content clear of the system bars by padding the content view with their insets.
 */
fun applyWindowInsets(window: Window) {
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById<View>(android.R.id.content)!!) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
