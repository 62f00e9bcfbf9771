package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;

import org.colos.ejs.library.control.swing.ControlFrame;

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

  /** Moves the content of the view's window into the applet; the window stays hidden from then on. */
  public void captureWindow(AbstractModel model, String windowName) {
    ControlFrame element = (ControlFrame) model.getView().getElement(windowName);
    JFrame window = (JFrame) element.getObject();
    element.captured = true;
    Container content = window.getContentPane();
    window.dispose();
    setContentPane(content);
    validate();
  }
}
