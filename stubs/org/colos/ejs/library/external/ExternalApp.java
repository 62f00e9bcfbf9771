package org.colos.ejs.library.external;

/** Stand-in for the EJS runtime's ExternalApp: the model's default one has no external application. */
public class ExternalApp {
  /** Nothing to reset: there is no external application. */
  public void resetIC() { }
}
