package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Stand-in for Open Source Physics' ElementSet: a number of like particles, each at its own x when xs is set. */
public class ElementSet extends InteractiveParticle {
  public int number;
  public double[] xs;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (int i = 0; i < number; i++) drawAt(panel, g, xs != null && i < xs.length ? xs[i] : x, y);
  }

  public boolean contains(DrawingPanel2D panel, double px, double py) { return false; }
}
