/*
 * Declares the model's abstract steps, and each underscore method hands its call on to
 * getSimulation().
 */
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

/** Stand-in for the EJS runtime's AbstractModel: the model's fields and the calls it hands on to its simulation. */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public boolean _isPlaying() { return getSimulation().isPlaying(); }
  public void _onExit() { getSimulation().onExit(); }
}
