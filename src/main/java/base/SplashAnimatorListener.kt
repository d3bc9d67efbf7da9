package base

import android.animation.Animator
import com.soldedor.egov.ui.splash.SplashActivity

/** When the splash animation ends, the splash runs its device checks. */
class SplashAnimatorListener(val context: SplashActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        context.checkDeviceIntegrity()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
