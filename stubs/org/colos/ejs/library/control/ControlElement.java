package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the EJS runtime's ControlElement: an element of the view and its properties. A property is applied
 * when set and again at every update of the view, but only when its value differs from the one applied last.
 */
public abstract class ControlElement {
  EjsControl control;
  private final Map<String, String> properties = new LinkedHashMap<>();
  private final Map<String, Object> applied = new HashMap<>();

  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    apply(name);
    return this;
  }

  /** The Swing component or drawable that this element shows. */
  public abstract Object getObject();

  /** Clears what the element has gathered. */
  public void reset() { }

  /** Re-applies the properties whose values have changed. */
  protected void update() {
    for (String name : properties.keySet()) apply(name);
  }

  private void apply(String name) {
    Object value = control.resolve(properties.get(name));
    if (applied.containsKey(name) && Objects.deepEquals(value, applied.get(name))) return;
    applied.put(name, value instanceof double[] ? ((double[]) value).clone() : value);
    applyProperty(name, value);
  }

  /** Shows a property's value; properties the element does not know are kept and do nothing. */
  protected abstract void applyProperty(String name, Object value);

  protected String getProperty(String name) { return properties.get(name); }

  /** The user changed what a property shows: its linked variable takes the value and the variable's listeners run. */
  protected void userChanged(String property, Object value) {
    String raw = properties.get(property);
    String variable = raw == null ? null : control.variableOf(raw);
    if (variable == null) return;
    applied.put(property, value);
    control.variableChanged(variable, value);
  }

  /** After a user's action: the element's second action. */
  protected void userActed() { control.invoke(properties.get("_ejs_SecondAction_")); }

  /** Calls a method string of this element's properties, such as action or onExit. */
  protected void invokeProperty(String name) { control.invoke(properties.get(name)); }

  /** Adds a component to the parent element named, at the element's position (north, south, center, ...). */
  protected void addToParent(Object parentName, Component component) {
    Container parent = (Container) objectOf(parentName);
    String position = properties.get("position");
    parent.add(component, position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1));
    parent.validate();
  }

  /** The object of the element named. */
  protected Object objectOf(Object elementName) { return control.getElement(String.valueOf(elementName)).getObject(); }

  /** A number: a variable's value, or a constant; a word naming no variable is a variable nobody set, 0. */
  protected static double toDouble(Object value) {
    if (value instanceof Number) return ((Number) value).doubleValue();
    try {
      return Double.parseDouble(String.valueOf(value).trim());
    } catch (NumberFormatException unset) {
      return 0;
    }
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value).trim());
  }

  /** A colour by name (gray, lightGray, red, ...) or r,g,b or r,g,b,a. */
  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String text = String.valueOf(value).trim();
    String[] parts = text.split(",");
    if (parts.length >= 3) {
      int[] c = new int[] {0, 0, 0, 255};
      for (int i = 0; i < parts.length && i < 4; i++) c[i] = (int) toDouble(parts[i]);
      return new Color(c[0], c[1], c[2], c[3]);
    }
    try {
      return (Color) Color.class.getField(text).get(null);
    } catch (ReflectiveOperationException unknown) {
      return Color.black;
    }
  }

  /** Two numbers written x,y. */
  protected static int[] toPair(Object value) {
    String[] parts = String.valueOf(value).split(",");
    return new int[] {(int) toDouble(parts[0]), (int) toDouble(parts[1])};
  }
}
