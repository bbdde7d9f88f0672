/*
 * One recharge operator: the name to show and the code that identifies it.
 */
package com.brarario.launcher.beans;

/** One mobile operator for recharge. */
public class OperatorItemsBean {
    private String operatorName;
    private String operatorCode;

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }
}
