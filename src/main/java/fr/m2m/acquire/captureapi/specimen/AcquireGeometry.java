/*
 * Wraps a geometry model whose integer type selects one shape: 0 plane, 1 cylinder, 2 assembly.
 * setModel builds only the matching wrapper, so after it exactly one of asPlane, asCylinder and
 * asAssembly is non-null. An assembly holds two further geometries, so the structure can nest.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.IExtrudedGeometry;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.IPlane;

public class AcquireGeometry implements IGeometry {

	/**
	 * Type is re-read on every call, so it must match the wrapper that init built.
	 */
	Geometry model;
	AcquirePlane plane;
	AcquireCylinder cylinder;
	AcquireAssembly assembly;

	public void setModel(Geometry model) {
		this.model = model;
		init();
	}

	/**
	 * Calling init again replaces the wrapper for the current type but leaves any wrapper built
	 * for an earlier type in place.
	 */
	public void init() {
		switch (model.getType()) {
			case 0 :
				plane = new AcquirePlane();
				plane.setModel(model.getPlane());
				break;
			case 1 :
				cylinder = new AcquireCylinder();
				cylinder.setModel(model.getCylinder());
				break;
			case 2 :
				assembly = new AcquireAssembly();
				assembly.setModel(model.getAssembly());
				break;
			default :
				// Unknown type codes throw here, so a bad model fails inside setModel rather than
				// on a later getter.
				throw new RuntimeException("Unknown geometry type");
		}
	}

	@Override
	public double getThickness() {
		switch (model.getType()) {
			case 0 : 
				return plane.getThickness();
			case 1 :
				return cylinder.getThickness();
			case 2 :
				// Assembly thickness comes from its main geometry, recursing if that geometry is
				// itself an assembly.
				return assembly.getMainGeometry().getThickness();
			default :
				throw new RuntimeException("Unknown geometry type");

		}
	}

	@Override
	public EGeometryType type() {
		switch (model.getType()) {
			case 0 :
				return EGeometryType.PLANE;
			case 1 :
				return EGeometryType.CYLINDER;
			case 2 : 
				return EGeometryType.ASSEMBLY;
			default :
				throw new RuntimeException("Unknown geometry type");
		}
	}

	@Override
	public IPlane asPlane() {
		return plane;
	}

	@Override
	public ICylinder asCylinder() {
		return cylinder;
	}

	@Override
	public IAssembly asAssembly() {
		return assembly;
	}

	@Override
	public IExtrudedGeometry asExtruded() {
		return null;
	}
}
