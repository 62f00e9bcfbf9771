package org.colos.ejs.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/** Stand-in for the EJS runtime's Simulation: the loop that steps the model and updates the view. */
public abstract class Simulation {
  public TranslatorUtilClass translatorUtil;
  public VideoUtilClass videoUtil;
  /** The pages that the drawing panels' right-click menu offers (EjsControl.addElementsMenuEntries). */
  public final List<DescriptionPage> descriptionPages = new ArrayList<>();
  private AbstractModel model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private boolean loopEnabled = true;
  private final Timer timer = new Timer(100, e -> tick());

  /** Plain stand-in: the EJS library folder is not needed here. */
  public static void setPathToLibrary(String path) { }
  /** Plain stand-in: the program never runs inside the EJS editor here. */
  public void setUnderEjs(boolean underEjs) { }
  /** Plain stand-in: files are found through ResourceLoader's search paths. */
  public void setCodebase(URL codebase) { }
  /** Plain stand-in: main reads the program's options itself. */
  public void processArguments(String[] args) { }
  /** Plain stand-in: there is no EJS editor to join. */
  public void initEmersion() { }
  /** Plain stand-in: no language menu calls it here. */
  protected void setViewLocale() { }

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** No translations ship: the text itself. */
  public String translateString(String key, String text) { return text; }

  public void disableLoop() { loopEnabled = false; }
  public void enableLoop() { loopEnabled = true; }

  private void tick() {
    if (!loopEnabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    model.update();
    view.update();
  }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    view.update();
  }

  public void updateAfterModelAction() { view.update(); }
  public void apply(String variable) { view.read(variable); }

  public void onExit() {
    pause();
    model._freeMemory();
  }

  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionPages.add(new DescriptionPage(title, file, width, height));
  }

  /** A page of HTML found through ResourceLoader's search paths, shown in a window of its own size. */
  public record DescriptionPage(String title, String file, int width, int height) {
    public JFrame show() {
      URL url = ResourceLoader.getResource(file);
      String html = "<html><body>The page " + file + " was not found.</body></html>";
      if (url != null) {
        try (InputStream in = url.openStream()) {
          html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
          html = "<html><body>The page " + file + " could not be read: " + e.getMessage() + "</body></html>";
        }
      }
      JEditorPane page = new JEditorPane("text/html", html);
      page.setEditable(false);
      JFrame window = new JFrame(title);
      window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      window.add(new JScrollPane(page));
      window.setSize(width, height);
      window.setVisible(true);
      return window;
    }
  }
}
