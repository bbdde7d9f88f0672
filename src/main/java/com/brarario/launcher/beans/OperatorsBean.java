/*
 * Wraps the recharge operators reply: an error code and the list of operators.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Recharge operators response. */
public class OperatorsBean {
    private String errorCode;
    private List<OperatorItemsBean> operator;

    public String getErrorCode() {
        return errorCode;
    }

    public List<OperatorItemsBean> getOperator() {
        return operator;
    }
}
