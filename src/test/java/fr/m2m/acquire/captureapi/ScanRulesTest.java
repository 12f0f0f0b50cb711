/*
 * Checks scan behaviour on the plate and tube samples, mostly on copies whose M2kConfig.xml or
 * CaptureModel.xml has had attribute texts swapped by Samples.variant. It covers which axes and
 * signs the scanning orientation and origin type give, how a one-coder scan loses its second axis,
 * and which specimen origin is chosen. It also covers how references convert points between global
 * and local frames and how a raypath is interpolated over time. Expected values depend on the
 * sample texts the replacements name, so editing a sample file can break these tests.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.geom.GlobalPoint;
import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.acquire.captureapi.geom.Reference;
import fr.m2m.acquire.captureapi.geom.Vector;
import fr.m2m.capture.review.geometry.IGlobalPoint;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.ESpecimenOrigin;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.sweep.IRaypath;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Axis directions and signs, references and their conversions, raypath interpolation */
public class ScanRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Compares the three coordinates as boxed Doubles with equals, so there is no tolerance and
	 * −0.0 does not match 0.0.
	 */
	private static void assertPoint(double x, double y, double z, ILocalPoint point) {
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(point.getX(), point.getY(), point.getZ()));
	}

	/**
	 * Copies the plate sample with the given text pairs applied to M2kConfig.xml and opens it,
	 * asserting that it opened.
	 */
	private IScan plateScan(String... replacements) throws Exception {
		return Samples.open(Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml", replacements)).getScan();
	}

	@Test
	public void originTypeAndOrientationGiveAxesAndSigns() throws Exception {
		// Orientation 2 with origin type 1 puts Y first and X second, both negative, and turns the
		// specimen reference's local Y vector to −Y.
		IScan yFirst = plateScan("scanningOrientation=\"1\"", "scanningOrientation=\"2\"", "typeOrigine=\"0\"", "typeOrigine=\"1\"");
		assertEquals(EAxisDirection.Y, yFirst.getMainAxisDirection());
		assertEquals(EAxisSign.NEGATIVE, yFirst.getMainAxisSign());
		assertEquals(EAxisDirection.X, yFirst.getSecondAxisDirection());
		assertEquals(EAxisSign.NEGATIVE, yFirst.getSecondAxisSign());
		assertEquals(-1, yFirst.getSpecimenReference().getLocalYVector().getY(), 0);

		// Only the origin type changes here, to 3, which gives positive signs on both axes.
		IScan xFirst = plateScan("typeOrigine=\"0\"", "typeOrigine=\"3\"");
		assertEquals(EAxisSign.POSITIVE, xFirst.getMainAxisSign());
		assertEquals(EAxisSign.POSITIVE, xFirst.getSecondAxisSign());

		// Turns the plate into a cylinder of radius 60 and thickness 5. The next variants are
		// copied from this copy, so both edits apply.
		File cylinder = Samples.variant(tmp, Samples.PLATE, "CaptureModel.xml", "<Geometry type=\"0\">", "<Geometry type=\"1\"><Cylinder thickness=\"5\" externalRadius=\"60\"/>");
		IScan aroundCylinder = Samples.open(Samples.variant(tmp, cylinder, "M2kConfig.xml", "scanningOrientation=\"1\"", "scanningOrientation=\"3\"")).getScan();
		assertEquals(EAxisDirection.THETA, aroundCylinder.getMainAxisDirection());
		assertEquals(EAxisDirection.Y, aroundCylinder.getSecondAxisDirection());
		assertEquals(4, aroundCylinder.getTransducerOffset(aroundCylinder.getTransducers().get(0), EAxisDirection.THETA), 0);
		// On the cylinder, orientation 3 puts THETA first and orientation 2 puts it second.
		assertEquals(EAxisDirection.THETA, Samples.open(Samples.variant(tmp, cylinder, "M2kConfig.xml", "scanningOrientation=\"1\"",
				"scanningOrientation=\"2\"")).getScan().getSecondAxisDirection());
	}

	@Test
	public void oneCoderScanHasAMainAxisWithoutEncodedAxisNorScanner() throws Exception {
		// Turns the secondary trajectory off and deletes the Y trajectory and the Y coder. Only
		// the X axis remains, running from 0 to 3 by 1, with no encoded axis, no second axis and
		// no scanner.
		AcquireAcquisition oneCoder = Samples.open(Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml", "hasTrajSecondaire=\"true\"",
				"hasTrajSecondaire=\"false\"", "<Trajectoire axe=\"Y\" debut=\"0\" fin=\"-1.5\" pas=\"-0.5\"/>", "",
				"<Coder name=\"Y\" resolution=\"-40\"/>", ""));
		IScanAxis main = oneCoder.getScan().asEncodedScan().getMainAxis();
		assertEquals(EAxisDirection.X, main.getDirection());
		assertEquals(Arrays.asList(0.0, 3.0, 1.0), Arrays.asList(main.getStart(), main.getEnd(), main.getStep()));
		assertNull(main.getEncodedAxis());
		assertNull(oneCoder.getScan().asEncodedScan().getSecondAxis());
		assertNull(oneCoder.getScanner());
	}

	@Test
	public void specimenOriginIsACornerOnlyForAnEncodedPlaneWithoutWeld() throws Exception {
		// Renaming the Weld element to Unused leaves the plate without a weld, which gives Corner.
		// The unchanged plate and the tube both give Border.
		File noWeld = Samples.variant(tmp, Samples.PLATE, "CaptureModel.xml", "<Weld type=\"0\">", "<Unused>", "</Weld>", "</Unused>");
		assertEquals(ESpecimenOrigin.Corner, Samples.open(noWeld).getScan().getSpecimenOrigin());
		assertEquals(ESpecimenOrigin.Border, Samples.open(Samples.PLATE).getScan().getSpecimenOrigin());
		assertEquals(ESpecimenOrigin.Border, Samples.open(Samples.TUBE).getScan().getSpecimenOrigin());
	}

	@Test
	public void referencesConvertBetweenGlobalAndLocal() throws Exception {
		IScan scan = Samples.open(Samples.PLATE).getScan();
		IReference group = scan.getGroupScanReference();
		// Global (13.5, −1, 0) maps to local (1, 2, 0), and the reverse conversion gives the same
		// X and Y back.
		assertPoint(1, 2, 0, group.convertToLocal(new GlobalPoint(13.5, -1, 0)));
		IGlobalPoint global = group.convertToGlobal(new LocalPoint(1, 2, 0));
		assertEquals(Arrays.asList(13.5, -1.0), Arrays.asList(global.getX(), global.getY()));
		assertEquals(1, scan.getTransducerScanReference(scan.getTransducers().get(0)).getOrigin().getZ(), 0);

		// Setting the orientation and indiceMechanicalElectronicScanning both to 2 swaps the local
		// coordinates of the same global point to (2, 1, 0).
		IScan swapped = plateScan("scanningOrientation=\"1\"", "scanningOrientation=\"2\"",
				"indiceMechanicalElectronicScanning=\"1\"", "indiceMechanicalElectronicScanning=\"2\"");
		assertPoint(2, 1, 0, swapped.getGroupScanReference().convertToLocal(new GlobalPoint(13.5, -1, 0)));
		IEncodedScan encoded = swapped.asEncodedScan();
		// The expected second-axis projection of (3, 4, 0) is its X coordinate, 3.
		assertPoint(0, 5, 0, encoded.getGroupScanReference(0, 0).convertToLocal(new GlobalPoint(5, 0, 0)));
		assertEquals(3, encoded.getSecondAxisProjection(new LocalPoint(3, 4, 0)), 0);

		// Origin (1, 2, 0), with X along global Y and Y along global −X. (1, 5, 0) minus the
		// origin is (0, 3, 0), and projecting that on the axes gives local (3, 0, 0).
		IReference rotated = new Reference(new GlobalPoint(1, 2, 0), new Vector(0, 1, 0), new Vector(-1, 0, 0), new Vector(0, 0, 1));
		assertPoint(3, 0, 0, rotated.convertToLocal(new GlobalPoint(1, 5, 0)));
	}

	@Test
	public void raypathValuesAreInterpolatedInTime() throws Exception {
		// Shot 1 of the plate sample has points (−5, 0, −4), (0, 0, 0) and (10, 0, 10) at times 0,
		// 2 and 6, as the replacement below shows.
		IRaypath raypath = Samples.open(Samples.PLATE).getSalvos().get(0).getSweep().getShots().get(1).getRaypath();
		// Before time 0 the point stays at the first one. At time 4, halfway between times 2 and
		// 6, it is halfway from (0, 0, 0) to (10, 0, 10). Past time 6 it stays at the last point.
		assertPoint(-5, 0, -4, raypath.getPoint(-1));
		assertPoint(5, 0, 5, raypath.getPoint(4));
		assertPoint(10, 0, 10, raypath.getPoint(10));
		// Sound paths are measured from the point at time 2. The first entry is the √(5² + 4²) =
		// √41 segment back to the first point, time 4 lies halfway along the √200 segment, and
		// time 10 is clamped to its end.
		assertEquals(Math.sqrt(41), raypath.getSoundpaths().get(0), 1e-12);
		assertEquals(Math.sqrt(200) / 2, raypath.getSoundpath(4), 1e-12);
		assertEquals(Math.sqrt(200), raypath.getSoundpath(10), 1e-12);
		// Distance and depth follow the interpolated X and Z: distance 5 at time 4 and −5 when
		// clamped to the start, and depth 10 at the end.
		assertEquals(5, raypath.getDistance(4), 1e-12);
		assertEquals(-5, raypath.getDistance(-1), 0);
		assertEquals(10, raypath.getDepth(10), 0);

		// Adds a fourth point, (20, 0, 0), at time 10. Its expected sound path, √200 + √200 =
		// 2√200, shows the values accumulate over the segments after the time-2 point.
		IRaypath fourPoints = Samples.open(Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml", "pathTXs=\"-5 0 10\" pathTYs=\"0 0 0\" pathTZs=\"-4 0 10\" pathTTs=\"0 2 6\"",
				"pathTXs=\"-5 0 10 20\" pathTYs=\"0 0 0 0\" pathTZs=\"-4 0 10 0\" pathTTs=\"0 2 6 10\""))
				.getSalvos().get(0).getSweep().getShots().get(1).getRaypath();
		assertEquals(2 * Math.sqrt(200), fourPoints.getSoundpaths().get(3), 1e-12);
	}
}
