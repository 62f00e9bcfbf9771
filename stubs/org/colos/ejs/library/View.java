package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the EJS runtime's View: what the simulation asks of the program's view. */
public interface View {
  ControlElement getElement(String name);
  void update();
  void reset();
  void initialize();
  void read();
  void read(String name);
}
