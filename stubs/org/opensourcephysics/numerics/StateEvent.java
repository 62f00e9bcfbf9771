package org.opensourcephysics.numerics;

/** Stand-in for Open Source Physics' StateEvent: happens when evaluate reads -getTolerance() or less. */
public interface StateEvent {
  double getTolerance();
  double evaluate(double[] state);
  /** Runs at the event; true ends the step there. */
  boolean action();
}
