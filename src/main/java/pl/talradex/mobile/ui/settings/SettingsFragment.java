/*
 * Settings screen with one toggle that turns notifications on or off. The boolean stored under the
 * notifications service's key is the only record of the state. Each tap reads it, flips it, writes
 * it back and then redraws the checkbox drawable, so the screen never keeps its own copy.
 */
package pl.talradex.mobile.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pl.talradex.mobile.R;
import pl.talradex.mobile.databinding.FragmentSettingsBinding;
import pl.talradex.mobile.ui.notifications.TalradexNotificationsService;

public class SettingsFragment extends Fragment {

    FragmentSettingsBinding binding;

    /**
     * Shows the state as the right-hand compound drawable of the notifications view. Passing 0
     * clears the left, top and bottom slots.
     */
    private void updateCheckbox(boolean enabled)
    {
        if(enabled)
        {
            binding.notifications.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.checkbox_on, 0);
        }
        else
        {
            binding.notifications.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.checkbox_off, 0);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        binding.notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean currentState = sharedPreferences.getBoolean(TalradexNotificationsService.NOTIFICATIONS_ENABLED, false);
                boolean newState = !currentState;
                // commit() writes synchronously, so the new value is stored before the icon
                // changes and before the next tap reads the key again.
                sharedPreferences.edit().putBoolean(TalradexNotificationsService.NOTIFICATIONS_ENABLED, newState).commit();
                updateCheckbox(newState);
            }
        });
        updateCheckbox(sharedPreferences.getBoolean(TalradexNotificationsService.NOTIFICATIONS_ENABLED, false));

        return binding.getRoot();

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
