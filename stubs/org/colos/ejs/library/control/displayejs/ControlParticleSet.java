package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

/** Stand-in for the EJS runtime's ControlParticleSet: elementnumber particles, x an array or one number. */
public class ControlParticleSet extends ControlDrawable {
  private final ElementSet set;

  public ControlParticleSet() { this(new ElementSet()); }

  private ControlParticleSet(ElementSet set) {
    super(set);
    this.set = set;
  }

  protected void applyProperty(String name, Object value) {
    if ("elementnumber".equals(name)) set.number = (int) toDouble(value);
    else if ("x".equals(name)) set.xs = value instanceof double[] ? ((double[]) value).clone() : null;
    super.applyProperty(name, value);
  }
}
