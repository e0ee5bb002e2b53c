/*
 * Each switch writes its new state straight into the injected User and sets a shared flag. When
 * the view is destroyed, a request built from all of that User's fields is sent. The User object
 * keeps the new flags whatever the server answers, because both request callbacks are empty.
 */
package pl.cybero.ui.main.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import javax.inject.Inject;

import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the three notification switches from the injected User. The flags are sent to the server
 * from onDestroyView(), and only if a switch was toggled.
 */
public class SettingsNotificationFragment extends MainFragment {

    @Inject
    User user;

    @Inject
    TokenStorage session;

    @BindView(R.id.push_notification_toggle_btn)
    SwitchCompat pushNotificationToggleBtn;

    @BindView(R.id.sms_notification_toggle_btn)
    SwitchCompat smsNotificationToggleBtn;

    @BindView(R.id.email_notification_toggle_btn)
    SwitchCompat emailNotificationToggleBtn;

    /**
     * Set to true by any of the three switch listeners.
     */
    private boolean hasChanges = false;

    public static SettingsNotificationFragment newInstance() {
        return new SettingsNotificationFragment();
    }

    private void initToggles() {

        // The switches are set from the User before any listener is attached, so these starting
        // values do not count as a change.
        pushNotificationToggleBtn.setChecked(user.isNotification_push());
        smsNotificationToggleBtn.setChecked(user.isNotification_sms());
        emailNotificationToggleBtn.setChecked(user.isNotification_mail());

        pushNotificationToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setNotification_push(isChecked);
                hasChanges = true;
            }
        });

        smsNotificationToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setNotification_sms(isChecked);
                hasChanges = true;
            }
        });

        emailNotificationToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setNotification_mail(isChecked);
                hasChanges = true;
            }
        });
    }

    private void saveSettings() {
        // Username, image URL and phone number are sent unchanged with the three flags. The flags
        // are passed in the order mail, sms, push.
        ApiService.UpdateUserRequest updateUserRequest = new ApiService.UpdateUserRequest(
                user.getUsername(), user.getProfile_image_url(), user.getPhone_number(), user.isNotification_mail(),
                user.isNotification_sms(), user.isNotification_push()
        );
        // With empty callbacks, a failed save shows nothing and leaves the values already written
        // into User in place.
        ApiHelper.updateUser(new Callback<ApiService.BaseResponse>() {
            @Override
            public void onResponse(Call<ApiService.BaseResponse> call, Response<ApiService.BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<ApiService.BaseResponse> call, Throwable t) {

            }
        },  session.getToken(), updateUserRequest);
    }

    @Override
    protected void initViews() {
        getMainComponent().inject(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void injectDependencies(Context context) {
        initToggles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_notifications_fragment;
    }

    @Override
    public void onDestroyView() {
        // Saved before super.onDestroyView(). Toggling a switch back to its original value still counts as a
        // change and triggers a save.
        if (hasChanges) {
            saveSettings();
        }
        super.onDestroyView();
    }
}
