// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// which parts of a face are covered (2: covered).
package com.sensetime.senseid.sdk.liveness.silent;

public class FaceOcclusion {
	private final int brow, eye, nose, mouth;

	public FaceOcclusion(int brow, int eye, int nose, int mouth) {
		this.brow = brow;
		this.eye = eye;
		this.nose = nose;
		this.mouth = mouth;
	}

	public boolean isOcclusion() {
		return brow == 2 || eye == 2 || nose == 2 || mouth == 2;
	}

	public int getBrowOcclusionStatus() {
		return brow;
	}

	public int getEyeOcclusionStatus() {
		return eye;
	}

	public int getNoseOcclusionStatus() {
		return nose;
	}

	public int getMouthOcclusionStatus() {
		return mouth;
	}
}
