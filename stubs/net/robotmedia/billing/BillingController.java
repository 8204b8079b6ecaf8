// Stand-in for the billing library's controller. The store can't be reached, so it never
// reports a purchase by itself and the game stays unpaid; only a caller of
// notifyPurchaseStateChange, such as a test, delivers a purchase result to the observers.
package net.robotmedia.billing;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import net.robotmedia.billing.model.Transaction;

public class BillingController {
    private static final String TAG = "BillingController";
    private static final Set<IBillingObserver> observers = new LinkedHashSet<IBillingObserver>();

    public static void registerObserver(IBillingObserver observer) {
        Log.d(TAG, "observer registered");
        observers.add(observer);
    }

    public static void unregisterObserver(IBillingObserver observer) {
        Log.d(TAG, "observer unregistered");
        observers.remove(observer);
    }

    public static void notifyPurchaseStateChange(String itemId, Transaction.PurchaseState state) {
        Log.d(TAG, "purchase " + itemId + " " + state);
        for (IBillingObserver observer : observers) {
            observer.onPurchaseStateChanged(itemId, state);
        }
    }
}
