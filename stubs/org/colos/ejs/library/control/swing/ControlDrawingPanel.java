package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Stand-in for the EJS runtime's ControlDrawingPanel: a DrawingPanel2D with a fixed world scale. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void update() {
    super.update();
    panel.repaint();
  }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "parent": addToParent(value, panel); break;
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      case "square": panel.square = toBoolean(value); break;
      // Other EJS panel properties, such as autoscaleX and gutters, are ignored here.
      default:
    }
  }
}
