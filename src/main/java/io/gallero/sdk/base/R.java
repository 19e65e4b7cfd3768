package io.gallero.sdk.base;

public final class R {
  public static final class attr {
    /**
     * Flag indicating whether to draw a shadow for the polygon
     */
    public static final int drawShadow = 2130969033;

    /**
     * Finder view id
     */
    public static final int finder_view_id = 2130969144;

    public static final int fixed_height = 2130969149;

    /**
     * The fixed width of the finder area.
     */
    public static final int fixed_width = 2130969150;

    /**
     * The maximum height of the finder area.
     */
    public static final int max_height = 2130969492;

    /**
     * The maximum width of the finder area.
     */
    public static final int max_width = 2130969493;

    public static final int min_padding = 2130969506;

    public static final int overlay_color = 2130969592;

    public static final int overlay_stroke_color = 2130969593;

    /**
     * Automatic snapping stroke width
     */
    public static final int polygonAutoSnapStrokeWidth = 2130969626;

    /**
     * Polygon automatic snapping progress stroke color
     */
    public static final int polygonAutoSnappingProgressStrokeColor = 2130969627;

    /**
     * Polygon fill color
     */
    public static final int polygonFillColor = 2130969628;

    /**
     * Color of the fill area of the polygon indicating valid state
     */
    public static final int polygonFillColorOK = 2130969629;

    /**
     * Color of the fill area of the polygon indicating invalid state
     */
    public static final int polygonFillDeclinedColor = 2130969630;

    /**
     * Color of the fill area of the polygon indicating highlighted state
     */
    public static final int polygonFillHighlightedColor = 2130969631;

    /**
     * Radius of the rounded corners of the polygon
     */
    public static final int polygonRoundedCornersRadius = 2130969632;

    /**
     * Polygon stroke color
     */
    public static final int polygonStrokeColor = 2130969633;

    /**
     * Color of the stroke of the polygon indicating valid state
     */
    public static final int polygonStrokeColorOK = 2130969634;

    /**
     * Color of the stroke of the polygon indicating invalid state
     */
    public static final int polygonStrokeDeclinedColor = 2130969635;

    /**
     * Color of the stroke of the polygon indicating highlighted state
     */
    public static final int polygonStrokeHighlightedColor = 2130969636;

    /**
     * Stroke width of the polygon
     */
    public static final int polygonStrokeWidth = 2130969637;

    /**
     * Corner radius of the finder overlay.
     */
    public static final int sbsdk_corner_radius = 2130969695;

    public static final int stroke_width = 2130969809;

    /**
     * The text color
     */
    public static final int textColor = 2130969915;

    /**
     * The background color of the text container
     */
    public static final int textContainerColor = 2130969918;

    /**
     * The highlighted background color of the text container
     */
    public static final int textContainerHighlightedColor = 2130969919;

    /**
     * The highlighted text color
     */
    public static final int textHighlightedColor = 2130969922;

    public static final int use_bounce_interpolator = 2130970039;
  }

  public static final class color {
    public static final int default_finder_overlay_color = 2131099716;

    public static final int default_finder_overlay_stroke_color = 2131099717;

    public static final int ui_scanning_manual_tint = 2131100471;

    public static final int ui_shutterButtonColor = 2131100472;
  }

  public static final class dimen {
    public static final int default_finder_corner_radius = 2131165283;

    public static final int default_finder_inner_threshold = 2131165284;

    public static final int default_finder_outer_threshold = 2131165285;

    public static final int default_finder_stroke_width = 2131165286;

    public static final int default_min_finder_padding = 2131165288;

    public static final int document_thumbnail_size = 2131165339;

    public static final int edit_polygon_handle_size = 2131165340;

    public static final int finder_view_margin = 2131165345;

    public static final int magnetic_line_treshold = 2131165745;

    public static final int magnifier_cross_size = 2131165746;

    public static final int magnifier_cross_stroke_width = 2131165747;

    public static final int magnifier_margin = 2131165748;

    public static final int magnifier_raduis = 2131165749;

    public static final int magnifier_stroke_width = 2131165750;

