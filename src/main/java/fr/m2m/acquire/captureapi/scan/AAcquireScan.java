/*
 * Base for scans built on an acquisition model, turning its control settings into the review API's
 * geometry: specimen, group and per-transducer reference frames, main and secondary axis
 * directions and signs, and axis-aligned offsets. The constructor keeps the model root and its
 * control block, and the other methods read orientation codes from them on each call.
 * Transducer-specific methods map a transducer to its salvo through the acquisition, then read
 * that salvo's probe frame. Unknown origin or orientation codes raise runtime exceptions in the
 * frame and direction methods, while the offset lookups fall back to zero.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.geom.GlobalPoint;
import fr.m2m.acquire.captureapi.geom.Reference;
import fr.m2m.acquire.captureapi.geom.Vector;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.ESpecimenOrigin;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

public abstract class AAcquireScan implements IScan {

	protected AcquireAcquisition acquisition;

	protected IM2kData.IControle controle;

	protected IM2kData root;

	public AAcquireScan( IM2kData acquireModel, AcquireAcquisition acquisition ) {
		this.root = acquireModel;
		this.acquisition = acquisition;

		// Kept so that every method reads reference frames and orientation codes from this same
		// control block.
		this.controle = this.root.getControle();
	}

	@Override
	public IReference getSpecimenReference() {

		IM2kData.IControle.IReperePiece rPiece = controle.getReperePiece();

		Vector vectorY;
		// Even origin types 0, 2, 4 and 6 keep Y pointing along +Y. Odd types 1, 3 and 5 flip Y
		// while X and Z stay fixed, which gives a left-handed frame. Any other value throws.
		switch (rPiece.getTypeOrigine()) {
		case 0:
		case 2:
		case 4:
		case 6:
			vectorY = new Vector( 0., 1., 0. );
			break;

		case 1:
		case 3:
		case 5:
			vectorY = new Vector( 0., -1., 0. );
			break;

		default:
			throw new RuntimeException( "Specimen origine not supported" );
		}

		// The origin is the specimen frame's X, Y and Z offsets, taken directly as global
		// coordinates.
		GlobalPoint origine = new GlobalPoint( rPiece.getOffsetX(), rPiece.getOffsetY(), rPiece.getOffsetZ() );

		Reference ref = new Reference( origine, new Vector( 1., 0., 0. ), vectorY, new Vector( 0., 0., 1. ) );

		return ref;
	}

	@Override
	public IReference getGroupScanReference() {
		IM2kData.IControle.IReperePlatine rPlatine = controle.getReperePlatine();
		// The origin uses the scanning offset as X and the increment offset as Y, with Z at zero.
		GlobalPoint origin = new GlobalPoint( rPlatine.getOffsetScanning(), rPlatine.getOffsetIncrement(), 0 );

		Vector vectorX;
		Vector vectorY;
		Vector vectorZ;

		// When the primary trajectory index is 0, X and Y are swapped whatever the orientation.
		// Otherwise orientation 1 or 3 gives the identity frame, 2 swaps X and Y, and anything
		// else throws. For example, trajectory 1 with orientation 2 gives X=(0,1,0) and Y=(1,0,0).
		if (this.root.getAcquisition().getTrajPrimaire() == 0) {
			vectorX = new Vector( 0, 1, 0 );
			vectorY = new Vector( 1, 0, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else if ((this.controle.getScanningOrientation() == 1) || (this.controle.getScanningOrientation() == 3)) {
			vectorX = new Vector( 1, 0, 0 );
			vectorY = new Vector( 0, 1, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else if (this.controle.getScanningOrientation() == 2) {
			vectorX = new Vector( 0, 1, 0 );
			vectorY = new Vector( 1, 0, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else {
			throw new RuntimeException( "unknown mechanical reference." );
		}
		return new Reference( origin, vectorX, vectorY, vectorZ );
	}

	@Override
	public List<ITransducer> getTransducers() {
		return this.acquisition.getTransducers();
	}

	@Override
	public IReference getTransducerScanReference( ITransducer transducer ) {

		IM2kData.IRafale raf = getRafaleFromTransducer( transducer );

		IM2kData.IRafale.IRepereSonde rSonde = raf.getRepereSonde();

		// The axes are chosen exactly as in getGroupScanReference, but the origin is the salvo
		// probe's reference offsets, including a Z offset.
		GlobalPoint origin = new GlobalPoint( rSonde.getOffsetScanningRef(), rSonde.getOffsetIncrementRef(),
		        rSonde.getOffsetZRef() );

		Vector vectorX;
		Vector vectorY;
		Vector vectorZ;

		if (this.root.getAcquisition().getTrajPrimaire() == 0) {
			vectorX = new Vector( 0, 1, 0 );
			vectorY = new Vector( 1, 0, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else if ((this.controle.getScanningOrientation() == 1) || (this.controle.getScanningOrientation() == 3)) {
			vectorX = new Vector( 1, 0, 0 );
			vectorY = new Vector( 0, 1, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else if (this.controle.getScanningOrientation() == 2) {
			vectorX = new Vector( 0, 1, 0 );
			vectorY = new Vector( 1, 0, 0 );
			vectorZ = new Vector( 0, 0, 1 );
		} else {
			throw new RuntimeException( "unknown mechanical reference." );
		}

		return new Reference( origin, vectorX, vectorY, vectorZ );
	}

	@Override
	public EAxisDirection getMainAxisDirection() {

		// Orientation code 1 maps to X, 2 to Y and 3 to THETA; any other code is unsupported.
		switch (this.controle.getScanningOrientation()) {
		case 1:
			return EAxisDirection.X;

		case 2:
			return EAxisDirection.Y;

		case 3:
			return EAxisDirection.THETA;

		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public EAxisSign getMainAxisSign() {
		int indexTraj = this.root.getAcquisition().getTrajPrimaire();

		// The sign comes from the primary trajectory step, and a positive step means POSITIVE.
		// Only with orientation 2 does an odd origin type (1, 3, 5) invert it; other origin codes
		// leave it unchanged. For example, a step of -0.5 with origin 3 gives POSITIVE.
		double pas = this.root.getParametresMecanique().getTrajectoires( indexTraj ).getPas();

		boolean positif = pas > 0;

		if (this.controle.getScanningOrientation() == 2) {
			IM2kData.IControle.IReperePiece rPiece = controle.getReperePiece();
			switch (rPiece.getTypeOrigine()) {
			case 0:
			case 2:
			case 4:
			case 6:
				break;

			case 1:
			case 3:
			case 5:
				positif = !positif;
				break;
			}
		}

		return positif ? EAxisSign.POSITIVE : EAxisSign.NEGATIVE;
	}

	@Override
	public EAxisDirection getSecondAxisDirection() {
		// Primary trajectory 0 forces X. Otherwise the second axis is paired with the main one: on
		// a cylinder Y and THETA pair with each other, and a main X throws. On other geometries X
		// and Y swap while THETA stays THETA. getMainAxisDirection itself throws on unknown
		// orientation codes.
		if (this.root.getAcquisition().getTrajPrimaire() == 0) {
			return EAxisDirection.X;
		} else {
			if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
				if (getMainAxisDirection() == EAxisDirection.Y) {
					return EAxisDirection.THETA;
				} else if (getMainAxisDirection() == EAxisDirection.THETA) {
					return EAxisDirection.Y;
				} else {
					throw new UnsupportedOperationException();
				}
			} else {
				if (getMainAxisDirection() == EAxisDirection.X) {
					return EAxisDirection.Y;
				} else if (getMainAxisDirection() == EAxisDirection.Y) {
					return EAxisDirection.X;
				} else if (getMainAxisDirection() == EAxisDirection.THETA) {
					return EAxisDirection.THETA;
				} else {
					throw new UnsupportedOperationException();
				}
			}
		}
	}

	@Override
	public EAxisSign getSecondAxisSign() {
		int indexTraj = this.root.getAcquisition().getTrajSecondaire();

		double pas = this.root.getParametresMecanique().getTrajectoires( indexTraj ).getPas();

		// Mirrors getMainAxisSign but uses the secondary trajectory step, and the odd-origin
		// inversion applies for any orientation except 2.
		boolean positif = pas > 0;

		if (this.controle.getScanningOrientation() != 2) {
			IM2kData.IControle.IReperePiece rPiece = controle.getReperePiece();
			switch (rPiece.getTypeOrigine()) {
			case 0:
			case 2:
			case 4:
			case 6:
				break;

			case 1:
			case 3:
			case 5:
				positif = !positif;
				break;
			}
		}

		return positif ? EAxisSign.POSITIVE : EAxisSign.NEGATIVE;
	}

	/**
	 * Picks the platen's scanning or increment offset for the requested axis. On a cylinder,
	 * orientation 3 maps THETA to scanning and Y to increment; failing that, mechanical reference
	 * column index 2 maps Y to scanning and THETA to increment. A plane uses orientation 1 (X to
	 * scanning, Y to increment) or column index 2 (Y to scanning, X to increment). Unmatched axes,
	 * geometries or settings give 0.
	 */
	public double getGroupOffset( EAxisDirection axisDirection ) {
		if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
			if (this.controle.getScanningOrientation() == 3) {
				if (axisDirection == EAxisDirection.THETA) {
					return this.controle.getReperePlatine().getOffsetScanning();
				} else if (axisDirection == EAxisDirection.Y) {
					return this.controle.getReperePlatine().getOffsetIncrement();
				} else {
					return 0;
				}
			} else if (this.controle.getIndiceMechanicalReferenceColonne() == 2) {
				if (axisDirection == EAxisDirection.Y) {
					return this.controle.getReperePlatine().getOffsetScanning();
				} else if (axisDirection == EAxisDirection.THETA) {
					return this.controle.getReperePlatine().getOffsetIncrement();
				} else {
					return 0;
				}
			}
		}
		else if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.PLANE) {
			if (this.controle.getScanningOrientation() == 1) {
				if (axisDirection == EAxisDirection.X) {
					return this.controle.getReperePlatine().getOffsetScanning();
				} else if (axisDirection == EAxisDirection.Y) {
					return this.controle.getReperePlatine().getOffsetIncrement();
				} else {
					return 0;
				}
			} else if (this.controle.getIndiceMechanicalReferenceColonne() == 2) {
				if (axisDirection == EAxisDirection.Y) {
					return this.controle.getReperePlatine().getOffsetScanning();
				} else if (axisDirection == EAxisDirection.X) {
					return this.controle.getReperePlatine().getOffsetIncrement();
				} else {
					return 0;
				}
			}
		}

		return 0;
	}

	@Override
	public double getTransducerOffset( ITransducer transducer, EAxisDirection axisDirection ) {
		// Follows the same decision tree as getGroupOffset, but reads the salvo probe's reference
		// offsets instead of the platen's.
		IM2kData.IRafale raf = getRafaleFromTransducer( transducer );

		IM2kData.IRafale.IRepereSonde rSonde = raf.getRepereSonde();

		if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
			if (this.controle.getScanningOrientation() == 3) {
				if (axisDirection == EAxisDirection.THETA) {
					return rSonde.getOffsetScanningRef();
				} else if (axisDirection == EAxisDirection.Y) {
					return rSonde.getOffsetIncrementRef();
				} else {
					return 0;
				}
			} else if (this.controle.getIndiceMechanicalReferenceColonne() == 2) {
				if (axisDirection == EAxisDirection.Y) {
					return rSonde.getOffsetScanningRef();
				} else if (axisDirection == EAxisDirection.THETA) {
					return rSonde.getOffsetIncrementRef();
				} else {
					return 0;
				}
			}
		}
		else if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.PLANE) {
			if (this.controle.getScanningOrientation() == 1) {
				if (axisDirection == EAxisDirection.X) {
					return rSonde.getOffsetScanningRef();
				} else if (axisDirection == EAxisDirection.Y) {
					return rSonde.getOffsetIncrementRef();
				} else {
					return 0;
				}
			} else if (this.controle.getIndiceMechanicalReferenceColonne() == 2) {
				if (axisDirection == EAxisDirection.Y) {
					return rSonde.getOffsetScanningRef();
				} else if (axisDirection == EAxisDirection.X) {
					return rSonde.getOffsetIncrementRef();
				} else {
					return 0;
				}
			}
		}
		return 0;
	}

	@Override
	public double getTransducerOrientation( ITransducer transducer ) {
		IM2kData.IRafale raf = getRafaleFromTransducer( transducer );

		// The rotation is returned as stored in the probe frame, with no conversion.
		return raf.getRepereSonde().getRotation();
	}

	@Override
	public IGeometry getInspectedGeometry( ITransducer transducer ) {
		return this.acquisition.getSpecimen().getGeometry();
	}

	@Override
	public EGeometryFace getInspectedFace( ITransducer transducer ) {
		return EGeometryFace.TOP;
	}

	private IM2kData.IRafale getRafaleFromTransducer( ITransducer trans ) {
		// The salvo index returned by the acquisition indexes the model's salvo array directly, so
		// an index outside that array raises ArrayIndexOutOfBoundsException.
		int indexSalvo = this.acquisition.getIndiceSalvoFromTransducer( trans );

		IM2kData.IRafale raf = this.root.getRafales()[indexSalvo];

		return raf;
	}

	@Override
	public ESpecimenOrigin getSpecimenOrigin() {
		// Border is returned when the scan is not encoded, the geometry is not a plane, or a weld
		// is present. Corner is returned only for an encoded scan over an unwelded plane.
		if ((this.acquisition.getScan().asEncodedScan() == null) || this.acquisition.getSpecimen().getGeometry().asPlane() == null
		        || (this.acquisition.getSpecimen().getWeld() != null)) {
			return ESpecimenOrigin.Border;
		} else {
			return ESpecimenOrigin.Corner;
		}
	}

}
