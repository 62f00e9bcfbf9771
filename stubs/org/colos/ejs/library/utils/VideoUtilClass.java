package org.colos.ejs.library.utils;

/** Plain stand-in for the EJS runtime's video utility: the program records no video. */
public class VideoUtilClass {
}
