/*
 * Inflates the contact layout through its view binding and turns its two rows into implicit
 * intents. Tapping the e-mail row starts ACTION_SENDTO with a mailto: URI, and tapping the phone
 * row starts ACTION_DIAL with a tel: URI. Each listener reads its address or number from a string
 * resource at tap time.
 */
package pl.talradex.mobile.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pl.talradex.mobile.R;
import pl.talradex.mobile.databinding.FragmentContactBinding;

/**
 * Contact screen: the e-mail row opens a mail app, the phone row the dialer.
 */
public class ContactFragment extends Fragment {

    /**
     * Package-private, and set in onCreateView before any listener below can run, so the listeners
     * never see it unset.
     */
    FragmentContactBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentContactBinding.inflate(inflater, container, false);

        binding.talradexEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI lets only apps that handle that scheme answer,
                // rather than every app that can share text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.talradex_email)));
                startActivity(intent);
            }
        });

        binding.talradexPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.talradex_phone)));
                startActivity(intent);
            }
        });

        return binding.getRoot();
    }
}
