package injection

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * The context a generated Hilt_ fragment base hands its fragment's views: the host's context,
 * tied to the fragment, whose layout inflater inflates in this context. (Hilt's own wrapper,
 * dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, can't be
 * built outside its package.)
 */
class FragmentContextWrapper private constructor(
    base: Context,
    val fragment: Fragment,
    private val baseInflater: LayoutInflater?
) : ContextWrapper(base) {

    constructor(base: Context, fragment: Fragment) : this(base, fragment, null)

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment, inflater)

    private val inflater by lazy {
        (baseInflater ?: LayoutInflater.from(baseContext)).cloneInContext(this)
    }

    override fun getSystemService(name: String): Any? =
        if (Context.LAYOUT_INFLATER_SERVICE == name) inflater else super.getSystemService(name)
}
