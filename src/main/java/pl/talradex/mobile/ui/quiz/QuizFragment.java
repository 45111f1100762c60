/*
 * Contest quiz screen, run as a small state machine over five panels: login, QR scan, start,
 * question and summary. Each start of the fragment downloads the current quiz. updateUI then picks
 * the panel from the quiz, the token, any earlier response, the end date, the scanned code and the
 * question index. The answers are kept as one character per question, and after the last question
 * they are sent together with the elapsed fill time. The server reply replaces the loaded quiz and
 * leads to the summary. If the quiz cannot be loaded, the PDF screen replaces this fragment.
 */
package pl.talradex.mobile.ui.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import pl.talradex.mobile.AuthActivity;
import pl.talradex.mobile.R;
import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.FragmentQuizBinding;
import pl.talradex.mobile.ui.pdfs.PdfFragment;
import pl.talradex.mobile.ui.quiz.models.QuizApiResponse;
import pl.talradex.mobile.ui.quiz.models.QuizQuestion;

public class QuizFragment extends Fragment {

    private FragmentQuizBinding binding;
    private QuizApiResponse quizApiResponse;

    /**
     * Content of the last QR code read; the quiz opens only when it equals the quiz identifier.
     */
    private String scannedQrCode = null;
    /**
     * -1 means the quiz has not started (start panel); otherwise it is the index of the shown
     * question.
     */
    private int currentQuestion = -1;
    private Date fillStartTime = null;
    /**
     * One character per question: '?' when unanswered, otherwise the letter A–E chosen.
     */
    private String answers = "";
    private ActivityResultLauncher<ScanOptions> barcodeLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result launcher is registered in onCreate, before the fragment starts. A cancelled
        // scan returns null contents and changes nothing. A successful scan returns to the start
        // panel, but answers are only cleared by the start button.
        barcodeLauncher = registerForActivityResult(new ScanContract(),
                result -> {
                    // Handle the scan result
                    if(result.getContents() != null) {
                        scannedQrCode = result.getContents();
                        currentQuestion = -1;
                        fillStartTime = null;
                        updateUI();
                    }
                });
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentQuizBinding.inflate(getLayoutInflater(), container, false);

