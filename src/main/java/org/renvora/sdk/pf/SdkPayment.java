/*
 * Abstract payment contract in which subclasses implement init, pay, load and notice by product
 * id, sharing a products array.
 */
package org.renvora.sdk.pf;

public abstract class SdkPayment {
    protected String[] products = new String[0];
    public abstract void init();
    public abstract void pay(String productId);
    public abstract void load(String productId);
    public abstract void notice(String productId, String itemId);
}
