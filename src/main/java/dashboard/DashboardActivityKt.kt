package dashboard

import androidx.fragment.app.Fragment
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity

/** The dashboard activity that hosts this fragment. */
fun Fragment.getDashboardActivity(): SuperDashboardActivity = requireActivity() as SuperDashboardActivity
