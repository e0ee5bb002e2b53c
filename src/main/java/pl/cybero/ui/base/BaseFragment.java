/*
 * Base for content fragments: it inflates the subclass layout, binds views with ButterKnife and
 * unbinds them in onDestroyView. loadData is the hook that FragmentNavigator.reload calls on the
 * fragment it last showed.
 */
package pl.cybero.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are set up before dependencies are injected, so initViews must not rely on injected
    // fields; BaseDialogFragment uses the reverse order.
    initViews();
    injectDependencies(view.getContext());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  protected abstract void injectDependencies(Context context);

  protected abstract int getLayoutId();

  protected abstract void initViews();

  public abstract void loadData();
}
