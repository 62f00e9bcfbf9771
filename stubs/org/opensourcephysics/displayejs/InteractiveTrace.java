package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for Open Source Physics' InteractiveTrace: the points x,y takes while active, every skipPoints-th one,
 * the last maxPoints kept (0: all). A point is joined to the one before while connected; the ELLIPSE style marks
 * each point with a circle of markerSize pixels filled with the secondary colour.
 */
public class InteractiveTrace extends InteractiveElement {
  public int maxPoints, skipPoints;
  public double markerSize;
  public boolean active, noRepeat, connected = true;
  private final List<double[]> points = new ArrayList<>();
  private int offered;

  public synchronized void addPoint() {
    if (!active || offered++ % Math.max(1, skipPoints) != 0) return;
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (noRepeat && last != null && last[0] == x && last[1] == y) return;
    points.add(new double[] {x, y, connected ? 1 : 0});
    if (maxPoints > 0 && points.size() > maxPoints) points.remove(0);
  }

  public synchronized void clear() {
    points.clear();
    offered = 0;
  }

  public synchronized int getNumberOfPoints() { return points.size(); }

  public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    g.setStroke(new BasicStroke((float) stroke));
    for (int i = 1; i < points.size(); i++) {
      double[] from = points.get(i - 1), to = points.get(i);
      if (to[2] == 1) {
        g.draw(new Line2D.Double(panel.xToPix(from[0]), panel.yToPix(from[1]), panel.xToPix(to[0]), panel.yToPix(to[1])));
      }
    }
    if (!"ELLIPSE".equals(style)) return;
    for (double[] p : points) {
      Ellipse2D marker = new Ellipse2D.Double(panel.xToPix(p[0]) - markerSize / 2, panel.yToPix(p[1]) - markerSize / 2,
          markerSize, markerSize);
      if (secondaryColor != null) {
        g.setColor(secondaryColor);
        g.fill(marker);
      }
      g.setColor(color);
      g.draw(marker);
    }
  }
}
