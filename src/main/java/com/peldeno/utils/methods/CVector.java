package com.peldeno.utils.methods;

/**
 * 二维向量。
 * 向量上的函数会创建一个新向量，除非另有说明。
 */
public class CVector {

    /**
     * P.x
     */
    public double x;

    /**
     * P.y
     */
    public double y;

    public CVector() {
    }

    /**
     * CVector构造器
     * @param x x
     * @param y y
     */
    public CVector(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 拷贝构造函数
     *
     * @param other Other vector.
     */
    public CVector(CVector other) {
        this.x = other.x;
        this.y = other.y;
    }

    /**
     * 计算得到点积P
     *
     * @param p1 第一个向量
     * @param p2 第二个向量
     *
     * @return 两个向量的点积p1 · p2.
     */
    public static double dotP(CVector p1, CVector p2) {
        return p1.x * p2.x + p1.y * p2.y;
    }

    /**
     * 返回一个新矢量，每个分量都是两个输入矢量对应分量的最大值。
     *
     * @param p1 v1.
     * @param p2 v2.
     *
     * @return max(v1, v2).
     */
    public static CVector maximum(CVector p1, CVector p2) {
        return new CVector(Math.max(p1.x, p2.x),
                Math.max(p1.y, p2.y));
    }

    /**
     * 返回一个新矢量，每个分量都是两个输入矢量对应分量的最小值。
     *
     * @param p1 v1.
     * @param p2 v2.
     *
     * @return min(v1, v2).
     */
    public static CVector minimum(CVector p1, CVector p2) {
        return new CVector(Math.min(p1.x, p2.x),
                Math.min(p1.y, p2.y));
    }

    /**
     * 计算此向量相对x轴正方向的逆时针角度，返回范围[0, 2 pi)，单位为弧度
     *
     * @return 向量的角度；长度接近0时返回0。
     */
    public double angle() {
        // Below a length of 1e-6 the direction is undefined, so 0 is returned.
        double l = length();
        if (l > 1.0E-6) {
            // Dotting with (1,0) and dividing by the length gives x/l. Rounding can push that just
            // outside [-1, 1], where acos returns NaN, so it is clamped.
            double cosA = this.dotP(this, new CVector(1, 0)) / l;

            double acos;
            if (cosA >= 1.0D) {
                acos = 0.0D;
            } else if (cosA < -1.0D) {
                acos = 3.141592653589793D;
            } else {
                acos = Math.acos(cosA);
            }

            // acos only covers [0, pi], so for y < 0 the angle is mirrored. For example (0,-1)
            // gives acos 0 = pi/2, and the result is 3pi/2.
            if (this.y < 0) {
                acos = 2 * Math.PI - acos;
            }
            return acos;
        } else {
            return 0.0D;
        }
    }

    /**
     * 返回从这个位置指向另一个位置的矢量的角度。
     *
     * @param other 目标位置。
     *
     * @return 方向矢量{@code (other - this)}的角度（弧度）。
     */
    public double angleTo(final CVector other) {
        final CVector dir = other.minus(this);
        return dir.angle();
    }

    /**
     * 此向量x、y到其他向量之间的距离
     *
     * @param other 目标向量
     * @return 距离
     */
    double distanceTo(CVector other) {
        CVector v = this.minus(other);
        return v.length();
    }

    /**
     * 按标量因子划分矢量。
     *
     * @param scale Scale factor.
     *
     * @return v/s.
     */
    public CVector divide(double scale) {
        // A scale of 0 gives infinite or NaN components, not an exception.
        return new CVector(this.x / scale, this.y / scale);
    }

    /**
     * 比较两个向量
     *
     * @param other 比较对象向量
     *
     * @return 是否相等
     */
    public boolean equals(CVector other) {
        // Exact comparison with no tolerance. This overloads Object.equals rather than overriding
        // it, so collections and Object-typed calls do not use it.
        return this.x == other.x && this.y == other.y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * 判断此向量是否在两个对角点构成的窗口范围内
     *
     * @param pt1 第一个对角线点
     * @param pt2 另一个对角线点
     * @return 是否在范围内
     */
    public boolean isInWindow(final CVector pt1, final CVector pt2) {
        double minX = Math.min(pt1.x, pt2.x);
        double maxX = Math.max(pt1.x, pt2.x);
        double minY = Math.min(pt1.y, pt2.y);
        double maxY = Math.max(pt1.y, pt2.y);
        // Bounds are inclusive, and the two corners may be given in any order.
        return this.x >= minX
                && this.x <= maxX
                && this.y >= minY
                && this.y <= maxY;
    }

    /**
     * 这个向量的长度。
     *
     * @return 向量长度。
     */
    public double length() {
        return Math.sqrt(Math.pow(this.x, 2.D) + Math.pow(this.y, 2.D));
    }

    /**
     * 此向量减去另一个向量。该方法返回一个新对象。
     *
     * @param v3 另一个矢量
     *
     * @return 两个向量的差 this - v3.
     */
    public CVector minus(CVector v3) {
        return new CVector(this.x - v3.x, this.y - v3.y);
    }

    /**
     * 将此向量按另一个向量平移。
     * 这个方法返回一个新对象。
     *
     * @param other 另一个向量.
     *
     * @return 向量的加pA+pB.
     */
    public CVector move(CVector other) {
        return this.plus(other);
    }

    /**
     * 这个向量和另一个向量的和。
     * 此方法返回新对象。
     *
     * @param v2 另一个矢量
     *
     * @return 向量的加pA+pB.
     */
    public CVector plus(CVector v2) {
        return new CVector(this.x + v2.x, this.y + v2.y);
    }

    /**
     * 按给定角度逆时针旋转此向量且不改变长度。
     * 此方法修改此矢量。
     *
     * @param angle 以弧度为单位旋转。负值将顺时针旋转。
     *
     * @return (this) 自我，以便于链接。
     */
    public CVector rotate(double angle) {
        // Rebuilds this vector from its length and angle, so rounding shows up. Rotating (1,0) by
        // pi/2 gives about (6e-17, 1), not exactly (0, 1).
        double length = length();
        double angle2 = this.angle();
        double newAngle = angle2 + angle;
        this.x = Math.cos(newAngle) * length;
        this.y = Math.sin(newAngle) * length;
        return this;
    }

    /**
     * 由给定向量缩放此向量。
     * 此方法修改此矢量。
     *
     * @param s Scale vector.
     *
     * @return (this) 为了链接。
     */
    public CVector scale(CVector s) {
        // Component-wise. For example (2,3) scaled by (4,0.5) becomes (8,1.5).
        this.x *= s.x;
        this.y *= s.y;
        return this;
    }

    /**
     * 设置此向量x、y参数
     *
     * @param x x
     * @param y y
     */
    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 修改此向量以满足给定的极坐标。
     *
     * @param r Distance of the polar coordinate.
     * @param a Angle of the polar coordinate, in radians.
     */
    public void setPolar(double r, double a) {
        this.x = Math.cos(a) * r;
        this.y = r * Math.sin(a);
    }

    /**
     * 向量与标量的乘积。
     * P * x, P * y.
     * 此方法返回新对象。
     *
     * @param s Scale factor.
     *
     * @return v * s.
     */
    public CVector times(double s) {
        return new CVector(this.x * s, this.y * s);
    }

    @Override
    public String toString() {
        return "CVector{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    /**
     * 将此向量移动给定的量。
     * 这个方法修改了这个向量。
     *
     * @param x PA * x
     * @param y PA * y
     * @return (this) 为了链接。
     */
    public CVector move(double x, double y) {
        // Unlike move(CVector), this overload changes this vector.
        this.x += x;
        this.y += y;
        return this;
    }

    /**
     * 以给定锚点为中心按给定向量缩放此向量。
     * 此方法返回新对象。
     *
     * @param anchor Anchor point.
     * @param s Scale vector.
     *
     * @return {@code (this - anchor).scale(s) + anchor}.
     */
    public CVector scale(CVector anchor, CVector s) {
        // minus returns a new vector, so the in-place scale leaves this and anchor unchanged. For
        // example (3,3) about (1,1) by (2,2) gives (5,5).
        return anchor.plus(this.minus(anchor).scale(s));
    }

    /**
     * 计算由给定角度绕给定中心旋转此向量的结果。
     * 此方法返回新对象。
     *
     * @param anchor 在其周围旋转的点。
     * @param angle 旋转角度（以弧度为单位）。负值将顺时针旋转。
     *
     * @return {@code anchor + (this - anchor).rotate(angle)}。
     */
    public CVector rotate(CVector anchor, double angle) {
        // Only the temporary difference is rotated. For example (2,1) about (1,1) by pi/2 gives
        // about (1,2).
        return anchor.plus(this.minus(anchor).rotate(angle));
    }
}
