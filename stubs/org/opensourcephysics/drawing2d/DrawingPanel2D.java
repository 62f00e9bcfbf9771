package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.displayejs.InteractiveElement;

/**
 * Stand-in for Open Source Physics' DrawingPanel2D: draws its elements in world coordinates, the same scale on both
 * axes when square; the left button drags the topmost enabled element under the pointer.
 */
public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean square;
  private final List<InteractiveElement> elements = new ArrayList<>();
  private InteractiveElement dragged;

  public DrawingPanel2D() {
    setBackground(Color.white);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragged = null;
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        for (int i = elements.size() - 1; i >= 0 && dragged == null; i--) {
          InteractiveElement element = elements.get(i);
          if (element.enabled && element.contains(DrawingPanel2D.this, e.getX(), e.getY())) dragged = element;
        }
      }
      public void mouseDragged(MouseEvent e) {
        if (dragged != null) dragged.dragTo(pixToX(e.getX()), pixToY(e.getY()));
      }
      public void mouseReleased(MouseEvent e) { dragged = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(InteractiveElement element) {
    elements.add(element);
    repaint();
  }

  /** Pixels per world unit along x (or y): the smaller of the two on both axes when square. */
  private double scale(boolean alongX) {
    double sx = getWidth() / (maximumX - minimumX), sy = getHeight() / (maximumY - minimumY);
    return square ? Math.min(sx, sy) : alongX ? sx : sy;
  }

  public double xToPix(double x) { return getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scale(true); }
  public double yToPix(double y) { return getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scale(false); }
  public double pixToX(double px) { return (minimumX + maximumX) / 2 + (px - getWidth() / 2.0) / scale(true); }
  public double pixToY(double py) { return (minimumY + maximumY) / 2 - (py - getHeight() / 2.0) / scale(false); }
  /** Pixels of a length along x (or y) in world units. */
  public double xLength(double dx) { return dx * scale(true); }
  public double yLength(double dy) { return dy * scale(false); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement element : elements) element.draw(this, g2);
    g2.dispose();
  }
}
