// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only what this app calls.
package com.baidu.idl.face.platform.model;

/**
 * An image taken during a liveness check (the app reads none of its data).
 */
public class ImageInfo {
}
