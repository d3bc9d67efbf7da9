/*
 * Holds the profile screen's views and its view model for a subclass that maps the layout and
 * supplies setViewModel(). The constructor stores 21 view references in parameter order. inflate()
 * builds fragment_profile with the default binding component and returns the binding, and no
 * observed-field slots are reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.egov.ui.drawer.ProfileViewModel;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    /**
     * Null until assigned, and this class itself never writes it.
     */
    public ProfileViewModel mViewModel;

    public final ConstraintLayout rootLayout;

    public final TextView nameText;

    public final ConstraintLayout menuLayout;

    public final ConstraintLayout logoutLayout;

    public final TextView emailText;

    public final ImageView avatarImage;

    public final ConstraintLayout profileLayout;

    public final ImageView cameraImage;

    public final ImageView editImage;

    public final ImageView badgeImage;

    public final ConstraintLayout homeLayout;

    public final ConstraintLayout walletLayout;

    public final ConstraintLayout historyLayout;

    public final ConstraintLayout settingsLayout;

    public final ConstraintLayout helpLayout;

    public final ConstraintLayout aboutLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView versionText;

    public final TextView balanceText;

    public final TextView pointsText;

    public final TextView statusText;

    /**
     * Each subclass decides how assigning the model leads to a rebind.
     */
    public abstract void setViewModel(ProfileViewModel ViewModel);

    /**
     * Parameters are stored in the order they arrive. A subclass that swaps two views of the same
     * type binds the wrong widget without any cast error; nameText and emailText, for example, are
     * both TextView.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextView nameText, ConstraintLayout menuLayout, ConstraintLayout logoutLayout, TextView emailText, ImageView avatarImage, ConstraintLayout profileLayout, ImageView cameraImage, ImageView editImage, ImageView badgeImage, ConstraintLayout homeLayout, ConstraintLayout walletLayout, ConstraintLayout historyLayout, ConstraintLayout settingsLayout, ConstraintLayout helpLayout, ConstraintLayout aboutLayout, SwipeRefreshLayout refreshLayout, TextView versionText, TextView balanceText, TextView pointsText, TextView statusText) {
        // With zero observed-field slots, no LiveData can be registered through
        // updateLiveDataRegistration() on this binding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.menuLayout = menuLayout;
        this.logoutLayout = logoutLayout;
        this.emailText = emailText;
        this.avatarImage = avatarImage;
        this.profileLayout = profileLayout;
        this.cameraImage = cameraImage;
        this.editImage = editImage;
        this.badgeImage = badgeImage;
        this.homeLayout = homeLayout;
        this.walletLayout = walletLayout;
        this.historyLayout = historyLayout;
        this.settingsLayout = settingsLayout;
        this.helpLayout = helpLayout;
        this.aboutLayout = aboutLayout;
        this.refreshLayout = refreshLayout;
        this.versionText = versionText;
        this.balanceText = balanceText;
        this.pointsText = pointsText;
        this.statusText = statusText;
    }

    public static final int layoutIndex = 0;

    public static ProfileBaseBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent and attachToParent false give a detached root, which the caller must add
        // to its own container.
        return ViewDataBinding.<ProfileBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_profile, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
