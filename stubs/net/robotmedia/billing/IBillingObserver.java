// Stand-in for the billing library's observer of purchase results.
package net.robotmedia.billing;

import net.robotmedia.billing.model.Transaction;

public interface IBillingObserver {
    void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);
}
