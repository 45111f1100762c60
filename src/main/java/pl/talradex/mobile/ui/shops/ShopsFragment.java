/*
 * Shop locator screen with two pages, a map and a searchable list, switched by tabs or by swiping.
 * Both pages are built here, added straight into the pager and handed out by a small adapter. An
 * activity-scoped view model holds the shop list and pushes each update to both pages. Every
 * resume downloads the shops file again. Tapping a shop in the list passes it to the map page and
 * switches to that page.
 */
package pl.talradex.mobile.ui.shops;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.FragmentShopsBinding;
import pl.talradex.mobile.ui.shops.list.ShopsListView;
import pl.talradex.mobile.ui.shops.map.ShopsMapView;
import pl.talradex.mobile.ui.shops.models.Shop;
import pl.talradex.mobile.ui.shops.models.ShopsViewModel;

public class ShopsFragment extends Fragment {

    /**
     * Serves the two page views built in onCreateView. They are already children of the pager, so
     * instantiateItem only returns them and adds nothing to the container. Position 0 is the map
     * and any other position is the list.
     */
    public class ShopsPagerAdapter extends PagerAdapter
    {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so the match is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0)
            {
                return mapsView;
            }
            return listView;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    FragmentShopsBinding binding;
    ShopsViewModel shopsViewModel;
    ShopsMapView mapsView;
    ShopsListView listView;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentShopsBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the list outlives this fragment's view and is shared with
        // anything else in that activity that asks for the same view model.
        shopsViewModel = new ViewModelProvider(getActivity()).get(ShopsViewModel.class);

        mapsView = new ShopsMapView(getActivity());
        binding.pager.addView(mapsView);

        listView = new ShopsListView(getActivity());
        binding.pager.addView(listView);

        // Both pages get the same list instance on every update. The observer goes with this view.
        shopsViewModel.shops.observe(getViewLifecycleOwner(), new Observer<List<Shop>>() {
            @Override
            public void onChanged(List<Shop> shops) {
                mapsView.setShops(shops);
                listView.setShops(shops);
            }
        });
        listView.binding.shopsList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children of the expandable list are Shop objects, as returned by
                // ListViewAdapter.getChild.
                Shop shop = (Shop) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                mapsView.setupShop(shop);
                // Selecting tab 0 triggers the tab listener below, which turns the pager to the
                // map page.
                binding.tabs.selectTab(binding.tabs.getTabAt(0));
                return false;
            }
        });
        // The tabs are added before the selection listener is attached, so the first tab becoming
        // selected while it is added does not move the pager.
        binding.tabs.addTab(binding.tabs.newTab().setText("Mapa"));
        binding.tabs.addTab(binding.tabs.newTab().setText("Lista"));

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.pager.setAdapter(new ShopsPagerAdapter());

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; the tab listener above handles the
                // other direction.
                binding.tabs.selectTab(binding.tabs.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map view's callbacks follow the fragment: start and resume run after super, while
        // stop, pause and destroy run before super.
        mapsView.binding.mapView.onStart();
    }

    @Override
    public void onStop() {
        mapsView.binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mapsView.binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        mapsView.binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapsView.binding.mapView.onResume();
        // Downloads the shops file again on every resume. On success the parsed list goes into the
        // view model, whose observer refreshes both pages. A failure is only logged, and the list
        // already shown stays.
        Api.download(getActivity(), Api.SHOPS_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                shopsViewModel.setShops(Api.loadShops(file));
            }

            @Override
            public void onFailure(String path, File file) {
                Log.d(ShopsFragment.class.getName(), "shops list load failed");
            }
        });
    }
}
