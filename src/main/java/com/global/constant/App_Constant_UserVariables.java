/*
 * Holds one process-wide instance that carries the operator configuration object. The synchronized
 * accessor creates it lazily, so callers share the same App_Object_OuterXml_Operator_Retail_Parent
 * until a setter replaces it.
 */
package com.global.constant;

import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;

public class App_Constant_UserVariables<T> {

    private static App_Constant_UserVariables<?> uniqInstance = null;
    private App_Object_OuterXml_Operator_Retail_Parent _uv_o_app_OX = new App_Object_OuterXml_Operator_Retail_Parent();

    /**
     * Synchronized so that two first calls cannot each create their own instance.
     */
    public static synchronized App_Constant_UserVariables<?> getInstance() {
        if (uniqInstance == null)
            uniqInstance = new App_Constant_UserVariables<>();
        return uniqInstance;
    }

    public App_Object_OuterXml_Operator_Retail_Parent get_uv_o_app_OX() {
        return _uv_o_app_OX;
    }

    public void set_uv_o_app_OX(App_Object_OuterXml_Operator_Retail_Parent _uv_o_app_OX) {
        this._uv_o_app_OX = _uv_o_app_OX;
    }

}
