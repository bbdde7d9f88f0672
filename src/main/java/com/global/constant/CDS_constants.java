/*
 * Supplies the key and value strings used to build request parameters, such as the action key and
 * its category, content or delivery values, through per-instance getters and setters. Each new
 * instance starts with the same defaults, and a setter changes only that instance; the one static
 * counter is shared by all code.
 */
package com.global.constant;

public class CDS_constants {

    /**
     * Static and mutable, so a change here is seen by every caller in the process, unlike the
     * instance fields below.
     */
    public static int search = 1;

    private String Action_value_Category = "category";
    private String Action_value_Content = "cont";
    private String Action_value_Delivery = "delivery";
    /**
     * Action_key_Action is the parameter name, and the three Action_value fields above are the
     * values paired with it.
     */
    private String Action_key_Action = "action";

    private String Param_key_cId = "cId";
    private String Param_key_authKey = "authKey";
    private String Param_key_pId = "pId";
    /**
     * The Java name says tokenRequire, but the string sent is isTokenReq, so search for that text
     * when matching request parameters.
     */
    private String Param_key_tokenRequire = "isTokenReq";
    private String Param_key_contclassid = "contclassid";
    /**
     * Param_key_Id differs from Param_key_cId only by the leading c; the strings are
     * case-sensitive, so the two keys are distinct.
     */
    private String Param_key_Id = "Id";

    public String getAction_value_Category() {
        return Action_value_Category;
    }

    public void setAction_value_Category(String action_value_Category) {
        Action_value_Category = action_value_Category;
    }

    public String getAction_value_Content() {
        return Action_value_Content;
    }

    public void setAction_value_Content(String action_value_Content) {
        Action_value_Content = action_value_Content;
    }

    public String getParam_key_cId() {
        return Param_key_cId;
    }

    public void setParam_key_cId(String param_key_cId) {
        Param_key_cId = param_key_cId;
    }

    public String getParam_key_authKey() {
        return Param_key_authKey;
    }

    public void setParam_key_authKey(String param_key_authKey) {
        Param_key_authKey = param_key_authKey;
    }

    public String getAction_key_Action() {
        return Action_key_Action;
    }

    public void setAction_key_Action(String action_key_Action) {
        Action_key_Action = action_key_Action;
    }

    public String getAction_value_Delivery() {
        return Action_value_Delivery;
    }

    public void setAction_value_Delivery(String action_value_Delivery) {
        Action_value_Delivery = action_value_Delivery;
    }

    public String getParam_key_pId() {
        return Param_key_pId;
    }

    public void setParam_key_pId(String param_key_pId) {
        Param_key_pId = param_key_pId;
    }

    public String getParam_key_tokenRequire() {
        return Param_key_tokenRequire;
    }

    public void setParam_key_tokenRequire(String param_key_tokenRequire) {
        Param_key_tokenRequire = param_key_tokenRequire;
    }

    public String getParam_key_contclassid() {
        return Param_key_contclassid;
    }

    public void setParam_key_contclassid(String param_key_contclassid) {
        Param_key_contclassid = param_key_contclassid;
    }

    public String getParam_key_Id() {
        return Param_key_Id;
    }

    public void setParam_key_Id(String param_key_Id) {
        Param_key_Id = param_key_Id;
    }
}
