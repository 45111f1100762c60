/*
 * Shows downloadable PDF leaflets in two tabbed lists and opens a chosen one in an in-screen PDF
 * viewer. An activity-scoped PdfsViewModel carries two live values: documents, which feeds both
 * lists, and currentPdfDocument. Changes to currentPdfDocument switch between list and viewer,
 * start a download when the file is not on disk, or send a logged-out user to login. The list
 * starts from a cache file, is fetched again on each resume, and is reread from the cache when the
 * push service broadcasts an update. downloadingUrl and progressDialog are shared by the document
 * download, the list refresh and view teardown.
 */
package pl.talradex.mobile.ui.pdfs;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import pl.talradex.mobile.AuthActivity;
import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.databinding.FragmentPdfBinding;
import pl.talradex.mobile.ui.core.BackPressedFragment;
import pl.talradex.mobile.ui.notifications.TalradexNotificationsService;
import pl.talradex.mobile.ui.pdfs.list.PdfListView;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;
import pl.talradex.mobile.ui.pdfs.models.PdfsViewModel;

public class PdfFragment extends BackPressedFragment {

    FragmentPdfBinding fragmentPdfBinding;
    PdfsViewModel pdfsViewModel;
    /**
     * These are the two pager pages. They are initialized with index 0 for the first tab and 1 for
     * the second.
     */
    PdfListView newsletterListView;
    PdfListView promotionsListView;

    /**
     * URL of the download in progress. Null means there is none, it was cancelled, or the view was
     * destroyed. A download callback for any other URL ignores its result.
     */
    String downloadingUrl = null;
    /**
     * One dialog field serves both the initial list load and document downloads. Whichever dialog
     * was created last is the one that later callbacks dismiss.
     */
    ProgressDialog progressDialog;

    /**
     * With a document open, back clears currentPdfDocument and the observer then shows the list
     * again, so the press counts as handled. With no document open, the base class answers false.
     */
    @Override
    public boolean backPressHandled() {
        //Shall we hand the back button or go to list
        if(pdfsViewModel.currentPdfDocument.getValue() != null)
        {
            pdfsViewModel.currentPdfDocument.setValue(null);
            return true;
        }
        else {
            return super.backPressHandled();
        }
    }

