package image

import android.widget.ImageView
import coil.load

/**
 * Shows the login theme's picture (an image address from the theme settings).
 */
fun ImageView.applyLoginTheme(loginTheme: String?) {
    load(loginTheme)
}
