/*
 * Shared LiveData: the document list that each PdfListView observes, and the document picked in
 * any of them.
 */
package pl.talradex.mobile.ui.pdfs.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class PdfsViewModel extends ViewModel {
    public final MutableLiveData<PdfDocument> currentPdfDocument = new MutableLiveData<>();
    public final MutableLiveData<List<PdfDocument>> documents = new MutableLiveData<>();
}
