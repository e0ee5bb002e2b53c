/*
 * Base for dialog fragments. It inflates the subclass layout and binds its views, then asks the
 * subclass to inject dependencies once the view exists. When the activity is created, it runs
 * initViews and applies the subclass animation style to the dialog window. The unbinder kept from
 * binding is released in onDestroyView.
 */
package pl.cybero.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.cybero.R;

public abstract class BaseDialogFragment extends DialogFragment {

  private Unbinder unbinder;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection comes after views are bound but before initViews, which runs later in
    // onActivityCreated.
    injectDependencies(view.getContext());
  }

  @Override
  public int getTheme() {
    return R.style.AppTheme;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    // Writes the resource id returned by getAnimationStyle into the window's layout attributes.
    getDialog().getWindow().getAttributes().windowAnimations = getAnimationStyle();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the fields bound in onCreateView; unbinder is set only there, so that method must
    // have run.
    unbinder.unbind();
  }

  protected abstract void injectDependencies(Context context);

  protected abstract int getLayoutId();

  protected abstract void initViews();

  public abstract int getAnimationStyle();
}
