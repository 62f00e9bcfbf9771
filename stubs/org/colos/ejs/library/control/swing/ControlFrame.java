package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * Stand-in for the EJS runtime's ControlFrame: a window; closing it runs onExit, then ends the program if exit is true.
 * With waitForReset true, the window shows only at the view's first reset, once it is built and placed.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, resetDone;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        invokeProperty("onExit");
        if (toBoolean(getProperty("exit"))) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  /** The view's first reset shows a window that waits for it, if it is visible. */
  public void reset() {
    if (!waitingForReset()) return;
    resetDone = true;
    frame.setVisible(visible);
  }

  private boolean waitingForReset() { return !resetDone && toBoolean(getProperty("waitForReset")); }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "title": frame.setTitle(String.valueOf(value)); break;
      case "layout": if ("border".equals(value)) frame.getContentPane().setLayout(new BorderLayout()); break;
      case "visible":
        visible = toBoolean(value);
        if (!waitingForReset()) frame.setVisible(visible);
        break;
      case "background": frame.getContentPane().setBackground(toColor(value)); break;
      case "size": int[] size = toPair(value); frame.setSize(size[0], size[1]); break;
      case "location":
        int[] at = toPair(value);
        Rectangle screen = new Rectangle();
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int k = EjsControl.getDefaultScreen();
        if (k >= 0 && k < screens.length) screen = screens[k].getDefaultConfiguration().getBounds();
        frame.setLocation(screen.x + at[0], screen.y + at[1]);
        break;
      default:
    }
  }
}
