package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Open Source Physics' ResourceLoader: the folders where files named by the program are looked up. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  /** A folder given as a URL (an applet's code base) or as a path on the class path. */
  public static synchronized void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The file from the first search path that holds it, or null. */
  public static synchronized URL getResource(String file) {
    for (String path : searchPaths) {
      URL url;
      try {
        url = new URL(path + file);
      } catch (MalformedURLException notAUrl) {
        url = ResourceLoader.class.getClassLoader().getResource(path + file);
      }
      if (url != null) {
        try (InputStream in = url.openStream()) {
          return url;
        } catch (IOException missing) { }
      }
    }
    return null;
  }
}
