package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in glue for the EJS runtime's drawable elements: the properties they share. When the mouse moves an
 * enabled element, its x and y variables take the new place, their listeners run, then _ejs_SecondAction_.
 */
abstract class ControlDrawable extends ControlElement {
  private final InteractiveElement element;

  ControlDrawable(InteractiveElement element) {
    this.element = element;
    element.onDrag = () -> {
      userChanged("x", element.x);
      userChanged("y", element.y);
      userActed();
    };
  }

  public Object getObject() { return element; }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "parent": ((DrawingPanel2D) objectOf(value)).addElement(element); break;
      case "x": element.x = toDouble(value); break;
      case "y": element.y = toDouble(value); break;
      case "sizex": element.sizex = toDouble(value); break;
      case "sizey": element.sizey = toDouble(value); break;
      case "angle": element.angle = toDouble(value); break;
      case "stroke": element.stroke = toDouble(value); break;
      case "style": element.style = String.valueOf(value); break;
      case "color": element.color = toColor(value); break;
      case "secondaryColor": element.secondaryColor = toColor(value); break;
      case "enabled": element.enabled = toBoolean(value); break;
      default:
    }
  }
}
