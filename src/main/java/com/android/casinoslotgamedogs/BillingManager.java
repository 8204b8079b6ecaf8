/*
 * Relays purchase results from the billing library to the game's Handler. Init must run first to
 * register the manager. After that, each callback becomes a message that is handled on the
 * Handler's looper thread rather than on the caller's thread.
 */
package com.android.casinoslotgamedogs;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.IBillingObserver;
import net.robotmedia.billing.model.Transaction;

/**
 * Hands each purchase result from the billing library to the handler as message 2, whose obj is a
 * Map of "item_id" and "state". Only the newest manager is registered, so a recreated Activity
 * does not credit a purchase twice.
 */
public class BillingManager implements IBillingObserver {
	private static BillingManager registered;
	private final Handler mHandler;

	public BillingManager(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public void Init() {
		if (registered != null) {
			// If Init runs twice on the same manager, the manager is removed and then re-added, so
			// it still gets each result only once.
			BillingController.unregisterObserver(registered);
		}
		registered = this;
		BillingController.registerObserver(this);
	}

	@Override
	public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		Map<String, Object> trans = new HashMap<String, Object>();
		trans.put("item_id", itemId);
		trans.put("state", state);
		// A new map is built for each result, so once the message is queued, nothing else touches
		// the map the handler receives.
		mHandler.obtainMessage(2, trans).sendToTarget();
	}
}
