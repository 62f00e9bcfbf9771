package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

/** Stand-in for the EJS runtime's ControlParticle: an InteractiveParticle; the mouse drags it while enabled. */
public class ControlParticle extends ControlDrawable {
  public ControlParticle() { super(new InteractiveParticle()); }
}