    /**
     * A null document shows the list. Any other document is displayed at once if its file is
     * already on disk, or else downloaded first under a cancellable dialog. Both display paths
     * hide the tabs and show the viewer.
     */
    private void loadDocument(final PdfDocument document) {
        if(document == null)
        {
            //Display list
            fragmentPdfBinding.pdfView.setVisibility(View.GONE);
            fragmentPdfBinding.gazetkiTabs.setVisibility(View.VISIBLE);
            return;
        }

        if(document.isDownloaded(getActivity()))
        {
            // Opens the local file. The download path below sets the same options and also turns
            // on autoSpacing.
            fragmentPdfBinding.pdfView.fromFile(document.getFile(getActivity()))
                    .enableSwipe(true)
                    .enableAntialiasing(true)
                    .pageFling(true)
                    .swipeHorizontal(true)
                    .load();
            fragmentPdfBinding.pdfView.setVisibility(View.VISIBLE);
            fragmentPdfBinding.gazetkiTabs.setVisibility(View.GONE);
        } else {

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Pobieram. Proszę czekać...");
            // A user cancel clears downloadingUrl before returning to the list. A download
            // callback that arrives later then sees a mismatch and drops its result.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    downloadingUrl = null;
                    pdfsViewModel.currentPdfDocument.setValue(null);
                }
            });
            progressDialog.show();
            // This is set before the request starts, so both callbacks can compare their
            // document's URL with it.
            downloadingUrl = document.url;

            Api.download(getActivity(), document.url, new Api.DownloadListener() {
                @Override
                public void onSuccess(String path, File file) {
                    // Download was cancelled, another one replaced it, or the view is gone
                    if (!document.url.equals(downloadingUrl)) {
                        return;
                    }
                    progressDialog.dismiss();
                    // Loads from document.getFile, not from the file argument passed to the
                    // callback.
                    fragmentPdfBinding.pdfView.fromFile(document.getFile(getActivity()))
                            .enableSwipe(true)
                            .enableAntialiasing(true)
                            .pageFling(true)
                            .autoSpacing(true)
                            .swipeHorizontal(true)
                            .load();

                    fragmentPdfBinding.pdfView.setVisibility(View.VISIBLE);
                    fragmentPdfBinding.gazetkiTabs.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String path, File file) {
                    // This acts only if this download was not already cancelled or replaced.
                    // cancel() also fires the cancel listener above, which repeats the same reset.
                    if(document.url.equals(downloadingUrl))
                    {
                        downloadingUrl = null;
                        progressDialog.cancel();
                        pdfsViewModel.currentPdfDocument.setValue(null);
                    }
                }
            });
        }
    }

    /**
     * Serves the two list views that were built beforehand. instantiateItem does not add them to
     * the container, because onCreateView adds both to the pager directly. isViewFromObject
     * matches a page to itself by identity. Position 0 gives the newsletter list and any other
     * position gives the promotions list.
     */
    private class PdfPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(position == 0) {
                return newsletterListView;
            }
            else {
                return promotionsListView;
            }
        }


        @Override
        public int getCount() {
            // The count is fixed at 2, matching the two tabs added in onCreateView.
            return 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        fragmentPdfBinding = FragmentPdfBinding.inflate(inflater, container, false);
        // The model is scoped to the activity, so the document list and the open document outlive
        // this fragment's view being destroyed and recreated.
        pdfsViewModel = new ViewModelProvider(requireActivity()).get(PdfsViewModel.class);

        // The observer is tied to the view lifecycle, so it stops with the view and is added again
        // when a new view is created.
        pdfsViewModel.currentPdfDocument.observe(getViewLifecycleOwner(), new Observer<PdfDocument>() {
            @Override
            public void onChanged(PdfDocument pdfDocument) {
                if(pdfDocument != null) {
                    // An AVAILABILITY_LOGGED document needs login. A logged-out user is sent to
                    // AuthActivity, and the current document is left as it is.
                    if (!pdfDocument.isLogged) {
                        if(pdfDocument.availability==PdfDocument.AVAILABILITY_LOGGED) {
                            Intent intent = new Intent(getActivity(), AuthActivity.class);
                            intent.putExtra(AuthActivity.EXTRA_MODE, AuthActivity.MODE_LOGIN);
                            startActivity(intent);
                            return;
                        }
                    }
                }

                // loadDocument receives null, which shows the list. It also receives any document
                // that needs no login, or one whose user is logged in.
                loadDocument(pdfDocument);
            }
        });

        newsletterListView = new PdfListView(getActivity());
        promotionsListView = new PdfListView(getActivity());
        // Both pages are initialized once here and again, by the observer below, whenever
        // documents changes.
        newsletterListView.initialize(0, getViewLifecycleOwner(), pdfsViewModel);
        promotionsListView.initialize(1, getViewLifecycleOwner(), pdfsViewModel);

        pdfsViewModel.documents.observe(getViewLifecycleOwner(), new Observer<List<PdfDocument>>() {
            @Override
            public void onChanged(List<PdfDocument> pdfDocuments) {
                newsletterListView.initialize(0, getViewLifecycleOwner(), pdfsViewModel);
                promotionsListView.initialize(1, getViewLifecycleOwner(), pdfsViewModel);
            }
        });


        // The cached copy of the list is shown at once. If the cache yields an empty list, a
        // dialog stays up until the refresh started in onResume finishes.
        List<PdfDocument> documentList = Api.loadDocuments(Api.getCacheFileName(getActivity(), Api.GAZETKI_PATH));
        pdfsViewModel.documents.setValue(documentList);

        if(documentList.size()==0) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Pobieram. Proszę czekać...");
            progressDialog.show();
        }

        // The views are added straight to the pager, which is why PdfPagerAdapter only returns
        // them.
        fragmentPdfBinding.gazetkiPager.addView(newsletterListView);
        fragmentPdfBinding.gazetkiPager.addView(promotionsListView);

        fragmentPdfBinding.gazetkiTabs.addTab(fragmentPdfBinding.gazetkiTabs.newTab().setText("Gazetki"));
        fragmentPdfBinding.gazetkiTabs.addTab(fragmentPdfBinding.gazetkiTabs.newTab().setText("Polecamy"));

        // Tabs and pager are kept in step both ways: selecting a tab moves the pager, and swiping
        // selects the matching tab.
        fragmentPdfBinding.gazetkiTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fragmentPdfBinding.gazetkiPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragmentPdfBinding.gazetkiPager.setAdapter(new PdfPagerAdapter());
        fragmentPdfBinding.gazetkiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentPdfBinding.gazetkiTabs.selectTab(fragmentPdfBinding.gazetkiTabs.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The receiver is registered here and unregistered in onDestroyView, so it is active only
        // while a view exists. Each new view registers it again.
        getActivity().registerReceiver(listUpdateReceiver, new IntentFilter(TalradexNotificationsService.MSG_UPDATE_GAZETKI));
        return fragmentPdfBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing the URL makes any document download that finishes later return early, instead
        // of touching the old binding.
        downloadingUrl = null;
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        getActivity().unregisterReceiver(listUpdateReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen refreshes the list. The initial
        // dialog is closed on success or failure, but a document download in progress keeps its
        // dialog.
        Api.download(getActivity(), Api.GAZETKI_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, File file) {
                if(progressDialog!=null && downloadingUrl==null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The new list goes into documents, and its observer re-initializes both pages.
                pdfsViewModel.documents.setValue(Api.loadDocuments(file));
            }

            @Override
            public void onFailure(String path, File file) {
                // On failure the list already shown, cached or empty, is kept.
                if(progressDialog!=null && downloadingUrl==null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    //Update list on new message
    private BroadcastReceiver listUpdateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only rereads the local cache and starts no download, so the list changes only if the
            // cache file already holds newer content. If the file does not exist, the list stays
            // as it is.
            File cacheFile = Api.getCacheFileName(context, Api.GAZETKI_PATH);
            if(cacheFile.exists())
            {
                pdfsViewModel.documents.setValue(Api.loadDocuments(cacheFile));
            }
        }
    };
}
