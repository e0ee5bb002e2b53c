/*
 * Shows a name passed through the fragment arguments: newInstance stores it under a key that
 * injectDependencies reads back and puts into the name view.
 */
package pl.cybero.ui.main.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import pl.cybero.R;
import pl.cybero.ui.base.BaseDialogFragment;

/**
 * Shows a full name given at creation; a tap anywhere on the content view closes the dialog
 * through dismiss.
 */
public class FullNameFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.name)
    TextView nameTextView;

    @BindView(R.id.content_view)
    LinearLayout contentView;


    /**
     * Keeping the name in the arguments Bundle lets it be restored when the fragment is recreated;
     * a null name is stored as is.
     */
    public static FullNameFragmentDialog newInstance(String name) {
        FullNameFragmentDialog dialog = new FullNameFragmentDialog();

        Bundle bundle = new Bundle();

        bundle.putString("CONTENT_BUNDLE", name);

        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_name_fragment_dialog;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void injectDependencies(Context context) {

        // Both nameTextView and contentView are used here, so they must already be bound; the key
        // must match the one written in newInstance.
        String name = this.getArguments().getString("CONTENT_BUNDLE");

        nameTextView.setText(name);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullNameFragmentDialog.this.dismiss();
            }
        });

    }
}
