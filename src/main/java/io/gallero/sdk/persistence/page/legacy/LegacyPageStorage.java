/*
 * Declares the file layout of the deprecated page API, keyed by page id alone. Each image kind of
 * a page resolves to a file in that page's folder, and filtered previews are cached per filter.
 * The concrete storages shown override only the root folder.
 */
package io.gallero.sdk.persistence.page.legacy;

import java.io.File;
import java.util.List;

import io.gallero.sdk.imagefilters.ParametricFilter;

/**
 * Where the pages of the legacy page API are kept: one folder per page id in
 * {@link #getPagesDirectory()}. Read as {@code pagesDirectory} and {@code getPagesDirectory()}.
 */
@Deprecated
public interface LegacyPageStorage {

    File getPagesDirectory();

    File getPageDir(String pageId);

    File getOriginalImage(String pageId);

    File getOriginalImagePreview(String pageId);

    File getUnfilteredDocumentImage(String pageId);

    File getUnfilteredDocumentImagePreview(String pageId);

    File getDocumentImage(String pageId);

    File getDocumentImagePreview(String pageId);

    /** The cached preview of the page with the given filter applied. */
    File getFilteredImagePreview(String pageId, ParametricFilter parametricFilter);

    /** Every cached filtered preview of the page. */
    List<File> getFilteredImagePreviews(String pageId);

    /** The ids of the stored pages. */
    List<String> getStoredPages();
}
