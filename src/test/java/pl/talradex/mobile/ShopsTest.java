/*
 * Drives the shops screen of MainActivity against the backend's shop data. It covers the
 * expandable list grouped by city initial and its filter box, the details sheet opened from a list
 * row or a map pin, and the map's pins, camera and navigation intent. Helpers read the adapter
 * back into strings such as "G Gdańsk Gdynia", format opening hours as the sheet shows them, and
 * check a week of hours starting from today. ShopsViewModel is fetched from the activity's
 * ViewModelProvider, so tests can observe and replace the shop list directly.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import pl.talradex.mobile.ui.shops.models.Shop;
import pl.talradex.mobile.ui.shops.models.ShopsViewModel;

public class ShopsTest extends AppTestCase {

    private static MainActivity openShops() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_shops);
        ExpandableListView list = activity.findViewById(R.id.shopsList);
        // The list fills only after the shops download, so the activity is returned once the
        // adapter has at least one group.
        App.waitUntil("the shop list", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        return activity;
    }

    /** Each group as its initial followed by the shops' cities. */
    private static List<String> groups(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // getGroupView with a null convertView builds a fresh view whose text is the group's
            // initial; each child is a Shop, and every group must be expanded.
            StringBuilder group = new StringBuilder(((TextView) adapter.getGroupView(g, true, null, list)).getText());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                group.append(' ').append(((Shop) adapter.getChild(g, c)).city);
            }
            groups.add(group.toString());
            assertTrue(list.isGroupExpanded(g));
        }
        return groups;
    }

    /** Types as an on-screen keyboard does, sending no key events. */
    private static void type(EditText field, String text) {
        // setText fires the field's TextWatchers as typing would, without the key events a
        // hardware keyboard sends, so the filter has to react to text changes.
        field.setText(text);
    }

    private static ShopsViewModel shops(MainActivity activity) {
        return new ViewModelProvider(activity).get(ShopsViewModel.class);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text the bottom sheet shows for a day of week (Calendar.SUNDAY ... SATURDAY) of the shop. */
    private static String hours(String open) {
        // Hours come as HHMM-HHMM, so "0700-1900" becomes "07:00 - 19:00" from characters 0-2,
        // 2-4, 5-7 and 7-9; null means closed and gives Zamknięte.
        return open == null ? "Zamknięte" : open.substring(0, 2) + ":" + open.substring(2, 4) + " - " + open.substring(5, 7) + ":" + open.substring(7, 9);
    }

    private static void assertWeek(MainActivity activity, String[] openBySunday) {
        Calendar day = Calendar.getInstance();
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the
        // Sunday-first array; a closed today reads Zamknięty in the state line, unlike the
        // Zamknięte used in the rows.
        String today = openBySunday[day.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(today == null ? "Zamknięty" : hours(today), text(activity, R.id.shop_state));
        int[] rows = {R.id.hours1, R.id.hours2, R.id.hours3, R.id.hours4, R.id.hours5, R.id.hours6, R.id.hours7};
        // Rows hours1 to hours7 start at today and each moves one day on, wrapping past Saturday:
        // on a Wednesday the rows run from Wednesday's hours to Tuesday's.
        for (int row : rows) {
            assertEquals(hours(openBySunday[day.get(Calendar.DAY_OF_WEEK) - 1]), text(activity, row));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void listGroupsShopsByCityInitialAndFiltersByCityLocationOrStreet() {
        MainActivity activity = openShops();
        ExpandableListView list = activity.findViewById(R.id.shopsList);
        EditText filter = activity.findViewById(R.id.filterText);

        assertEquals(List.of("G Gdańsk Gdynia", "K Kalisz Kraków", "P Poznań", "W Warszawa"), groups(list));
        // Filtering ignores case, so GD matches Gdańsk and Gdynia; port and wielicka check that
        // text beyond the city name, such as the location or street, is matched too.
        type(filter, "GD");
        assertEquals(List.of("G Gdańsk Gdynia"), groups(list));
        type(filter, "port");
        assertEquals(List.of("G Gdynia"), groups(list));
        type(filter, "wielicka");
        assertEquals(List.of("K Kraków"), groups(list));

        activity.findViewById(R.id.stop_search).performClick();
        // stop_search must clear the field and bring back all four groups.
        assertEquals("", filter.getText().toString());
        assertEquals(4, groups(list).size());

        // leaving the screen lets go of its views
        App.open(activity, R.id.nav_pdfs);
        // This is checked through the shops LiveData, which must have no observer left once the
        // shops screen is gone.
        assertFalse(shops(activity).shops.hasObservers());
    }

    @Test
    public void tappingAShopShowsItsDetailsOnTheMapAndNavigateSendsGeoIntent() {
        MainActivity activity = openShops();
        ExpandableListView list = activity.findViewById(R.id.shopsList);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);

        // The pager is first moved to page 1 so the click can be seen switching it back to page 0.
        // Group 0, child 0 is the first G shop, Gdańsk Wrzeszcz; getFlatListPosition turns the
        // packed position into the index performItemClick expects.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Talradex Gdańsk Wrzeszcz", text(activity, R.id.shop_name));
        assertEquals("Gdańsk 80-001, ul. Grunwaldzka 5", text(activity, R.id.shop_address));
        assertWeek(activity, new String[]{"1000-1400", "0700-1900", "0700-1900", "0700-1900", "0700-1900", "0700-1900", "0800-1400"});
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.shop_details));
        // The sheet moves to half-expanded over time, so its state is awaited rather than read at
        // once.
        App.waitUntil("the details sheet", () -> sheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED);
        MapView map = activity.findViewById(R.id.mapView);
        // The camera must centre on the shop, latitude 54.372, at zoom 15.
        assertEquals(54.372, map.getMap().getCamera().target.latitude, 1e-9);
        assertEquals(15f, map.getMap().getCamera().zoom, 0);

        activity.findViewById(R.id.shop_navigate).performClick();
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI is written with six decimal places, so 54.372 and 18.611 become
        // 54.372000,18.611000.
        assertEquals("geo:54.372000,18.611000", geo.getDataString());
    }

    @Test
    public void mapHasOnePinPerShopByKindFittedToAllAndAPinShowsItsShop() {
        MainActivity activity = openShops();
        MapView map = activity.findViewById(R.id.mapView);
        // Six shops must give six pins; the markers appear only after the map and data are ready,
        // hence the wait.
        App.waitUntil("the pins", () -> map.getMap().getMarkers().size() == 6);

        // Non-null bounds show that the camera was fitted to the pins rather than centred on a
        // single point.
        assertTrue(map.getMap().getCamera().bounds != null);
        Marker gdynia = null;
        for (Marker marker : map.getMap().getMarkers()) {
            Shop shop = (Shop) marker.getTag();
            // Each marker's tag is its Shop; kind 0 uses pin_talradex and any other kind uses
            // pin_kramp.
            assertEquals(shop.kind == 0 ? R.drawable.pin_talradex : R.drawable.pin_kramp, marker.getIcon().resourceId);
            if (shop.city.equals("Gdynia")) {
                gdynia = marker;
            }
        }

        // Clicking the Gdynia pin's view must fill the sheet for that shop, which is closed on
        // Sunday and Saturday.
        map.getMarkerView(gdynia).performClick();

        assertEquals("Kramp Gdynia Port", text(activity, R.id.shop_name));
        assertWeek(activity, new String[]{null, "0800-1600", "0800-1600", "0800-1600", "0800-1600", "0800-1600", null});

        // a later list replaces the pins where the camera is
        List<Shop> shops = shops(activity).shops.getValue();
        // Posting only the first two shops must leave exactly two pins, so the old pins are
        // removed rather than added to.
        shops(activity).setShops(shops.subList(0, 2));
        assertEquals(2, map.getMap().getMarkers().size());
    }
}
