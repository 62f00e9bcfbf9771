/*
 * Connects a simulation model to its Swing window by variable name. The constructor resets the
 * model, builds the element tree once on the Swing event thread, and then registers one listener
 * per model variable. propagateValues copies model fields into the view's named values, and
 * read(String) copies a single named value back into the matching model field. Element properties
 * are tied either to those variable names or to helper methods on the model. reset restores each
 * element's fixed properties and then hands over to the inherited reset.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * View for this simulation, built on EjsControl so that elements, named values and listeners all
 * come from the library base class.
 */
class differentcoordinateView extends EjsControl implements View {

  /**
   * Kept so that propagateValues can report the play and pause state and so that createControl can
   * look up translated strings.
   */
  private differentcoordinateSimulation _simulation=null;
  /**
   * The model whose public fields are read and written by name; the constructor gets it by casting
   * the simulation's model object.
   */
  private differentcoordinate _model=null;

  /**
   * Declared as a plain Component because the frame element's object is only cast to Component
   * when it is stored; this field and the other public element fields stay null until
   * createControl runs.
   */
  public Component Frame;
  public JPanel Panel;
  public JButton reset;
  public JButton initialize;
  public JButton playpause;
  public JSlider Slidervx;
  public DrawingPanel2D DrawingPanel;
  /**
   * The public fields that follow hold the Swing components and drawing shapes that createControl
   * gets back from getObject, so other code can reach the underlying objects directly.
   */
  public InteractiveArrow line1;
  public InteractiveParticle box1;
  public InteractiveTrace Trace1a;
  public InteractiveParticle box1a;
  public InteractiveParticle box1b;
  public InteractiveParticle Particle1;
  public InteractiveTrace Trace1;
  public InteractiveArrow ArrowV1;
  public InteractiveParticle box2;
  public InteractiveParticle box2a;
  public InteractiveParticle box2b;
  public InteractiveTrace Trace2a;
  public InteractiveParticle Particle2;
  public InteractiveTrace Trace2;
  public InteractiveArrow ArrowV2;
  public InteractiveArrow line2;
  /**
   * Holds the group of particles drawn from the xp array, with one particle for each of the n
   * elements.
   */
  public ElementSet ParticleSet;

