/*
 * Connects a SendErrorDialog to its layout. The constructor finds the two text views and the input
 * layout, stores them on the dialog, and wires the back and send buttons to onBackBtnClick and
 * onSendBtnClick. The button views are kept so unbind can detach their listeners. unbind clears
 * everything and may run only once.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendErrorDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    private SendErrorDialog target;

    private View backButtonView;

    private View sendButtonView;

    public SendErrorDialog_ViewBinding(final SendErrorDialog target, View source) {
        this.target = target;

        View view;
        // Each id must exist in the view passed in, with the stated type, or construction throws
        // an error naming the field.
        target.sendErrorApplicationInfoTextView = Utils.findRequiredViewAsType(source, R.id.send_error_application_info_text_view, "field 'sendErrorApplicationInfoTextView'", TextView.class);
        target.sendErrorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.send_error_description, "field 'sendErrorDescriptionTextView'", TextView.class);
        target.sendErrorIssueInputLayout = Utils.findRequiredViewAsType(source, R.id.send_error_issue_input_layout, "field 'sendErrorIssueInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.send_error_back_btn, "method 'onBackBtnClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackBtnClick();
            }
        });
        // Debouncing stops a double tap from calling onSendBtnClick twice, and the sending flag
        // blocks taps that come after that.
        view = Utils.findRequiredView(source, R.id.send_error_send_button, "method 'onSendBtnClick'");
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        SendErrorDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendErrorApplicationInfoTextView = null;
        target.sendErrorDescriptionTextView = null;
        target.sendErrorIssueInputLayout = null;

        // Listeners are removed before the references are dropped, so a tap after unbind cannot
        // reach the released dialog.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
