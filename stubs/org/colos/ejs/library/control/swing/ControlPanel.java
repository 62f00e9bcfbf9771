package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the EJS runtime's ControlPanel: a panel in its parent, laid out as a row (hbox) or border. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "parent": addToParent(value, panel); break;
      case "layout":
        if ("hbox".equals(value)) panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        else if ("border".equals(value)) panel.setLayout(new BorderLayout());
        break;
      default:
    }
  }
}