  /**
   * The order of construction matters: model reset, then initialize, an update with simulation
   * updates off, building the controls, a second update, and only then the listeners, so no
   * listener fires while the view is only half built.
   */
  public differentcoordinateView(differentcoordinateSimulation _simulation, String _name, Frame _frame) {
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    // The cast throws ClassCastException if the simulation's model is not a differentcoordinate,
    // so this view only works with its own model class.
    this._model = (differentcoordinate)_simulation.getModel();
    // Registers the simulation and the model as named targets; the action strings in
    // createControl, such as "_model._method_for_reset_action()", are written against these names.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
		// Resets the model before the view reads any of its fields, so the first propagateValues
		// sees starting values rather than Java defaults.
		_model.reset();
    initialize();
    // Turns simulation updates off while the view is built, so the updates below refresh the
    // display without driving the simulation; updates are turned back on once every element
    // exists.
    setUpdateSimulation(false);
		// If the jnlp.codebase system property is missing, new URL(null) throws
		// MalformedURLException, the catch takes it, and the user codebase is left unset.
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase")));	} 
    catch(Exception exc) { }
    update(); // Before creating the control
    // Swing components must be built on the event dispatch thread, so createControl runs directly
    // when the constructor is already on that thread and otherwise through invokeAndWait.
    if (SwingUtilities.isEventDispatchThread()) createControl(); 
    else { // It is NOT
      try {
        // invokeAndWait blocks until createControl has finished, which guarantees the elements
        // exist before addElementsMenuEntries and the second update run; any exception raised
        // inside createControl reaches this catch wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait( new Runnable() { public void run() { createControl();	} });
      } 
      catch (InvocationTargetException ite) { } 
      catch (InterruptedException ie) {	}
    }
    // Runs after createControl because the menu entries are built from the elements that were just
    // added.
    addElementsMenuEntries();
    update(); // after creating the control
    // Simulation updates are turned back on only now that the second update has filled every
    // element from the model.
    setUpdateSimulation(true);
    // Each listener links a view value name to apply with that same name, so a change made in the
    // view, such as dragging a slider, is routed to read(String) for that one variable. The names
    // here match the branches in read(String) one for one.
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("size","apply(\"size\")");
    addListener("size2","apply(\"size2\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("H","apply(\"H\")");
    addListener("H2","apply(\"H2\")");
    addListener("W","apply(\"W\")");
    addListener("W2","apply(\"W2\")");
    addListener("x1","apply(\"x1\")");
    addListener("y1","apply(\"y1\")");
    addListener("py1","apply(\"py1\")");
    addListener("x1a","apply(\"x1a\")");
    addListener("x1b","apply(\"x1b\")");
    addListener("cta","apply(\"cta\")");
    addListener("x2","apply(\"x2\")");
    addListener("y2","apply(\"y2\")");
    addListener("py2","apply(\"py2\")");
    addListener("x2a","apply(\"x2a\")");
    addListener("x2b","apply(\"x2b\")");
    addListener("npt","apply(\"npt\")");
    addListener("psize","apply(\"psize\")");
    addListener("h2m","apply(\"h2m\")");
    addListener("py1m","apply(\"py1m\")");
    addListener("py2m","apply(\"py2m\")");
    addListener("con","apply(\"con\")");
    addListener("n","apply(\"n\")");
    addListener("xp","apply(\"xp\")");
    addListener("xp2","apply(\"xp2\")");
    addListener("vx","apply(\"vx\")");
    addListener("dx","apply(\"dx\")");
    addListener("omega","apply(\"omega\")");
    addListener("vy1","apply(\"vy1\")");
    addListener("vy2","apply(\"vy2\")");
    addListener("g","apply(\"g\")");
    addListener("l_play","apply(\"l_play\")");
    addListener("l_pause","apply(\"l_pause\")");
    addListener("l_reset","apply(\"l_reset\")");
    addListener("l_init","apply(\"l_init\")");
    addListener("label","apply(\"label\")");
    addListener("l_step","apply(\"l_step\")");
  }

  /**
   * The no-argument read does nothing; changes flow back to the model only through read(String)
   * for one named variable at a time.
   */
  public void read() { }

  /**
   * Each test is a separate if rather than an else-if, so every comparison runs on each call; at
   * most one matches because the names are distinct, and an unknown name leaves the model
   * unchanged.
   */
  public void read(String _name) { // View --> model
    // The getter has to match the field's type: most values are doubles, npt and n use getInt, con
    // uses getBoolean, and the l_ labels and label use getString.
    if("range".equals(_name)) _model.range = getDouble("range");
    if("xmin".equals(_name)) _model.xmin = getDouble("xmin");
    if("xmax".equals(_name)) _model.xmax = getDouble("xmax");
    if("ymin".equals(_name)) _model.ymin = getDouble("ymin");
    if("ymax".equals(_name)) _model.ymax = getDouble("ymax");
    if("t".equals(_name)) _model.t = getDouble("t");
    if("dt".equals(_name)) _model.dt = getDouble("dt");
    if("size".equals(_name)) _model.size = getDouble("size");
    if("size2".equals(_name)) _model.size2 = getDouble("size2");
    if("stroke".equals(_name)) _model.stroke = getDouble("stroke");
    if("H".equals(_name)) _model.H = getDouble("H");
    if("H2".equals(_name)) _model.H2 = getDouble("H2");
    if("W".equals(_name)) _model.W = getDouble("W");
    if("W2".equals(_name)) _model.W2 = getDouble("W2");
    if("x1".equals(_name)) _model.x1 = getDouble("x1");
    if("y1".equals(_name)) _model.y1 = getDouble("y1");
    if("py1".equals(_name)) _model.py1 = getDouble("py1");
    if("x1a".equals(_name)) _model.x1a = getDouble("x1a");
    if("x1b".equals(_name)) _model.x1b = getDouble("x1b");
    if("cta".equals(_name)) _model.cta = getDouble("cta");
    if("x2".equals(_name)) _model.x2 = getDouble("x2");
    if("y2".equals(_name)) _model.y2 = getDouble("y2");
    if("py2".equals(_name)) _model.py2 = getDouble("py2");
    if("x2a".equals(_name)) _model.x2a = getDouble("x2a");
    if("x2b".equals(_name)) _model.x2b = getDouble("x2b");
    // npt is read as an int; in createControl it sets the maximum number of points Trace1 keeps.
    if("npt".equals(_name)) _model.npt = getInt("npt");
    if("psize".equals(_name)) _model.psize = getDouble("psize");
    if("h2m".equals(_name)) _model.h2m = getDouble("h2m");
    if("py1m".equals(_name)) _model.py1m = getDouble("py1m");
    if("py2m".equals(_name)) _model.py2m = getDouble("py2m");
    // con is the only boolean copied back into the model.
    if("con".equals(_name)) _model.con = getBoolean("con");
    if("n".equals(_name)) _model.n = getInt("n");
    // Arrays are copied element by element into the model's existing array instead of replacing
    // it, so the model keeps its own array object.
    if("xp".equals(_name)) { double[] tmp=(double[]) getValue("xp").getObject();
                             int dim=tmp.length;
                             // Copies only as many entries as both arrays hold. For example, a
                             // view array of 10 and a model xp of 8 copies 8 values; a view array
                             // of 5 into a model array of 8 copies 5 and leaves entries 5 to 7 as
                             // they were.
                             if(dim>_model.xp.length) dim=_model.xp.length; 
                             for(int i=0;i<dim;i++) _model.xp[i] = tmp[i]; }
    if("xp2".equals(_name)) { double[] tmp=(double[]) getValue("xp2").getObject();
                             int dim=tmp.length;
                             if(dim>_model.xp2.length) dim=_model.xp2.length; 
                             for(int i=0;i<dim;i++) _model.xp2[i] = tmp[i]; }
    if("vx".equals(_name)) _model.vx = getDouble("vx");
    if("dx".equals(_name)) _model.dx = getDouble("dx");
    if("omega".equals(_name)) _model.omega = getDouble("omega");
    if("vy1".equals(_name)) _model.vy1 = getDouble("vy1");
    if("vy2".equals(_name)) _model.vy2 = getDouble("vy2");
    if("g".equals(_name)) _model.g = getDouble("g");
    // The label strings read back here are the same ones the button texts show through %l_reset%,
    // %l_init% and %label%.
    if("l_play".equals(_name)) _model.l_play = getString("l_play");
    if("l_pause".equals(_name)) _model.l_pause = getString("l_pause");
    if("l_reset".equals(_name)) _model.l_reset = getString("l_reset");
    if("l_init".equals(_name)) _model.l_init = getString("l_init");
    if("label".equals(_name)) _model.label = getString("label");
    if("l_step".equals(_name)) _model.l_step = getString("l_step");
  }

  /**
   * Runs model to view: every model field read in read(String) is pushed under the same name, so
   * elements bound to a name show the current model value.
   */
  @Override
  public void propagateValues() { // Model --> view
    // _isPlaying and _isPaused only flow from the simulation to the view, since they have no
    // listener and no read branch; _isPaused controls whether the reset and initialize buttons are
    // enabled.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    setValue("range",_model.range);
    setValue("xmin",_model.xmin);
    setValue("xmax",_model.xmax);
    setValue("ymin",_model.ymin);
    setValue("ymax",_model.ymax);
    setValue("t",_model.t);
    setValue("dt",_model.dt);
    setValue("size",_model.size);
    setValue("size2",_model.size2);
    setValue("stroke",_model.stroke);
    setValue("H",_model.H);
    setValue("H2",_model.H2);
    setValue("W",_model.W);
    setValue("W2",_model.W2);
    setValue("x1",_model.x1);
    setValue("y1",_model.y1);
    setValue("py1",_model.py1);
    setValue("x1a",_model.x1a);
    setValue("x1b",_model.x1b);
    setValue("cta",_model.cta);
    setValue("x2",_model.x2);
    setValue("y2",_model.y2);
    setValue("py2",_model.py2);
    setValue("x2a",_model.x2a);
    setValue("x2b",_model.x2b);
    setValue("npt",_model.npt);
    setValue("psize",_model.psize);
    setValue("h2m",_model.h2m);
    setValue("py1m",_model.py1m);
    setValue("py2m",_model.py2m);
    setValue("con",_model.con);
    setValue("n",_model.n);
    // Pushes the model's xp and xp2 arrays; ParticleSet takes its x positions from xp.
    setValue("xp",_model.xp);
    setValue("xp2",_model.xp2);
    setValue("vx",_model.vx);
    setValue("dx",_model.dx);
    setValue("omega",_model.omega);
    setValue("vy1",_model.vy1);
    setValue("vy2",_model.vy2);
    setValue("g",_model.g);
    setValue("l_play",_model.l_play);
    setValue("l_pause",_model.l_pause);
    setValue("l_reset",_model.l_reset);
    setValue("l_init",_model.l_init);
    setValue("label",_model.label);
    setValue("l_step",_model.l_step);
  }

  /**
   * Each element names its parent, and every parent here is added before its children: Frame
   * first, then Panel and its controls, then DrawingPanel and its shapes. Property values that are
   * plain names, such as "x1", follow the model variable with that name, and values wrapped in
   * percent signs call the model helper method shown.
   */
  private void createControl() { 
    // A hidden frame that is 100 by 100 pixels and never shown.
    addElement(new ControlFrame(),"_TOP_SECRET_") // hidden frame
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // The main window. Closing it exits and calls the model's _onExit. The title and size are
    // translated strings with defaults, and every element's second action runs
    // updateAfterModelAction after its own action.
    Frame = (Component) addElement(new ControlFrame(),"Frame") // A frame
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","23,25")
        .setProperty("size",_simulation.translateString("View.Frame.size","\"511,591\""))
        .getObject();
    // Control strip along the south edge of the frame; the hbox layout lines the buttons and
    // slider up in a row.
    Panel = (JPanel) addElement(new ControlPanel(),"Panel") // A panel
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","Frame")
        .setProperty("layout","hbox")
        .getObject();
    // The reset and initialize buttons are enabled only while _isPaused is true, so they cannot be
    // pressed while the simulation is running; the text of each button is taken from a model label
    // variable.
    reset = (JButton) addElement(new ControlButton(),"reset") // reset 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
        .setProperty("enabled","_isPaused")
        .setProperty("action","_model._method_for_reset_action()")
        .getObject();
    initialize = (JButton) addElement(new ControlButton(),"initialize") // initial 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
        .setProperty("enabled","_isPaused")
        .setProperty("action","_model._method_for_initialize_action()")
        .getObject();
    // Always enabled, so play and pause can be switched in either state; its text follows the
    // label variable.
    playpause = (JButton) addElement(new ControlButton(),"playpause") 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
        .setProperty("enabled","true")
        .setProperty("action","_model._method_for_playpause_action()")
        .getObject();
    // Bound to vx, so moving it writes vx back through read(String); the range runs from 0 to the
    // current xmax, so the top of the slider moves whenever xmax changes.
    Slidervx = (JSlider) addElement(new ControlSlider(),"Slidervx") // A slider, change the velocity of the box 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("variable","vx")
        .setProperty("minimum","0.0")
        .setProperty("maximum","xmax")
        .setProperty("format",_simulation.translateString("View.Slidervx.format","vx=0.0"))
        .getObject();
    // Autoscaling is off in both directions, so the visible area is exactly xmin to xmax by ymin
    // to ymax; square keeps one unit the same length on both axes.
    DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel") // The drawing panel.
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Frame")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","xmin")
        .setProperty("maximumX","xmax")
        .setProperty("minimumY","ymin")
        .setProperty("maximumY","ymax")
        .setProperty("square","true")
        .getObject();
    // A horizontal segment that starts at xmin with its height at size2; its length comes from a
    // model method and its sizey is zero, so it draws as a flat line. With enabled set to false it
    // cannot be dragged.
    line1 = (InteractiveArrow) addElement(new ControlArrow(),"line1") // A horizontal line segment
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","xmin")
        .setProperty("y","size2")
        .setProperty("sizex","%_model._method_for_line1_sizex()%")
        .setProperty("sizey","zero")
        .setProperty("enabled","false")
        .setProperty("style","SEGMENT")
        .setProperty("stroke","stroke")
        .getObject();
    // The upper box is a translucent rectangle W wide and H high, centred on the model's x1 and
    // y1; unlike box2 it is enabled for interaction.
    box1 = (InteractiveParticle) addElement(new ControlParticle(),"box1") // the box in the upper area 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x1")
        .setProperty("y","y1")
        .setProperty("sizex","W")
        .setProperty("sizey","H")
        .setProperty("enabled","true")
        .setProperty("style","RECTANGLE")
        .setProperty("color","192,192,192,128")
        .getObject();
    // Follows the point (x1, py1) as separate ellipse markers of size size, with skippoints set to
    // 5 and connected set to false; how many points it keeps and whether it records at all are
    // decided by model methods.
    Trace1a = (InteractiveTrace) addElement(new ControlTrace(),"Trace1a") // trajectory of the particle in the upper area
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x1")
        .setProperty("y","py1")
        .setProperty("maxpoints","%_model._method_for_Trace1a_maxpoints()%")
        .setProperty("skippoints","5")
        .setProperty("active","%_model._method_for_Trace1a_active()%")
        .setProperty("norepeat","true")
        .setProperty("connected","false")
        .setProperty("style","ELLIPSE")
        .setProperty("markersize","size")
        .setProperty("secondaryColor","lightGray")
        .setProperty("memory","3")
        .getObject();
    // Wheel positions are computed by model methods; both wheels of each box turn by the same
    // angle cta.
    box1a = (InteractiveParticle) addElement(new ControlParticle(),"box1a") // A wheel of the upper box 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","%_model._method_for_box1a_x()%")
        .setProperty("y","%_model._method_for_box1a_y()%")
        .setProperty("sizex","size")
        .setProperty("sizey","size")
        .setProperty("enabled","false")
        .setProperty("style","WHEEL")
        .setProperty("angle","cta")
        .setProperty("color","gray")
        .getObject();
    box1b = (InteractiveParticle) addElement(new ControlParticle(),"box1b") // A wheel of the upper box 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","%_model._method_for_box1b_x()%")
        .setProperty("y","%_model._method_for_box1b_y()%")
        .setProperty("sizex","size")
        .setProperty("sizey","size")
        .setProperty("enabled","false")
        .setProperty("style","WHEEL")
        .setProperty("angle","cta")
        .setProperty("color","gray")
        .getObject();
    // Sits at (x1, py1), the same point that Trace1, Trace1a and ArrowV1 follow, so all of them
    // move together.
    Particle1 = (InteractiveParticle) addElement(new ControlParticle(),"Particle1") // A particle at top 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x1")
        .setProperty("y","py1")
        .setProperty("sizex","size2")
        .setProperty("sizey","size2")
        .setProperty("enabled","true")
        .setProperty("color","lightGray")
        .getObject();
    // Keeps at most npt points; whether it records and whether the points are joined are both
    // decided by model methods.
    Trace1 = (InteractiveTrace) addElement(new ControlTrace(),"Trace1") // trajectory of the particle at top
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x1")
        .setProperty("y","py1")
        .setProperty("maxpoints","npt")
        .setProperty("active","%_model._method_for_Trace1_active()%")
        .setProperty("norepeat","true")
        .setProperty("connected","%_model._method_for_Trace1_connected()%")
        .setProperty("memory","3")
        .getObject();
    // Drawn from the upper particle with components vx and vy1, so it shows both parts of that
    // particle's velocity.
    ArrowV1 = (InteractiveArrow) addElement(new ControlArrow(),"ArrowV1") // Velocity of the particle at top
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x1")
        .setProperty("y","py1")
        .setProperty("sizex","vx")
        .setProperty("sizey","vy1")
        .setProperty("enabled","false")
        .setProperty("color","red")
        .setProperty("secondaryColor","red")
        .getObject();
    // Lower box with the same size and colour as box1, centred on x2 and y2, but not enabled for
    // interaction.
    box2 = (InteractiveParticle) addElement(new ControlParticle(),"box2") 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x2")
        .setProperty("y","y2")
        .setProperty("sizex","W")
        .setProperty("sizey","H")
        .setProperty("enabled","false")
        .setProperty("style","RECTANGLE")
        .setProperty("color","192,192,192,128")
        .getObject();
    box2a = (InteractiveParticle) addElement(new ControlParticle(),"box2a") 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","%_model._method_for_box2a_x()%")
        .setProperty("y","%_model._method_for_box2a_y()%")
        .setProperty("sizex","size")
        .setProperty("sizey","size")
        .setProperty("enabled","false")
        .setProperty("style","WHEEL")
        .setProperty("angle","cta")
        .setProperty("color","gray")
        .getObject();
    box2b = (InteractiveParticle) addElement(new ControlParticle(),"box2b") 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","%_model._method_for_box2b_x()%")
        .setProperty("y","%_model._method_for_box2b_y()%")
        .setProperty("sizex","size")
        .setProperty("sizey","size")
        .setProperty("enabled","false")
        .setProperty("style","WHEEL")
        .setProperty("angle","cta")
        .setProperty("color","gray")
        .getObject();
    // Works like Trace1a but for the lower particle at (x2, py2); it uses size2 for its markers
    // and sets no memory value.
    Trace2a = (InteractiveTrace) addElement(new ControlTrace(),"Trace2a") // trajectory of the particle in the lower area
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x2")
        .setProperty("y","py2")
        .setProperty("maxpoints","%_model._method_for_Trace2a_maxpoints()%")
        .setProperty("skippoints","5")
        .setProperty("active","%_model._method_for_Trace2a_active()%")
        .setProperty("norepeat","true")
        .setProperty("connected","false")
        .setProperty("style","ELLIPSE")
        .setProperty("markersize","size2")
        .setProperty("secondaryColor","lightGray")
        .getObject();
    Particle2 = (InteractiveParticle) addElement(new ControlParticle(),"Particle2") // A particle 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x2")
        .setProperty("y","py2")
        .setProperty("sizex","size2")
        .setProperty("sizey","size2")
        .setProperty("enabled","true")
        .setProperty("color","lightGray")
        .getObject();
    // Unlike Trace1 it sets no maxpoints, so its point limit is whatever the trace element uses by
    // default.
    Trace2 = (InteractiveTrace) addElement(new ControlTrace(),"Trace2") // trajectory of the particle in the lower area
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x2")
        .setProperty("y","py2")
        .setProperty("active","%_model._method_for_Trace2_active()%")
        .setProperty("norepeat","true")
        .setProperty("connected","%_model._method_for_Trace2_connected()%")
        .getObject();
    // Has a zero x component and a y component of vy2, so the arrow from the lower particle is
    // always vertical.
    ArrowV2 = (InteractiveArrow) addElement(new ControlArrow(),"ArrowV2") // Vertical velocity of the particle in the lower area
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x2")
        .setProperty("y","py2")
        .setProperty("sizex","zero")
        .setProperty("sizey","vy2")
        .setProperty("enabled","false")
        .setProperty("color","red")
        .setProperty("secondaryColor","red")
        .getObject();
    // Second horizontal segment starting at xmin; both its height and its length come from model
    // methods.
    line2 = (InteractiveArrow) addElement(new ControlArrow(),"line2") // A horizontal line segment
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","xmin")
        .setProperty("y","%_model._method_for_line2_y()%")
        .setProperty("sizex","%_model._method_for_line2_sizex()%")
        .setProperty("sizey","zero")
        .setProperty("enabled","false")
        .setProperty("style","SEGMENT")
        .setProperty("stroke","stroke")
        .getObject();
    // Shows n rectangles with x positions from the xp array and y positions from a model method.
    ParticleSet = (ElementSet) addElement(new ControlParticleSet(),"ParticleSet") 
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","n")
        .setProperty("x","xp")
        .setProperty("y","%_model._method_for_ParticleSet_y()%")
        .setProperty("sizex","size2")
        .setProperty("sizey","size2")
        .setProperty("enabled","false")
        .setProperty("style","RECTANGLE")
        .setProperty("color","gray")
        .getObject();
  }

