/*
 * Connects an EJS simulation to its model and view. The constructor attaches translator and video
 * helpers, links model, simulation and a new view to each other, sets timing, resets, and
 * registers an intro page. The single window "Frame" serves as both the window list and the main
 * window, and setViewLocale applies translated strings before the superclass pass.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

class differentcoordinateSimulation extends Simulation {
   static { ToolForData.setTool(new ToolForDataFull());}
   
   public differentcoordinateSimulation(differentcoordinate model, String _view_name, Frame _frame, URL _codebase, boolean _start_now) {
      translatorUtil = new TranslatorUtilClass(this);
      videoUtil = new VideoUtilClass();
      // The flag is true only when the osp_ejs system property equals "true"; if reading it
      // throws, the flag falls back to false.
      try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception exc) { setUnderEjs(false); }
      setCodebase(_codebase);
      setModel(model);
      // The back-reference is set before the view is built, so the view can reach the simulation
      // through the model.
      model._simulation = this;
      setView(model._view = new differentcoordinateView(this,_view_name,_frame));
      if(model._isApplet()) model._getApplet().captureWindow(model,"Frame");
      // 20 frames per second with one model step per frame, so 20 steps per second.
      setFPS(20);
      setStepsPerDisplay(1);
      // Both branches reset and leave autoplay off; only the order of the two calls differs.
      if(_start_now) {
         setAutoplay(false);
         this.reset();
      } else {
         this.reset();
         setAutoplay(false);
      }
      addDescriptionPage("Intro Page","differentcoordinate_Intro 1.html",563,381);
   }
   
   public ArrayList getWindowsList() {
      ArrayList _windows = new ArrayList();
      _windows.add("Frame");
      return _windows;
   }
   
   public String getMainWindow() {
      return "Frame";
   }
   
   protected void setViewLocale() {
      getView().getElement("Frame").setProperty("title",translateString("View.Frame.title","Frame")).setProperty("size",translateString("View.Frame.size","\"511,591\""));
      // These elements have no translatable properties here and are only looked up.
      getView().getElement("Panel");
      getView().getElement("reset");
      getView().getElement("initialize");
      getView().getElement("playpause");
      getView().getElement("Slidervx").setProperty("format",translateString("View.Slidervx.format","vx=0.0"));
      getView().getElement("DrawingPanel");
      getView().getElement("line1");
      getView().getElement("box1");
      getView().getElement("Trace1a");
      getView().getElement("box1a");
      getView().getElement("box1b");
      getView().getElement("Particle1");
      getView().getElement("Trace1");
      getView().getElement("ArrowV1");
      getView().getElement("box2");
      getView().getElement("box2a");
      getView().getElement("box2b");
      getView().getElement("Trace2a");
      getView().getElement("Particle2");
      getView().getElement("Trace2");
      getView().getElement("ArrowV2");
      getView().getElement("line2");
      getView().getElement("ParticleSet");
      super.setViewLocale();
   }
}
