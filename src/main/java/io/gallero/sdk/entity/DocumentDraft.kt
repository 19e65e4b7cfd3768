/*
 * Bundles a document with its pages and PDF settings so the set can cross a Parcel as one object,
 * nesting the writers and Creators of Document and Page.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.persistence.page.legacy.Page

import java.util.ArrayList

data class DocumentDraft(
        val document: Document,
        val pages: List<Page>,
        var pdfConfig: PdfConfiguration = PdfConfiguration.default()
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDraft> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The document and pages go inline without class headers, so the reader calls their Creators
     * directly in this order; the count tells it how many pages follow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.document.writeToParcel(out, flags)
        out.writeInt(pages.size)
        for (page in pages) {
            page.writeToParcel(out, flags)
        }
        out.writeParcelable(pdfConfig, flags)
    }

    class Creator : Parcelable.Creator<DocumentDraft> {
        override fun createFromParcel(parcel: Parcel): DocumentDraft {
            val document = Document.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val pages = ArrayList<Page>(size)
            for (i in 0 until size) {
                pages += Page.CREATOR.createFromParcel(parcel)
            }
            // Unlike the inline parts, pdfConfig carries a class header from writeParcelable, so a
            // class loader is given to resolve it.
            val pdfConfig = parcel.readParcelable<PdfConfiguration>(DocumentDraft::class.java.classLoader)
            return DocumentDraft(document, pages, pdfConfig!!)
        }

        override fun newArray(size: Int): Array<DocumentDraft?> {
            return arrayOfNulls(size)
        }
    }
}
