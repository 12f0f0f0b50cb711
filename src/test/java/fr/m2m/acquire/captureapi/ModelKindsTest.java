/*
 * Checks that specimen, transducer and sweep models report their kind through type() and expose
 * details only through the matching as...() accessor. Most other accessors give null. The models
 * are read from small CaptureModel snippets or from edited copies of the plate sample. Unknown
 * kind codes must throw: a geometry while the specimen is built, a wedge on type(), a dicing on
 * its accessor.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.specimen.AcquireSpecimen;
import fr.m2m.acquire.captureapi.transducer.AcquireTransducer;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.EWeldChamferType;
import fr.m2m.capture.review.specimen.EWeldType;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.ITeeWeld;
import fr.m2m.capture.review.specimen.IWeld;
import fr.m2m.capture.review.sweep.ESweepType;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.IWedge;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The geometry, weld, chamfer, wedge, dicing and sweep kinds */
public class ModelKindsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a capture model whose Specimen holds the given content plus an empty Material, then
	 * hands it to a new specimen through setModel.
	 */
	private AcquireSpecimen specimen(String content) throws Exception {
		AcquireSpecimen specimen = new AcquireSpecimen();
		specimen.setModel(Samples.captureModel(tmp, "<CaptureModel><Specimen>" + content + "<Material/></Specimen></CaptureModel>").getSpecimen());
		return specimen;
	}

	@Test
	public void anAssemblyHasTheThicknessOfItsMainGeometry() throws Exception {
		// The main plane is 12 thick and the cylinder 8, so the expected thickness of 12 shows the
		// assembly takes the first nested geometry's value.
		IGeometry geometry = specimen("<Geometry type='2'><Assembly weldAngle='30' weldOffset='2'>"
				+ "<Geometry type='0'><Plane thickness='12'/></Geometry>"
				+ "<Geometry type='1'><Cylinder thickness='8' externalRadius='40'/></Geometry></Assembly></Geometry>").getGeometry();
		assertEquals(EGeometryType.ASSEMBLY, geometry.type());
		assertEquals(12, geometry.getThickness(), 0);
		assertEquals(30, geometry.asAssembly().getWeldAngle(), 0);
		assertEquals(40, geometry.asAssembly().getSecondaryGeometry().asCylinder().getExternalRadius(), 0);
		assertNull(geometry.asPlane());
	}

	@Test
	public void teeAndNozzleWeldsGiveTheirParts() throws Exception {
		// The left chamfer, typeInt 0, is a U chamfer with its own width of 3. The right one,
		// typeInt 2, is a multi chamfer whose width and height come from its WeldMultiChamfer
		// child (7 and 9), not from its own width of 1.
		IWeld tee = specimen("<Geometry type='0'><Plane/></Geometry><Weld type='1'><TeeWeld gap='1.5'>"
				+ "<WeldChamfer typeInt='0' width='3' height='4'/><WeldChamfer typeInt='2' width='1'><WeldMultiChamfer width='7' height='9'/></WeldChamfer>"
				+ "<WeldBead height='3' length='4' angle='45'/></TeeWeld></Weld>").getWeld();
		assertEquals(EWeldType.TEE, tee.type());
		assertEquals(1.5, tee.getGap(), 0);
		assertNull(tee.asBasicWeld());
		ITeeWeld teeWeld = tee.asTeeWeld();
		assertEquals(EWeldChamferType.U_CHAMFER, teeWeld.getLeftChamfer().type());
		assertNotNull(teeWeld.getLeftChamfer().asUChamfer());
		assertEquals(3, teeWeld.getLeftChamfer().getWidth(), 0);
		assertEquals(EWeldChamferType.MULTI_CHAMFER, teeWeld.getRightChamfer().type());
		assertEquals(7, teeWeld.getRightChamfer().getWidth(), 0);
		assertEquals(9, teeWeld.getRightChamfer().getHeight(), 0);
		// With bead height 3 and length 4, the expected external length is √(3² + 4²) = 5 and the
		// throat is 3 × 4 / 5 = 2.4. Only one WeldBead is given, so the right bead is null.
		assertEquals(5, teeWeld.getLeftBead().getExternalLength(), 1e-12);
		assertEquals(2.4, teeWeld.getLeftBead().getThroat(), 1e-12);
		assertNull(teeWeld.getRightBead());

		IWeld nozzle = specimen("<Geometry type='1'><Cylinder/></Geometry><Weld type='2'><NozzleWeld gap='0.5' innerRadius='20' outerRadius='30'/></Weld>").getWeld();
		assertEquals(EWeldType.NOZZLE, nozzle.type());
		assertEquals(0.5, nozzle.getGap(), 0);
		// The outerRadius attribute is read back through getOutterRadius.
		assertEquals(30, nozzle.asNozzleWeld().getOutterRadius(), 0);
	}

	@Test
	public void unknownKindsAreRefused() throws Exception {
		try {
			specimen("<Geometry type='5'/>");
			fail("geometry type 5");
		} catch (RuntimeException expected) {
			// unknown geometry
		}
		// Index 0 is given to the constructor and the snippet's first transducer is set
		// afterwards, so the wedge and probe come from that snippet.
		AcquireTransducer transducer = new AcquireTransducer(0);
		transducer.setModel(Samples.captureModel(tmp, "<CaptureModel><Transducer><Probe><ElementDicing type='4'/></Probe>"
				+ "<Wedge type='3'/></Transducer></CaptureModel>").getTransducers()[0]);
		// An unknown wedge type still yields a wedge, whose accessors give null but whose type()
		// throws.
		IWedge wedge = transducer.getWedge();
		assertNull(wedge.asFlatWedge());
		assertNull(wedge.asAngledWedge());
		try {
			wedge.type();
			fail("wedge type 3");
		} catch (RuntimeException expected) {
			// unknown wedge
		}
		try {
			// Unlike the wedge accessors, the dicing accessor itself throws for an unknown type.
			transducer.getProbes().get(0).getElementDicing().asRectangularDicing();
			fail("dicing type 4");
		} catch (RuntimeException expected) {
			// unknown dicing
		}
	}

	/**
	 * Copies the plate sample with the given pairs applied to CaptureModel.xml, then opens it.
	 * Samples.variant uses String.replace, so each searched text must occur at least once and is
	 * changed everywhere it occurs.
	 */
	private ISweep plateSweep(String... replacements) throws Exception {
		File variant = Samples.variant(tmp, Samples.PLATE, "CaptureModel.xml", replacements);
		return Samples.open(variant).getSalvos().get(0).getSweep();
	}

	@Test
	public void compoundAndCustomSweepsGiveTheirShotsAngles() throws Exception {
		// The second pair swaps the sectorial element's opening for a compound one starting at 30
		// and keeps its other attributes. With the sample's step of 10, shot 2 is at 30 + 2 × 10 =
		// 50.
		ISweep compound = plateSweep("type=\"0\" waveType=\"1\"", "type=\"2\" waveType=\"0\"", "<SectorialSweep initialAngle=\"40\"", "<CompoundSweep initialAngle=\"30\"");
		assertEquals(ESweepType.COMPOUND, compound.type());
		assertNull(compound.asSectorial());
		assertEquals(30, compound.asCompound().getInitialAngle(), 0);
		assertEquals(50, compound.getShots().get(2).getAngle(), 0);
		// In the compound variant the first shot has no raypath.
		assertNull(compound.getShots().get(0).getRaypath());

		// Here the whole sectorial element is replaced by an empty CustomSweep, so no angle is
		// given and shot 2 is expected at 0.
		ISweep custom = plateSweep("type=\"0\"", "type=\"3\"", "<SectorialSweep initialAngle=\"40\" angleStep=\"10\"/>", "<CustomSweep/>");
		assertEquals(ESweepType.CUSTOM, custom.type());
		assertNotNull(custom.asCustom());
		assertEquals(0, custom.getShots().get(2).getAngle(), 0);
	}
}
