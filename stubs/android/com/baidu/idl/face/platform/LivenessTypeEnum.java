// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only what this app calls.
package com.baidu.idl.face.platform;

/**
 * A liveness action. The stand-in runs no detection, so it never names one.
 */
public enum LivenessTypeEnum {
}
