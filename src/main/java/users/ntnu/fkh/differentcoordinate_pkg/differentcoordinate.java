/*
 * Integrates a scene in which box 1 moves right at speed vx while an angle cta changes at
 * -vx/size, box 2 stays in place, and a row of n markers moves left at the same speed. A ball in
 * each box falls under g, and its vertical velocity is reversed when it reaches its floor height.
 * reset() sets every default, allocates the marker arrays and builds the solver, so it must run
 * before initialize(), which places the markers and resyncs the solver. Each step() copies the
 * public fields into the solver state, integrates with an event-aware Euler-Richardson solver, and
 * copies the result back, so field changes made by update() carry into the next step. The
 * _method_for_* getters supply values to the view's elements.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EulerRichardson;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEBisectionEventSolver;
import org.opensourcephysics.numerics.StateEvent;
import org.opensourcephysics.tools.ResourceLoader;

public class differentcoordinate extends AbstractModel {
  public differentcoordinateSimulation _simulation= null;
  public differentcoordinateView _view= null;
  public differentcoordinate _model= this;

  public static String _getEjsModel() { return "users/ntnu/fkh/differentcoordinate.xml"; }
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
  public static Set<String> _getEjsResources(){ return new HashSet<String>(); }

  /**
   * Reads the launcher options: -_lookAndFeel takes the next argument as the look-and-feel name,
   * and the two decorate flags only matter when a look and feel was given.
   */
  public static void main(String[] args) {
    String lookAndFeel= null;
    boolean decorateWindows= true;
    if (args != null) {
      for (int i= 0; i < args.length; i++) {
        if (args[i].equals("-_lookAndFeel")) lookAndFeel= args[++i];
        else if (args[i].equals("-_decorateWindows")) decorateWindows= true;
        else if (args[i].equals("-_doNotDecorateWindows")) decorateWindows= false;
      }
    }
    if (lookAndFeel != null) {
      OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
    }
    boolean inEJS_mode= false;
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    try {
      // The osp_ejs system property marks a run from inside the authoring environment; the library
      // path is set on both branches, so only the flag differs.
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
        inEJS_mode= true;
      }
    } catch (Exception exc) {
      inEJS_mode= false;
    }
    // A missing or non-numeric screen property throws here and is ignored, which leaves the
    // default screen in place.
    try {
      int k= Integer.parseInt(System.getProperty("screen"));
      EjsControl.setDefaultScreen(k);
    } catch (Exception exc) {}
    if (!inEJS_mode) Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
    new differentcoordinate(args);
  }

 /**
  * Empty constructor
  */
  public differentcoordinate() { this(null,null,null,null,null,false); }

 /**
  * Standard constructor
  * @param args String[]
  */
  public differentcoordinate(String[] args) { this(null,null,null,null,args,true); }

  /**
   * Shared by main and the applet: it builds the simulation around this model, takes the view from
   * it, and lets the simulation process the arguments, which may be null.
   */
  public differentcoordinate(String _simulationPathName, Frame _simulationFrame,
            java.net.URL _simulationUrl, LauncherApplet _simulationApplet,
            String[] args, boolean ejsMode) {
    super();
    __theArguments= args;
    __theApplet= _simulationApplet;
    NumberFormat numberFormat = NumberFormat.getInstance();
    if( numberFormat instanceof DecimalFormat)
        ((DecimalFormat)numberFormat).getDecimalFormatSymbols().setDecimalSeparator('.');


    _simulation = new differentcoordinateSimulation(this,_simulationPathName,_simulationFrame,_simulationUrl,ejsMode);
    _view = (differentcoordinateView) _simulation.getView();
    _simulation.processArguments(args);
  }

  public View getView() { return _view; }

  public Simulation getSimulation() { return _simulation; }

  /**
   * Restarts the ODE solver from the current field values; _external comes from the base class.
   */
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /**
   * The external-application hooks do nothing here, and the init command is always empty.
   */
  public String _externalInitCommand(String varValues) {
    return "";
  }

  public synchronized void _externalSetValues(boolean changeBefore, ExternalApp _external) {
  }

  public synchronized void _externalGetValues(boolean changeBefore, ExternalApp _external) {
  }

  /**
   * Geometry defaults are derived in declaration order from range: with range 200, xmin=-100,
   * xmax=100, size=10, H=50, W=100 and W2=40, so box 1 starts at x1=-100+40+12=-48.
   */
  public double range = 200;
  public double xmin = (-range/2);
      public double xmax = (range/2);
  public double ymin = (-range/2);
      public double ymax = (range/2);
  public double t = 0;
  public double dt = 0.05;
  public double size = (range/20);
  public double size2 = size/2;
  public double stroke = 2;
  public double H = (5*size);
  public double H2 = H/2;
  public double W = (2*H);
  public double W2 = (W/2.-size);
  public double x1 = (xmin+W2+size*1.2);
  public double y1 = (H/2+size);
  /**
   * Ball 1 starts at 35+25-5=55, above its bounce height py1m=12.5.
   */
  public double py1 = (y1+H2-size2);
      public double x1a = (x1-W2);
    public double x1b = (x1+W2);
      public double cta = 0;
  public double x2 = x1;
  /**
   * Box 2 sits below box 1 at y2=-25-20=-45, so its ball starts at py2=-25 and bounces at
   * py2m=-67.5.
   */
  public double y2 = (-H/2-2*size);
  public double py2 = (y2+H2-size2);
      public double x2a = (x2-W2);
    public double x2b = (x2+W2);
      public int npt = 200;
  public double psize = 5;
  /**
   * h2m=25-2.5=22.5 below each box centre gives the floor heights py1m and py2m that the two
   * events detect.
   */
  public double h2m = H2-size2/2;
      public double py1m = (y1-h2m);
    public double py2m = (y2-h2m);
      public boolean con = true;
  public int n = 15;
  /**
   * Marker positions and their starting positions; both stay null until reset() allocates them
   * with length n.
   */
  public double[] xp;
  public double[] xp2;
  /**
   * vx=100/2*0.8=40, and dx=200/14≈14.29 spaces the n markers across the width.
   */
  public double vx = xmax/2*0.8;
      public double dx = (xmax-xmin)/(n-1);
  public double omega = 0;
  public double vy1 = 0;
  public double vy2 = 0;
  public double g = 9.8;
  /**
   * label must always hold the same String object as l_play or l_pause, because playpause compares
   * references.
   */
  public String l_play = "play";
  public String l_pause = "pause";
  public String l_reset = "reset";
  public String l_init = "initialize";
  public String label = l_play;
  public String l_step = "step";

  /**
   * Spreads the markers at cell centres xmin+(i+0.5)*dx, e.g. -92.86 for i=0 and about 107.14 for
   * i=14, and records these as the reference positions in xp2. It then returns the balls, box 1
   * and the angle to their start and clears the four view traces by element name.
   */
  public  void _initialization1() {
    for (int i=0;i<n;i++) {
      xp2[i] =xp[i] = (xmin+(i+0.5)*dx);
    }
    t = 0;
    py1 = (y1+H2-size2);
      py2 = (y2+H2-size2);
      omega = 0;
      cta = 0;
      vy2 = 0;
      vy1 = 0;
      x1 = (xmin+W2+size*1.2);
    _view.getElement("Trace1").reset();
    _view.getElement("Trace2").reset();
    _view.getElement("Trace1a").reset();
    _view.getElement("Trace2a").reset();
  }

  /**
   * The solver state is laid out as x1, cta, the xp entries, py1, vy1, py2, vy2, t, so its length
   * is xp.length+7; every copy in or out below must keep this order.
   */
  private class _ODE_evolution1 implements ODE {
    private ODEBisectionEventSolver __solver = null;
    private double[] __state = null;
    /**
     * Scratch buffer for the marker values, used by getRate and the events.
     */
    private double[] _xp;
    _ODE_evolution1() {
      initArrays();
      resetSolver();
    }
    private void initArrays() {
      __state = new double[3+xp.length+1+1+1+1];
      _xp = new double[xp.length];
    }
    /**
     * Only a change in the length of xp counts, because the values are copied in again on each
     * step.
     */
    private boolean arraysChanged() {
        if (xp.length != _xp.length) return true;
      return false;
    }
    /**
     * Copies the fields into the state, creates a bisection event solver over Euler-Richardson,
     * and registers both floor events before initializing with dt.
     */
    void resetSolver() {
      if (arraysChanged()) initArrays();
      int _index=0;
        __state[_index++] = x1;
        __state[_index++] = cta;
        System.arraycopy(xp,0,__state,_index,xp.length);
      _index += xp.length;
        __state[_index++] = py1;
        __state[_index++] = vy1;
        __state[_index++] = py2;
        __state[_index++] = vy2;
        __state[_index++] = t;
     __solver= new ODEBisectionEventSolver( this, EulerRichardson.class );
      __solver.addEvent(new _ODE_evolution1_Event1());
      __solver.addEvent(new _ODE_evolution1_Event2());
      __solver.initialize( dt);
    }
    /**
     * Loads the fields first so that changes made outside the solver, such as the marker shifts
     * and the wrap in _constraints1, get integrated; afterwards the result is copied back into the
     * fields.
     */
    void step() {
      if (arraysChanged()) resetSolver();
      // Picks up a changed dt without rebuilding the solver.
      if (dt != __solver.getStepSize()) __solver.setStepSize(dt);
      int _index=0;
        __state[_index++] = x1;
        __state[_index++] = cta;
        System.arraycopy(xp,0,__state,_index,xp.length);
      _index += xp.length;
        __state[_index++] = py1;
        __state[_index++] = vy1;
        __state[_index++] = py2;
        __state[_index++] = vy2;
        __state[_index++] = t;
     __solver.step();
      _index=0;
        x1 = __state[_index++];
        cta = __state[_index++];
        System.arraycopy(__state,_index,xp,0,xp.length);
      _index += xp.length;
        py1 = __state[_index++];
        vy1 = __state[_index++];
        py2 = __state[_index++];
        vy2 = __state[_index++];
        t = __state[_index++];
    }
    public double[] getState() { return __state; }
    /**
     * x1 grows at vx, cta changes at -vx/size (-4 per time unit with vx=40 and size=10), every
     * marker moves at -vx, each ball falls with acceleration -g, and t advances at rate 1.
     */
    public void getRate(double[] _state, double[] _rate) {
      int _index=0;
        double x1 = _state[_index++];
        double cta = _state[_index++];
        double[] xp = _xp; System.arraycopy(_state,_index,_xp,0,_xp.length);
        _index += _xp.length;
        double py1 = _state[_index++];
        double vy1 = _state[_index++];
        double py2 = _state[_index++];
        double vy2 = _state[_index++];
        double t = _state[_index++];

      _index=0;
        _rate[_index++] = (vx);
        _rate[_index++] = (-vx/size);
        for (int i=0;i<xp.length;i++) {
        _rate[_index++] = (-vx);
      }
        _rate[_index++] = (vy1);
        _rate[_index++] = (-g);
        _rate[_index++] = (vy2);
        _rate[_index++] = (-g);
        _rate[_index++] = 1;
    }
      /**
       * Fires when ball 1 crosses its floor height py1m; the crossing is located to within 0.001.
       */
      private class _ODE_evolution1_Event1 implements StateEvent {
      public String toString() { return "事件"; }
      public double getTolerance() { return 0.001; }
      public double evaluate( double[] _state) {
        int _index=0;
        double x1 = _state[_index++];
        double cta = _state[_index++];
        double[] xp; xp = _ODE_evolution1.this._xp; System.arraycopy(_state,_index,_ODE_evolution1.this._xp,0,_ODE_evolution1.this._xp.length);
        _index += _ODE_evolution1.this._xp.length;
        double py1 = _state[_index++];
        double vy1 = _state[_index++];
        double py2 = _state[_index++];
        double vy2 = _state[_index++];
        double t = _state[_index++];
        return py1-py1m;
      }
      /**
       * Loads the state at the event into the fields, lets userDefinedAction change them, then
       * writes them back so the solver continues from the changed state.
       */
      public boolean action() {
        int _index=0;
        x1 = __state[_index++];
        cta = __state[_index++];
        System.arraycopy(__state,_index,xp,0,xp.length);
        _index += xp.length;
        py1 = __state[_index++];
        vy1 = __state[_index++];
        py2 = __state[_index++];
        vy2 = __state[_index++];
        t = __state[_index++];
        boolean stop = userDefinedAction();
        _index=0;
          __state[_index++] = x1;
          __state[_index++] = cta;
          System.arraycopy(xp,0,__state,_index,xp.length);
        _index += xp.length;
          __state[_index++] = py1;
          __state[_index++] = vy1;
          __state[_index++] = py2;
          __state[_index++] = vy2;
          __state[_index++] = t;
        return stop;
      }
      /**
       * Reversing vy1 makes the bounce lose no energy.
       */
      private boolean userDefinedAction () {
        vy1 = -vy1;
        return true;
      }
    }
    /**
     * Same as the first event, but for ball 2 against py2m.
     */
    private class _ODE_evolution1_Event2 implements StateEvent {
      public String toString() { return "事件 2"; }
      public double getTolerance() { return 0.001; }
      public double evaluate( double[] _state) {
        int _index=0;
        double x1 = _state[_index++];
        double cta = _state[_index++];
        double[] xp; xp = _ODE_evolution1.this._xp; System.arraycopy(_state,_index,_ODE_evolution1.this._xp,0,_ODE_evolution1.this._xp.length);
        _index += _ODE_evolution1.this._xp.length;
        double py1 = _state[_index++];
        double vy1 = _state[_index++];
        double py2 = _state[_index++];
        double vy2 = _state[_index++];
        double t = _state[_index++];
        return py2-py2m;
      }
      public boolean action() {
        int _index=0;
        x1 = __state[_index++];
        cta = __state[_index++];
        System.arraycopy(__state,_index,xp,0,xp.length);
        _index += xp.length;
        py1 = __state[_index++];
        vy1 = __state[_index++];
        py2 = __state[_index++];
        vy2 = __state[_index++];
        t = __state[_index++];
        boolean stop = userDefinedAction();
        _index=0;
          __state[_index++] = x1;
          __state[_index++] = cta;
          System.arraycopy(xp,0,__state,_index,xp.length);
        _index += xp.length;
          __state[_index++] = py1;
          __state[_index++] = vy1;
          __state[_index++] = py2;
          __state[_index++] = vy2;
          __state[_index++] = t;
        return stop;
      }
      private boolean userDefinedAction () {
        vy2 = -vy2;
        return true;
      }
    }
  }
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * While playing, pauses if ball 2 is below its floor. A marker that has moved more than dx left
   * of its start jumps right by dx (marker 0, starting at -92.86, jumps once it passes -107.14),
   * so the markers seem to flow while staying in their cells. Box 1 wraps back by 300 once past
   * xmax+W2=140, and con is false for that update, so trace 1 is not joined across the jump.
   */
  public  void _constraints1() {
    if (_isPlaying()&&py2<py2m) playpause();
      for (int i=0;i<n;i++) {
      if (xp[i]<xp2[i]-dx) xp[i] = xp[i]+dx;
    }
    if (x1>xmax+W2) {
        x1 = x1-(xmax-xmin+W);
          con = false;
    } else con = true;
  }
  /**
   * Switches the labels to Chinese text and points label at the new l_play object.
   */
  public void zh_tw() {
    l_play = "播放";
    l_init = "初始化";
    l_reset = "重設";
    l_pause = "暫停";
    l_step = "前進一格";
    label = l_play;
  }
  /**
   * The labels change only for exactly zh_tw, but the model is reinitialized in every case.
   */
  public void locale(String _locale_string ) {
    if (_locale_string.equals("zh_tw")) zh_tw();
    _initialize();
  }
  /**
   * Compares label's identity with l_play and swaps it to the other label before playing or
   * pausing.
   */
  public void playpause() {
    if (label==l_play) {
        label=l_pause; 
                _play();
    } else {
        label=l_play; 
               _pause();
    }
  }

  /**
   * Each action handler disables the simulation loop around its work, so no step runs while the
   * model state is being changed.
   */
  public void _method_for_reset_action() {
    _simulation.disableLoop();
    _reset();
    _simulation.enableLoop();
  }

  public void _method_for_initialize_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
  }

  public void _method_for_playpause_action() {
    _simulation.disableLoop();
    playpause();
    _simulation.enableLoop();
  }

  public double _method_for_line1_sizex() {
    return (xmax-xmin);
  }

  /**
   * npt/5 gives 40 points for the short traces.
   */
  public int _method_for_Trace1a_maxpoints() {
    return (npt/5);
  }

  public boolean _method_for_Trace1a_active() {
    return (_isPlaying());
  }

  public double _method_for_box1a_x() {
    return (x1-W2);
  }

  public double _method_for_box1a_y() {
    return (y1-H2);
  }

  public double _method_for_box1b_x() {
    return (x1+W2);
  }

  public double _method_for_box1b_y() {
    return (y1-H2);
  }

  public boolean _method_for_Trace1_active() {
    return (_isPlaying());
  }

  /**
   * Points are joined only while playing and after an update in which box 1 did not wrap.
   */
  public boolean _method_for_Trace1_connected() {
    return (_isPlaying()&&con);
  }

  public double _method_for_box2a_x() {
    return (x2-W2);
  }

  public double _method_for_box2a_y() {
    return (y2-H2);
  }

  public double _method_for_box2b_x() {
    return (x2+W2);
  }

  public double _method_for_box2b_y() {
    return (y2-H2);
  }

  public int _method_for_Trace2a_maxpoints() {
    return (npt/5);
  }

  public boolean _method_for_Trace2a_active() {
    return (_isPlaying());
  }

  public boolean _method_for_Trace2_active() {
    return (_isPlaying());
  }

  public boolean _method_for_Trace2_connected() {
    return (_isPlaying());
  }

  /**
   * -45-25-5 = -75, just below box 2.
   */
  public double _method_for_line2_y() {
    return (y2-H2-size2);
  }

  public double _method_for_line2_sizex() {
    return (xmax-xmin);
  }

  /**
   * -45-50+10 = -85.
   */
  public double _method_for_ParticleSet_y() {
    return (y2-W/2.+size);
  }



  /**
   * The solver is built last, because its constructor sizes the state from xp and copies the
   * fields in.
   */
  public synchronized void reset() {
    range = 200;
    xmin = (-range/2);
        xmax = (range/2);
    ymin = (-range/2);
        ymax = (range/2);
    t = 0;
    dt = 0.05;
    size = (range/20);
    size2 = size/2;
    stroke = 2;
    H = (5*size);
    H2 = H/2;
    W = (2*H);
    W2 = (W/2.-size);
    x1 = (xmin+W2+size*1.2);
    y1 = (H/2+size);
    py1 = (y1+H2-size2);
        x1a = (x1-W2);
      x1b = (x1+W2);
        cta = 0;
    x2 = x1;
    y2 = (-H/2-2*size);
    py2 = (y2+H2-size2);
        x2a = (x2-W2);
      x2b = (x2+W2);
        npt = 200;
    psize = 5;
    h2m = H2-size2/2;
        py1m = (y1-h2m);
      py2m = (y2-h2m);
        con = true;
    n = 15;
      // The markers are zeroed here; _initialization1 gives them their real positions.
      xp = new double[n];
    for (int i=0;i<n;i++) {
        xp[i] = 0.0;
    }
    xp2 = new double[n];
    for (int i=0;i<n;i++) {
        xp2[i] = 0.0;
    }
    vx = xmax/2*0.8;
        dx = (xmax-xmin)/(n-1);
    omega = 0;
    vy1 = 0;
    vy2 = 0;
    g = 9.8;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    label = l_play;
    l_step = "step";
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * Places the markers and balls, then resyncs the solver with those values.
   */
  public synchronized void initialize() {
    _initialization1();
    _resetSolvers();
  }


  public synchronized void step() {
    _ODEi_evolution1.step();
  }

  public synchronized void update() {
    _constraints1();
  }

  /**
   * Drops the arrays and the solver; reset() builds them again.
   */
  public void _freeMemory() {
    xp = null;
    xp2 = null;
    _ODEi_evolution1 = null;
    System.gc();
  }
}
