/*
 * Maps points between global coordinates and a local frame given by an origin and three axis
 * vectors. convertToLocal shifts a point by the origin and projects the offset onto each axis with
 * dot products, while convertToGlobal rebuilds the point as the origin plus the axes weighted by
 * the local coordinates. The two are inverses only when the axes are mutually orthogonal unit
 * vectors.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IGlobalPoint;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.geometry.IVector;

public class Reference implements IReference {

	private final GlobalPoint origin;
	private final Vector localXVector;
	private final Vector localYVector;
	private final Vector localZVector;

	public Reference (GlobalPoint origin,
			Vector localXVector,
			Vector localYVector,
			Vector localZVector) {
		// The constructor checks neither the length nor the orthogonality of the axes, so the
		// caller must supply a suitable frame.
		this.origin = origin;
		this.localXVector = localXVector;
		this.localYVector = localYVector;
		this.localZVector = localZVector;
	}

	@Override
	public IGlobalPoint getOrigin() {
		return this.origin;
	}

	@Override
	public IVector getLocalXVector() {
		return localXVector;
	}

	@Override
	public IVector getLocalYVector() {
		return localYVector;
	}

	@Override
	public IVector getLocalZVector() {
		return localZVector;
	}

	@Override
	public ILocalPoint convertToLocal(IGlobalPoint point) {
		final double globalX = point.getX();
		final double globalY = point.getY();
		final double globalZ = point.getZ();
		
		// The projections below are taken on this offset from the origin, not on the raw point.
		final double localX = globalX - this.origin.getX();
		final double localY = globalY - this.origin.getY();
		final double localZ = globalZ - this.origin.getZ();
		
		// Each coordinate is a dot product with one axis, e.g. origin (1,2,3), X axis (0,1,0) and
		// point (1,5,3) give offset (0,3,0) and x = 3.
		final double x = localX * this.localXVector.getX() + localY * this.localXVector.getY() + localZ * this.localXVector.getZ();
		final double y = localX * this.localYVector.getX() + localY * this.localYVector.getY() + localZ * this.localYVector.getZ();
		final double z = localX * this.localZVector.getX() + localY * this.localZVector.getY() + localZ * this.localZVector.getZ();
		return new LocalPoint(x, y, z);
	}

	@Override
	public IGlobalPoint convertToGlobal(ILocalPoint point) {
		final double localX = point.getX();
		final double localY = point.getY();
		final double localZ = point.getZ();
		
		// Each axis contributes its component times the matching local coordinate, so local
		// (3,0,0) with that X axis gives (1,2,3)+(0,3,0) = (1,5,3).
		final double globalX = this.origin.getX() + this.localXVector.getX() * localX + this.localYVector.getX() * localY + this.localZVector.getX() * localZ;
		final double globalY = this.origin.getY() + this.localXVector.getY() * localX + this.localYVector.getY() * localY + this.localZVector.getY() * localZ;
		final double globalZ = this.origin.getZ() + this.localXVector.getZ() * localX + this.localYVector.getZ() * localY + this.localZVector.getZ() * localZ;
		return new GlobalPoint(globalX, globalY, globalZ);
	}
}
