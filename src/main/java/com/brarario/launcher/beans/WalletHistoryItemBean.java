/*
 * Holds one earning entry, with the amount, message and date all as Strings, so callers format or
 * parse them themselves.
 */
package com.brarario.launcher.beans;

/** One entry of the wallet earning history. */
public class WalletHistoryItemBean {
    private String amount;
    private String message;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
