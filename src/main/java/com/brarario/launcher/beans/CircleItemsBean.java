/*
 * One recharge circle: the name to show and the code that identifies it.
 */
package com.brarario.launcher.beans;

/** One telecom circle for recharge. */
public class CircleItemsBean {
    private String circleName;
    private String circleCode;

    public String getCircleName() {
        return circleName;
    }

    public String getCircleCode() {
        return circleCode;
    }
}