  /**
   * Sets the fixed properties back to the values createControl gave them. Properties bound to
   * variables or model methods are left alone, because the next update refreshes them from the
   * model. The inherited reset runs last.
   */
  @Override
  public void reset() {
    // The title is translated again and the frame is made visible again, in case either was
    // changed while the program ran.
    getElement("Frame")
      .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
      .setProperty("visible","true");
    // Panel, reset and initialize are only looked up: they have no fixed properties to restore,
    // since the enabled state of the two buttons is bound to _isPaused.
    getElement("Panel");
    getElement("reset");
    getElement("initialize");
    // playpause is the only button whose enabled state is a constant, so only it is set back to
    // true here.
    getElement("playpause")
      .setProperty("enabled","true");
    // Only the fixed minimum and format are restored; the maximum stays bound to xmax.
    getElement("Slidervx")
      .setProperty("minimum","0.0")
      .setProperty("format",_simulation.translateString("View.Slidervx.format","vx=0.0"));
    getElement("DrawingPanel")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("square","true");
    getElement("line1")
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT");
    getElement("box1")
      .setProperty("enabled","true")
      .setProperty("style","RECTANGLE")
      .setProperty("color","192,192,192,128");
    getElement("Trace1a")
      .setProperty("skippoints","5")
      .setProperty("norepeat","true")
      .setProperty("connected","false")
      .setProperty("style","ELLIPSE")
      .setProperty("secondaryColor","lightGray")
      .setProperty("memory","3");
    getElement("box1a")
      .setProperty("enabled","false")
      .setProperty("style","WHEEL")
      .setProperty("color","gray");
    getElement("box1b")
      .setProperty("enabled","false")
      .setProperty("style","WHEEL")
      .setProperty("color","gray");
    getElement("Particle1")
      .setProperty("enabled","true")
      .setProperty("color","lightGray");
    // Only norepeat and memory are fixed for Trace1; its point limit, recording state and joining
    // follow npt and model methods.
    getElement("Trace1")
      .setProperty("norepeat","true")
      .setProperty("memory","3");
    getElement("ArrowV1")
      .setProperty("enabled","false")
      .setProperty("color","red")
      .setProperty("secondaryColor","red");
    getElement("box2")
      .setProperty("enabled","false")
      .setProperty("style","RECTANGLE")
      .setProperty("color","192,192,192,128");
    getElement("box2a")
      .setProperty("enabled","false")
      .setProperty("style","WHEEL")
      .setProperty("color","gray");
    getElement("box2b")
      .setProperty("enabled","false")
      .setProperty("style","WHEEL")
      .setProperty("color","gray");
    getElement("Trace2a")
      .setProperty("skippoints","5")
      .setProperty("norepeat","true")
      .setProperty("connected","false")
      .setProperty("style","ELLIPSE")
      .setProperty("secondaryColor","lightGray");
    getElement("Particle2")
      .setProperty("enabled","true")
      .setProperty("color","lightGray");
    // Trace2 has just one fixed property to restore.
    getElement("Trace2")
      .setProperty("norepeat","true");
    getElement("ArrowV2")
      .setProperty("enabled","false")
      .setProperty("color","red")
      .setProperty("secondaryColor","red");
    getElement("line2")
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT");
    getElement("ParticleSet")
      .setProperty("enabled","false")
      .setProperty("style","RECTANGLE")
      .setProperty("color","gray");
    // Called after every element has been set back, so the inherited reset runs on elements that
    // already hold their starting fixed values.
    super.reset();
  }
  
} // class
