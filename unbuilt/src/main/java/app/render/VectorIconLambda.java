/*
 * Stores a tint, an SvgPathShape, and the coordinates, stroke width and alpha for one slice. When
 * invoked, it calls ChartContent.drawSlice with them in constructor order plus the first argument,
 * and returns number.F_2.a.
 */
package app.render;

public final class VectorIconLambda implements t4.e_2 {
    public final a1.b_2 tint;
    public final SvgPathShape vector;
    public final double startX;
    public final double viewportHeight;
    public final float strokeWidth;
    public final double x1;
    public final double y1;
    public final float alpha;
    public final double x2;
    public final double y2;
    public final int flags;

    public VectorIconLambda(a1.b_2 tint, SvgPathShape vector, double startX, double viewportHeight, float strokeWidth, double x1, double y1, float alpha, double x2, double y2, int flags) {
        this.tint = tint;
        this.vector = vector;
        this.startX = startX;
        this.viewportHeight = viewportHeight;
        this.strokeWidth = strokeWidth;
        this.x1 = x1;
        this.y1 = y1;
        this.alpha = alpha;
        this.x2 = x2;
        this.y2 = y2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument must be a non-null Integer, or unboxing throws before drawSlice
        // runs.
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).intValue();
        // Only flags is changed: its lowest bit is set before C0.d_2.Y, so 8 becomes 9. The
        // doubles and floats reach drawSlice exactly as stored.
        ChartContent.drawSlice(this.tint, this.vector, this.startX, this.viewportHeight, this.strokeWidth, this.x1, this.y1, this.alpha, this.x2, this.y2, c, C0.d_2.Y(this.flags | 1));
        return number.F_2.a;
    }
}
