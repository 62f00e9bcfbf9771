package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Stand-in for Open Source Physics' InteractiveParticle: an ellipse, RECTANGLE or WHEEL (turned by angle) centred at x,y. */
public class InteractiveParticle extends InteractiveElement {
  public void draw(DrawingPanel2D panel, Graphics2D g) { drawAt(panel, g, x, y); }

  protected void drawAt(DrawingPanel2D panel, Graphics2D g, double cx, double cy) {
    Shape shape = shape(panel, cx, cy);
    g.setColor(color);
    g.fill(shape);
    g.setStroke(new BasicStroke((float) stroke));
    g.setColor(Color.darkGray);
    g.draw(shape);
    if ("WHEEL".equals(style)) {
      double px = panel.xToPix(cx), py = panel.yToPix(cy);
      double rx = panel.xLength(sizex) / 2, ry = panel.yLength(sizey) / 2;
      for (double a = angle; a < angle + Math.PI; a += Math.PI / 2) {
        double c = Math.cos(a), s = Math.sin(a);
        g.draw(new Line2D.Double(px - rx * c, py + ry * s, px + rx * c, py - ry * s));
      }
    }
  }

  private Shape shape(DrawingPanel2D panel, double cx, double cy) {
    double w = panel.xLength(sizex), h = panel.yLength(sizey);
    double left = panel.xToPix(cx) - w / 2, top = panel.yToPix(cy) - h / 2;
    // Every style but RECTANGLE becomes an ellipse here, while Open Source Physics' particle also
    // has shapes such as ROUND_RECTANGLE and NONE.
    return "RECTANGLE".equals(style) ? new Rectangle2D.Double(left, top, w, h) : new Ellipse2D.Double(left, top, w, h);
  }

  public boolean contains(DrawingPanel2D panel, double px, double py) { return shape(panel, x, y).contains(px, py); }
}
