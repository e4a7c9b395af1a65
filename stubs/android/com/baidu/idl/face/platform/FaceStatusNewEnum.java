// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only what this app calls.
package com.baidu.idl.face.platform;

/**
 * Status of a liveness check.
 */
public enum FaceStatusNewEnum {
    OK
}