        binding.contestLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                intent.putExtra(AuthActivity.EXTRA_MODE, AuthActivity.MODE_LOGIN);
                startActivity(intent);
            }
        });

        binding.contestScanQrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanOptions scanOptions = new ScanOptions();
                // Only QR codes are read, with the camera at index 0, no beep and the orientation
                // locked.
                scanOptions.setDesiredBarcodeFormats("QR_CODE");
                scanOptions.setPrompt("Zeskanuj kod konkursu!");
                scanOptions.setCameraId(0);
                scanOptions.setBeepEnabled(false);
                scanOptions.setOrientationLocked(true);
                scanOptions.setBarcodeImageEnabled(true);
                barcodeLauncher.launch(scanOptions);
            }
        });

        binding.contestStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the timer and fills answers with one '?' per question; 3 questions give
                // "???". This button is only shown after updateUI has found a loaded quiz.
                currentQuestion = 0;
                fillStartTime = new Date();

                answers = "";
                for (int i = 0; i < quizApiResponse.quiz.questions.size(); i++) {
                    answers += "?";
                }

                updateUI();
            }
        });

        binding.contestQuestionPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back stops at the first question.
                if (currentQuestion > 0) {
                    currentQuestion--;
                    updateUI();
                }
            }
        });

        binding.contestQuestionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question the same button sends the answers instead of moving on, and
                // its label reads "Zakończ".
                if (currentQuestion + 1 < quizApiResponse.quiz.questions.size()) {
                    currentQuestion++;
                    updateUI();
                } else {
                    uploadAnswer();
                }
            }
        });

        binding.contestQuestionAnsA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer('A');
            }
        });

        binding.contestQuestionAnsB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer('B');
            }
        });

        binding.contestQuestionAnsC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer('C');
            }
        });

        binding.contestQuestionAnsD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer('D');
            }
        });

        binding.contestQuestionAnsE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnswer('E');
            }
        });

        return binding.getRoot();
    }

    /**
     * Replaces the character at the current index; with "???" and question index 1, choosing B
     * gives "?B?".
     */
    private void setAnswer(char ansLetter) {
        StringBuilder s = new StringBuilder(answers);
        s.setCharAt(currentQuestion, ansLetter);
        answers = s.toString();

        updateUI();
    }

    /**
     * Swaps the main content area for PdfFragment; used when no quiz is available.
     */
    public void closeQuiz() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment_content_main, new PdfFragment());
        fragmentTransaction.commit();
    }

    /**
     * Exactly one of the five panels is visible, the one whose id is passed.
     */
    private void showUI(int elementId) {
        binding.contestLogin.setVisibility(elementId == R.id.contest_login ? View.VISIBLE : View.GONE);
        binding.contestScanQrCode.setVisibility(elementId == R.id.contest_scan_qr_code ? View.VISIBLE : View.GONE);
        binding.contestStart.setVisibility(elementId == R.id.contest_start ? View.VISIBLE : View.GONE);
        binding.contestQuestion.setVisibility(elementId == R.id.contest_question ? View.VISIBLE : View.GONE);
        binding.contestSummary.setVisibility(elementId == R.id.contest_summary ? View.VISIBLE : View.GONE);
    }

    private void setupAnswerButton(Button button, String ansTxt, char ansLetter) {
        // A question may have fewer than five answers. A null or empty answer hides its button.
        // The chosen answer is coloured talradex_color.
        if (ansTxt == null || ansTxt.equals("")) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(ansLetter + ") " + ansTxt);

            // The highlight comes from the answers string, so it is redrawn on each updateUI after
            // setAnswer.
            if (answers.charAt(currentQuestion) == ansLetter) {
                button.setTextColor(getContext().getColor(R.color.talradex_color));
            } else {
                button.setTextColor(getContext().getColor(R.color.talradex_color_dark_btn));
            }

            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins: no quiz closes the screen; no token
     * shows login; an existing response shows the results; a past end date shows "ended"; a
     * missing or different QR code shows the scanner; index -1 shows the start panel; otherwise
     * the current question. Results come before the date check, so a finished contest still shows
     * the user's score.
     */
    private void updateUI() {
        if (quizApiResponse == null || quizApiResponse.quiz == null) {
            Log.d("QuizFragment", "quiz == null");
            closeQuiz();
            return;
        }

        if (Api.accessToken(getActivity()) == null) {
            // Pokaż komunikat o tym żeby się zalogować
            binding.contestLoginTitle.setText(quizApiResponse.quiz.title);
            showUI(R.id.contest_login);
            return;
        }

        // Quiz is valid through the whole last day
        Date quizValidTo = new Date(quizApiResponse.quiz.validTo.getTime() + TimeUnit.DAYS.toMillis(1));

        if (quizApiResponse.response != null) {
            binding.contestSummaryTitle.setText("Dziękujemy za udział w konkursie!");
            binding.contestSummarySubtitle.setText("Sprawdź swoją pozycję niedługo.");
            binding.contestSummaryTime.setVisibility(View.VISIBLE);

            binding.contestSummaryResult.setVisibility(View.VISIBLE);
            binding.contestSummaryResultText.setText(quizApiResponse.response.points + "/" + quizApiResponse.quiz.questions.size());

            // fillTime is in milliseconds; 125000 gives 125 s, i.e. 2 min 5 s, shown as "02:05".
            // Minutes are not capped, so 100 minutes shows "100:..".
            long totalSeconds = quizApiResponse.response.fillTime / 1000;
            long minutes = totalSeconds / 60;
            long seconds = totalSeconds % 60;

            String minutesText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            String text = seconds < 10 ? minutesText + ":0" + seconds : minutesText + ":" + seconds;
            binding.contestSummaryTimeText.setText(text);

            // Jeśli jest pozycja
            if (quizApiResponse.position != null) {
                binding.contestSummaryPosition.setVisibility(View.VISIBLE);
                binding.contestSummaryPositionText.setText(String.valueOf(quizApiResponse.position));

                // Only position 1 counts as winning; any other position gets the "did not win"
                // subtitle.
                if (quizApiResponse.position == 1) {
                    binding.contestSummarySubtitle.setText("Gratulacje!!!");
                } else {
                    binding.contestSummarySubtitle.setText("Nie udało Ci się wygrać.");
                }
            } else {
                binding.contestSummaryPosition.setVisibility(View.GONE);
            }

            showUI(R.id.contest_summary);
            return;
        } else if (quizValidTo.before(new Date())) {
            binding.contestSummaryTitle.setText("Konkurs zakończył się!");
            binding.contestSummarySubtitle.setText("Spróbuj ponownie następnym razem.");
            binding.contestSummaryTime.setVisibility(View.GONE);
            binding.contestSummaryResult.setVisibility(View.GONE);
            binding.contestSummaryPosition.setVisibility(View.GONE);

            showUI(R.id.contest_summary);

            return;
        }


        // A scanned code that differs from the quiz identifier keeps the user on the scan panel.
        if (scannedQrCode == null || !scannedQrCode.equals(quizApiResponse.quiz.identifier)) {
            showUI(R.id.contest_scan_qr_code);
            return;
        }

        if (currentQuestion == -1) {
            // Pokaż przycisk z rozpoczęciem -> quiz.title
            binding.contestStartTitle.setText(quizApiResponse.quiz.title);
            showUI(R.id.contest_start);
            return;
        }

        // currentQuestion + 1 equal to the question count marks the last question; with 5
        // questions that is index 4.
        if (currentQuestion + 1 < quizApiResponse.quiz.questions.size()) {
            // Nie jest to ostatnie pytanie
            binding.contestQuestionNext.setText("Następne");
        } else {
            // Jest to ostatnie pytanie
            binding.contestQuestionNext.setText("Zakończ");
        }

        QuizQuestion question = quizApiResponse.quiz.questions.get(currentQuestion);
        binding.contestQuestionQuestion.setText(question.number + ". " + question.txt);

        setupAnswerButton(binding.contestQuestionAnsA, question.ansA, 'A');
        setupAnswerButton(binding.contestQuestionAnsB, question.ansB, 'B');
        setupAnswerButton(binding.contestQuestionAnsC, question.ansC, 'C');
        setupAnswerButton(binding.contestQuestionAnsD, question.ansD, 'D');
        setupAnswerButton(binding.contestQuestionAnsE, question.ansE, 'E');

        showUI(R.id.contest_question);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pobierz aktualny quiz
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setMessage("Proszę czekać...");
        progress.setCancelable(false);
        progress.show();

        Api.download(getActivity(), Api.QUIZ_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                // The downloaded file is parsed into the quiz state before any panel is chosen.
                quizApiResponse = Api.loadQuiz(file);
                progress.dismiss();
                // A screen the user has left shows nothing; onStart downloads again on return.
                if (isAdded()) {
                    updateUI();
                }
            }

            @Override
            public void onFailure(String path, File file) {
                progress.dismiss();
                if (isAdded()) {
                    // A failed download leaves no quiz to show, so the screen falls back to the
                    // PDF list.
                    closeQuiz();
                }
            }
        });
    }

    /**
     * Sends the scanned code, the answers string and the milliseconds since the start button was
     * pressed. The reply is parsed as a new quiz state, and since it then carries a response,
     * updateUI shows the summary.
     */
    public void uploadAnswer() {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setMessage("Wysyłam odpowiedzi! Proszę czekać...");
        progress.setCancelable(false);
        progress.show();

        Api.sendQuizAnswer(getActivity(), scannedQrCode, answers, new Date().getTime() - fillStartTime.getTime(), new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                progress.dismiss();
                quizApiResponse = Api.loadQuiz(file);
                if (isAdded()) {
                    updateUI();
                }
            }

            @Override
            public void onFailure(String path, File file) {
                // On failure the answers and index are kept, so pressing "Zakończ" again resends
                // the same data.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Wystapił błąd przy próbie wysłania odpowiedzi! Spróbuj ponownie.", Toast.LENGTH_LONG).show();
                }
                progress.dismiss();
            }
        });
    }
}
