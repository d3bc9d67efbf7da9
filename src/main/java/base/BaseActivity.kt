package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.soldedor.egov.AppComponent
import com.soldedor.egov.util.manager.DefaultSessionManager
import dialog.LoadingDialog

/** The base of the app's activities: it gives them the session store and the app's view models. */
open class BaseActivity : AppCompatActivity() {

    private val sessionManager by lazy { DefaultSessionManager(this) }

    fun sessionManager(): DefaultSessionManager = sessionManager

    /** The activity's loading spinner. */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    /** The app component, as the generated Hilt_ bases hand it on. */
    fun generatedComponent(): Any = AppComponent

    /** Nothing is injected: the activity builds its view models through the app component. */
    open fun inject() {}

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.viewModelFactory
}
