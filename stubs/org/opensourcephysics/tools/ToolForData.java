package org.opensourcephysics.tools;

/** Plain stand-in for Open Source Physics' data tool registry: the program uses no data tool. */
public class ToolForData {
  public static void setTool(ToolForData tool) { }
}
