/*
 * Gson-mapped model of one PDF document from the server: number, PDF and thumbnail addresses,
 * validity dates, kind, availability and flags. It also locates the PDF's cache file through
 * Api.getCacheFileName.
 */
package pl.talradex.mobile.ui.pdfs.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Date;

import pl.talradex.mobile.api.Api;

public class PdfDocument {
    /**
     * Values of kind: the list views filter on it, and the adapter picks the label and header from
     * it.
     */
    public static final int KIND_GAZETKA = 0;
    public static final int KIND_PROMOCJA = 1;

    /**
     * Values of availability; AVAILABILITY_LOGGED rows are locked for a document whose isLogged is
     * false.
     */
    public static final int AVAILABILITY_ALL = 0;
    public static final int AVAILABILITY_LOGGED = 1;

    @SerializedName("number")
    public String number;

    @SerializedName("pdf")
    public String url;

    @SerializedName("thumbnail_url")
    public String thumb;

    @SerializedName("valid_from")
    public Date validFrom;

    @SerializedName("valid_to")
    public Date validTo;

    @SerializedName("kind")
    public int kind;

    @SerializedName("availability")
    public int availability;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("is_logged")
    public boolean isLogged;

    /**
     * True when the cache file for the PDF url (not the thumbnail) already exists.
     */
    public boolean isDownloaded(Context context) {
        File file = Api.getCacheFileName(context, url);
        return file.exists();
    }

    public File getFile(Context context) {
        return Api.getCacheFileName(context, url);
    }


}
