/*
 * Finds the name text view and the content layout in the given root view and stores them on a
 * FullNameFragmentDialog. unbind clears them again and may run only once.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import pl.cybero.R;
import butterknife.internal.Utils;

public class FullNameFragmentDialog_ViewBinding implements Unbinder {
    private FullNameFragmentDialog target;

    public FullNameFragmentDialog_ViewBinding(FullNameFragmentDialog target, View source) {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FullNameFragmentDialog target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.contentView = null;
    }
}
