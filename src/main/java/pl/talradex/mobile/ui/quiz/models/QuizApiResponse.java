/*
 * Gson model of the quiz endpoint reply: authorisation and responded flags, a position, the quiz
 * itself and a scored response.
 */
package pl.talradex.mobile.ui.quiz.models;

import com.google.gson.annotations.SerializedName;

public class QuizApiResponse {
    @SerializedName("is_authorised")
    public Boolean isAuthorized;

    @SerializedName("responded")
    public Boolean responded;

    @SerializedName("position")
    public Integer position;

    @SerializedName("quiz")
    public Quiz quiz;

    @SerializedName("response")
    public QuizResponse response;
}
