/*
 * Keeps the shop list and the selected shop as LiveData, and drops the selection whenever its
 * storeId is missing from the current list.
 */
package pl.talradex.mobile.ui.shops.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class ShopsViewModel extends ViewModel {
    public final MutableLiveData<Shop> currentShop = new MutableLiveData<>();
    public final MutableLiveData<List<Shop>> shops = new MutableLiveData<>();

    private void clearIfNotExists() {
        Shop shop = currentShop.getValue();
        if (shop == null) {
            return;
        }
        boolean found = false;
        for(Shop each: shops.getValue()) {
            // Matches on storeId with equals, so a fresh instance of the same store still counts
            // as found.
            if (each.storeId.equals(shop.storeId)) {
                found = true;
                break;
            }
        }
        if (!found) {
            currentShop.setValue(null);
        }
    }

    /**
     * Observers first see the new shop and then null if it is not in the list.
     */
    public void select(Shop shop) {
        currentShop.setValue(shop);
        clearIfNotExists();
    }

    public void setShops(List<Shop> shops) {
        this.shops.setValue(shops);
        clearIfNotExists();
    }
}
