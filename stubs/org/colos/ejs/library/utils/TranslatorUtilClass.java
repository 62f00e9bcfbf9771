package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/** Plain stand-in for the EJS runtime's translator utility: no translations ship with the program. */
public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }
}
