/*
 * Drives one screen that switches between login, registration and password reset by showing or
 * hiding fields of a single layout. The launching intent picks the mode. The register and
 * forgot-password links change it, setupMode redraws the form for it, and a back press returns to
 * the starting mode before leaving. The main button dispatches to doLogin, doRegister or
 * doPasswordRecovery. Each posts a JSON body to the backend behind a blocking progress dialog and
 * reports through showAlert. A response holding access_token is handed to Api.login and the
 * activity finishes.
 */
package pl.talradex.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.ActivityAuthBinding;
import pl.talradex.mobile.ui.shops.list.ShopsSpinnerAdapter;
import pl.talradex.mobile.ui.shops.models.Shop;

public class AuthActivity extends AppCompatActivity {

    /**
     * These values also arrive through EXTRA_MODE; any other int matches no branch in setupMode,
     * so the form keeps the visibility and texts set in the layout.
     */
    public static final int MODE_REGISTER = 0;
    public static final int MODE_LOGIN = 1;
    public static final int MODE_PASSWORD = 2;

    public static final String EXTRA_MODE = "auth_mode";

    /**
     * Maps the JSON field names sent to the backend to the Polish labels that formatError puts
     * into messages. Email and username share one label because doRegister fills both from the
     * same email box.
     */
    private static final Map<String, String> FIELDS = new HashMap<>();

    static {
        FIELDS.put("first_name", "imię");
        FIELDS.put("last_name", "nazwisko");
        FIELDS.put("email", "e-mail");
        FIELDS.put("password", "hasło");
        FIELDS.put("phone_number", "numer telefonu");
        FIELDS.put("username", "e-mail");
        FIELDS.put("shop", "sklep");
        FIELDS.put("agreement1", "zgoda 1");
        FIELDS.put("agreement2", "zgoda 2");
        FIELDS.put("agreement3", "zgoda 3");
        FIELDS.put("agreement4", "zgoda 4");
    }

    private ActivityAuthBinding binding;

    /**
     * currentMode is the form now shown. startMode keeps the mode from the intent so onBackPressed
     * can return to it. Both hold login until onCreate reads the intent.
     */
    private int currentMode = MODE_LOGIN;
    private int startMode = MODE_LOGIN;