    public static final int polygon_autosnap_stroke_width = 2131166001;

    public static final int polygon_stroke_radius = 2131166002;

    public static final int polygon_stroke_width = 2131166003;

    public static final int take_picture_size = 2131166013;

    public static final int touch_focus_polygon_width = 2131166022;
  }

  public static final class id {
    public static final int camera_container = 2131296407;

    public static final int camera_preview_view = 2131296412;

    public static final int finder_bottom_placeholder = 2131296525;

    public static final int finder_center_placeholder = 2131296526;

    public static final int finder_description = 2131296527;

    public static final int finder_overlay = 2131296528;

    public static final int finder_override = 2131296529;

    public static final int finder_override_container = 2131296530;

    public static final int finder_top_placeholder = 2131296531;

    public static final int flashView = 2131296539;

    public static final int frozen_preview_overlay_view = 2131296548;
  }

  public static final class layout {
    public static final int gallero_camerax_view = 2131492998;
  }

  public static final class raw {
    public static final int bleep = 2131755009;
  }

  /**
   * Attributes for custom views
   */
  public static final class styleable {
    /**
     * The FadeAnimationView view attributes
     */
    public static final int[] FadeAnimationView = {
      2130970039
    };
    /**
     * use_bounce_interpolator bool to indicate if it should use a bounce animation
     */
    public static final int FadeAnimationView_use_bounce_interpolator = 0;

    /**
     * The FinderOverlayView view attributes
     */
    public static final int[] FinderOverlayView = {
      2130969149, 2130969150, 2130969492, 2130969493, 2130969506, 2130969592, 2130969593,
      2130969695, 2130969809
    };
    public static final int FinderOverlayView_fixed_height = 0;

    /**
     * The fixed width of the finder area.
     */
    public static final int FinderOverlayView_fixed_width = 1;

    /**
     * The maximum height of the finder area.
     */
    public static final int FinderOverlayView_max_height = 2;

    /**
     * The maximum width of the finder area.
     */
    public static final int FinderOverlayView_max_width = 3;

    public static final int FinderOverlayView_min_padding = 4;

    public static final int FinderOverlayView_overlay_color = 5;

    public static final int FinderOverlayView_overlay_stroke_color = 6;

    /**
     * Corner radius of the finder overlay.
     */
    public static final int FinderOverlayView_sbsdk_corner_radius = 7;

    public static final int FinderOverlayView_stroke_width = 8;

    /**
     * The IGalleroCameraView view attributes
     */
    public static final int[] IGalleroCameraView = {
      2130969144
    };
    /**
     * Finder view id
     */
    public static final int IGalleroCameraView_finder_view_id = 0;

    /**
     * The PolygonView view attributes
     */
    public static final int[] PolygonView = {
      2130969033, 2130969626, 2130969627, 2130969628, 2130969629, 2130969632, 2130969633,
      2130969634, 2130969637
    };
    /**
     * Flag indicating whether to draw a shadow for the polygon
     */
    public static final int PolygonView_drawShadow = 0;

    /**
     * Automatic snapping stroke width
     */
    public static final int PolygonView_polygonAutoSnapStrokeWidth = 1;

    /**
     * Polygon automatic snapping progress stroke color
     */
    public static final int PolygonView_polygonAutoSnappingProgressStrokeColor = 2;

    /**
     * Polygon fill color
     */
    public static final int PolygonView_polygonFillColor = 3;

    /**
     * Color of the fill area of the polygon indicating valid state
     */
    public static final int PolygonView_polygonFillColorOK = 4;

    /**
     * Radius of the rounded corners of the polygon
     */
    public static final int PolygonView_polygonRoundedCornersRadius = 5;

    /**
     * Polygon stroke color
     */
    public static final int PolygonView_polygonStrokeColor = 6;

    /**
     * Color of the stroke of the polygon indicating valid state
     */
    public static final int PolygonView_polygonStrokeColorOK = 7;

    /**
     * Stroke width of the polygon
     */
    public static final int PolygonView_polygonStrokeWidth = 8;
  }
}
