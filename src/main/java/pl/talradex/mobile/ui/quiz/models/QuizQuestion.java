/*
 * Gson model of one question: its id, display number, question text and up to five answer texts
 * keyed a to e. The fields are boxed types, so they stay null when a key is absent.
 */
package pl.talradex.mobile.ui.quiz.models;

import com.google.gson.annotations.SerializedName;

public class QuizQuestion {
    @SerializedName("id")
    public Integer id;

    @SerializedName("number")
    public Integer number;

    @SerializedName("txt")
    public String txt;

    @SerializedName("ans_a")
    public String ansA;

    @SerializedName("ans_b")
    public String ansB;

    @SerializedName("ans_c")
    public String ansC;

    @SerializedName("ans_d")
    public String ansD;

    @SerializedName("ans_e")
    public String ansE;
}
