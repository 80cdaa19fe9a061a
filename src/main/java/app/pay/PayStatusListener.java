/*
 * Adds nothing to `PayUrlCallback`; it only gives that contract a second name.
 */
package app.pay;

public interface PayStatusListener extends PayUrlCallback {
}
