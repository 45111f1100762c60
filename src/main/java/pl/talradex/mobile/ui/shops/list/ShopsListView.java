/*
 * Search page for shops: a text filter above an expandable list whose groups all stay expanded. It
 * keeps the full list given by setShops and the current lower-case filter. Any change to either
 * reruns updateShops, which hands the adapter the full list or the matching subset and then
 * expands every group. A clear button empties both the filter and the text field.
 */
package pl.talradex.mobile.ui.shops.list;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pl.talradex.mobile.databinding.ViewShopsListBinding;
import pl.talradex.mobile.ui.shops.models.Shop;

public class ShopsListView extends RelativeLayout {
    ListViewAdapter listViewAdapter;

    public ViewShopsListBinding binding;

    /**
     * An empty filter means no filtering.
     */
    private String filter = "";
    private List<Shop> allShops = new ArrayList<>();


    public ShopsListView(Context context) {
        super(context);
        initialize();
    }

    public ShopsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ShopsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ShopsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public void initialize()
    {
        binding = ViewShopsListBinding.inflate(LayoutInflater.from(getContext()), this, true);
        listViewAdapter = new ListViewAdapter(getContext(), new ArrayList<Shop>());
        binding.shopsList.setAdapter(listViewAdapter);
        // Returning true consumes group taps, so a group cannot be collapsed by tapping it.
        // Expansion is driven only by updateShops.
        binding.shopsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });
        // Runs on every change of the text, which on-screen keyboards make without key events,
        // and re-reads the whole text in lower case.
        binding.filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter = binding.filterText.getEditableText().toString().toLowerCase();
                updateShops();
            }
        });
        binding.stopSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filter = "";
                updateShops();
                // Setting the text fires the watcher again, which re-reads the now empty text and
                // updates once more.
                binding.filterText.setText("");
            }
        });
    }

    public void setShops(List<Shop> shops)
    {
        // The list is kept by reference. With no filter, the adapter sorts this same list in
        // place.
        allShops = shops;
        updateShops();
    }

    private void updateShops()
    {
        if (filter.equals(""))
        {
            listViewAdapter.setShops(allShops);
        }
        else
        {
            List<Shop> filteredShops = new ArrayList<>();
            for (Shop shop : allShops) {
                // A shop matches if the filter is a substring of its lower-cased city, location
                // description or street, checked in that order. The else chain adds each shop at
                // most once. Example: filter "ain" matches street "Main 5". All three fields must
                // be non-null.
                if (shop.city.toLowerCase().indexOf(filter) > -1)
                {
                    filteredShops.add(shop);
                }
                else
                if (shop.locationDescriptor.toLowerCase().indexOf(filter) > -1)
                {
                    filteredShops.add(shop);
                }
                else
                if (shop.street.toLowerCase().indexOf(filter) > -1)
                {
                    filteredShops.add(shop);
                }
            }
            listViewAdapter.setShops(filteredShops);
        }
        // The adapter rebuilds its groups on every update, so each group has to be expanded again
        // every time.
        for (int i = 0; i < listViewAdapter.getGroupCount(); i++)
        {
            binding.shopsList.expandGroup(i);
        }
    }
}
