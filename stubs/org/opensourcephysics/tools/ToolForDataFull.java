package org.opensourcephysics.tools;

/** Plain stand-in for Open Source Physics' full data tool. */
public class ToolForDataFull extends ToolForData {
}
