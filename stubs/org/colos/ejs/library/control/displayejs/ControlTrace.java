package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveTrace;

/** Stand-in for the EJS runtime's ControlTrace: an InteractiveTrace that takes its point at every update of the view. */
public class ControlTrace extends ControlDrawable {
  private final InteractiveTrace trace;

  public ControlTrace() { this(new InteractiveTrace()); }

  private ControlTrace(InteractiveTrace trace) {
    super(trace);
    this.trace = trace;
  }

  protected void update() {
    super.update();
    trace.addPoint();
  }

  /** Forgets the points gathered. */
  public void reset() { trace.clear(); }

  protected void applyProperty(String name, Object value) {
    switch (name) {
      case "maxpoints": trace.maxPoints = (int) toDouble(value); break;
      case "skippoints": trace.skipPoints = (int) toDouble(value); break;
      case "markersize": trace.markerSize = toDouble(value); break;
      case "active": trace.active = toBoolean(value); break;
      case "norepeat": trace.noRepeat = toBoolean(value); break;
      case "connected": trace.connected = toBoolean(value); break;
      default: super.applyProperty(name, value); // memory: a plain stand-in, kept and unused
    }
  }
}
