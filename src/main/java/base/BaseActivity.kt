package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.soldedor.egov.AppComponent
import com.soldedor.egov.util.manager.DefaultSessionManager

/** The base of the app's activities: it gives them the session store and the app's view models. */
open class BaseActivity : AppCompatActivity() {

    private val sessionManager by lazy { DefaultSessionManager(this) }

    fun sessionManager(): DefaultSessionManager = sessionManager

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppComponent.viewModelFactory
}
