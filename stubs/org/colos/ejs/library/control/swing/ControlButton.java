package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the EJS runtime's ControlButton: a click runs action, then _ejs_SecondAction_. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> {
      invokeProperty("action");
      userActed();
    });
  }

  public Object getObject() { return button; }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "parent": addToParent(value, button); break;
      case "text": button.setText(String.valueOf(value)); break;
      case "enabled": button.setEnabled(toBoolean(value)); break;
      // Other EJS button properties, such as image and tooltip, are ignored here.
      default:
    }
  }
}
