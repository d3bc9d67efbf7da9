/*
 * Binding for a step screen with a back button, three progress indicators, three text views and a
 * next button, which binds no data. The constructor hands the back image and the next button to
 * the parent as fields, checks the types of the other views, registers itself on the root and
 * schedules one pass. Bit 0x1 marks that pass as due until executeBindings clears it, and
 * invalidateAll sets it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import egov.app.R;

public final class ProgressStepBinding extends ButtonRowBinding  {
  public static final SparseIntArray viewIndexes = new SparseIntArray();
  /**
   * Starts at -1 and is replaced with 0x1 in the constructor.
   */
  public long dirtyFlags = -1;
  static {
  viewIndexes.put(egov.app.R.id.backBtn, 1);
  viewIndexes.put(egov.app.R.id.progressBar1, 2);
  viewIndexes.put(egov.app.R.id.progressBar2, 3);
  viewIndexes.put(egov.app.R.id.progressBar3, 4);
  viewIndexes.put(egov.app.R.id.textView245, 5);
  viewIndexes.put(egov.app.R.id.textView5, 6);
  viewIndexes.put(egov.app.R.id.textView6, 7);
  viewIndexes.put(egov.app.R.id.btnNext, 8);
  }
  private ProgressStepBinding(DataBindingComponent bindingComponent, View root, Object[] _bindings) {
    // Slot 1 becomes the parent's iconView and slot 8 its actionButton.
    super(bindingComponent, root, ((android.widget.ImageView) _bindings[1])
        , ((androidx.appcompat.widget.AppCompatButton) _bindings[8])
        );
    Object[] oBindings  = _bindings;
    // Views without a field; cast only to check their types.
    LinearProgressIndicator progressBar1 = (LinearProgressIndicator) oBindings[2];
    LinearProgressIndicator progressBar2 = (LinearProgressIndicator) oBindings[3];
    LinearProgressIndicator progressBar3 = (LinearProgressIndicator) oBindings[4];
    TextView textView245 = (TextView) oBindings[5];
    TextView textView5 = (TextView) oBindings[6];
    TextView textView6 = (TextView) oBindings[7];
    ((ConstraintLayout) oBindings[0]).setTag(null);
    // Stores this binding on the root so it can be found again from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing here reacts to field changes.
    return false;
  }
  /**
   * Nothing here takes a bound value, so a pass only clears the flags. After that, hasPendingBindings() returns
   * false until a new flag is set.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
  public ProgressStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight listed ids at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexes));
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the only flag and requests a rebind. The next pass clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
