/*
 * Returns the lateral-wave and back-wall gates passed to the constructor, unchanged, and keeps the
 * TOFD setting model in a package-visible field beside them.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.capturemodel.TofdSetting;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.salvo.ITofdSettings;

public class AcquireTofdSettings implements ITofdSettings {

	TofdSetting model;
	private final IGate lateral;
	private final IGate backWall;

	public AcquireTofdSettings(TofdSetting model, IGate lateral, IGate backWall) {
		this.model = model;
		this.lateral = lateral;
		this.backWall = backWall;
	}

	@Override
	public IGate getLateralWaveGate() {
		return lateral;
	}

	@Override
	public IGate getBackWallGate() {
		return backWall;
	}

}