    /**
     * Every branch sets the same fifteen view properties, so switching from any mode to any other
     * leaves no view in a stale state; a new widget must be set in all three branches. The email
     * box is never touched because all three modes use it.
     */
    private void setupMode() {
        if (currentMode == MODE_LOGIN) {
            binding.authTitle.setText("Logowanie");
            binding.authFirstName.setVisibility(View.GONE);
            binding.authLastName.setVisibility(View.GONE);
            binding.authPassword.setVisibility(View.VISIBLE);
            binding.authPhone.setVisibility(View.GONE);
            binding.authShop.setVisibility(View.GONE);
            binding.agreementBox1.setVisibility(View.GONE);
            binding.agreementBox2.setVisibility(View.GONE);
            binding.agreementBox3.setVisibility(View.GONE);
            binding.agreementBox4.setVisibility(View.GONE);
            binding.authForgotPassword.setVisibility(View.VISIBLE);
            binding.authMainAction.setText("Zaloguj");
            binding.authRegister.setVisibility(View.VISIBLE);
            binding.authForgotTip.setVisibility(View.GONE);
        } else if (currentMode == MODE_REGISTER) {
            binding.authTitle.setText("Rejestracja");
            binding.authFirstName.setVisibility(View.VISIBLE);
            binding.authLastName.setVisibility(View.VISIBLE);
            binding.authPassword.setVisibility(View.VISIBLE);
            binding.authPhone.setVisibility(View.VISIBLE);
            binding.authShop.setVisibility(View.VISIBLE);
            binding.agreementBox1.setVisibility(View.VISIBLE);
            binding.agreementBox2.setVisibility(View.VISIBLE);
            binding.agreementBox3.setVisibility(View.VISIBLE);
            binding.agreementBox4.setVisibility(View.VISIBLE);
            binding.authForgotPassword.setVisibility(View.GONE);
            binding.authMainAction.setText("Zarejestruj");
            binding.authRegister.setVisibility(View.GONE);
            binding.authForgotTip.setVisibility(View.GONE);
        } else if (currentMode == MODE_PASSWORD) {
            binding.authTitle.setText("Resetowanie hasła");
            binding.authFirstName.setVisibility(View.GONE);
            binding.authLastName.setVisibility(View.GONE);
            binding.authPassword.setVisibility(View.GONE);
            binding.authPhone.setVisibility(View.GONE);
            binding.authShop.setVisibility(View.GONE);
            binding.agreementBox1.setVisibility(View.GONE);
            binding.agreementBox2.setVisibility(View.GONE);
            binding.agreementBox3.setVisibility(View.GONE);
            binding.agreementBox4.setVisibility(View.GONE);
            binding.authForgotPassword.setVisibility(View.GONE);
            binding.authMainAction.setText("Wyślij e-mail");
            binding.authRegister.setVisibility(View.GONE);
            binding.authForgotTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both fields start equal, so the first back press with no mode change leaves the
        // activity.
        startMode = currentMode = getIntent().getIntExtra(EXTRA_MODE, MODE_LOGIN);

        setupMode();

        // Switching modes stays in this activity, so the typed email survives and back undoes the
        // switch.
        binding.authRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMode = MODE_REGISTER;
                setupMode();
            }
        });

        binding.authForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMode = MODE_PASSWORD;
                setupMode();
            }
        });

        // The spinner is filled at once from what Api.download returns for the shops path. The
        // listener then replaces the adapter with a freshly loaded list when the download
        // succeeds. A failed download keeps the first list.
        List<Shop> shops = Api.loadShops(Api.download(this, Api.SHOPS_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                binding.authShop.setAdapter(new ShopsSpinnerAdapter(AuthActivity.this, Api.loadShops(file)));
            }

            @Override
            public void onFailure(String path, File file) {
            }
        }));
        binding.authShop.setAdapter(new ShopsSpinnerAdapter(this, shops));

        // Lets links inside the fourth agreement text be followed when tapped.
        binding.agreementTxt4.setMovementMethod(LinkMovementMethod.getInstance());

        // The branch follows currentMode at click time, so the same button serves all three modes.
        binding.authMainAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMode == MODE_REGISTER) {
                    doRegister();
                } else if (currentMode == MODE_PASSWORD) {
                    doPasswordRecovery();
                } else if (currentMode == MODE_LOGIN) {
                    doLogin();
                }
            }
        });

        // Tapping an agreement's text toggles its checkbox, so the label works as part of the
        // control.
        binding.agreementTxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.authAgreement1.setChecked(!binding.authAgreement1.isChecked());
            }
        });

        binding.agreementTxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.authAgreement2.setChecked(!binding.authAgreement2.isChecked());
            }
        });

        binding.agreementTxt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.authAgreement3.setChecked(!binding.authAgreement3.isChecked());
            }
        });

        binding.agreementTxt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.authAgreement4.setChecked(!binding.authAgreement4.isChecked());
            }
        });

    }

    /**
     * The dialog is titled with the app name and OK only dismisses it. Callers therefore make any
     * state change themselves, as doPasswordRecovery does by switching to login right after
     * showing its message.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only the trimmed email is sent. An empty value stops with an alert before any dialog or
     * request is made.
     */
    public void doPasswordRecovery() {
        final String email = binding.authEmail.getEditableText().toString().trim();
        if (email.equals("")) {
            showAlert("Podaj swój adres email w celu wysłania maila do resetu hasła!");
            return;
        }

        // The dialog cannot be cancelled, so success, HTTP failure and the JSON catch below each
        // dismiss it themselves.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Proszę czekać...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            final JSONObject data = new JSONObject();
            data.put("email", email);
            StringEntity entity = new StringEntity(data.toString(), StandardCharsets.UTF_8);
            Api.HTTP_CLIENT.post(this, BuildConfig.ENDPOINT + Api.AUTH_PASSWORD, entity, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    progressDialog.dismiss();

                    showAlert("Link do resetu hasła został wysłany. Postępuj zgodnie z instrukcjami!");
                    // After a successful request the form goes back to login so the user can sign
                    // in once the password is reset.
                    currentMode = MODE_LOGIN;
                    setupMode();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    progressDialog.dismiss();
                    showAlert("Wystąpił błąd przy próbie resetu hasła!");
                }
            });
        } catch (JSONException e) {
            progressDialog.dismiss();
            showAlert("Wystąpił błąd przy próbie resetu hasła!");
        }
    }

    /**
     * Turns one server message into the text shown to the user. Key agreement2 with "Brak zgody!"
     * gives "Brak zgody 2!". Key password with "This field may not be blank." gives "Pole hasło
     * jest wymagane!". Any other message is returned unchanged. Under the consent message, any key
     * besides agreement1 to agreement3 gets the fourth-consent text.
     */
    private String formatError(String key, String message) {
        if (message.equals("Brak zgody!")) {
            if (key.equals("agreement1")) {
                return "Brak zgody 1!";
            } else if (key.equals("agreement2")) {
                return "Brak zgody 2!";
            } else if (key.equals("agreement3")) {
                return "Brak zgody 3!";
            } else {
                return "Brak zgody 4!";
            }
        } else if (message.equals("This field may not be blank.")) {
            return String.format("Pole %s jest wymagane!", FIELDS.get(key));
        }

        return message;
    }

    /**
     * Sends every registration field trimmed, with username set to the same email. Login later
     * sends that email box as username.
     */
    public void doRegister() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Proszę czekać...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            final JSONObject data = new JSONObject();
            data.put("first_name", binding.authFirstName.getEditableText().toString().trim());
            data.put("last_name", binding.authLastName.getEditableText().toString().trim());
            data.put("email", binding.authEmail.getEditableText().toString().trim());
            data.put("username", binding.authEmail.getEditableText().toString().trim());
            data.put("password", binding.authPassword.getEditableText().toString().trim());
            data.put("phone_number", binding.authPhone.getEditableText().toString().trim());
            Shop shop = (Shop) binding.authShop.getSelectedItem();
            // No selection, or the entry whose id is -1, is sent as JSON null instead of an id.
            if (shop == null || shop.id == -1) {
                data.put("shop", JSONObject.NULL);
            } else {
                data.put("shop", shop.id);
            }
            // Checkbox states go as booleans. formatError recognises the "Brak zgody!" message
            // under these keys.
            data.put("agreement1", binding.authAgreement1.isChecked());
            data.put("agreement2", binding.authAgreement2.isChecked());
            data.put("agreement3", binding.authAgreement3.isChecked());
            data.put("agreement4", binding.authAgreement4.isChecked());
            StringEntity entity = new StringEntity(data.toString(), StandardCharsets.UTF_8);
            Api.HTTP_CLIENT.post(this, BuildConfig.ENDPOINT + Api.AUTH_REGISTER, entity, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // A body that is not a JSON object makes the parse throw, and the catch below
                    // shows the generic registration error.
                    final String str = new String(response, StandardCharsets.UTF_8);

                    try {
                        final JSONObject json = new JSONObject(str);
                        progressDialog.dismiss();
                        // A success status alone is not enough: only a body containing
                        // access_token logs in, and any other body is read as per-field errors.
                        if (json.has("access_token")) {
                            // Api.login receives the raw body string, not the parsed object.
                            Api.login(AuthActivity.this, str);
                            finish();
                        } else {
                            // Collect the server's validation messages for every submitted field
                            final List<String> errors = new LinkedList<>();
                            // Only keys the app itself sent are looked up, so unrelated response
                            // keys are ignored. Each matching value must be a JSON array, or
                            // getJSONArray throws into the generic error. Example:
                            // {"email":["a","b"]} adds two lines for email.
                            final Iterator<String> iter = data.keys();
                            while (iter.hasNext()) {
                                final String field = iter.next();
                                if (json.has(field)) {
                                    final JSONArray msgs = json.getJSONArray(field);
                                    for (int i = 0; i < msgs.length(); i++) {
                                        errors.add(formatError(field, msgs.getString(i)));
                                    }
                                }
                            }
                            // Each collected message goes on its own line of one alert.
                            showAlert(String.join("\n", errors));
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        showAlert("Wystąpił błąd przy próbie zarejestrowania!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    progressDialog.dismiss();
                    showAlert("Wystąpił błąd przy próbie zarejestrowania!");
                }
            });
        } catch (JSONException e) {
            progressDialog.dismiss();
            showAlert("Wystąpił błąd przy próbie zarejestrowania!");
        }
    }

    /**
     * Logs in with the email box as username and the trimmed password. The dialog and response
     * handling match doRegister, except that a body without access_token gives a single
     * wrong-credentials message instead of field errors.
     */
    public void doLogin() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Proszę czekać...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            final JSONObject data = new JSONObject();
            data.put("username", binding.authEmail.getEditableText().toString().trim());
            data.put("password", binding.authPassword.getEditableText().toString().trim());
            StringEntity entity = new StringEntity(data.toString(), StandardCharsets.UTF_8);
            Api.HTTP_CLIENT.post(this, BuildConfig.ENDPOINT + Api.AUTH_LOGIN, entity, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    final String str = new String(response, StandardCharsets.UTF_8);

                    try {
                        final JSONObject json = new JSONObject(str);
                        progressDialog.dismiss();
                        if (json.has("access_token")) {
                            Api.login(AuthActivity.this, str);
                            finish();
                        } else {
                            showAlert("Podaj poprawny login i/lub hasło!");
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        showAlert("Wystąpił błąd przy próbie logowania!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    progressDialog.dismiss();
                    showAlert("Wystąpił błąd przy próbie logowania!");
                }
            });
        } catch (JSONException e) {
            progressDialog.dismiss();
            showAlert("Wystąpił błąd przy próbie logowania!");
        }
    }

    /**
     * Example: opened in login, the user taps register, and back returns to login; a second back
     * leaves. Opened directly in register mode, back leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (currentMode != startMode) {
            currentMode = startMode;
            setupMode();
        } else {
            super.onBackPressed();
        }
    }

}
