/*
 * Wraps the view tree of R.layout.fragment_quiz. The tree holds LinearLayout sections for login,
 * start, QR scan, question and summary, each with its own titles, buttons and text views, plus a
 * title TextView. The inflate overloads produce the tree and send it to bind. bind looks up all 27
 * children by id in a fixed sequence and either builds the binding with every one of them or
 * throws naming the first id not found. The fields are final and set once by the private
 * constructor, so the same View objects are returned for the life of the binding.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

/**
 * Implements ViewBinding, so code that knows only that interface reaches the tree through getRoot,
 * while callers of this class get the typed public fields.
 */
public final class FragmentQuizBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contestLogin;

  @NonNull
  public final Button contestLoginButton;

  @NonNull
  public final TextView contestLoginTitle;

  @NonNull
  public final LinearLayout contestQuestion;

  /**
   * The five answer buttons A to E are separate fields, and each is required, so a layout with
   * fewer answer buttons fails bind.
   */
  @NonNull
  public final Button contestQuestionAnsA;

  @NonNull
  public final Button contestQuestionAnsB;

  @NonNull
  public final Button contestQuestionAnsC;

  @NonNull
  public final Button contestQuestionAnsD;

  @NonNull
  public final Button contestQuestionAnsE;

  @NonNull
  public final Button contestQuestionNext;

  @NonNull
  public final Button contestQuestionPrev;

  @NonNull
  public final TextView contestQuestionQuestion;

  @NonNull
  public final LinearLayout contestScanQrCode;

  @NonNull
  public final Button contestScanQrCodeButton;

  @NonNull
  public final LinearLayout contestStart;

  @NonNull
  public final Button contestStartButton;

  @NonNull
  public final TextView contestStartTitle;

  @NonNull
  public final LinearLayout contestSummary;

  @NonNull
  public final LinearLayout contestSummaryPosition;

  @NonNull
  public final TextView contestSummaryPositionText;

  @NonNull
  public final LinearLayout contestSummaryResult;

  @NonNull
  public final TextView contestSummaryResultText;

  @NonNull
  public final TextView contestSummarySubtitle;

  @NonNull
  public final LinearLayout contestSummaryTime;

  @NonNull
  public final TextView contestSummaryTimeText;

  @NonNull
  public final TextView contestSummaryTitle;

  @NonNull
  public final TextView contestTitle;

  /**
   * Takes the root plus all 27 children in the same order that bind resolves them. Adding a view
   * means extending this parameter list, the field list and the lookup chain together.
   */
  private FragmentQuizBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contestLogin, @NonNull Button contestLoginButton,
      @NonNull TextView contestLoginTitle, @NonNull LinearLayout contestQuestion,
      @NonNull Button contestQuestionAnsA, @NonNull Button contestQuestionAnsB,
      @NonNull Button contestQuestionAnsC, @NonNull Button contestQuestionAnsD,
      @NonNull Button contestQuestionAnsE, @NonNull Button contestQuestionNext,
      @NonNull Button contestQuestionPrev, @NonNull TextView contestQuestionQuestion,
      @NonNull LinearLayout contestScanQrCode, @NonNull Button contestScanQrCodeButton,
      @NonNull LinearLayout contestStart, @NonNull Button contestStartButton,
      @NonNull TextView contestStartTitle, @NonNull LinearLayout contestSummary,
      @NonNull LinearLayout contestSummaryPosition, @NonNull TextView contestSummaryPositionText,
      @NonNull LinearLayout contestSummaryResult, @NonNull TextView contestSummaryResultText,
      @NonNull TextView contestSummarySubtitle, @NonNull LinearLayout contestSummaryTime,
      @NonNull TextView contestSummaryTimeText, @NonNull TextView contestSummaryTitle,
      @NonNull TextView contestTitle) {
    this.rootView = rootView;
    this.contestLogin = contestLogin;
    this.contestLoginButton = contestLoginButton;
    this.contestLoginTitle = contestLoginTitle;
    this.contestQuestion = contestQuestion;
    this.contestQuestionAnsA = contestQuestionAnsA;
    this.contestQuestionAnsB = contestQuestionAnsB;
    this.contestQuestionAnsC = contestQuestionAnsC;
    this.contestQuestionAnsD = contestQuestionAnsD;
    this.contestQuestionAnsE = contestQuestionAnsE;
    this.contestQuestionNext = contestQuestionNext;
    this.contestQuestionPrev = contestQuestionPrev;
    this.contestQuestionQuestion = contestQuestionQuestion;
    this.contestScanQrCode = contestScanQrCode;
    this.contestScanQrCodeButton = contestScanQrCodeButton;
    this.contestStart = contestStart;
    this.contestStartButton = contestStartButton;
    this.contestStartTitle = contestStartTitle;
    this.contestSummary = contestSummary;
    this.contestSummaryPosition = contestSummaryPosition;
    this.contestSummaryPositionText = contestSummaryPositionText;
    this.contestSummaryResult = contestSummaryResult;
    this.contestSummaryResultText = contestSummaryResultText;
    this.contestSummarySubtitle = contestSummarySubtitle;
    this.contestSummaryTime = contestSummaryTime;
    this.contestSummaryTimeText = contestSummaryTimeText;
    this.contestSummaryTitle = contestSummaryTitle;
    this.contestTitle = contestTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout rather than View, so callers get layout-specific methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root stays detached, and its layout
    // attributes are not applied because there is no parent to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type, while the returned view is still the layout root.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and can be read by the
    // error path.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks out to the throw, while
    // full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.contest_login;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. If the match is some other widget type, the
      // assignment throws ClassCastException rather than breaking.
      LinearLayout contestLogin = ViewBindings.findChildViewById(rootView, id);
      if (contestLogin == null) {
        break missingId;
      }

      id = R.id.contest_login_button;
      Button contestLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (contestLoginButton == null) {
        break missingId;
      }

      id = R.id.contest_login_title;
      TextView contestLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestLoginTitle == null) {
        break missingId;
      }

      id = R.id.contest_question;
      LinearLayout contestQuestion = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestion == null) {
        break missingId;
      }

      id = R.id.contest_question_ans_a;
      Button contestQuestionAnsA = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionAnsA == null) {
        break missingId;
      }

      id = R.id.contest_question_ans_b;
      Button contestQuestionAnsB = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionAnsB == null) {
        break missingId;
      }

      // Worked case: if contest_question_ans_c is absent, the login views, contest_question and
      // answers A and B are found first. The chain then stops with id equal to
      // R.id.contest_question_ans_c, and the message names that resource.
      id = R.id.contest_question_ans_c;
      Button contestQuestionAnsC = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionAnsC == null) {
        break missingId;
      }

      id = R.id.contest_question_ans_d;
      Button contestQuestionAnsD = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionAnsD == null) {
        break missingId;
      }

      id = R.id.contest_question_ans_e;
      Button contestQuestionAnsE = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionAnsE == null) {
        break missingId;
      }

      id = R.id.contest_question_next;
      Button contestQuestionNext = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionNext == null) {
        break missingId;
      }

      id = R.id.contest_question_prev;
      Button contestQuestionPrev = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionPrev == null) {
        break missingId;
      }

      id = R.id.contest_question_question;
      TextView contestQuestionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (contestQuestionQuestion == null) {
        break missingId;
      }

      // The QR scan section and its button are checked after the question views. If both are
      // missing, only contest_scan_qr_code, the first of the two, is reported.
      id = R.id.contest_scan_qr_code;
      LinearLayout contestScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (contestScanQrCode == null) {
        break missingId;
      }

      id = R.id.contest_scan_qr_code_button;
      Button contestScanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (contestScanQrCodeButton == null) {
        break missingId;
      }

      id = R.id.contest_start;
      LinearLayout contestStart = ViewBindings.findChildViewById(rootView, id);
      if (contestStart == null) {
        break missingId;
      }

      id = R.id.contest_start_button;
      Button contestStartButton = ViewBindings.findChildViewById(rootView, id);
      if (contestStartButton == null) {
        break missingId;
      }

      id = R.id.contest_start_title;
      TextView contestStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestStartTitle == null) {
        break missingId;
      }

      // The summary block spans nine lookups, from contest_summary to contest_summary_title. Each
      // one is required, so every text view the summary shows must exist in the layout.
      id = R.id.contest_summary;
      LinearLayout contestSummary = ViewBindings.findChildViewById(rootView, id);
      if (contestSummary == null) {
        break missingId;
      }

      id = R.id.contest_summary_position;
      LinearLayout contestSummaryPosition = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryPosition == null) {
        break missingId;
      }

      id = R.id.contest_summary_position_text;
      TextView contestSummaryPositionText = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryPositionText == null) {
        break missingId;
      }

      id = R.id.contest_summary_result;
      LinearLayout contestSummaryResult = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryResult == null) {
        break missingId;
      }

      id = R.id.contest_summary_result_text;
      TextView contestSummaryResultText = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryResultText == null) {
        break missingId;
      }

      id = R.id.contest_summary_subtitle;
      TextView contestSummarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contestSummarySubtitle == null) {
        break missingId;
      }

      id = R.id.contest_summary_time;
      LinearLayout contestSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryTime == null) {
        break missingId;
      }

      id = R.id.contest_summary_time_text;
      TextView contestSummaryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryTimeText == null) {
        break missingId;
      }

      id = R.id.contest_summary_title;
      TextView contestSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestSummaryTitle == null) {
        break missingId;
      }

      // Looked up last, and uses the camelCase id contestTitle, unlike the snake_case ids above;
      // the field name comes out the same either way.
      id = R.id.contestTitle;
      TextView contestTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast requires the layout root to
      // be a FrameLayout.
      return new FragmentQuizBinding((FrameLayout) rootView, contestLogin, contestLoginButton,
          contestLoginTitle, contestQuestion, contestQuestionAnsA, contestQuestionAnsB,
          contestQuestionAnsC, contestQuestionAnsD, contestQuestionAnsE, contestQuestionNext,
          contestQuestionPrev, contestQuestionQuestion, contestScanQrCode, contestScanQrCodeButton,
          contestStart, contestStartButton, contestStartTitle, contestSummary, contestSummaryPosition,
          contestSummaryPositionText, contestSummaryResult, contestSummaryResultText,
          contestSummarySubtitle, contestSummaryTime, contestSummaryTimeText, contestSummaryTitle,
          contestTitle);
    }
    // getResourceName yields a package-qualified name of the form package:id/entry, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
