/*
 * Keeps the shopping cart in the default Realm, one db.Items row per item key. Each change runs in
 * an executeTransaction on the calling thread and then calls the listener. Stock limits are
 * checked before anything is written, so a refused change leaves the cart untouched. The read
 * methods copy the rows into plain objects: checkout lines for the order request and CartItem rows
 * for the cart screen.
 */
package com.obrodex.dukani.util;

import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.model.CartItem;
import com.obrodex.dukani.model.CheckoutItemDetails;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The local cart: one Realm row of db.Items per item key. A quantity above the item's stock is
 * refused through the listener's onFailure; listeners are called before the method returns.
 */
public class CartDB {
    /**
     * Created eagerly when the class loads; the object holds no state, because the cart itself
     * lives in Realm.
     */
    private static CartDB ourInstance = new CartDB();

    public static CartDB getInstance() {
        return ourInstance;
    }

    /**
     * Sets the item's cart quantity to quantity, adding the row if the item is not in the cart
     * yet. The item screen's counter starts at the quantity already in the cart, so its count is
     * the new total.
     */
    public void Add(String itemKey, String itemName, String itemSize, Double price, Integer stockQuantity,
                    String itemImagePath, int quantity, CartItemCallback.Listener listener) {
        // A quantity equal to the stock is allowed: with stock 5, asking for 5 succeeds and asking
        // for 6 is refused.
        if (quantity > stockQuantity) {
            listener.onFailure();
            return;
        }
        Save(itemKey, itemName, itemSize, price, stockQuantity, itemImagePath, quantity);
        listener.onSuccess();
    }

    /**
     * Adds one to an item already in the cart.
     */
    public void IncreaseItem(String itemKey, CartItemCallback.Listener listener) {
        final Items item = GetItem(itemKey);
        // This overload checks against the stock stored in the row. With quantity 4 and stock 5 it
        // goes to 5, and the next call fails. An item not in the cart fails too.
        if (item == null || item.getQuantity() + 1 > item.getStockQuantity()) {
            listener.onFailure();
            return;
        }
        // The row is live, so changing it inside the transaction is enough to write it.
        Realm.getDefaultInstance().executeTransaction(realm -> item.setQuantity(item.getQuantity() + 1));
        listener.onSuccess();
    }

    /**
     * Adds one to the item, adding the row with quantity 1 if the item is not in the cart yet.
     */
    public void IncreaseItem(String itemKey, String itemName, String itemSize, Double price, Integer stockQuantity,
                             String itemImagePath, CartItemCallback.Listener listener) {
        Items item = GetItem(itemKey);
        int quantity = item != null ? item.getQuantity() : 0;
        // Here the stock comes from the caller, not from the row, so the latest stock figure is
        // the one checked and then saved.
        if (quantity + 1 > stockQuantity) {
            listener.onFailure();
            return;
        }
        Save(itemKey, itemName, itemSize, price, stockQuantity, itemImagePath, quantity + 1);
        listener.onSuccess();
    }

    /**
     * Takes one off the item; at quantity 1 the item leaves the cart.
     */
    public void DecreaseItem(String itemKey, CartItemCallback.Listener listener) {
        final Items item = GetItem(itemKey);
        if (item == null) {
            listener.onFailure();
            return;
        }
        // Deleting at quantity 1 keeps zero-quantity rows out of the cart: 3 goes to 2, and 1
        // removes the row.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            if (item.getQuantity() <= 1) {
                item.deleteFromRealm();
            } else {
                item.setQuantity(item.getQuantity() - 1);
            }
        });
        listener.onSuccess();
    }

    /**
     * The item's row, or null when the item is not in the cart.
     */
    public Items GetItem(String itemKey) {
        // findFirst returns null when no row matches, which the callers above treat as not in the
        // cart.
        return Realm.getDefaultInstance().where(Items.class).equalTo("itemKey", itemKey).findFirst();
    }

    /**
     * The cart as checkout request lines: item key, unit price and quantity.
     */
    public ArrayList<CheckoutItemDetails> GetItems() {
        ArrayList<CheckoutItemDetails> checkoutItems = new ArrayList<>();
        for (Items item : Realm.getDefaultInstance().where(Items.class).findAll()) {
            CheckoutItemDetails checkoutItem = new CheckoutItemDetails();
            checkoutItem.setItem_key(item.getItemKey());
            // The unit price, not the line total; the request also carries the quantity.
            checkoutItem.setItem_price(item.getPrice());
            checkoutItem.setQuantity(item.getQuantity());
            checkoutItems.add(checkoutItem);
        }
        return checkoutItems;
    }

    /**
     * The cart as rows of the cart screen, each priced at unit price times quantity.
     */
    public List<CartItem> GetCartItems() {
        List<CartItem> cartItems = new ArrayList<>();
        for (Items item : Realm.getDefaultInstance().where(Items.class).findAll()) {
            // The total is worked out here: unit price 2.5 with quantity 4 gives 10.0.
            cartItems.add(new CartItem(item.getItemKey(), item.getItemName(), item.getItemSize(), item.getItemImagePath(),
                    item.getQuantity(), item.getPrice() * item.getQuantity(), item.getUserScope()));
        }
        return cartItems;
    }

    public void ClearItems(CartItemCallback.Listener listener) {
        // Removes every cart row in one transaction and always reports success.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(Items.class));
        listener.onSuccess();
    }

    /**
     * Writes the item's details and quantity, adding a row under the next free sNo if the item is
     * not in the cart yet. New rows are open to every coupon scope.
     */
    private void Save(final String itemKey, final String itemName, final String itemSize, final Double price,
                      final Integer stockQuantity, final String itemImagePath, final int quantity) {
        // The lookup runs inside the transaction, so the check and the insert see the same cart.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Items item = realm.where(Items.class).equalTo("itemKey", itemKey).findFirst();
            if (item == null) {
                // The number is one past the highest existing sNo, so gaps are not reused: rows 1,
                // 2 and 5 give 6, and an empty cart gives 1.
                int sNo = 1;
                for (Items row : realm.where(Items.class).findAll()) {
                    sNo = Math.max(sNo, row.getsNo() + 1);
                }
                realm.copyToRealm(new Items(sNo, itemKey, itemName, itemSize, quantity, stockQuantity, price,
                        itemImagePath, ConstantsInternal.CouponScope.All.getValue()));
                return;
            }
            // For an existing row every detail is overwritten with the values passed in, so the
            // newest price and stock replace the stored ones.
            item.setItemName(itemName);
            item.setItemSize(itemSize);
            item.setPrice(price);
            item.setStockQuantity(stockQuantity);
            item.setItemImagePath(itemImagePath);
            item.setQuantity(quantity);
        });
    }
}
