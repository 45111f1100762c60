/*
 * Gson model of a quiz submission: fill time, the responses packed into one string, and the quiz
 * identifier.
 */
package pl.talradex.mobile.ui.quiz.models;

import com.google.gson.annotations.SerializedName;

public class QuizAnswer {
    @SerializedName("fill_time")
    public Long fillTime;
    @SerializedName("responses")
    public String responses;
    @SerializedName("identifier")
    public String identifier;
}
