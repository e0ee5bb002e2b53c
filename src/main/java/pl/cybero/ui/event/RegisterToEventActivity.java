/*
 * Lets a signed-in user register for an event. The form is filled in with the user's name and
 * surname, and the PESEL field gets pattern validation. Tapping sign-me checks that all six fields
 * are filled, then sends them with the session token and the event id from the start intent. A
 * reply that carries a profile reports whether the user landed on the reserve list and closes the
 * screen.
 */
package pl.cybero.ui.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import pl.cybero.HektorApplication;
import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.helpers.InputValidator;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.helpers.Toaster;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;
import pl.cybero.ui.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterToEventActivity extends BaseActivity {

  User user;
  TokenStorage session;
  RegisterToEventComponent component;

  @BindView(R.id.activity_register_to_event_name_edit_text)
  TextInputLayout name;

  @BindView(R.id.activity_register_to_event_surname_edit_text)
  TextInputLayout surname;

  @BindView(R.id.activity_register_to_event_pesel_edit_text)
  TextInputLayout pesel;

  @BindView(R.id.activity_register_to_event_mass_event_number_edit_text)
  TextInputLayout massEventNumber;

  @BindView(R.id.activity_register_to_event_mass_event_owner_edit_text)
  TextInputLayout massEventOwner;

  @BindView(R.id.activity_register_to_event_pof_number_edit_text)
  TextInputLayout pofNumber;

  /**
   * Request code 16 is the value the caller's onActivityResult receives; the event id travels in
   * the key_event_id extra.
   */
  public static void start(Activity activity, int eventId) {
    activity.startActivityForResult(new Intent(activity, RegisterToEventActivity.class).putExtra("key_event_id", eventId), 16);
  }

  /**
   * Evaluation stops at the first field that isFilled rejects.
   */
  private boolean isFormValid() {
    return InputValidator.isFilled(name) &&
        InputValidator.isFilled(surname) &&
        InputValidator.isFilled(pesel) &&
        InputValidator.isFilled(massEventNumber) &&
        InputValidator.isFilled(massEventOwner) &&
        InputValidator.isFilled(pofNumber);
  }

  @Override
  protected void initialize() {
    // Built on the user component, which fills user and session. A user component must
    // therefore exist before this screen opens.
    component = HektorApplication.get(this).getUserComponent().createEventComponent(new RegisterToEventModule(this));
    component.inject(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register_to_event;
  }

  @Override
  public int getContainerId() {
    // Returns 0, as this screen shows no fragments through a navigator.
    return 0;
  }

  /**
   * Has no view ids of its own; the binding class attaches it to the back button.
   */
  @OnClick
  void onBackClicked() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // user is already injected here, because BaseActivity.onCreate runs initialize during the
    // super call above.
    name.getEditText().setText(user.getName());
    surname.getEditText().setText(user.getLast_name());
    // PESEL is an 11-digit number.
    InputValidator.bindPatternValidation(pesel, Pattern.compile("\\b[0-9]{11}\\b"), getString(R.string.pesel_validation));
  }

  @OnClick
  void onSignMeClicked() {
    // The request carries the six fields as raw text in form order, untrimmed.
    if (isFormValid()) {
      // If the extra is missing, -1 is sent as the event id. onFailure and an error answer keep the
      // screen open for a retry, while a success finishes.
      ApiHelper.signToEvent(new Callback<Profile>() {
        @Override
        public void onFailure(Call<Profile> call, Throwable t) {
          Toast.makeText(RegisterToEventActivity.this, R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<Profile> call, Response<Profile> response) {
          // Retrofit gives a null body for a non-2xx reply; it is routed to onFailure with a null
          // Throwable, so the user sees the same error toast.
          Profile profile = response.body();
          if (profile == null) {
            onFailure(call, null);
            return;
          }
          // getReserveList is a Boolean that may be null; null counts as a normal sign-up, and
          // only true shows the longer bottom toast.
          if (profile.getReserveList() != null && profile.getReserveList()) {
            Toaster.showBottomToast(RegisterToEventActivity.this, getString(R.string.signed_to_reserve), Toast.LENGTH_LONG);
          } else {
            Toaster.showToast(RegisterToEventActivity.this, getString(R.string.signed_to_event));
          }
          // Reached by both toast branches; this is the only path that closes the screen.
          finish();
        }
      }, session.getToken(), getIntent().getIntExtra("key_event_id", -1), new ApiService.SignToEventRequest(name.getEditText().getText().toString(),
          surname.getEditText().getText().toString(), pesel.getEditText().getText().toString(),
          massEventNumber.getEditText().getText().toString(), massEventOwner.getEditText().getText().toString(),
          pofNumber.getEditText().getText().toString()));
    } else {
      // The entered text stays in place, so the user can complete the missing fields.
      Toast.makeText(this, getString(R.string.all_fields_correct), Toast.LENGTH_SHORT).show();
    }
  }
}
