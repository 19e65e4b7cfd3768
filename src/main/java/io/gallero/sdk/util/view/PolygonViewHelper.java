package io.gallero.sdk.util.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.List;

public class PolygonViewHelper {

    /**
     * Edges whose span is at or below this many pixels make a polygon count as too small.
     */
    private static final int MIN_EDGE_LENGTH_PX = 35;
    protected int bottom;
    protected int height = 0;
    protected int left;
    protected int right;
    protected int top;
    protected int width = 0;
    private Matrix matrix;
    private int rotation = 0;
    /**
     * Holds four x,y pairs for the mapping matrix, so polygons longer than four points overflow
     * it.
     */
    private float[] tmpPoints = new float[8];

    public PolygonViewHelper() {
        this.matrix = new Matrix();
    }

    /**
     * Expects points in order 0-3 around the quad; a non-empty list with fewer than four points
     * throws.
     */
    public static boolean checkPolygonSize(List<Point> polygon) {

        if (polygon.isEmpty()) {
            return false;
        }

        // Checks horizontal span of top and bottom edges and vertical span of left and right
        // edges; e.g. x values 10 and 45 differ by 35 and fail.
        if (Math.abs(polygon.get(1).x - polygon.get(0).x) <= MIN_EDGE_LENGTH_PX
                || Math.abs(polygon.get(2).x - polygon.get(3).x) <= MIN_EDGE_LENGTH_PX
                || Math.abs(polygon.get(3).y - polygon.get(0).y) <= MIN_EDGE_LENGTH_PX
                || Math.abs(polygon.get(2).y - polygon.get(1).y) <= MIN_EDGE_LENGTH_PX) {
            return false;
        }

        return true;
    }

    /**
     * Convert the polygon coordinates to the drawing polygon coordinates
     */
    public void getDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {
        // Loops over drawingPolygon's size, so polygon must have at least as many points.
        for (int i = 0; i < drawingPolygon.size(); i ++) {
            PointF src = polygon.get(i);
            PointF dst = drawingPolygon.get(i);
            dst.x = src.x * width;
            dst.y = src.y * height;
        }
    }

    /**
     * Convert the drawing polygon coordinates to the polygon coordinates
     */
    public void getPolygonFromDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {

        // Returns only when both sizes are zero or less; with just one of them zero the divisions
        // below give infinity or NaN.
        if (!(width > 0 || height > 0)) return;

        for (int i = 0; i < polygon.size(); i ++) {
            PointF src = drawingPolygon.get(i);
            PointF dst = polygon.get(i);
            // Writes into drawingPolygon from polygon values, scaling them down by the current
            // size.
            src.x = dst.x / width;
            src.y = dst.y / height;
        }
    }

    /**
     * Map the polygon coordinates to the points array for drawing
     */
    public void polygonToLinePoints(List<PointF> polygon, float[] points) {
        for (int i = 0; i < polygon.size(); i ++) {
            tmpPoints[i * 2] = polygon.get(i).x;
            tmpPoints[i * 2 + 1] = polygon.get(i).y;
        }

        // Applies the rotation around the center of the unit square, so inputs are expected as
        // fractions of 0 to 1.
        matrix.mapPoints(tmpPoints);

        for (int i = 0; i < polygon.size(); i ++) {
            // Each point yields one segment of four floats, so points needs room for 4 per polygon
            // point.
            points[i * 4 + 0] = left + tmpPoints[i * 2 + 0] * width;
            points[i * 4 + 1] = top + tmpPoints[i * 2 + 1] * height;
            // The modulo 8 joins the last point back to the first, closing the quad; e.g. i = 3
            // reads indices 0 and 1.
            points[i * 4 + 2] = left + tmpPoints[(i * 2 + 2) % 8] * width;
            points[i * 4 + 3] = top + tmpPoints[(i * 2 + 3) % 8] * height;
        }
    }

    /**
     * Map the polygon coordinates to the points array for drawing
     */
    public void polygonToPoints(List<PointF> polygon, float[] points) {
        for (int i = 0; i < polygon.size(); i ++) {
            tmpPoints[i * 2] = polygon.get(i).x;
            tmpPoints[i * 2 + 1] = polygon.get(i).y;
        }

        matrix.mapPoints(tmpPoints);

        for (int i = 0; i < polygon.size(); i ++) {
            // points needs room for 2 floats per polygon point.
            points[i * 2] = left + tmpPoints[i * 2] * width;
            points[i * 2 + 1] = top + tmpPoints[i * 2 + 1] * height;
        }
    }

