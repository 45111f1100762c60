package pl.talradex.mobile.ui.core;

import androidx.fragment.app.Fragment;

/**
 * Base for screens that may consume a back press before the host handles it.
 */
public class BackPressedFragment extends Fragment {

    /**
     * Called when the back button is pressed.
     * Implementation should check if this screen has some kind of sub-screen open
     * and ensure that it is closed/handled properly.
     * This method should return "true" if event was handled.
     * @return false by default.
     */
    public boolean backPressHandled()
    {
        return false;
    }
}
