package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;

/** Stand-in for the EJS runtime's LauncherApplet: an applet that shows a window of its simulation's view inside itself. */
@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame holding the applet, or null. */
  public Frame getParentFrame() {
    Component c = getParent();
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return (Frame) c;
  }

  /**
   * Moves the content of the view's window into the applet and closes the window. It stays hidden: it waits for no
   * reset to show, and the view's later visible settings repeat the value already applied, so they are not applied again.
   */
  public void captureWindow(AbstractModel model, String windowName) {
    JFrame window = (JFrame) model.getView().getElement(windowName).setProperty("waitForReset", "false").getObject();
    Container content = window.getContentPane();
    window.dispose();
    setContentPane(content);
    validate();
  }
}