    /**
     * Set the image preview dimension for calculation mapping
     * @param w - width of the image preview view
     * @param h - height of the image preview view
     */
    public void setImageSize(int w, int h) {
        // Overrides the size taken from setLayout without changing left and top.
        width = w;
        height = h;
    }

    /**
     * Set the view layout bounds
     * @param l - left position of the view
     * @param t - top position of the view
     * @param r - right position of the view
     * @param b - bottom position of the view
     */
    public void setLayout(int l, int t, int r, int b) {

        left = l;
        top = t;
        right = r;
        bottom = b;

        // Size follows the bounds; negative if right is less than left.
        width = right - left;
        height = bottom - top;
    }

    public void setRotation(int r) {
        // Skipping an unchanged angle avoids rebuilding the matrix.
        if (rotation == r) return;
        rotation = r;
        matrix.setRotate(rotation, 0.5f, 0.5f);
    }

    public static class Edge {

        public PointF pointA;
        public PointF pointB;

        public PointF pointFarA;
        public PointF pointFarB;

        public Line lineA = new Line();
        public Line lineB = new Line();

        public float prevX;
        public float prevY;

        public Line edgeLine = new Line();

        public boolean isDetectedLine = false;

        private PointF handle = new PointF();

        public float getAngleInDegrees() {
            // Adds 90 degrees so the angle is perpendicular to the edge direction.
            return (float)(Math.toDegrees(Math.atan2(pointB.y - pointA.y, pointB.x - pointA.x)) + 90);
        }

        /**
         * Returns the same reused PointF each call; callers keeping it will see it change.
         */
        public PointF getHandle() {
            handle.x = (pointA.x + pointB.x) / 2;
            handle.y = (pointA.y + pointB.y) / 2;
            return handle;
        }

        public boolean isHorizontal() {
            return (Math.abs(pointB.x - pointA.x) > Math.abs(pointB.y - pointA.y));
        }
    }

    /**
     * Line equation - (a * x + b * y + c = 0)
     */
    public static class Line {

        /** The "a" coefficient - is the difference in the y coordinate of the two given points (y1 - y2) */
        private double coefficientA;
        /** The "b" coefficient - is the difference in the x - coordinate of the two given points (x2 - x1) */
        private double coefficientB;
        /** The free term - is the numeric part of the equation (x1 * y2 - y1 * x2) */
        private double constantTerm;

        private PointF intersectionPoint = new PointF();

        public void calculateLine(PointF p1, PointF p2) {
            coefficientA = p1.y - p2.y;
            coefficientB = p2.x - p1.x;
            // Equals x1 * y2 - y1 * x2 once expanded; e.g. (0,0) to (2,2) gives a = -2, b = 2, c =
            // 0.
            constantTerm = (p2.y - p1.y) * p1.x + (p1.x - p2.x) * p1.y;
        }

        /** Calculates the distance to a point on the plane */
        public double getDistanceToPoint(PointF p0) {
            // Both coefficients are zero when the two points coincide; distance 0 is returned
            // instead of dividing by zero.
            if (coefficientA == 0 && coefficientB == 0) {
                return 0;
            }
            double s = coefficientA * p0.x + coefficientB * p0.y + constantTerm;
            return Math.abs(s) / Math.sqrt(coefficientA * coefficientA + coefficientB * coefficientB);
        }

        public PointF getIntersectionPoint(Line line) {
            // Zero for parallel lines, giving infinite or NaN coordinates.
            double denominator = coefficientB * line.coefficientA - line.coefficientB * coefficientA;
            double coordinateX = (constantTerm * line.coefficientB - coefficientB * line.constantTerm) / denominator;
            double coordinateY = (coefficientA * line.constantTerm - constantTerm * line.coefficientA) / denominator;
            intersectionPoint.x = (float) coordinateX;
            intersectionPoint.y = (float) coordinateY;
            // The returned PointF is reused and is overwritten by the next call on this line.
            return intersectionPoint;
        }
    }
}
