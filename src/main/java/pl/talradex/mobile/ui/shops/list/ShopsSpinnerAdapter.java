/*
 * Spinner adapter listing shops sorted by their text form, with a placeholder entry first. The
 * placeholder has id -1 and is drawn in the placeholder colour; every real shop is drawn in black.
 */
package pl.talradex.mobile.ui.shops.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.talradex.mobile.R;
import pl.talradex.mobile.ui.shops.models.Shop;

public class ShopsSpinnerAdapter extends ArrayAdapter<Shop> {
    public ShopsSpinnerAdapter(Context context, List<Shop> shops) {
        // ArrayAdapter works on the list passed here, so the sort and insert below change both the
        // caller's list and what the adapter shows. The list must therefore accept add.
        super(context, R.layout.arrayadapter_item, R.id.shop_name, shops);

        Shop fakeShop = new Shop();

        Collections.sort(shops, new Comparator<Shop>() {
            @Override
            public int compare(Shop s1, Shop s2) {
                return s1.toString().compareTo(s2.toString());
            }
        });

        fakeShop.locationDescriptor = "Wybierz sklep";
        fakeShop.id = -1;

        shops.add(0, fakeShop);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        if (position == 0)
        {
            ((TextView) view).setTextColor(getContext().getColor(R.color.placeholder_text));
        }
        else
        {
            ((TextView) view).setTextColor(getContext().getColor(R.color.black));
        }
        return view;
    }
}
