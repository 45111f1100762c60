/*
 * Hosts the navigation drawer and its fragments, sets notification defaults and keeps the contest
 * menu entry in step with cached quiz data. onCreate sets up preferences and a first shops
 * download. It then wires the action bar and drawer to one NavController, subscribes to the push
 * topic and finds the contest item. onResume refreshes the quiz data and shows or hides that item.
 * Back presses are offered to the visible inner fragment first.
 */
package pl.talradex.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.List;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.ActivityMainBinding;
import pl.talradex.mobile.ui.core.BackPressedFragment;
import pl.talradex.mobile.ui.notifications.TalradexNotificationsService;
import pl.talradex.mobile.ui.quiz.models.QuizApiResponse;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    private AppBarConfiguration mAppBarConfiguration;

    private FirebaseAnalytics firebaseAnalytics;

    private MenuItem quizItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes true only when the key is absent, so a value already stored, including false, is
        // kept. commit writes it synchronously.
        if (!sharedPreferences.getAll().containsKey(TalradexNotificationsService.NOTIFICATIONS_ENABLED)) {
            sharedPreferences.edit().putBoolean(TalradexNotificationsService.NOTIFICATIONS_ENABLED, true).commit();
        }

        // The shops list is fetched only when its cache file does not exist yet, and with no
        // listener, so nothing here waits for it.
        if (!Api.getCacheFileName(this, Api.SHOPS_PATH).exists()) {
            Api.download(this, Api.SHOPS_PATH, null);
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarMain.toolbar);

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_pdfs, R.id.nav_contact, R.id.nav_settings, R.id.nav_back, R.id.nav_shops, R.id.nav_ebook, R.id.nav_contest)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        FirebaseMessaging.getInstance().subscribeToTopic(TalradexNotificationsService.TOPIC_ANDROID);

        // Keeps the contest item for setupQuiz. If the menu has no such item, quizItem stays null
        // and setupQuiz leaves the menu alone.
        final Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_contest) {
                quizItem = item;
                break;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Returns the first non-null visible fragment in the manager's list, or null when none is
     * visible or the list is null.
     */
    public Fragment getVisibleFragment(FragmentManager fragmentManager) {
        final List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (final Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getVisibleFragment(getSupportFragmentManager());
        // The visible top-level fragment is the navigation host, so the lookup goes one level down
        // to its current child.
        if (fragment instanceof NavHostFragment) {
            fragment = getVisibleFragment(fragment.getChildFragmentManager());
        }
        // A BackPressedFragment that returns true has consumed the press; otherwise the default
        // back behaviour runs.
        if (!(fragment instanceof BackPressedFragment) || !((BackPressedFragment) fragment).backPressHandled()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the contest item only when the cached quiz file loads into a response with a non-null
     * quiz, and always unchecks it.
     */
    private void setupQuiz() {
        final QuizApiResponse result = Api.loadQuiz(Api.getCacheFileName(MainActivity.this, Api.QUIZ_PATH));
        if (quizItem != null) {
            quizItem.setVisible(result != null && result.quiz != null);
            quizItem.setChecked(false);
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setupQuiz runs at once from whatever is cached, and again when the download ends,
        // whether it succeeded or failed.
        Api.download(this, Api.QUIZ_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                setupQuiz();
            }

            @Override
            public void onFailure(String path, File file) {
                setupQuiz();
            }
        });

        setupQuiz();
    }

    /**
     * Closes the drawer.
     */
    public void dismissIcon(MenuItem item) {
        binding.drawerLayout.close();
    }

}
