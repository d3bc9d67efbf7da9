package base

import dialog.LoadingDialog

/**
 * The base of a screen that shows a loading spinner while it works (the web view).
 */
open class BaseActivity2 : BaseActivity() {

    private val loader by lazy { LoadingDialog(this) }

    fun loader(): LoadingDialog = loader
}
