package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the EJS runtime's ControlSlider: a variable between minimum and maximum, shown with its format. */
public class ControlSlider extends ControlElement {
  private static final int TICKS = 1000;
  private final JSlider slider = new JSlider(0, TICKS, 0);
  private double value, minimum, maximum = 1;
  private DecimalFormat format;
  private boolean showing;

  public ControlSlider() {
    slider.addChangeListener(e -> {
      if (showing) return;
      value = minimum + (maximum - minimum) * slider.getValue() / TICKS;
      showLabel();
      userChanged("variable", value);
      userActed();
    });
  }

  public Object getObject() { return slider; }

  protected void applyProperty(String name, Object v) {
    switch (name) {
      case "parent": addToParent(v, slider); return;
      case "variable": value = toDouble(v); break;
      case "minimum": minimum = toDouble(v); break;
      case "maximum": maximum = toDouble(v); break;
      case "format": format = new DecimalFormat(String.valueOf(v)); break;
      // Other properties, such as the EJS slider's ticks and its press and drag actions, are
      // ignored here.
      default: return;
    }
    showing = true;
    slider.setValue((int) Math.round((value - minimum) / (maximum - minimum) * TICKS));
    showing = false;
    showLabel();
  }

  private void showLabel() {
    if (format != null) slider.setBorder(BorderFactory.createTitledBorder(format.format(value)));
  }
}
