// Plain stand-in for the OliveApp face SDK (com.oliveapp): its camera and liveness model can't be had here;
// the face a detection found.
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class OliveappFaceInfo {
}
