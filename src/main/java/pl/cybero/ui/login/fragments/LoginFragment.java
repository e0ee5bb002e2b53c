/*
 * Shows a login form that takes an email and password, fetches the Firebase instance token, and
 * posts all three to the login API. When a token is already stored, it fetches the user with that
 * token and skips the form. Either kind of success stores the user on the application object and
 * starts MainActivity. loginView and loginLoadingViewLayout are swapped so that only one of them
 * is visible, and each failure path brings the form back and reports through a toast. The session
 * and navigator fields come from LoginFragmentInjector, and LoginFragment_ViewBinding fills the
 * view fields and click handlers.
 */
package pl.cybero.ui.login.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

import pl.cybero.HektorApplication;
import pl.cybero.R;
import pl.cybero.api.ApiCodes;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.helpers.InputValidator;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.base.FragmentNavigator;
import pl.cybero.ui.login.LoginNavigator;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.dialogs.ForgotPasswordDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends LoginBaseFragment {

    @BindView(R.id.login_fragment_login_input_layout)
    TextInputLayout loginInputLayout;

    @BindView(R.id.login_fragment_password_input_layout)
    TextInputLayout passwordInputLayout;

    @BindView(R.id.login_loading_view)
    LinearLayout loginLoadingViewLayout;

    @BindView(R.id.login_view)
    LinearLayout loginView;

    /**
     * Holds the stored token: it is read on start to skip the form and written after a successful
     * login. It must be set before injectDependencies runs, because that method uses it without a
     * null check.
     */
    TokenStorage session;
    LoginNavigator navigator;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * The view ids behind these click handlers are wired in LoginFragment_ViewBinding, not in the
     * annotations.
     */
    @OnClick
    void onForgotPasswordBtnClick() {
        ForgotPasswordDialog.newInstance().show(getChildFragmentManager(), "FORGOT_PASSWORD_DIALOG_TAG");
    }

    @OnClick
    void onLoginBtnClick() {
        String email = loginInputLayout.getEditText().getText().toString();
        String password = passwordInputLayout.getEditText().getText().toString();

        // With either field empty, the click does nothing and shows no message. This method does
        // not check the email format itself.
        if (!email.isEmpty() && !password.isEmpty())
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(result -> onFirebaseTokenReady(email, password, result));
    }

    @OnClick
    void onRegisterBtnClick() {
        navigator.showRegisterFragmentWithTransition(FragmentNavigator.SlideDirection.RIGHT);
    }

    // The Firebase instance token is sent along with the credentials
    private void onFirebaseTokenReady(String email, String password, Task<InstanceIdResult> result) {
        // On failure the form is still visible, because the loading view is shown only once
        // sendLoginRequest starts, so a toast is enough here.
        if (!result.isSuccessful()) {
            Toast.makeText(getContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        sendLoginRequest(new ApiService.LoginRequest(email, password, result.getResult().getToken()));
    }

    private void sendLoginRequest(ApiService.LoginRequest loginRequest) {
        // The form is hidden before the call so it cannot be submitted again while the request is
        // pending. Every outcome except success swaps the views back.
        loginView.setVisibility(View.GONE);
        loginLoadingViewLayout.setVisibility(View.VISIBLE);
        ApiHelper.logIn(new Callback<ApiService.LoginResponse>() {
            @Override
            public void onResponse(Call<ApiService.LoginResponse> call, Response<ApiService.LoginResponse> response) {
                // A parsed body counts as success: the user is published on the application
                // object, MainActivity is started and the token is saved. The loading view stays
                // visible on this path.
                if (response.body() != null) {
                    HektorApplication.get(getContext()).setUser(response.body().getUser());
                    startActivity(new Intent(getContext(), MainActivity.class));
                    session.saveToken(response.body().getToken());
                } else if (response.errorBody() != null) {
                    // The form is restored before parsing, so the catch and every switch branch
                    // below leave it usable.
                    loginLoadingViewLayout.setVisibility(View.GONE);
                    loginView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    ApiService.ErrorResponse errorResponse;
                    try {
                        // Reading the error body can throw IOException, and a body that is not
                        // JSON a JsonParseException; both are handled below with a generic message.
                        errorResponse =
                                gson.fromJson(response.errorBody().string(), ApiService.ErrorResponse.class);
                        // An empty body gives no response and counts as an unknown code.
                        switch (errorResponse == null ? 0 : errorResponse.getCode()) {
                            case ApiCodes.ERROR_CODE_INVALID_CREDENTIALS:
                                Toast.makeText(getContext(), R.string.invalid_credentials, Toast.LENGTH_SHORT).show();
                                break;
                            case ApiCodes.ERROR_CODE_USER_NOT_FOUND:
                                Toast.makeText(getContext(), R.string.user_not_found, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                loginLoadingViewLayout.setVisibility(View.GONE);
                                loginView.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), R.string.fatal_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Neither a body nor an error body arrived, so the form is restored with a
                    // generic message.
                    loginLoadingViewLayout.setVisibility(View.GONE);
                    loginView.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiService.LoginResponse> call, Throwable t) {
                // Transport failure, such as no network: the form is restored and a connection
                // hint is shown.
                loginLoadingViewLayout.setVisibility(View.GONE);
                loginView.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }, loginRequest);
    }

    @Override
    protected void initViews() {
        // Gets the component from the host LoginActivity and injects this fragment with it. The
        // session and navigator fields depend on this step.
        getLoginComponent().inject(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void injectDependencies(Context context) {
        // Only the email field gets a pattern check. The password is only required to be non-empty
        // at click time.
        InputValidator.bindPatternValidation(loginInputLayout, Patterns.EMAIL_ADDRESS, getString(R.string.email_validation));
        // Skip the login form while the user is fetched with a stored token
        if (session.hasToken()) {
            loginView.setVisibility(View.GONE);
            loginLoadingViewLayout.setVisibility(View.VISIBLE);
            // If this call fails, the form reappears but the stored token is not cleared, so the
            // next start tries it again.
            fetchUser(session.getToken());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment;
    }

    /**
     * Success requires exactly HTTP 200 and a body. Any other status, for example 401, brings the
     * form back without a message. A transport failure also shows the connection toast.
     */
    private void fetchUser(String token) {
        ApiHelper.getUser(new Callback<ApiService.LoginResponse>() {
            @Override
            public void onResponse(Call<ApiService.LoginResponse> call, Response<ApiService.LoginResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    HektorApplication.get(getContext()).setUser(response.body().getUser());
                    startActivity(new Intent(getContext(), MainActivity.class));
                } else {
                    loginLoadingViewLayout.setVisibility(View.GONE);
                    loginView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ApiService.LoginResponse> call, Throwable t) {
                loginLoadingViewLayout.setVisibility(View.GONE);
                loginView.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }, token);
    }
}
