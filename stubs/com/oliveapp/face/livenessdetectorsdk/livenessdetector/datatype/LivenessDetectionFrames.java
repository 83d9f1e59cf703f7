// Plain stand-in for the OliveApp face SDK (com.oliveapp): its camera and liveness model can't be had here;
// the frames a detection kept.
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
}
