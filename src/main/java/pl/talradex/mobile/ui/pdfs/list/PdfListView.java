/*
 * A custom layout that shows PDF documents of one kind from the shared PdfsViewModel list, and
 * reports a tapped row back to that model. The layout is inflated when the view is built, but
 * nothing appears until initialize is called. From then on, each new list in viewModel.documents
 * is filtered by kind and shown through a fresh PdfListViewAdapter. A click writes the chosen
 * document into viewModel.currentPdfDocument.
 */
package pl.talradex.mobile.ui.pdfs.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import pl.talradex.mobile.databinding.ViewPdfListBinding;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;
import pl.talradex.mobile.ui.pdfs.models.PdfsViewModel;

public class PdfListView extends RelativeLayout {
        /**
         * Field initialisers run after super() in every constructor, so each constructor inflates
         * and attaches the layout, and getContext() is already set.
         */
        ViewPdfListBinding binding = ViewPdfListBinding.inflate(LayoutInflater.from(getContext()), this, true);
        /**
         * Stays null until the first list arrives and is replaced on every change, so the click
         * listener always reads the newest adapter.
         */
        PdfListViewAdapter adapter;
        public PdfListView(Context context) {
                super(context);
        }

        public PdfListView(Context context, @Nullable AttributeSet attrs) {
                super(context, attrs);
        }

        public PdfListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
        }

        public PdfListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
                super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Must be called once, after construction and before the list is used; calling it again
         * adds a second observer and replaces the click listener.
         */
        public void initialize(final  int kind, LifecycleOwner lifecycleOwner, final PdfsViewModel viewModel) {
                viewModel.documents.observe(lifecycleOwner, new Observer<List<PdfDocument>>() {
                        @Override
                        public void onChanged(List<PdfDocument> pdfDocuments) {
                                // Keeps only documents whose kind equals the kind passed to
                                // initialize; with kind 1, a list of kinds 0, 1, 1 yields the last
                                // two.
                                List<PdfDocument> filtered = new ArrayList<>();
                                for (PdfDocument document: pdfDocuments) {
                                        if (document.kind == kind) {
                                                filtered.add(document);
                                        }
                                }
                                // A new adapter is built for each change rather than updating the
                                // old one, so rows and click positions always match the latest
                                // filtered list.
                                adapter = new PdfListViewAdapter(filtered, getContext());
                                binding.pdfList.setAdapter(adapter);
                        }
                });

                binding.pdfList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // position is in the filtered list, not in
                                // viewModel.documents.
                                viewModel.currentPdfDocument.setValue((PdfDocument)adapter.getItem(position));
                        }
                });

        }
}
