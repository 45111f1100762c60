/*
 * Gson maps each public field to the snake_case JSON key named in its @SerializedName. A Java
 * field can therefore be renamed without changing what the backend receives.
 */
package pl.talradex.mobile.ui.ebook.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of an ebook request, posted by Api.sendEbookRequest.
 */
public class EbookRequest {
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("rules_accepted")
    public boolean rulesAccepted;
}
