/*
 * Drives the differentcoordinate simulation through its Swing view on the event dispatch thread.
 * Each test builds a model with start(), main, the applet host or a child JVM, then clicks
 * buttons, moves the slider or dispatches mouse events, and checks model fields and view elements.
 * The shared field model lets closeWindows pause a running loop and dispose every window after
 * each test, so no timer from one test keeps stepping into the next. Tests that play in real time
 * sleep while the timer ticks, so their checks are inequalities such as t > 0 rather than exact
 * values.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import applethost.AppletHost;

/** The program driven as its users drive it, and the model rules it rests on. */
@SuppressWarnings("removal")
public class differentcoordinateTest {
  /**
   * Set by start() or by the applet test, and read by closeWindows after each test.
   */
  private differentcoordinate model;

  @After
  public void closeWindows() throws Exception {
    onEdt(() -> {
      // A null xp marks a model whose memory was already freed, as the applet test checks after
      // stop, so _pause is skipped then.
      if (model != null && model.xp != null) model._pause();
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  private differentcoordinateView start() throws Exception {
    model = new differentcoordinate(new String[0]);
    // invokeAndWait with an empty action returns only after the events that the constructor queued
    // have run.
    onEdt(() -> { }); // the window lays itself out
    return model._view;
  }

  @Test
  public void mainOpensTheFrameEvenWithAnUnknownLookAndFeel() throws Exception {
    // An unknown look-and-feel name must not stop the frame from opening, and the frame is then
    // found among all windows by its title.
    differentcoordinate.main(new String[] {"-_lookAndFeel", "NoSuchLook"});
    JFrame frame = null;
    for (Window window : Window.getWindows()) {
      if (window.isVisible() && window instanceof JFrame && "Frame".equals(((JFrame) window).getTitle())) frame = (JFrame) window;
    }
    assertNotNull(frame);
    assertEquals(new Rectangle(23, 25, 511, 591), frame.getBounds());
    List<String> texts = new ArrayList<>();
    for (JButton button : find(frame, JButton.class)) texts.add(button.getText());
    // find walks depth-first in component order, so this list also checks the order of the
    // buttons.
    assertEquals(List.of("reset", "initialize", "play"), texts);
    assertEquals("vx=40.0", sliderLabel(find(frame, JSlider.class).get(0)));
    assertEquals(1, find(frame, DrawingPanel2D.class).size());
  }

  @Test
  public void playMovesTheSceneAndPauseStopsIt() throws Exception {
    differentcoordinateView view = start();
    // Start values are kept so that the motion checks below are relative to them.
    double x1 = model.x1, x2 = model.x2, xp0 = model.xp[0];
    onEdt(view.playpause::doClick);
    assertEquals("pause", view.playpause.getText());
    assertFalse(view.reset.isEnabled() || view.initialize.isEnabled());
    // Real time for the Swing timer to tick; the checks below need only that some steps ran, not
    // how many.
    Thread.sleep(600);
    onEdt(view.playpause::doClick);
    assertEquals("play", view.playpause.getText());
    assertTrue(view.reset.isEnabled() && view.initialize.isEnabled());
    assertFalse(model._isPlaying());
    assertTrue(model.x1 > x1 && model.t > 0 && model.xp[0] < xp0);
    assertEquals(x2, model.x2, 0);
    assertTrue(view.Trace1.getNumberOfPoints() > 1 && view.Trace1a.getNumberOfPoints() > 0);
  }

  @Test
  public void resetBringsBackEveryStartValue() throws Exception {
    differentcoordinateView view = start();
    // A slider value of 200 gives vx 20, since the slider counts tenths (250 gives 25 below).
    onEdt(() -> view.Slidervx.setValue(200));
    playAWhile(view);
    onEdt(view.reset::doClick);
    assertEquals(40, model.vx, 0);
    assertEquals(-48, model.x1, 1e-9);
    assertEquals(0, model.t, 0);
    assertEquals(0, view.Trace1.getNumberOfPoints());
    assertEquals("vx=40.0", sliderLabel(view.Slidervx));
  }

  @Test
  public void initializeBringsBackTheStartButKeepsTheSpeed() throws Exception {
    differentcoordinateView view = start();
    onEdt(() -> view.Slidervx.setValue(200));
    playAWhile(view);
    onEdt(view.initialize::doClick);
    // initialize keeps the slider-set speed of 20 while x1 goes back to -48.
    assertEquals(20, model.vx, 1e-9);
    assertEquals(-48, model.x1, 1e-9);
    assertEquals(model.y2 + model.H2 - model.size2, model.py2, 0);
    assertEquals(0, view.Trace1a.getNumberOfPoints() + view.Trace2.getNumberOfPoints());
  }

  @Test
  public void theSliderSetsTheSpeed() throws Exception {
    differentcoordinateView view = start();
    onEdt(() -> view.Slidervx.setValue(250));
    assertEquals(25, model.vx, 1e-9);
    assertEquals("vx=25.0", sliderLabel(view.Slidervx));
    // The arrow's sizex follows vx, here 25.
    assertEquals(25, view.ArrowV1.sizex, 1e-9);
  }

  @Test
  public void localeZhTwTranslatesTheButtonsAndOthersOnlyInitialize() throws Exception {
    differentcoordinateView view = start();
    playAWhile(view);
    // An unknown locale leaves the English text but still reinitialises the model, so t is back at
    // 0.
    onEdt(() -> model.locale("xx"));
    assertEquals(0, model.t, 0);
    assertEquals("reset", view.reset.getText());
    onEdt(() -> model.locale("zh_tw"));
    assertEquals(List.of("重設", "初始化", "播放"), List.of(view.reset.getText(), view.initialize.getText(), view.playpause.getText()));
    // The label that the play button shows after a press is translated as well.
    onEdt(view.playpause::doClick);
    assertEquals("暫停", view.playpause.getText());
  }

  @Test
  public void theIntroPageOpensFromTheDrawingsMenu() throws Exception {
    differentcoordinateView view = start();
    List<String> text = new ArrayList<>();
    onEdt(() -> {
      JPopupMenu menu = view.DrawingPanel.getComponentPopupMenu();
      // The menu fills itself from the simulation's description pages only when it becomes
      // visible, so show must come before getComponent(0).
      menu.show(view.DrawingPanel, 20, 20);
      AbstractButton entry = (AbstractButton) menu.getComponent(0);
      assertEquals("Intro Page", entry.getText());
      entry.doClick();
      for (Window window : Window.getWindows()) {
        if (window.isVisible() && window instanceof JFrame && "Intro Page".equals(((JFrame) window).getTitle())) {
          // Comparing Rectangle(size) checks only the width and height, not where the window
          // opened.
          assertEquals(new Rectangle(563, 381), new Rectangle(window.getSize()));
          JEditorPane page = find(window, JEditorPane.class).get(0);
          text.add(page.getText());
        }
      }
    });
    // text gets one entry per matching window, so a size of 1 also checks that exactly one Intro
    // Page opened.
    assertTrue(text.toString(), text.size() == 1 && text.get(0).contains("seen from the box"));
  }

  @Test
  public void theAppletHostsTheFrameAndStopEndsTheLoop() throws Exception {
    Applet applet = AppletHost.start(differentcoordinateApplet.class.getName());
    model = (differentcoordinate) ((differentcoordinateApplet) applet)._model;
    differentcoordinateView view = model._view;
    assertTrue(SwingUtilities.isDescendingFrom(view.DrawingPanel, applet));
    assertTrue(SwingUtilities.isDescendingFrom(view.playpause, applet));
    // The host puts the view's content into the applet, so the view's own Frame must stay hidden,
    // even after the reset below.
    assertFalse(view.Frame.isVisible());
    playAWhile(view);
    onEdt(view.reset::doClick);
    assertFalse(view.Frame.isVisible());
    onEdt(view.playpause::doClick);
    onEdt(applet::stop);
    assertFalse(model._isPlaying());
    // stop ends the loop and frees the model's memory, which leaves xp null.
    assertNull(model.xp);
  }

  @Test
  public void closingTheWindowRunsOnExitThenExits() throws Exception {
    // A child JVM runs this class's main, so the exit that closing the window causes does not end
    // the test JVM; its errors are merged into the output.
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), differentcoordinateTest.class.getName()).redirectErrorStream(true).start();
    // waitFor gives false if the child has not exited within 60 seconds.
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    String out = new String(process.getInputStream().readAllBytes());
    assertEquals(out, 0, process.exitValue());
    assertTrue(out, out.contains("exits with the loop stopped true and memory freed true"));
  }

  /** The program of the window-closing test: started as its user starts it, played, then its window closed. */
  public static void main(String[] args) throws Exception {
    differentcoordinate model = new differentcoordinate(args);
    // The hook runs as the child JVM exits and prints whether the loop had stopped and the memory
    // was freed.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(
        "exits with the loop stopped " + !model._isPlaying() + " and memory freed " + (model.xp == null))));
    onEdt(() -> {
      model._view.playpause.doClick();
      JFrame frame = (JFrame) model._view.Frame;
      // WINDOW_CLOSING is the event a user's close sends; the program must exit on it, or the
      // parent's waitFor times out.
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
  }

  @Test
  public void draggingMovesOnlyEnabledElements() throws Exception {
    differentcoordinateView view = start();
    DrawingPanel2D panel = view.DrawingPanel;
    double[] before = {model.x1, model.y1, model.py1, model.x2, model.y2, model.py2};
    // Particle2's pixel place is taken before the drags, from values that those drags must leave
    // unchanged.
    int x = (int) panel.xToPix(model.x2), y = (int) panel.yToPix(model.py2);
    // Each drag here moves the mouse 40 pixels up the screen.
    drag(panel, (int) panel.xToPix(0), (int) panel.yToPix(model._method_for_line2_y()), -40); // line2: disabled
    drag(panel, (int) panel.xToPix(model.x2 + 30), (int) panel.yToPix(model.y2), -40); // box2: disabled
    // Exact equality, because a drag on a disabled element must not touch any model coordinate.
    assertArrayEquals(before, new double[] {model.x1, model.y1, model.py1, model.x2, model.y2, model.py2}, 0);
    drag(panel, x, y, -40); // Particle2
    // py2 takes the y of the pixel row where the mouse was let go, and the drawn Particle2 is set
    // back from py2.
    assertEquals(panel.pixToY(y - 40), model.py2, 1e-9);
    assertEquals(model.py2, view.Particle2.y, 0);
  }

  @Test
  public void bothBallsBounceOffTheirFloorsWithoutPausing() throws Exception {
    start();
    // The speed at the floor from the drop height: v = sqrt(2 g (py1 - py1m)).
    double speed = Math.sqrt(2 * model.g * (model.py1 - model.py1m));
    onEdt(() -> {
      // The timer's ticks queue on this same thread, so none run during the hand-driven loop; it
      // ends once both vy are positive, after both bounces, or after 100 steps.
      model.playpause();
      for (int i = 0; i < 100 && (model.vy1 <= 0 || model.vy2 <= 0); i++) {
        model.step();
        model.update();
      }
    });
    assertTrue(model._isPlaying());
    // A tolerance of 0.05 allows for the finite time step.
    assertEquals(speed, model.vy1, 0.05);
    assertEquals(speed, model.vy2, 0.05);
    assertTrue(model.py1 > model.py1m && model.py2 > model.py2m);
  }

  @Test
  public void constraintsWrapTheBoxAndTheGroundAndPauseBelowTheFloor() throws Exception {
    start();
    onEdt(() -> {
      model.x1 = model.xmax + model.W2 + 1;
      model.xp[3] = model.xp2[3] - model.dx - 1;
      model.update();
      // x1 wraps back by one span, xmax - xmin + W, so xmax + W2 + 1 becomes xmin - W + W2 + 1.
      assertEquals(model.xmax + model.W2 + 1 - (model.xmax - model.xmin + model.W), model.x1, 1e-9);
      // xp[3] is moved by dx, from xp2[3] - dx - 1 to xp2[3] - 1.
      assertEquals(model.xp2[3] - 1, model.xp[3], 1e-9);
      assertFalse(model.con);
      model.update();
      // con turns true only on the update after the wrap.
      assertTrue(model.con);
      model.playpause();
      // A py2 below its floor py2m makes update pause the simulation and put the button label back
      // to play.
      model.py2 = model.py2m - 1;
      model.update();
      assertFalse(model._isPlaying());
      assertEquals("play", model.label);
    });
  }

  private void playAWhile(differentcoordinateView view) throws Exception {
    onEdt(view.playpause::doClick);
    // 400 ms of play, then a pause, after which time must have advanced.
    Thread.sleep(400);
    onEdt(view.playpause::doClick);
    assertTrue(model.t > 0);
  }

  /** Presses the left button at x,y, drags it by dy pixels and lets go. */
  private static void drag(Component c, int x, int y, int dy) throws Exception {
    onEdt(() -> {
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y + dy, 1, false, MouseEvent.BUTTON1));
      // The release carries no button mask, as a real release does once the button is up.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y + dy, 1, false, MouseEvent.BUTTON1));
    });
  }

  /**
   * The cast fails if the slider's border is not a TitledBorder.
   */
  private static String sliderLabel(JSlider slider) { return ((TitledBorder) slider.getBorder()).getTitle(); }

  /**
   * Collects matches in depth-first component order, and a matching Container is searched inside
   * as well.
   */
  private static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(find((Container) c, type));
    }
    return found;
  }

  /**
   * An exception thrown in action, failed assertions included, comes back from invokeAndWait
   * wrapped in an InvocationTargetException and so fails the test.
   */
  private static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }
}
