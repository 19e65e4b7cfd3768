/*
 * Extends the static overlay so that each barcode's child view is a TextView showing
 * textWithExtension, styled per item, and reporting taps to polygonValueClickListener. Its own
 * appearanceDelegate is asked for text styles and, after the inherited styling, for polygon
 * styles. Its nested polygon style type mirrors the base one field for field and is converted in
 * both directions.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.textWithExtension

/**
 * [BarcodePolygonsStaticView] that labels each barcode with its text; the look of the outlines
 * and labels comes from [barcodeAppearanceDelegate], and a tap on a label goes to
 * [polygonValueClickListener].
 */
class BarcodePolygonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BarcodePolygonsStaticView(context, attrs) {

    data class BarcodePolygonStyle(
            val drawPolygon: Boolean,
            val strokeColor: Int,
            val fillColor: Int,
            val strokeWidth: Float,
            val cornerRadius: Float
    )

    data class BarcodeTextViewStyle(
            val textVisible: Boolean,
            val textColor: Int,
            val textContainerColor: Int
    )

    interface BarcodeAppearanceDelegate {
        fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonStyle

        fun getTextViewStyle(defaultStyle: BarcodeTextViewStyle, barcodeItem: BarcodeItem): BarcodeTextViewStyle
    }

    interface PolygonValueClickListener {
        fun onClick(item: BarcodeItem)
    }

    var appearanceDelegate: BarcodeAppearanceDelegate? = null
    var polygonValueClickListener: PolygonValueClickListener? = null
    /**
     * The default label is white text on black at alpha 160 of 255, and it is visible.
     */
    var textStyle = BarcodeTextViewStyle(true, Color.WHITE, Color.argb(160, 0, 0, 0))

    /**
     * This replaces the base creation, so barcodeItemViewFactory and barcodeItemViewBinder are not
     * consulted; a hidden text style returns null, which leaves only the outline.
     */
    override fun createItemView(item: BarcodeItem, accepted: Boolean): View? {
        val style = appearanceDelegate?.getTextViewStyle(textStyle, item) ?: textStyle
        if (!style.textVisible) return null
        return TextView(context).apply {
            text = item.textWithExtension
            setTextColor(style.textColor)
            setBackgroundColor(style.textContainerColor)
            setOnClickListener { polygonValueClickListener?.onClick(item) }
        }
    }

    override fun polygonStyle(item: BarcodeItem, accepted: Boolean): BarcodePolygonsStaticView.BarcodePolygonStyle {
        val base = super.polygonStyle(item, accepted)
        // The inherited style, already passed through barcodeAppearanceDelegate when that is set,
        // is the default given here; without appearanceDelegate it is returned unchanged.
        val style = appearanceDelegate?.getPolygonStyle(
                BarcodePolygonStyle(base.drawPolygon, base.strokeColor, base.fillColor, base.strokeWidth, base.cornerRadius), item)
                ?: return base
        return BarcodePolygonsStaticView.BarcodePolygonStyle(style.drawPolygon, style.strokeColor, style.fillColor,
                style.strokeWidth, style.cornerRadius)
    }
}
