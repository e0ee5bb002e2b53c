/*
 * Lets the user describe a problem and mails it to the administrator address, together with the
 * user's account details. The issue tag from the arguments chooses the description text and must
 * be present before anything is sent. A send click shows a blocking progress dialog and mails the
 * body on a background thread. Back on the UI thread it either shows a toast and closes, or shows
 * an error alert whose button clears the sending flag.
 */
package pl.cybero.ui.main.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;
import pl.cybero.data.models.User;
import pl.cybero.helpers.mail.MailSender;
import pl.cybero.ui.base.BaseDialogFragment;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainComponent;

public class SendErrorDialog extends BaseDialogFragment {

    @BindView(R.id.send_error_issue_input_layout)
    TextInputLayout sendErrorIssueInputLayout;

    @BindView(R.id.send_error_application_info_text_view)
    TextView sendErrorApplicationInfoTextView;

    @BindView(R.id.send_error_description)
    TextView sendErrorDescriptionTextView;

    /**
     * injectDependencies reads this from the arguments; a null or unknown tag leaves the
     * description unset and makes onSendBtnClick do nothing.
     */
    private String issueTag;
    /**
     * True while a send is running; onSendBtnClick ignores clicks while it is set.
     */
    private boolean sending;

    /**
     * Must be set before a send, because buildIssueBody and the mail subject dereference it.
     */
    User user;

    /**
     * The tag is kept in the arguments under the key that injectDependencies reads, so it is
     * restored with the fragment.
     */
    public static SendErrorDialog newInstance(String issueTag) {
        SendErrorDialog dialog = new SendErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SEND_ERROR_DIALOG_BUNDLE", issueTag);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds a Polish plain-text body with one field per line, using the platform line separator,
     * and ends with the typed description after an extra space; a null user field appears as the
     * text null.
     */
    private String buildIssueBody(String issue) {
        return "Witaj, użytkownik aplikacji napotkał problem"
                + System.getProperty("line.separator")
                + "Werjsa aplikacji: " + getAppVersion()
                + System.getProperty("line.separator")
                + "Imie: " + user.getName()
                + System.getProperty("line.separator")
                + "Nazwisko: " + user.getLast_name()
                + System.getProperty("line.separator")
                + "Numer umowy: " + user.getContract_id()
                + System.getProperty("line.separator")
                + "Adress email: " + user.getUsername()
                + System.getProperty("line.separator")
                + "Numer telefonu: " + user.getPhone_number()
                + System.getProperty("line.separator")
                + "ID użytkownika: " + user.getId()
                + System.getProperty("line.separator")
                + "Opis problemu: "
                + " "
                + issue;
    }


    private String getAppVersion() {
        return "1.1.0";
    }

    private void sendIssueEmail(final String body, final String receivers) {
        // Set on the UI thread before the worker starts. Only the error alert's button resets it,
        // so after a successful send further clicks stay blocked until the dialog closes.
        sending = true;

        final ProgressDialog progressDialog = new ProgressDialog(getContext(), android.R.style.Theme_Material_Light_Dialog);
        progressDialog.setTitle(getString(R.string.send_issue));
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user cannot close it and start a second send; only the worker's
        // dismiss calls close it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Mailing runs on a new thread so the network work stays off the UI thread; results come
        // back through runOnUiThread.
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                MailSender mailSender = null;
                try {

                    mailSender = new MailSender("noreply@mail.example", "YOUR_MAIL_PASSWORD");

                    // The subject is a fixed prefix with the user's contract id appended directly,
                    // with no separator between them.
                    mailSender.sendMail("Problem z aplikacją Vigil" + SendErrorDialog.this.user.getContract_id(), body, "noreply@mail.example", receivers);

                    progressDialog.dismiss();

                    // When getActivity() is null the toast and the closing of the dialog are skipped.
                    if (SendErrorDialog.this.getActivity() != null)
                        SendErrorDialog.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), getString(R.string.issue_sent), Toast.LENGTH_LONG).show();
                                onBackBtnClick();
                            }
                        });

                } catch (Exception e) {

                    // String.valueOf turns a null message into the text null, because Log.e does
                    // not accept a null message.
                    Log.e(SendErrorDialog.class.getName(), String.valueOf(e.getMessage()));

                    progressDialog.dismiss();

                    if (SendErrorDialog.this.getActivity() != null)
                        SendErrorDialog.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(getContext()).setCancelable(false)
                                        .setTitle(getString(R.string.error))
                                        .setMessage(getString(R.string.send_error_unsuccessfull_message))
                                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Clearing the flag only after the user acknowledges
                                                // the error is what allows another send attempt.
                                                sending = false;
                                            }
                                        }).create().show();
                            }
                        });

                }

            }
        });

        sender.start();
    }

    private void populateViews() {
        sendErrorApplicationInfoTextView.setText(getString(R.string.error_application_info, getAppVersion()));
        // With a null or unrecognized tag, the description view keeps its layout text.
        if (issueTag != null) {
            switch (issueTag) {
                case "SEND_ERROR_APPLICATION_ISSUE_TAG": {
                    sendErrorDescriptionTextView.setText(R.string.send_error_description_application_issue);
                    break;
                }
                case "SEND_ERROR_ADMINISTRATION_CONTACT_TAG": {
                    sendErrorDescriptionTextView.setText(R.string.send_error_description_administrator_contact);
                    break;
                }
            }
        }
    }


    //Inject dependencies ------------------------------------------------------------------------------------------

    public MainComponent getComponent() {
        // The result of getActivity() is cast to MainActivity, so hosting this dialog in another activity
        // throws ClassCastException.
        return ((MainActivity) this.getActivity()).getComponent();
    }

    @OnClick
    void onSendBtnClick() {

        // getEditText() is dereferenced, so the input layout must contain an EditText. An empty
        // description, a null tag or a send in progress makes the click do nothing.
        if (!sending && issueTag != null && !sendErrorIssueInputLayout.getEditText().getText().toString().isEmpty()) {

            // Both known tags send the same body to the same administrator address resource; any
            // other tag sends nothing.
            switch (issueTag) {
                case "SEND_ERROR_ADMINISTRATION_CONTACT_TAG": {
                    sendIssueEmail(buildIssueBody(sendErrorIssueInputLayout.getEditText().getText().toString()), getString(R.string.administrator_mail_address));
                    break;
                }
                case "SEND_ERROR_APPLICATION_ISSUE_TAG": {
                    sendIssueEmail(buildIssueBody(sendErrorIssueInputLayout.getEditText().getText().toString()), getString(R.string.administrator_mail_address));
                    break;
                }
            }
        }
    }

    @OnClick
    void onBackBtnClick() {
        this.dismiss();
    }


    @Override
    public int getAnimationStyle() {
        return R.style.BaseDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_error_dialog;
    }

    @Override
    protected void initViews() {
        // Injection through the activity's component happens here, separately from
        // injectDependencies, which only reads the arguments and fills the views.
        this.getComponent().inject(this);
    }

    @Override
    protected void injectDependencies(Context context) {
        // The tag must be read before populateViews runs, because populateViews switches on it.
        issueTag = getArguments().getString("SEND_ERROR_DIALOG_BUNDLE");

        populateViews();
    }

}
