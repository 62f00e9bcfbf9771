package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Stand-in glue for Open Source Physics' drawables: what a DrawingPanel2D draws and lets the mouse drag. */
public abstract class InteractiveElement {
  public double x, y, sizex, sizey, angle, stroke = 1;
  public String style = "";
  public Color color = Color.black, secondaryColor;
  public boolean enabled;
  /** Told when the mouse has moved the element. */
  public Runnable onDrag;

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  /** Whether the pixel px,py lies on the element. */
  public boolean contains(DrawingPanel2D panel, double px, double py) { return false; }

  public void dragTo(double x, double y) {
    this.x = x;
    this.y = y;
    if (onDrag != null) onDrag.run();
  }
}
