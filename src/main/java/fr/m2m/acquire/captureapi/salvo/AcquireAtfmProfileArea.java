/*
 * Describes the rectangular zone of an ATFM burst in local coordinates, with every size and corner
 * read from the burst's ATFM parameters on each call. Zone X becomes the point's x, shifted back
 * by the probe offset only when the specimen has a weld. Zone Y becomes the point's z, and y is
 * always 0. Steps divide each extent by the point count less one, so the end points fall on the
 * zone edges.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.salvo.ITfmArea;

public class AcquireAtfmProfileArea implements ITfmArea {
	 

	IM2kData.IRafale rafale;
	CaptureModel captureModel;
	
	private final double amplitudeFidelity;
	private final boolean specimenWithWeld;
	private final double offsetProbe;

	public AcquireAtfmProfileArea(IM2kData.IRafale raf, CaptureModel captureModel, final double amplitudeFidelity, final boolean specimenWithWeld, final double offsetProbe) {
		this.rafale = raf;
		this.captureModel = captureModel;
		this.amplitudeFidelity = amplitudeFidelity;
		this.specimenWithWeld = specimenWithWeld;
		this.offsetProbe = offsetProbe;
	}

	/**
	 * Not affected by the weld offset, because the offset shifts both X edges equally.
	 */
	public double getWidth() {
		return this.rafale.getATFMParam().getZoneMaxX() -
				this.rafale.getATFMParam().getZoneMinX();
	}

	public double getHeight() {
		return this.rafale.getATFMParam().getZoneMaxY() -
				this.rafale.getATFMParam().getZoneMinY();
	}

	/**
	 * One interval fewer than points: a zone from 0 to 10 with 11 points gives a step of 10 / 10 =
	 * 1.0. With a single point the divisor is 0, so the double division yields infinity, or NaN
	 * when the width is also 0, and no exception is thrown.
	 */
	public double getHorizontalStep() {
		return getWidth() / (rafale.getATFMParam().getZoneWidthPt() - 1);
	}

	public double getVerticalStep() {
		return getHeight() / (rafale.getATFMParam().getZoneHeightPt() - 1);
	}

	public double getSkew() {
		return 0.0D;
	}

	public double getTilt() {
		return 0.0D;
	}
	
	/**
	 * Shared by all four corner getters, so the two left corners and the two right corners always
	 * move by the same amount.
	 */
	private double getOffsetX()
	{
		if(this.specimenWithWeld)
		{
			return this.offsetProbe;
		}		
		return 0;
	}

	/**
	 * Top corners take the minimum zone Y and bottom corners take the maximum, so z grows downward
	 * from top to bottom.
	 */
	public ILocalPoint getTopLeftPoint() {
		final double x = rafale.getATFMParam().getZoneMinX() - this.getOffsetX();
		final double z = rafale.getATFMParam().getZoneMinY(); 
		final LocalPoint point = new LocalPoint(x, 0, z);
		return point;
	}

	public ILocalPoint getTopRightPoint() {
		final double x = rafale.getATFMParam().getZoneMaxX() - this.getOffsetX();
		final double z = rafale.getATFMParam().getZoneMinY(); 
		final LocalPoint point = new LocalPoint(x, 0, z);
		return point;
	}

	public ILocalPoint getBottomLeftPoint() {
		final double x = rafale.getATFMParam().getZoneMinX() - this.getOffsetX();
		final double z = rafale.getATFMParam().getZoneMaxY(); 
		final LocalPoint point = new LocalPoint(x, 0, z);
		return point;
		
	}

	public ILocalPoint getBottomRightPoint() {
		final double x = rafale.getATFMParam().getZoneMaxX() - this.getOffsetX();
		final double z = rafale.getATFMParam().getZoneMaxY(); 
		final LocalPoint point = new LocalPoint(x, 0, z);
		return point;
	}

	public double getAmplitudeFidelity() {
		return this.amplitudeFidelity;
	}
}
