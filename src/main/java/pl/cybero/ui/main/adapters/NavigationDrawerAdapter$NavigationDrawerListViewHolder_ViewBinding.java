/*
 * Connects a drawer row's holder to its single name text view. unbind clears that reference and
 * throws if it is called a second time.
 */
package pl.cybero.ui.main.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.cybero.R;

public class NavigationDrawerAdapter$NavigationDrawerListViewHolder_ViewBinding implements Unbinder {
    private NavigationDrawerAdapter.NavigationDrawerListViewHolder target;

    public NavigationDrawerAdapter$NavigationDrawerListViewHolder_ViewBinding(NavigationDrawerAdapter.NavigationDrawerListViewHolder target, View source) {
        this.target = target;

        // Fails at once if the row view has no TextView with id name.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigationDrawerAdapter.NavigationDrawerListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
