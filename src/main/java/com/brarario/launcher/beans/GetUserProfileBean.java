/*
 * Holds the user's profile reply with an error code and message; every field, including the birth
 * date and gender, is a string.
 */
package com.brarario.launcher.beans;

/** The user's profile: names, e-mail, mobile number, gender and birth date. */
public class GetUserProfileBean {
    private String errorCode;
    private String errorMessage;
    private String userName;
    /**
     * First and last name are separate fields, read through getFName and getLName.
     */
    private String fName;
    private String lName;
    private String email;
    private String mobile;
    private String gender;
    private String dob;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserName() {
        return userName;
    }

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }
}
