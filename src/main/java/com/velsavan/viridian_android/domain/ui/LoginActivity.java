package com.velsavan.viridian_android.domain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.EmailOrPhoneRule;
import com.velsavan.viridian_android.domain.login.ILoginView;
import com.velsavan.viridian_android.domain.login.LoginPresenter;

import java.util.List;

/**
 * Launcher screen: signs in by itself with a saved token, otherwise takes an email or phone and a
 * password, then opens the tabs or the profile setup.
 */
public class LoginActivity extends AppCompatActivity
        implements ILoginView, Validator.ValidationListener {

    @BindView(R.id.email_address)
    AutoCompleteTextView emailTextView;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_logo_image)
    ImageView logoImage;

    private LoginPresenter presenter;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, or the bound views cannot be found.
        ButterKnife.bind(this);

        validator = new Validator(this);
        validator.setValidationListener(this);
        // The login field takes an email address or a 10-digit phone number.
        validator.put(emailTextView, new EmailOrPhoneRule());

        presenter = new LoginPresenter(this);
        // A saved token signs in without the form; without one, fetchCredentialsFailed leaves the
        // form as it is.
        presenter.fetchCredentials();
    }

    @OnClick(R.id.login_button)
    public void loginButtonTapped(View view) {
        // The validator calls onValidationSucceeded or onValidationFailed. A login request is sent
        // only on success.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Only the login field is trimmed. Spaces in the password are kept as typed.
        presenter.login(emailTextView.getText().toString().trim(), passwordEditText.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
    }

    @Override
    public void navigateToTabActivity() {
        startActivity(new Intent(this, TabActivity.class));
        // finish removes the login screen, so Back does not return to it.
        finish();
    }

    @Override
    public void navigateToUserSetupPage() {
        startActivity(new Intent(this, UserSetupPage1Activity.class));
        // The setup flow also replaces the login screen rather than stacking on it.
        finish();
    }

    @Override
    public void loginFailed() {
        Toast.makeText(this, getString(R.string.toast_login_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fetchCredentialsFailed() {
    }
}
