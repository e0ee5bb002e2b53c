/*
 * Lets the user edit one account setting, an e-mail address or a phone number, chosen by a tag
 * passed through the fragment arguments. newInstance stores the tag. injectDependencies reads it
 * back to set the hint, keyboard type and pattern validator. onSaveButtonClick sends an update
 * built from the injected User with only the chosen value replaced. When the server accepts it,
 * the sent values are copied into that shared User and a UserUpdateEvent is posted.
 */
package pl.cybero.ui.main.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.messages.UserUpdateEvent;
import pl.cybero.helpers.InputValidator;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.data.models.User;
import pl.cybero.ui.base.BaseDialogFragment;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeSettingValueDialog extends BaseDialogFragment {

    @BindView(R.id.change_setting_value_layout)
    TextInputLayout changeSettingValueInputLayout;

    @BindView(R.id.change_setting_value_edit_text)
    TextInputEditText changeSettingValueEditText;

    /**
     * The User shared through the main component supplies every value in the update request that
     * this dialog does not change.
     */
    @Inject
    User user;

    /**
     * Supplies the token sent with the update call.
     */
    @Inject
    TokenStorage session;

    /**
     * Holds the setting tag read from the arguments; it is null when the bundle had no such key.
     */
    private String tag;

    /**
     * The bundle key must match the one read in injectDependencies. settingTag should be "EMAIL_TAG" or
     * "PHONE_TAG".
     */
    public static ChangeSettingValueDialog newInstance(String settingTag) {
        ChangeSettingValueDialog dialog = new ChangeSettingValueDialog();
        Bundle bundle = new Bundle();
        bundle.putString("CHANGE_SETTING_VALUE_BUNDLE", settingTag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initViews() {
        getMainComponent().inject(this);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.SlideDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_setting_value_dialog;
    }

    public MainComponent getMainComponent() {
        return ((MainActivity) getActivity()).getComponent();
    }


    @Override
    protected void injectDependencies(Context context) {
        // Only newInstance sets this arguments bundle. A dialog created another way has none, and
        // getArguments() returns null.
        tag = getArguments().getString("CHANGE_SETTING_VALUE_BUNDLE");

        // A null or unrecognised tag leaves the field with its layout defaults and no validator
        // attached.
        if (tag != null) {
            switch (tag) {
                case "EMAIL_TAG":
                    changeSettingValueInputLayout.setHint(getString(R.string.email_address));
                    changeSettingValueEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    changeSettingValueEditText.getParent().requestLayout();
                    InputValidator.bindPatternValidation(changeSettingValueInputLayout, Patterns.EMAIL_ADDRESS, getString(R.string.email_validation));
                    break;
                case "PHONE_TAG":
                    changeSettingValueInputLayout.setHint(getString(R.string.phone_number));
                    changeSettingValueEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    InputValidator.bindPatternValidation(changeSettingValueInputLayout, Patterns.PHONE, getString(R.string.phone_validation));
                    break;
            }
        }
    }

    @OnClick
    void onBackBtnClick() {
        dismiss();
    }

    @OnClick
    void onSaveButtonClick() {
        // Saving happens only when the layout shows no error and the field is not empty. Otherwise
        // the click does nothing and shows no message.
        if (changeSettingValueInputLayout.getError() == null && !changeSettingValueEditText.getText().toString().isEmpty()) {
            // Starts from the user's current phone number and username, so only the value matching
            // the tag is replaced. For example, PHONE_TAG with input 123456789 sends the existing
            // username and 123456789.
            String newPhoneNumber = user.getPhone_number();
            String newUserName = user.getUsername();
            // Relies on tag being non-null, since switching on a null String throws
            // NullPointerException. With EMAIL_TAG the typed address is sent as the username.
            switch (tag) {
                case "PHONE_TAG":
                    newPhoneNumber = changeSettingValueEditText.getText().toString();
                    break;
                case "EMAIL_TAG":
                    newUserName = changeSettingValueEditText.getText().toString();
                    break;
            }
            // The image URL and the three notification flags are copied unchanged from the user.
            ApiService.UpdateUserRequest request = new ApiService.UpdateUserRequest(newUserName,
                    user.getProfile_image_url(),
                    newPhoneNumber,
                    user.isNotification_mail(),
                    user.isNotification_sms(),
                    user.isNotification_push());

            ApiHelper.updateUser(new Callback<ApiService.BaseResponse>() {
                @Override
                public void onResponse(Call<ApiService.BaseResponse> call, Response<ApiService.BaseResponse> response) {
                    // Retrofit leaves body() null for non-2xx responses. A rejected update
                    // therefore changes nothing locally and keeps the dialog open without a
                    // message.
                    if (response.body() != null) {
                        // The local User is updated from the request, not the response, and only
                        // after the server accepted it.
                        user.setPhone_number(request.phone_number);
                        user.setUsername(request.username);
                        EventBus.getDefault().post(new UserUpdateEvent());
                        dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ApiService.BaseResponse> call, Throwable t) {
                    // Runs on transport errors such as a lost connection. The dialog stays open,
                    // so the user can tap save again.
                    Toast.makeText(getContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }, session.getToken(), request);
        }
    }
}
