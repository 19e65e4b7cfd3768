/*
 * Keeps an ordered, mutable list of pages with an optional document name and a combined flag, and
 * parcels that state. Index-based reads, deletes and replacements check bounds first and throw
 * NoPageByIndexException, while addPage with a position leaves bounds checking to the list itself.
 * Pages are parcelled after their count, followed by the name and the flag as 1 or 0.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.persistence.page.legacy.Page

import java.util.ArrayList

class SnappingDraft(val pages: MutableList<Page> = ArrayList(), var documentName: String? = null, var isCombined: Boolean = true) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SnappingDraft> = Creator()
    }

    fun addPage(page: Page) {
        pages.add(page)
    }

    fun addPage(position: Int, page: Page) {
        pages.add(position, page)
    }

    @Throws(NoPageByIndexException::class)
    fun deletePage(position: Int) {
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw NoPageByIndexException()
        }
        pages.removeAt(position)
    }

    /**
     * Removes the first page equal to the argument, and does nothing if no page matches.
     */
    fun deletePage(page: Page) {
        pages.remove(page)
    }

    @Throws(NoPageByIndexException::class)
    fun getPage(position: Int): Page {
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw NoPageByIndexException()
        }
        return pages[position]
    }

    /**
     * Returns -1 when the page is not in the list.
     */
    fun getPosition(page: Page) = pages.indexOf(page)

    fun isEmpty() = pages.isEmpty()

    @Throws(NoPageByIndexException::class)
    fun replacePage(position: Int, page: Page) {
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw NoPageByIndexException()
        }
        // For example, replacing position 2 of three pages leaves two pages after removal, so
        // position equals size and the page is appended, landing at index 2 again.
        pages.removeAt(position)

        if (position == pages.size) {
            pages.add(page)
        } else {
            pages.add(position, page)
        }
    }

    fun size(): Int {
        return pages.size
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pages.size)
        for (page in pages) {
            page.writeToParcel(out, flags)
        }
        out.writeString(documentName)
        out.writeInt(if (isCombined) 1 else 0)
    }

    class Creator : Parcelable.Creator<SnappingDraft> {
        override fun createFromParcel(parcel: Parcel): SnappingDraft {
            val size = parcel.readInt()
            val pages = ArrayList<Page>(size)
            for (i in 0 until size) {
                pages += Page.CREATOR.createFromParcel(parcel)
            }
            val documentName = parcel.readString()
            // Any nonzero value reads as true, which matches the 1 written for a combined draft.
            val isCombined = parcel.readInt() != 0
            return SnappingDraft(pages, documentName, isCombined)
        }

        override fun newArray(size: Int): Array<SnappingDraft?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Subclasses IndexOutOfBoundsException, so callers that catch that type also catch this one.
     */
    class NoPageByIndexException : IndexOutOfBoundsException()

}
