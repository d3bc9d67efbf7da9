/*
 * Abstract binding for a country search screen that keeps a back icon, a search input and a list
 * of countries. The static inflate method creates the binding from the fragment_countries layout
 * without a parent and without attaching it, so the caller must add the root itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CountrySearchBaseBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final AppCompatImageView backIcon;
  @NonNull
  public final RecyclerView countryList;
  @NonNull
  public final TextInputEditText searchInput;
  static {
    INITIAL_VALUE = 0;
  }
  public CountrySearchBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView backIcon, RecyclerView countryList, TextInputEditText searchInput) {
    // The zero tells the parent that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.backIcon = backIcon;
    this.countryList = countryList;
    this.searchInput = searchInput;
  }

  @NonNull
  public static CountrySearchBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The default component comes from DataBindingUtil and stays null unless one was set.
    return ViewDataBinding.<CountrySearchBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_countries, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
