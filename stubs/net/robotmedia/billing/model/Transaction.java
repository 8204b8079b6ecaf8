// Stand-in for the billing library's transaction model.
package net.robotmedia.billing.model;

public class Transaction {
    public enum PurchaseState {
        PURCHASED, CANCELLED, REFUNDED, EXPIRED
    }
}
