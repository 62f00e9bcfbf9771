/*
 * Applet entry point that builds the model with the applet's code base, using its parent frame
 * when there is one, and passes reset, initialize and stop on to the model.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class differentcoordinateApplet extends LauncherApplet {

    public void init () {
        super.init();
        ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
        ResourceLoader.addSearchPath("users/ntnu/fkh/");
        // With a parent frame, the model is given the "Frame" path name and that frame.
        if(getParentFrame()!=null && getParentFrame() instanceof Frame){
          _model = new differentcoordinate("Frame",getParentFrame(),getCodeBase(),this,null,true);
            _simulation = _model.getSimulation();
            _view = _model.getView();
        } else {
          _model = new differentcoordinate(null,null,getCodeBase(),this,null,true);
            _simulation = _model.getSimulation();
            _view = _model.getView();
        }
        _simulation.initEmersion();
    }

    public void _reset() { _model._reset(); }
    public void _initialize() { _model._initialize(); }
    /**
     * Stopping the applet makes the model run its exit handling.
     */
    public void stop() { _model._onExit(); }
}
