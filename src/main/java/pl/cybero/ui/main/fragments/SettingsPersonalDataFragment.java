/*
 * Shows and edits the signed-in user's personal data. The injected user fills the photo and text
 * fields, and the buttons open dialogs for email, phone or password, log out, or start an oval
 * image crop. A cropped image's location is sent to the server as the new profile image. When the
 * response has a body, the in-memory user is updated and a UserUpdateEvent is posted, which makes
 * this fragment and other subscribers such as UpcomingEventFragment redraw. initViews injects
 * user, so it has to run before injectDependencies, which reads user.
 */
package pl.cybero.ui.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.cybero.ImageLoader;
import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.User;
import pl.cybero.messages.UserUpdateEvent;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.main.MainNavigator;
import pl.cybero.ui.main.dialogs.ChangePasswordDialog;
import pl.cybero.ui.main.dialogs.ChangeSettingValueDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPersonalDataFragment extends MainFragment {
  /**
   * The user model shown here; after a successful image upload its profile image url is changed in
   * place.
   */
  @Inject
  User user;
  @Inject
  TokenStorage session;
  @Inject
  MainNavigator navigator;
  /**
   * These fields are filled by the view binding and set to null on unbind, so populateFields may
   * run only while the view exists.
   */
  @BindView(R.id.user_image)
  ImageView userPhotoCircuitalImageView;
  @BindView(R.id.settings_name)
  EditText settingsNameEditText;
  @BindView(R.id.settings_surname)
  EditText settingsSurnameEditText;
  @BindView(R.id.settings_contract_number)
  EditText settingsContractNumberEditText;
  @BindView(R.id.settings_email)
  EditText settingsEmailEditText;
  @BindView(R.id.settings_phone)
  EditText settingsPhoneEditText;

  public static SettingsPersonalDataFragment newInstance() {
    return new SettingsPersonalDataFragment();
  }

  /**
   * Fills the photo and text fields from the current user object; it runs at setup and again on
   * each UserUpdateEvent.
   */
  private void populateFields() {
    ImageLoader.with(getContext())
        .load(user.getProfile_image_url())
        .placeholder(R.drawable.account_circle)
        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
        .into(userPhotoCircuitalImageView);
    settingsNameEditText.setText(user.getName());
    settingsSurnameEditText.setText(user.getLast_name());
    settingsContractNumberEditText.setText(user.getContract_id());
    settingsEmailEditText.setText(user.getUsername());
    settingsPhoneEditText.setText(user.getPhone_number());
  }

  @OnClick(R.id.settings_email_edit_btn)
  void onSettingsEmailEditBtn() {
    // Both edit buttons open the same dialog class, and the tag argument tells it which value to
    // change; they also share one fragment manager tag.
    ChangeSettingValueDialog.newInstance("EMAIL_TAG").show(getChildFragmentManager(), "CHANGE_VALUE_DIALOG_FRAGMENT");
  }

  @OnClick(R.id.settings_phone_edit_btn)
  void onSettingsPhoneEditBtn() {
    ChangeSettingValueDialog.newInstance("PHONE_TAG").show(getChildFragmentManager(), "CHANGE_VALUE_DIALOG_FRAGMENT");
  }

  @OnClick(R.id.settings_change_password_btn)
  void onChangePasswordBtn() {
    ChangePasswordDialog.newInstance().show(getChildFragmentManager(), "PASSWORD_CHANGE_DIALOG_FRAGMENT");
  }

  @OnClick(R.id.settings_logout_btn)
  void onLogoutBtnClick() {
    // The token is cleared before the login screen starts, and finishing the host activity keeps
    // back navigation from returning to this screen. getActivity() is null once the fragment is
    // detached, hence the check.
    session.clearToken();
    startActivity(new Intent(getContext(), LoginActivity.class));
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @OnClick(R.id.change_image_btn)
  void onChangePhotoBtnClick() {
    // Opens the crop screen with a 1:1 oval frame; passing this fragment routes the result to
    // onActivityResult below.
    CropImage.activity()
        .setGuidelines(CropImageView.Guidelines.ON)
        .setCropShape(CropImageView.CropShape.OVAL)
        .setAspectRatio(1, 1)
        .start(getContext(), this);
  }

  @Override
  protected void initViews() {
    // Injection happens here, so user is set before injectDependencies calls populateFields.
    getMainComponent().inject(this);
  }

  @Override
  protected void injectDependencies(Context context) {
    // This only fills the fields; it depends on user having been injected in initViews.
    populateFields();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.settings_personal_data_fragment;
  }

  @Override
  public void loadData() {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstance) {
    // Subscribes to the EventBus here and unsubscribes in onDestroyView(), so events arrive only between those
    // two calls.
    super.onViewCreated(view, savedInstance);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results with any other request code are ignored.
    if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if(resultCode == Activity.RESULT_OK) {
        // Sends the cropped image location as the new profile picture
        final String imageUrl = result.getUri().toString();
        // Username, phone and the three notification flags are copied from the current user, so
        // only the image location changes in the request.
        final ApiService.UpdateUserRequest request = new ApiService.UpdateUserRequest(user.getUsername(),
            imageUrl,
            user.getPhone_number(),
            user.isNotification_mail(),
            user.isNotification_sms(), user.isNotification_push());
        ApiHelper.updateUser(new Callback<ApiService.BaseResponse>() {
          @Override
          public void onResponse(Call<ApiService.BaseResponse> call, Response<ApiService.BaseResponse> response) {
            // Retrofit gives a body only for successful responses, so the user object changes and
            // the event is posted only on success; a successful response without a body changes
            // nothing.
            if(response.body() != null) {
              user.setProfile_image_url(imageUrl);
              EventBus.getDefault().post(new UserUpdateEvent());
            }
          }

          @Override
          public void onFailure(Call<ApiService.BaseResponse> call, Throwable t) {
            // Network or conversion failures show a generic toast, and the user object stays
            // unchanged.
            Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
          }
        }, session.getToken(), request);
      } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        result.getError();
        // A crop error shows the same toast; any other result code, such as a cancelled crop, does
        // nothing.
        Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
      }

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserUpdateEvent(UserUpdateEvent event) {
    // Runs on the main thread, as the threadMode requires, because populateFields touches views.
    populateFields();
  }

}
