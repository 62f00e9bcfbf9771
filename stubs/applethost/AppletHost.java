package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Stand-in for the applet viewer that the JDK no longer has: puts the applet class named in a window, with this
 * stub (code base: where the classes are), calls init() and start(), and stop() and destroy() when the window closes.
 * Usage: java -cp CLASSES applethost.AppletHost APPLET_CLASS
 */
@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
  private final URL codeBase;

  private AppletHost(URL codeBase) { this.codeBase = codeBase; }

  public static void main(String[] args) throws Exception { start(args[0]); }

  public static Applet start(String className) throws Exception {
    Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletHost(applet.getClass().getProtectionDomain().getCodeSource().getLocation()));
    JFrame window = new JFrame(className);
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    window.add(applet);
    window.setSize(511, 591);
    window.setVisible(true);
    applet.init();
    applet.start();
    window.validate();
    return applet;
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  /** The host passes no applet parameters. */
  public String getParameter(String name) { return null; }
  /** The host is no browser: there is no applet context. */
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { }
}
