/*
 * Builds one list row per PdfDocument. Each row shows the validity dates, the number, an offer
 * label and a cover image. Rows are recycled through a data-binding object kept in the row's tag.
 * Documents reserved for logged-in users are shown to guests as a locked row without a cover.
 * Otherwise the cover comes from the on-disk cache via Picasso, or is downloaded first and the
 * list redrawn once the file exists.
 */
package pl.talradex.mobile.ui.pdfs.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import pl.talradex.mobile.R;
import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.ViewPdfListElementBinding;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;

public class PdfListViewAdapter extends BaseAdapter {
    /**
     * Day and month only, without the year; 5 March formats as "05.03", so a row reads like "05.03
     * - 19.03". Shared by all adapters.
     */
    public final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM");

    private List<PdfDocument> documents = new LinkedList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public PdfListViewAdapter(List<PdfDocument> objects, Context context) {
        this.documents = objects;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.documents.size();
    }

    @Override
    public Object getItem(int i) {
        return this.documents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it refers to the current list only.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * Zwraca widok wiersza (element listy)
     */
    public View getView(int position, View oldView, ViewGroup parent) {
        ViewPdfListElementBinding binding;
        // A recycled row carries the binding that was stored as its tag when it was first
        // inflated, so inflation happens only for new rows.
        if (oldView != null) {
            binding = (ViewPdfListElementBinding) oldView.getTag();
        } else {
            binding = ViewPdfListElementBinding.inflate(layoutInflater, parent, false);
            binding.getRoot().setTag(binding);
        }

        PdfDocument document = this.documents.get(position);

        binding.docDates.setText(
                SIMPLE_DATE_FORMAT.format(document.validFrom)
                        + " - " +
                        SIMPLE_DATE_FORMAT.format(document.validTo));

        binding.docLabel.setText(document.number);
        // A KIND_GAZETKA document gets the header and "AKTUALNA OFERTA" in talradex_color; any
        // other kind hides the header and shows "POLECAMY" in the offer-label colour.
        if (document.kind == PdfDocument.KIND_GAZETKA) {
            binding.header.setVisibility(View.VISIBLE);
            binding.offerType.setText("AKTUALNA OFERTA");
            binding.offerType.setTextColor(context.getResources().getColor(R.color.talradex_color));
        } else {
            binding.header.setVisibility(View.GONE);
            binding.offerType.setText("POLECAMY");
            binding.offerType.setTextColor(context.getResources().getColor(R.color.talradex_oferr_label));
        }

        // A recycled row may still be loading its previous cover, which would replace either
        // placeholder below.
        Picasso.get().cancelRequest(binding.docCover);

        // Guest viewing a logged-only document: the cover is replaced by a placeholder, the login
        // prompt replaces the open button, and the header and label are hidden. The early return
        // means no cover image is loaded for this row.
        if (!document.isLogged && document.availability == PdfDocument.AVAILABILITY_LOGGED) {
            binding.docCover.setImageResource(R.drawable.apla);
            binding.openGazetkaBtn.setVisibility(View.GONE);
            binding.docLogin.setVisibility(View.VISIBLE);
            binding.docLabel.setText("");

            binding.header.setVisibility(View.GONE);
            binding.docLabel.setVisibility(View.GONE);

            return binding.getRoot();
        }

        // These are reset on every pass because a recycled row may come from the locked branch,
        // where they were hidden.
        binding.docLogin.setVisibility(View.GONE);
        binding.openGazetkaBtn.setVisibility(View.VISIBLE);

        if (document.kind == PdfDocument.KIND_GAZETKA) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }

        binding.docLabel.setVisibility(View.VISIBLE);

        // The thumbnail's cache path is checked, and the empty placeholder is set first, so a row
        // never keeps an older document's cover.
        File cacheImg = Api.getCacheFileName(context, document.thumb);
        binding.docCover.setImageResource(R.drawable.empty_cover);
        if (cacheImg.exists()) {
            Picasso.get().load(cacheImg).into(binding.docCover);
        } else {
            // After a download succeeds, notifyDataSetChanged redraws the rows, and the next
            // getView finds the cached file. A failed download leaves the placeholder, and each
            // later getView for this row tries again.
            Api.download(context, document.thumb, new Api.DownloadListener() {
                @Override
                public void onSuccess(String path, File file) {
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String path, File file) {

                }
            });
        }

        return binding.getRoot();
    }
}
