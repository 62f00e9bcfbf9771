package org.opensourcephysics.numerics;

/** Stand-in for Open Source Physics' EulerRichardson: one midpoint step of the ODE's own state array. */
public class EulerRichardson {
  private final ODE ode;
  private double stepSize = 0.1;

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }

  public double step() {
    double[] state = ode.getState();
    double[] rate = new double[state.length];
    double[] mid = new double[state.length];
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) mid[i] = state[i] + rate[i] * stepSize / 2;
    ode.getRate(mid, rate);
    for (int i = 0; i < state.length; i++) state[i] += rate[i] * stepSize;
    return stepSize;
  }
}
