/*
 * Gson model of one quiz from the server: id, title, identifier, the two dates bounding its
 * validity, and its questions in the order received.
 */
package pl.talradex.mobile.ui.quiz.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Quiz {
    @SerializedName("id")
    public Integer id;

    @SerializedName("title")
    public String title;

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("valid_from")
    public Date validFrom;

    @SerializedName("valid_to")
    public Date validTo;

    @SerializedName("questions")
    public ArrayList<QuizQuestion> questions;

}
