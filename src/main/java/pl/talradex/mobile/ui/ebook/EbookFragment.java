/*
 * Shows a form that collects first name, last name, e-mail and phone number and sends them with
 * Api.sendEbookRequest, or shows a completed view if an earlier send succeeded. Success is stored
 * in the default shared preferences under EBOOK_SENT. Once that flag is true, every later
 * onCreateView shows the completed view and never attaches the send listener. A progress dialog
 * covers the request and is dismissed in both the success and the failure callback.
 */
package pl.talradex.mobile.ui.ebook;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.FragmentEbookBinding;
import pl.talradex.mobile.ui.ebook.models.EbookRequest;

public class EbookFragment extends Fragment {

    FragmentEbookBinding binding;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Preference key for the flag written after a successful send. It is read with false as the
     * default, so a fresh install shows the form.
     */
    final static public String EBOOK_SENT = "EBOOK_SENT";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentEbookBinding.inflate(inflater, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // This flag chooses which of the two views is visible, and only the form branch wires up
        // the send button.
        boolean sent = sharedPreferences.getBoolean(EBOOK_SENT, false);
        if(sent)
        {
            binding.completedEbook.setVisibility(View.VISIBLE);
            binding.ebookStart.setVisibility(View.GONE);
        }
        else {
            binding.ebookStart.setVisibility(View.VISIBLE);
            binding.ebookSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbookRequest request = new EbookRequest();
                    request.firstName = binding.firstName.getEditableText().toString();
                    request.lastName = binding.lastName.getEditableText().toString();
                    request.email = binding.email.getEditableText().toString();
                    request.phoneNumber = binding.phoneNumber.getEditableText().toString();
                    // rulesAccepted is set to true on every submit, without reading any input for
                    // it.
                    request.rulesAccepted = true;
                    // The checks run in field order and stop at the first empty field, so with
                    // both names blank only the first-name toast appears. Only an exactly empty
                    // string fails; a value made of spaces passes.
                    if (request.firstName.equals("")) {
                        Toast.makeText(getActivity(), "Podaj swoje imię!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (request.lastName.equals("")) {
                        Toast.makeText(getActivity(), "Podaj swoje nazwisko!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (request.email.equals("")) {
                        Toast.makeText(getActivity(), "Podaj adres e-mail!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (request.phoneNumber.equals("")) {
                        Toast.makeText(getActivity(), "Podaj numer telefonu!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A new dialog is created for each submit and kept in the field so the
                    // callbacks can dismiss it.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setIndeterminate(true);
                    // A cancel only hides the dialog. The request keeps running, and its callback
                    // still writes the flag and switches the views.
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("Wysyłam odpowiedź...");
                    progressDialog.show();

                    Api.sendEbookRequest(getActivity(), request, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            progressDialog.dismiss();
                            // commit writes the flag synchronously. The completed view is
                            // therefore already recorded before the views switch, so the next
                            // visit skips the form.
                            sharedPreferences.edit().putBoolean(EBOOK_SENT, true).commit();
                            binding.ebookStart.setVisibility(View.GONE);
                            binding.completedEbook.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // A 400 status gets a message about the field values. Any other
                            // failure status gets a generic retry message. The toasts use the tapped
                            // button's context, since the user may have left this screen by now.
                            if(statusCode==400)
                            {
                                Toast.makeText(v.getContext(), "Wypełnij poprawnie wszystkie pola!", Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(v.getContext(), "Wystąpił błąd! Spróbuj ponownie później.", Toast.LENGTH_LONG).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                }
            });
        }
        return binding.getRoot();
    }
}
