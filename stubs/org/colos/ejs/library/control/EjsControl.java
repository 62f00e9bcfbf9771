package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the EJS runtime's EjsControl: the view's variables, its elements and their properties, the
 * listeners that hand a user's change on to the model, and the method strings that elements call.
 */
public abstract class EjsControl {
  private static int defaultScreen = -1;
  private final Object simulation;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** name and frame are the applet's wish to host a window itself: LauncherApplet.captureWindow does that here. */
  public EjsControl(Object simulation, String name, Frame frame) {
    this.simulation = simulation;
  }

  /** The screen that windows open on, from the property screen; -1 for the default one. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** Plain stand-in: files are found through ResourceLoader's search paths. */
  public void setUserCodebase(URL codebase) { }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, v -> new ArrayList<>()).add(method);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Model to view: sets every variable of the view. */
  public abstract void propagateValues();

  public void setValue(String name, Object value) { values.put(name, value); }
  public Value getValue(String name) { return new Value(values.get(name)); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) values.get(name); }
  public String getString(String name) { return (String) values.get(name); }

  /** A variable's value as getValue gives it. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void initialize() { resetElements(); }
  public void reset() { resetElements(); }

  private void resetElements() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** Gives each drawing panel a right-click menu with an entry for every description page of the simulation. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (!(element.getObject() instanceof DrawingPanel2D)) continue;
      JPopupMenu menu = new JPopupMenu();
      menu.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
          menu.removeAll();
          for (Simulation.DescriptionPage page : ((Simulation) simulation).descriptionPages) {
            JMenuItem item = new JMenuItem(page.title());
            item.addActionListener(a -> page.show());
            menu.add(item);
          }
        }
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
        public void popupMenuCanceled(PopupMenuEvent e) { }
      });
      ((DrawingPanel2D) element.getObject()).setComponentPopupMenu(menu);
    }
  }

  /** A property value: %variable% or %target.method()% read now, "quoted" text, a variable's value, or a constant. */
  Object resolve(String raw) {
    if (raw.length() > 1 && raw.startsWith("%") && raw.endsWith("%")) {
      String inside = raw.substring(1, raw.length() - 1);
      return inside.endsWith(")") ? invoke(inside) : values.get(inside);
    }
    if (raw.length() > 1 && raw.startsWith("\"") && raw.endsWith("\"")) return raw.substring(1, raw.length() - 1);
    return values.containsKey(raw) ? values.get(raw) : raw;
  }

  /** The variable that a property value links to, or null. */
  String variableOf(String raw) {
    if (raw.length() > 1 && raw.startsWith("%") && raw.endsWith("%")) raw = raw.substring(1, raw.length() - 1);
    return values.containsKey(raw) ? raw : null;
  }

  /** A user changed a variable: its listeners run while the simulation is updated. */
  void variableChanged(String variable, Object value) {
    setValue(variable, value);
    if (!updateSimulation) return;
    for (String method : listeners.getOrDefault(variable, List.of())) invoke(method);
  }

  /** Calls target.method("literal", ...) on a target from addTarget, or method(...) on the simulation. */
  public Object invoke(String call) {
    if (call == null) return null;
    int open = call.indexOf('(');
    String head = call.substring(0, open).trim();
    int dot = head.lastIndexOf('.');
    Object target = dot < 0 ? simulation : targets.get(head.substring(0, dot));
    String name = head.substring(dot + 1);
    String inside = call.substring(open + 1, call.lastIndexOf(')')).trim();
    Object[] args = inside.isEmpty() ? new Object[0] : inside.split(",");
    for (int i = 0; i < args.length; i++) args[i] = ((String) args[i]).trim().replace("\"", "");
    for (Method method : target.getClass().getMethods()) {
      if (!method.getName().equals(name) || method.getParameterCount() != args.length) continue;
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw new IllegalStateException(call + " failed", e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(call + " cannot be called", e);
      }
    }
    throw new IllegalArgumentException("no method for " + call);
  }
}
