/*
 * Adapter that shows shops in an expandable list, grouped under the first character of their city.
 * setShops sorts the given list, splits it into consecutive runs that share a first character, and
 * notifies the list. The getters then index into those groups. Row views are reused through a
 * binding stored in each view's tag.
 */
package pl.talradex.mobile.ui.shops.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.talradex.mobile.databinding.ViewShopListElementBinding;
import pl.talradex.mobile.databinding.ViewShopListGroupBinding;
import pl.talradex.mobile.ui.shops.models.Shop;

public class ListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * One inner list per group, in sorted order. A group is created only as a shop is added to it,
     * so no group is ever empty.
     */
    private List<List<Shop>> shopsList = new ArrayList<>();

    public ListViewAdapter(Context ctx, List<Shop> shops)
    {
        context = ctx;
        layoutInflater = LayoutInflater.from(context);
        setShops(shops);
    }

    public void setShops(List<Shop> shops)
    {
        // Sorts the caller's list in place by the full city string, case-sensitively, so cities
        // with the same first character end up next to each other. Every city must be non-null and
        // non-empty, since its first character is taken below.
        Collections.sort(shops, new Comparator<Shop>() {
            @Override
            public int compare(Shop shop1, Shop shop2) {
                return shop1.city.compareTo(shop2.city);
            }
        });
        shopsList = new ArrayList<>();
        if (shops.size() > 0)
        {
            List<Shop> currentList = new ArrayList<>();
            String currentLetter = shops.get(0).city.substring(0,1);

            for (Shop s : shops)
            {
                // Opens a new group for the first shop and whenever the first character changes.
                // Example: cities Ab, Ac, Ba give the groups [Ab, Ac] and [Ba]. Upper and lower
                // case letters are different characters, so Ab and ab land in separate groups.
                if ((shopsList.size() == 0) || (!s.city.substring(0,1).equals(currentLetter)))
                {
                    currentList = new ArrayList<>();
                    currentLetter = s.city.substring(0,1);
                    shopsList.add(currentList);
                }
                currentList.add(s);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return shopsList.size();
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        return shopsList.get(groupIndex).size();
    }

    @Override
    public Object getGroup(int groupIndex) {
        return shopsList.get(groupIndex);
    }

    @Override
    public Object getChild(int groupIndex, int itemIndex) {
        return shopsList.get(groupIndex).get(itemIndex);
    }

    @Override
    public long getGroupId(int groupIndex) {
        return groupIndex;
    }

    @Override
    public long getChildId(int groupIndex, int itemIndex) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewShopListGroupBinding viewShopListGroupBinding;

        // A reused row already carries its binding in its tag, so only new rows are inflated.
        if (convertView != null) {
            viewShopListGroupBinding = (ViewShopListGroupBinding) convertView.getTag();
        } else {
            viewShopListGroupBinding = ViewShopListGroupBinding.inflate(layoutInflater, parent, false);
            viewShopListGroupBinding.getRoot().setTag(viewShopListGroupBinding);
        }

        // The header text is the first character of the first shop's city, which exists because
        // groups are never empty.
        viewShopListGroupBinding.groupName.setText(shopsList.get(groupIndex).get(0).city.substring(0,1));

        return viewShopListGroupBinding.getRoot();
    }

    @Override
    public View getChildView(int groupIndex, int itemIndex, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewShopListElementBinding viewShopListElementBinding;

        if (convertView != null) {
            viewShopListElementBinding = (ViewShopListElementBinding) convertView.getTag();
        } else {
            viewShopListElementBinding = ViewShopListElementBinding.inflate(layoutInflater, parent, false);
            viewShopListElementBinding.getRoot().setTag(viewShopListElementBinding);
        }

        Shop shop = shopsList.get(groupIndex).get(itemIndex);
        viewShopListElementBinding.shopLocation.setText(shop.locationDescriptor);
        // The address line is the street, then the postcode and city. String.format prints a null
        // field as the text null.
        viewShopListElementBinding.shopAddress.setText(String.format("%s, %s %s", shop.street, shop.post, shop.city));

        return viewShopListElementBinding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int itemIndex) {
        return true;
    }
}
