/*
 * Thins a stroke of pen points with the Ramer–Douglas–Peucker algorithm. simplify wraps each
 * PenDataPBean as a Point2, runs the recursive douglasPeucker, and unwraps the kept points in
 * their original order, so the returned beans are the same objects as the input. A span's
 * endpoints are always kept. An interior point is kept only where its distance from the current
 * span's chord exceeds epsilon.
 */
package com.pelvalix.wlkt.util;

import com.pelvalix.wlkt.bean.PenDataPBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 笔数据简化
 */
public class PenDataSimplifier {

    interface Point2 {
        double getX();
        double getY();
    }

    private static class PointWrapper implements Point2 {

        private PenDataPBean penData;

        PointWrapper(PenDataPBean penData) {
            this.penData = penData;
        }

        @Override
        public double getX() {
            return penData.getX();
        }

        @Override
        public double getY() {
            return penData.getY();
        }

        PenDataPBean getPenData() {
            return this.penData;
        }
    }

    private static class LineSegment<P extends Point2> {

        private P start;
        private P end;

        // 以下都是常数，用来加速距离计算
        private double dx;
        private double dy;
        private double crossA;
        private double crossB;
        private double length;

        LineSegment(P start, P end) {
            this.start = start;
            this.end = end;

            this.dx = start.getX() - end.getX();
            this.dy = start.getY() - end.getY();
            this.crossA = start.getX() * end.getY();
            this.crossB = end.getX() * start.getY();
            this.length = Math.sqrt(dx * dx + dy * dy);
        }

        List<P> getPoints() {
            return Arrays.asList(start, end);
        }

        // ax + by + c = 0
        // p1(x0, y0) p2(x1, y1), ax + by = y1x0 - y0x1
        // dis = abs(Ax + By + C) / (sqrt(A^2 + B^2))
        double distanceTo(P o) {
            // Gives the distance to the infinite line through start and end, not to the segment.
            // For start (0,0), end (4,0) and point (2,3): dx=-4, dy=0, and |0*2 - (-4)*3 + 0 - 0|
            // / 4 = 3. When start equals end, length is 0 and the result is NaN, so a stroke whose
            // first and last points coincide keeps only those two.
            return Math.abs(dy * o.getX() - dx * o.getY() + crossA - crossB) / length;
        }
    }

    /**
     * 简化笔数据
     *
     * @param penDataList
     * @param epsilon 公差，这个越大过滤掉的点越多，越小过滤掉的点越少，0表示不做过滤
     * @return 过滤过后的数据
     */
    public static List<PenDataPBean> simplify(List<PenDataPBean> penDataList, double epsilon) {
        List<PenDataPBean> results = new ArrayList<>();
        List<PointWrapper> inputPoints = new ArrayList<>();
        List<PointWrapper> outputPoints;

        for (PenDataPBean penData : penDataList) {
            inputPoints.add(new PointWrapper(penData));
        }

        outputPoints = douglasPeucker(inputPoints, epsilon);

        for (PointWrapper pw : outputPoints) {
            results.add(pw.getPenData());
        }

        return results;
    }

    private static <P extends Point2> List<P> douglasPeucker(List<P> pl, double epsilon) {
        List<P> result;

        // With epsilon 0, only points at distance 0 from the chord are dropped; exactly collinear
        // points still go.
        if(epsilon < 0) {
            throw new IllegalArgumentException("Epsilon cannot be less then 0.");
        }

        // An empty list throws here. A single point is returned twice, because start and end are
        // the same element.
        LineSegment<P> lineSegment = new LineSegment<P>(pl.get(0), pl.get(pl.size() - 1));
        double maxDistance = 0;
        int index = 0;

        // 从头尾中间找到一个距离最远的点index和距离，把index拿来当切割头尾的点，找不到index就说明线段上没有合适的点
        for (int i = 1; i < pl.size() - 1; i++) {
            double distance = lineSegment.distanceTo(pl.get(i));
            if (distance > maxDistance) {
                maxDistance = distance;
                index = i;
            }
        }

        if (maxDistance > epsilon) {
            // 把切割下来的两段再进行一次小样条还原
            List<P> leftPart = douglasPeucker(pl.subList(0, index + 1), epsilon);
            List<P> rightPart = douglasPeucker(pl.subList(index, pl.size()), epsilon);

            // 小样条两边再合起来
            result = new ArrayList<>(leftPart);
            // Drops the right half's first point, which is the split point already ending the left
            // half. For example, [p0,p2] and [p2,p4] merge to [p0,p2,p4].
            result.addAll(rightPart.subList(1, rightPart.size()));
        } else {
            result = lineSegment.getPoints();
        }

        return result;
    }

}
