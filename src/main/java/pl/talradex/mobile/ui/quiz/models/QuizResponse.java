/*
 * Gson model of a scored submission: the points earned and the fill time.
 */
package pl.talradex.mobile.ui.quiz.models;

import com.google.gson.annotations.SerializedName;

public class QuizResponse {
    @SerializedName("points")
    public Integer points;

    @SerializedName("fill_time")
    public Long fillTime;
}
