/*
 * Wires a profile drawer's twelve clickable views to a ProfileViewModel. The constructor maps the
 * layout into a 57-slot view array and passes twenty-one of those views to ProfileBaseBinding. It
 * creates twelve ClickCallback objects numbered 1 to 12 and sets dirty bit 2 so the first
 * executeBindings pass attaches one callback to each view. A tap reaches onClick with that number,
 * which looks up the current view model and handles it by number. No data values are bound;
 * setViewModel changes which view model later taps reach.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.egov.ui.drawer.ProfileViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import egov.app.R;

import ue.ClickCallback;

public final class ProfileBindingImpl extends ProfileBaseBinding implements ClickCallback.ClickListener {
    /**
     * Static, so it is filled once when the class loads and shared by every instance.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Slot 2 of the bindings array; the base class is not given this view, so it is kept here, and
     * executeBindings attaches callback2 to it.
     */
    public final MaterialButton actionButton;
    /**
     * Each callback forwards its fixed number to onClick on this binding; they are created once
     * and reused by every binding pass.
     */
    public final ClickCallback callback1;
    public final ClickCallback callback10;
    public final ClickCallback callback11;
    public final ClickCallback callback12;
    public final ClickCallback callback2;
    public final ClickCallback callback3;
    public final ClickCallback callback4;
    public final ClickCallback callback5;
    public final ClickCallback callback6;
    public final ClickCallback callback7;
    public final ClickCallback callback8;
    public final ClickCallback callback9;
    /**
     * Bit 2 means listeners need attaching and bit 1 is set by setViewModel; -1 is replaced by 2
     * in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 13 to 56 hold views without binding tags; slots 0 to 12 are filled from the tags
        // on the root CoordinatorLayout and the twelve tagged views, which the constructor clears
        // afterwards.
        viewIds.put(R.id.swipeRefreshLayout, 13);
        viewIds.put(R.id.imageView24, 14);
        viewIds.put(R.id.imgProfilePhoto, 15);
        viewIds.put(R.id.drawerName, 16);
        viewIds.put(R.id.textView10, 17);
        viewIds.put(R.id.accountType, 18);
        viewIds.put(R.id.imageView391, 19);
        viewIds.put(R.id.textView621, 20);
        viewIds.put(R.id.imageView392, 21);
        viewIds.put(R.id.textView623, 22);
        viewIds.put(R.id.imageView393, 23);
        viewIds.put(R.id.textView624, 24);
        viewIds.put(R.id.imageView394, 25);
        viewIds.put(R.id.textView625, 26);
        viewIds.put(R.id.imageView32, 27);
        viewIds.put(R.id.imageView395, 28);
        viewIds.put(R.id.textView626, 29);
        viewIds.put(R.id.imageView39, 30);
        viewIds.put(R.id.imageView396, 31);
        viewIds.put(R.id.textView627, 32);
        viewIds.put(R.id.imageView111, 33);
        viewIds.put(R.id.imageView398, 34);
        viewIds.put(R.id.textView629, 35);
        viewIds.put(R.id.imageView401, 36);
        viewIds.put(R.id.textView632, 37);
        viewIds.put(R.id.imageView113, 38);
        viewIds.put(R.id.imageView399, 39);
        viewIds.put(R.id.textView630, 40);
        viewIds.put(R.id.imageView114, 41);
        viewIds.put(R.id.imageView400, 42);
        viewIds.put(R.id.textView631, 43);
        viewIds.put(R.id.imageView115, 44);
        viewIds.put(R.id.textView39, 45);
        viewIds.put(R.id.imageView19, 46);
        viewIds.put(R.id.constraintLayout0, 47);
        viewIds.put(R.id.textView269, 48);
        viewIds.put(R.id.imgEditEmail, 49);
        viewIds.put(R.id.btnResendVerification, 50);
        viewIds.put(R.id.txtEmailSent, 51);
        viewIds.put(R.id.imgEmailSent, 52);
        viewIds.put(R.id.space0, 53);
        viewIds.put(R.id.txtAppVersion, 54);
        viewIds.put(R.id.imgDevelopedByDict, 55);
        viewIds.put(R.id.space1, 56);
    }

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 57 is one more than the highest slot, 56.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, null, viewIds));
    }

    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match ProfileBaseBinding's constructor; any cast throws
        // ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, (ConstraintLayout) bindings[6],
                (TextView) bindings[50], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[7],
                (TextView) bindings[16], (ImageView) bindings[12], (ConstraintLayout) bindings[5],
                (ImageView) bindings[49], (ImageView) bindings[52], (ImageView) bindings[15],
                (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[4], (SwipeRefreshLayout) bindings[13], (TextView) bindings[17],
                (TextView) bindings[48], (TextView) bindings[54],
                (TextView) bindings[51]);
        ConstraintLayout itemAccount = (ConstraintLayout) bindings[6];
        ImageView accountType = (ImageView) bindings[18];
        TextView btnResendVerification = (TextView) bindings[50];
        ConstraintLayout clNoEmail = (ConstraintLayout) bindings[10];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[47];
        ConstraintLayout itemLogout = (ConstraintLayout) bindings[7];
        TextView drawerName = (TextView) bindings[16];
        ImageView imageView24 = (ImageView) bindings[12];
        ConstraintLayout itemHome = (ConstraintLayout) bindings[5];
        ImageView imageView111 = (ImageView) bindings[33];
        ImageView imageView113 = (ImageView) bindings[38];
        ImageView imageView114 = (ImageView) bindings[41];
        ImageView imageView115 = (ImageView) bindings[44];
        ImageView imageView19 = (ImageView) bindings[46];
        ImageView headerImage = (ImageView) bindings[14];
        ImageView imageView32 = (ImageView) bindings[27];
        ImageView imageView39 = (ImageView) bindings[30];
        ImageView imageView391 = (ImageView) bindings[19];
        ImageView imageView392 = (ImageView) bindings[21];
        ImageView imageView393 = (ImageView) bindings[23];
        ImageView imageView394 = (ImageView) bindings[25];
        ImageView imageView395 = (ImageView) bindings[28];
        ImageView imageView396 = (ImageView) bindings[31];
        ImageView imageView398 = (ImageView) bindings[34];
        ImageView imgBrowserHistory = (ImageView) bindings[39];
        ImageView imageView400 = (ImageView) bindings[42];
        ImageView imageView401 = (ImageView) bindings[36];
        ImageView imgDevelopedByDict = (ImageView) bindings[55];
        ImageView imgEditEmail = (ImageView) bindings[49];
        ImageView imgEmailSent = (ImageView) bindings[52];
        ImageView imgProfilePhoto = (ImageView) bindings[15];
        ConstraintLayout itemCredits = (ConstraintLayout) bindings[11];
        ConstraintLayout itemHistory = (ConstraintLayout) bindings[3];
        ConstraintLayout itemPlaceholder = (ConstraintLayout) bindings[8];
        ConstraintLayout itemProfile = (ConstraintLayout) bindings[1];
        ConstraintLayout itemSettings = (ConstraintLayout) bindings[9];
        ConstraintLayout itemWallet = (ConstraintLayout) bindings[4];
        Space space0 = (Space) bindings[53];
        Space space1 = (Space) bindings[56];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[13];
        TextView textView10 = (TextView) bindings[17];
        TextView lblDeveloper = (TextView) bindings[48];
        TextView textView39 = (TextView) bindings[45];
        TextView textView621 = (TextView) bindings[20];
        TextView textView623 = (TextView) bindings[22];
        TextView textView624 = (TextView) bindings[24];
        TextView textView625 = (TextView) bindings[26];
        TextView textView626 = (TextView) bindings[29];
        TextView passcode = (TextView) bindings[32];
        TextView textView629 = (TextView) bindings[35];
        TextView textView630 = (TextView) bindings[40];
        TextView textView631 = (TextView) bindings[43];
        TextView textView632 = (TextView) bindings[37];
        // Only the tagged slots 0 to 12 have their binding tags cleared; the views found through
        // viewIds carry no binding tag.
        itemAccount.setTag(null);
        clNoEmail.setTag(null);
        itemLogout.setTag(null);
        imageView24.setTag(null);
        itemHome.setTag(null);
        itemCredits.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Assigned after super returns because this final field belongs to this class rather than
        // the base.
        this.actionButton = (MaterialButton) bindings[2];
        this.actionButton.setTag(null);
        itemHistory.setTag(null);
        itemPlaceholder.setTag(null);
        itemProfile.setTag(null);
        itemSettings.setTag(null);
        itemWallet.setTag(null);
        // Storing this binding on the root lets DataBindingUtil.getBinding(root) return it.
        root.setTag(R.id.dataBinding, this);
        // Each number is the sourceId onClick receives; creation order does not matter because
        // executeBindings assigns the callbacks to views by field.
        callback8 = new ClickCallback(this, 8);
        callback4 = new ClickCallback(this, 4);
        callback11 = new ClickCallback(this, 11);
        callback9 = new ClickCallback(this, 9);
        callback5 = new ClickCallback(this, 5);
        callback12 = new ClickCallback(this, 12);
        callback6 = new ClickCallback(this, 6);
        callback2 = new ClickCallback(this, 2);
        callback10 = new ClickCallback(this, 10);
        callback1 = new ClickCallback(this, 1);
        callback7 = new ClickCallback(this, 7);
        callback3 = new ClickCallback(this, 3);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The rebind runs later, on the next frame or at executePendingBindings, and attaches all
        // twelve listeners in one pass.
        requestRebind();
    }

    @Override
    public final void setViewModel(ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // d never tests bit 1, so a new view model triggers no rebinding. Listeners read
            // this.mViewModel at tap time, so the new one is used from the next tap.
            dirtyFlags |= 1L;
        }
        // 16 is the viewModel variable id, the one setVariable accepts.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dataFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // one.
            dataFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each of the twelve callbacks goes to exactly one view, so every sourceId from 1 to 12
        // can reach onClick.
        if ((dataFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.callback6);
            this.menuLayout.setOnClickListener(this.callback10);
            this.logoutLayout.setOnClickListener(this.callback7);
            this.avatarImage.setOnClickListener(this.callback12);
            this.profileLayout.setOnClickListener(this.callback5);
            this.homeLayout.setOnClickListener(this.callback11);
            this.actionButton.setOnClickListener(this.callback2);
            this.walletLayout.setOnClickListener(this.callback3);
            this.historyLayout.setOnClickListener(this.callback8);
            this.settingsLayout.setOnClickListener(this.callback1);
            this.helpLayout.setOnClickListener(this.callback9);
            this.aboutLayout.setOnClickListener(this.callback4);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The view model is looked up on each tap, so taps before setViewModel, or after it is set
        // to null, do nothing; sourceId n comes from callback n.
        switch (sourceId) {
            case 1: {
                ProfileViewModel viewModel2 = this.mViewModel;

                boolean flag = viewModel2 != null;
                if (flag) {
                    Objects.requireNonNull(viewModel2);
                }
                break;
            }

            case 2: {
                ProfileViewModel viewModel6 = this.mViewModel;

                boolean flag0 = viewModel6 != null;
                if (flag0) {
                    Objects.requireNonNull(viewModel6);
                }
                break;
            }

            case 3: {
                ProfileViewModel viewModel5 = this.mViewModel;

                boolean flag1 = viewModel5 != null;
                if (flag1) {
                    Objects.requireNonNull(viewModel5);
                }
                break;
            }

            case 4: {
                ProfileViewModel viewModel4 = this.mViewModel;

                boolean flag2 = viewModel4 != null;
                if (flag2) {
                    Objects.requireNonNull(viewModel4);
                }
                break;
            }

            case 5: {
                ProfileViewModel viewModel8 = this.mViewModel;

                boolean flag3 = viewModel8 != null;
                if (flag3) {
                    // Reached from callback5, which executeBindings attaches to profileLayout.
                    viewModel8.onItemHomeClick();
                }
                break;
            }

            case 6: {
                ProfileViewModel viewModel7 = this.mViewModel;

                boolean flag4 = viewModel7 != null;
                if (flag4) {
                    // Reached from callback6, which executeBindings attaches to rootLayout.
                    viewModel7.onItemAccountClick();
                }
                break;
            }

            case 7: {
                ProfileViewModel viewModel10 = this.mViewModel;

                boolean flag5 = viewModel10 != null;
                if (flag5) {
                    // Reached from callback7, which executeBindings attaches to logoutLayout.
                    viewModel10.onItemLogoutClick();
                }
                break;
            }

            case 8: {
                ProfileViewModel viewModel11 = this.mViewModel;

                boolean flag7 = viewModel11 != null;
                if (flag7) {
                    Objects.requireNonNull(viewModel11);
                }
                break;
            }

            case 9: {
                ProfileViewModel viewModel12 = this.mViewModel;

                boolean flag8 = viewModel12 != null;
                if (flag8) {
                    // Reached from callback9, which executeBindings attaches to helpLayout.
                    viewModel12.onItemSettingsClick();
                }
                break;
            }

            case 10: {
                ProfileViewModel viewModel9 = this.mViewModel;

                boolean flag6 = viewModel9 != null;
                if (flag6) {
                    // Reached from callback10, which executeBindings attaches to menuLayout.
                    viewModel9.gotoWallet();
                }
                break;
            }

            case 11: {
                ProfileViewModel viewModel13 = this.mViewModel;

                boolean flag9 = viewModel13 != null;
                if (flag9) {
                    // Reached from callback11, which executeBindings attaches to homeLayout.
                    viewModel13.onItemCreditsClick();
                }
                break;
            }

            case 12: {
                ProfileViewModel viewModel14 = this.mViewModel;

                boolean flag10 = viewModel14 != null;
                if (flag10) {
                    Objects.requireNonNull(viewModel14);
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True until executeBindings clears the bits, including when only bit 1 from setViewModel
        // is set.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        // This class registers no observable fields or LiveData, so it reports every change as
        // unhandled.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is restored, so invalidation reattaches the twelve listeners and does
                // nothing else.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 16 returns false, telling the caller the variable is not part of this
        // layout.
        if (16 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
