package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Open Source Physics' ODEBisectionEventSolver. An event has happened when it reads -tolerance or less
 * at the end of a step after reading more at its start; the step is then bisected until the event reads from 0 up to
 * its tolerance (just before the crossing), that state is left in the ODE's array, and the event's action() ends
 * the step or lets it go on.
 */
public class ODEBisectionEventSolver {
  private static final int MAX_BISECTIONS = 60;
  private final ODE ode;
  private final EulerRichardson solver;
  private final List<StateEvent> events = new ArrayList<>();
  private double stepSize;

  public ODEBisectionEventSolver(ODE ode, Class<?> solverClass) {
    this.ode = ode;
    try {
      // Unlike OSP's ODEBisectionEventSolver, which builds any ODESolver class, this stub works
      // only with EulerRichardson: any other class throws ClassCastException here.
      solver = (EulerRichardson) solverClass.getConstructor(ODE.class).newInstance(ode);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("cannot build the solver " + solverClass, e);
    }
  }

  public void addEvent(StateEvent event) { events.add(event); }
  public void initialize(double stepSize) { setStepSize(stepSize); }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }

  /** Advances the ODE's state by the step size, or to an event whose action ends the step; returns the time taken. */
  public double step() {
    double[] state = ode.getState();
    double remaining = stepSize;
    while (remaining > 0) {
      double[] start = state.clone();
      List<StateEvent> armed = new ArrayList<>();
      for (StateEvent event : events) if (event.evaluate(start) > -event.getTolerance()) armed.add(event);
      solver.setStepSize(remaining);
      solver.step();
      StateEvent happened = null;
      for (StateEvent event : armed) {
        if (event.evaluate(state) <= -event.getTolerance()) { happened = event; break; }
      }
      if (happened == null) return stepSize;
      double tolerance = happened.getTolerance(), low = 0, high = remaining, h = remaining;
      for (int i = 0; i < MAX_BISECTIONS; i++) {
        h = (low + high) / 2;
        System.arraycopy(start, 0, state, 0, state.length);
        solver.setStepSize(h);
        solver.step();
        double value = happened.evaluate(state);
        if (value < 0) high = h;
        else if (value < tolerance) break;
        else low = h;
      }
      remaining -= h;
      if (happened.action()) break;
    }
    return stepSize - remaining;
  }
}
