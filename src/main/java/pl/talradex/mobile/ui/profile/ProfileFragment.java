/*
 * Profile screen that switches between a logout section and a login/register box, depending on
 * whether Api reports an access token. The login and register buttons open AuthActivity in the
 * matching mode. Logout passes null to Api.login and redraws at once. The screen is redrawn on
 * creation and on every resume, so returning from AuthActivity shows the new state.
 */
package pl.talradex.mobile.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pl.talradex.mobile.AuthActivity;
import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.FragmentProfileBinding;

public class ProfileFragment extends Fragment {

    FragmentProfileBinding binding;

    /**
     * Decides only by whether Api.accessToken returns null; it reads binding, so it must not run
     * before onCreateView.
     */
    private void updateUi() {
        if (Api.accessToken(getActivity()) != null) {
            // Pokaż div z przyciskiem wyloguj
            binding.activitySettingsLogout.setVisibility(View.VISIBLE);
            binding.activitySettingsLoginRegisterBox.setVisibility(View.GONE);
            // Hidden with INVISIBLE rather than GONE, so the phrase keeps its space in the layout
            // while logged in.
            binding.activitySettingsRegisterPhrase.setVisibility(View.INVISIBLE);
        } else {
            binding.activitySettingsLogout.setVisibility(View.GONE);
            binding.activitySettingsLoginRegisterBox.setVisibility(View.VISIBLE);

            binding.activitySettingsRegisterPhrase.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        binding.activitySettingsLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button sends its own EXTRA_MODE value, which selects login or registration
                // in AuthActivity.
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                // QuizFragment's login button also opens the login form.
                intent.putExtra(AuthActivity.EXTRA_MODE, AuthActivity.MODE_LOGIN);
                startActivity(intent);
            }
        });

        binding.activitySettingsRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                intent.putExtra(AuthActivity.EXTRA_MODE, AuthActivity.MODE_REGISTER);
                startActivity(intent);
            }
        });

        binding.activitySettingsLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null is passed as the login value; updateUi runs straight away so the boxes
                // follow whatever token Api now reports.
                Api.login(getContext(), null);
                updateUi();
            }
        });

        updateUi();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the return from AuthActivity after a login or registration elsewhere, since the
        // view is not rebuilt then.
        updateUi();
    }
}
