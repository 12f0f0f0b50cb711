/*
 * Tests that open two sample acquisitions, plate and tube, through AcquireAcquisition and compare
 * each part the review program reads with expected values. They also parse the XML report that
 * ReportGenerator writes. The two samples are opened once for the whole class in @BeforeClass and
 * closed in @AfterClass, so every test shares them and none may close them. A test that needs a
 * closed acquisition opens its own copy. Expected values are often written as raw stored numbers
 * with their scale factor or divisor, so the conversion applied when reading stays visible.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.capture.review.EAcquisitionStatus;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.data.tfm.IDepthData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.data.tfm.IPixelData;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.gate.EDetectionMode;
import fr.m2m.capture.review.gate.EThresholdType;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.platform.EProductType;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ESignalForm;
import fr.m2m.capture.review.salvo.ETfmMode;
import fr.m2m.capture.review.salvo.IAtfmRecording;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ITfmRecording;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.scan.ITimedScan;
import fr.m2m.capture.review.scanner.IEncodedAxis;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.EHazType;
import fr.m2m.capture.review.specimen.EWeldChamferType;
import fr.m2m.capture.review.specimen.EWeldOrientation;
import fr.m2m.capture.review.specimen.EWeldSymmetry;
import fr.m2m.capture.review.specimen.EWeldType;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.specimen.IWeldChamfer;
import fr.m2m.capture.review.sweep.ESweepType;
import fr.m2m.capture.review.sweep.IRaypath;
import fr.m2m.capture.review.sweep.IShot;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.EWaveType;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IAngledWedge;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.nio.channels.ClosedChannelException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** One test per part that the review program reads, and the report it writes, on the samples opened as the review program opens them (values: README, "Samples") */
public class AcquisitionTest {

	/** Peak and A-scan values are read as short / (32767 / 2^15) */
	private static final double SHORT_SCALE = 32768.0 / 32767.0;

	/**
	 * Shared by every test; opened in open() and closed only in close().
	 */
	private static AcquireAcquisition plate;
	private static AcquireAcquisition tube;

	/**
	 * A fresh temporary folder for each test, deleted after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void open() throws Exception {
		plate = Samples.open(Samples.PLATE);
		tube = Samples.open(Samples.TUBE);
	}

	@AfterClass
	public static void close() throws Exception {
		plate.close();
		tube.close();
	}

	/**
	 * Calls getSalvos() again on each use; the first salvo of plate is its standard one.
	 */
	private static IStandardSalvo standard() {
		return plate.getSalvos().get(0).asStandardSalvo();
	}

	@Test
	public void checksBothFolderKinds() throws Exception {
		assertEquals(EAcquisitionStatus.VALID, AcquireAcquisition.check(Samples.PLATE));
		assertEquals(EAcquisitionStatus.VALID, AcquireAcquisition.check(Samples.TUBE));
		// A folder without any acquisition file is UNKNOWN_FILE, whereas a sample missing one part
		// is CORRUPTED (see CheckRulesTest).
		assertEquals(EAcquisitionStatus.UNKNOWN_FILE, AcquireAcquisition.check(tmp.newFolder("notes")));
	}

	@Test
	public void readsVersions() {
		// Two different readers: the plate's software version has two parts, while the tube's
		// acquire version has three.
		assertEquals("1.2", AcquireAcquisition.readSoftwareVersion(Samples.PLATE));
		assertEquals("1.1.0", AcquireAcquisition.readAcquireSoftwareVersion(Samples.TUBE));
		// 1.2.0 is also the upper bound of the supported range checked in CheckRulesTest.
		assertEquals("1.2.0", AcquireAcquisition.getCurrentLibVersion());
	}

	@Test
	public void readsHeader() throws Exception {
		assertEquals("plate.acquire_data", plate.getName());
		// GregorianCalendar months start at zero, hence the MARCH constant; the date is built in
		// the JVM's default time zone.
		assertEquals(new GregorianCalendar(2025, Calendar.MARCH, 15, 10, 42, 5).getTime(), plate.getCreationDate());
		assertEquals("1.1", tube.getCreationSoftwareVersion());
		assertEquals("1.1.0", tube.getLastModificationSoftwareVersion());
		// Expected byte size of the plate sample.
		assertEquals(880, plate.getSize());
		assertEquals(1, plate.getCompressionFactor());
		// The plate uses triggers 0 to 3; only the count is checked for the tube.
		assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)), plate.getTriggerIds());
		assertEquals(3, tube.getTriggerIds().size());

		// A separate instance keeps the shared plate open. Once closed, reading a coder position
		// must fail with the NIO channel exception, not return data.
		AcquireAcquisition closed = Samples.open(Samples.PLATE);
		closed.close();
		assertThrows(ClosedChannelException.class, () -> closed.getAcquireFileDataAccess().getCoderPos(0, null));
	}

	@Test
	public void readsHardware() {
		assertEquals("PANTHER-4321", plate.getHardware().getSerialNumber());
		assertEquals(EProductType.PANTHER_16x64, plate.getHardware().getProductType());
		assertEquals("Pocket-1234", tube.getHardware().getSerialNumber());
	}

	@Test
	public void readsSpecimen() {
		// The plate is a plane with a basic weld; the tube below is a cylinder with no weld, so
		// getWeld() gives null.
		ISpecimen specimen = plate.getSpecimen();
		assertEquals("Plate 20 mm", specimen.getName());
		assertEquals(EGeometryType.PLANE, specimen.getGeometry().type());
		assertEquals(20, specimen.getGeometry().getThickness(), 0);
		assertEquals(3230, specimen.getMaterial().getSWSpeed(), 0);
		assertEquals(EWeldType.BASIC, specimen.getWeld().type());
		assertEquals(2, specimen.getWeld().getGap(), 0);
		assertEquals(EWeldSymmetry.SYMMETRIC, specimen.getWeld().asBasicWeld().getSymmetry());
		assertEquals(EWeldOrientation.ACROSS, specimen.getWeld().asBasicWeld().getOrientation());
		IWeldChamfer top = specimen.getWeld().asBasicWeld().getTopChamfer();
		assertEquals(EWeldChamferType.V_CHAMFER, top.type());
		assertNotNull(top.asVChamfer());
		assertEquals(18, top.getHeight(), 0);
		// The plate weld has a top chamfer but no bottom one.
		assertNull(specimen.getWeld().asBasicWeld().getBottomChamfer());
		assertEquals(EHazType.STRAIGHT, specimen.getWeld().asBasicWeld().getHaz().getType());
		assertEquals(3, specimen.getWeld().asBasicWeld().getHaz().getWidth(), 0);
		assertEquals(EGeometryType.CYLINDER, tube.getSpecimen().getGeometry().type());
		assertEquals(50, tube.getSpecimen().getGeometry().asCylinder().getExternalRadius(), 0);
		assertNull(tube.getSpecimen().getWeld());
	}

	@Test
	public void readsTransducers() {
		ITransducer transducer = plate.getTransducers().get(0);
		assertEquals("PA 5 MHz on SW55", transducer.getName());
		assertEquals(ETransducerReference.BEAM_EXIT_POINT, transducer.getReference());
		IProbe probe = transducer.getProbes().get(0);
		Map<Integer, Integer> elements = new HashMap<>();
		// Elements are numbered from 1 and channels from 0, so element e maps to channel e − 1;
		// for example, element 1 maps to channel 0 and element 4 to channel 3.
		for (int element = 1; element <= 4; element++) {
			elements.put(element, element - 1);
		}
		assertEquals(elements, probe.getElementToChannelMap());
		assertEquals(0.6, probe.getElementDicing().asRectangularDicing().getLongitudinalPitch(), 0);
		assertEquals(Arrays.asList(1, 2, 3, 4), probe.getElementDicing().asRectangularDicing().getElements());
		assertEquals(Collections.singleton(3), probe.getElementBalacing().getDefectiveElements());
		// The gain map is keyed by element; element 2 has a gain of −0.5.
		assertEquals(-0.5, probe.getElementBalacing().getGainMap().get(2), 0);
		IAngledWedge wedge = transducer.getWedge().asAngledWedge();
		assertEquals(55, wedge.getRefractedAngle(), 0);
		assertEquals(EWaveType.SW, wedge.getWaveType());
		assertEquals("Rexolite", wedge.getSpecimenMaterial().getName());

		List<ITransducer> tubeTransducers = tube.getTransducers();
		// The tube's first transducer has a flat wedge; its second has a circular dicing with
		// element 1 disabled.
		assertEquals(EWedgeType.FLAT, tubeTransducers.get(0).getWedge().type());
		assertNotNull(tubeTransducers.get(0).getWedge().asFlatWedge());
		assertEquals("Acquire Probe 2", tubeTransducers.get(1).getName());
		assertEquals(EDicingType.CIRCULAR, tubeTransducers.get(1).getProbes().get(0).getElementDicing().type());
		assertNotNull(tubeTransducers.get(1).getProbes().get(0).getElementDicing().asCircularDicing());
		assertEquals(Collections.singleton(1), tubeTransducers.get(1).getProbes().get(0).getElementBalacing().getDisabledElements());
	}

	@Test
	public void readsSalvoSettings() {
		ISalvo salvo = plate.getSalvos().get(0);
		assertEquals("Salvo : 0", salvo.getName());
		assertEquals(ESalvoType.STANDARD, salvo.type());
		assertEquals(100, salvo.getPulse().getVoltage(), 0);
		assertEquals(5, salvo.getDigitization().getDigitStart(), 0);
		assertEquals(25, salvo.getDigitization().getDigitEnd(), 0);
		// A small tolerance, because a step of 0.1 is not exact in binary floating point.
		assertEquals(0.1, salvo.getDigitization().getDigitStep(), 1e-12);
		assertEquals(ESignalForm.RECTIFIED, salvo.getSignalForm());
		assertEquals(24.5, salvo.getGain().getAnalogicalGain(), 0);
		// Identity check: the emitter must be the very probe object listed under the transducer,
		// not an equal copy.
		assertSame(plate.getTransducers().get(0).getProbes().get(0), salvo.getEmitter());
		assertEquals(ESignalForm.ENVELOPE, tube.getSalvos().get(1).getSignalForm());
	}

	@Test
	public void readsSweep() {
		ISweep sweep = plate.getSalvos().get(0).getSweep();
		assertEquals(ESweepType.SECTORIAL, sweep.type());
		assertEquals(10, sweep.asSectorial().getAngleStep(), 0);
		assertEquals(EWaveType.SW, sweep.getWaveType());
		// Shot index 1 is the second shot of the sectorial sweep; it is at 50°, with a step of
		// 10°.
		IShot shot = sweep.getShots().get(1);
		assertEquals(50, shot.getAngle(), 0);
		assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)), shot.getAperture().getReceptionChannels());
		assertEquals(0.6, shot.getEmmissionDelays().get(3), 0);
		IRaypath raypath = shot.getRaypath();
		assertEquals(Arrays.asList(0.0, 2.0, 6.0), raypath.getTimes());
		assertEquals(10, raypath.getPoints().get(2).getX(), 0);
		assertEquals(Arrays.asList(-4.0, 0.0, 10.0), raypath.getDepths());
		// Time 4 lies midway between times 2 and 6, and the expected depth 5 lies midway between
		// their depths 0 and 10.
		assertEquals(5, raypath.getDepth(4), 1e-12);
		assertEquals(ESweepType.LINEAR, tube.getSalvos().get(0).getSweep().type());
		assertNotNull(tube.getSalvos().get(0).getSweep().asLinear());
	}

	@Test
	public void readsGates() {
		List<IGate> gates = standard().getGates();
		assertEquals("Interface", gates.get(0).getName());
		assertEquals(EDetectionMode.MAX_PEAK, gates.get(0).getDetectionMode());
		assertEquals(EThresholdType.POSITIVE, gates.get(0).getThreshold().getThresholdType());
		assertEquals(0.4, gates.get(0).getThreshold().getPositiveValue(), 1e-12);
		assertEquals(7, gates.get(0).getRange().getStartTime(), 0);
		assertEquals(EDetectionMode.FIRST_THRESHOLD, gates.get(1).getDetectionMode());
		assertEquals(-0.25, gates.get(1).getThreshold().getNegativeValue(), 1e-12);
		// Synchronization and TOFD settings must refer to the same gate objects found in
		// getGates(), as assertSame checks.
		assertSame(gates.get(0), gates.get(1).getSynchronizingGate());
		assertSame(gates.get(0), standard().getSynchroGate());
		// The flaw gate's range is 1 to 3, while the interface gate starts at 7.
		assertEquals(1, gates.get(1).getRange().getStartTime(), 0);
		assertEquals(3, gates.get(1).getRange().getEndTime(), 0);
		assertSame(gates.get(0), standard().getTofdSettings().getLateralWaveGate());
		assertSame(gates.get(1), standard().getTofdSettings().getBackWallGate());
	}

	@Test
	public void readsGateRecordings() throws Exception {
		IStandardPeakDataAccess peaks = standard().getGates().get(0).getRecording().createPeakDataAccess();
		// The count is 3 while peaks are requested with shot arguments 1 to 3.
		assertEquals(3, peaks.getShotCount());
		ISampleData peak = peaks.getPeaks(3).get(1);
		// The raw short 3150 times SHORT_SCALE gives about 3150.096, hence the 1e-3 tolerance.
		assertEquals(3150 * SHORT_SCALE, peak.getValue(), 1e-3);
		assertEquals(6.4, peak.getTime(), 1e-5);
		IStandardPeakDataAccess flawPeaks = standard().getGates().get(1).getRecording().createPeakDataAccess();
		// These expected time values are infinity for one peak and NaN for another, so they are
		// compared by value or with isNaN rather than as ordinary numbers.
		assertEquals(Float.POSITIVE_INFINITY, flawPeaks.getPeaks(1).get(2).getTime(), 0);
		assertTrue(Float.isNaN(flawPeaks.getPeaks(2).get(0).getTime()));
		assertEquals(1550 * SHORT_SCALE, flawPeaks.getPeaks(1).get(0).getValue(), 1e-3);

		// The flaw gate records its A-scan with compression factor 2, so the signal access is
		// created for factor 2.
		assertEquals(Collections.singleton(2), standard().getGates().get(1).getRecording().getCompressionFactors());
		ISignalData signal = standard().getGates().get(1).getRecording().createSignalDataAccess(2).getSignal(2, 1);
		assertEquals(10, signal.getSamples().size());
		assertEquals(2604 * SHORT_SCALE, signal.getSamples().get(4).getValue(), 1e-3);
		// The values fit 10 samples spaced 0.1 × 2 = 0.2 over the gate range 1 to 3: sample 4
		// falls at 1 + 4 × 0.2 = 1.8 and the end at 1 + 10 × 0.2 = 3.
		assertEquals(1.8, signal.getSamples().get(4).getTime(), 1e-5);
		assertEquals(3, signal.getEndTime(), 1e-5);
	}

	@Test
	public void readsTfmSalvo() throws Exception {
		ITfmSalvo salvo = tube.getSalvos().get(0).asTfmSalvo();
		assertEquals(ETfmMode.LL, salvo.getMode());
		assertEquals(0.6, salvo.getArea().getWidth(), 1e-9);
		assertEquals(10, salvo.getArea().getTopLeftPoint().getX(), 0);
		ITfmRecording recording = salvo.getRecording();
		IImageData image = recording.createImageDataAccess().getImage(2);
		assertEquals(4, image.getColumnCount());
		// getPixelValue(3, 2) with 4 columns; the expected value is given to six decimals.
		assertEquals(2.023, image.getPixelValue(3, 2), 1e-6);
		IPixelData horizontal = recording.createHorizontalEchoDataAccess().getHorizontalEcho(2).get(2);
		assertEquals(0.3, horizontal.getHorizontalCoord(), 1e-6);
		assertEquals(0.4 * 2 / 3, horizontal.getVerticalCoord(), 1e-6);
		// Written as a raw stored value over 700000, so the divisor applied when reading is
		// visible.
		assertEquals(2102 / 700000.0, horizontal.getValue(), 1e-9);
		IPixelData vertical = recording.createVerticalEchoDataAccess().getVerticalEcho(2).get(1);
		assertEquals(0.3, vertical.getHorizontalCoord(), 1e-6);
		assertEquals(0.4 / 3, vertical.getVerticalCoord(), 1e-6);
		assertEquals(2201 / 700000.0, vertical.getValue(), 1e-9);

		// The tube's TFM salvo keeps its FMC signals, so an FMC channel access can be created.
		assertTrue(recording.hasFmc());
		ITfmFmcChannelDataAccess fmc = recording.createFmcChannelDataAccess();
		assertEquals(new HashSet<>(Arrays.asList(0, 1)), fmc.getTransmissionChannelIds());
		assertEquals(Collections.singleton(1), fmc.getReceptionChannelIds(1));
		ISignalData signal = fmc.getSignal(1, 0, 1);
		assertEquals(10, signal.getSamples().size());
		// FMC samples are compared raw, with zero tolerance, unlike peaks and A-scans, which carry
		// SHORT_SCALE.
		assertEquals(1013, signal.getSamples().get(3).getValue(), 0);
		assertEquals(0.1, fmc.getSamplingPeriod(), 1e-7);
		// With a sampling period of 0.1, sample 3 at 3.3 puts the first sample at 3.0, and 10
		// samples end at 3.0 + 10 × 0.1 = 4.
		assertEquals(3.3, signal.getSamples().get(3).getTime(), 1e-5);
		assertEquals(4, signal.getEndTime(), 1e-5);
		assertEquals(1111, fmc.getSignal(1, 1, 1).getSamples().get(1).getValue(), 0);
		// This channel combination was not recorded, so null is expected rather than an exception.
		assertNull(fmc.getSignal(1, 1, 0));
	}

	@Test
	public void readsAtfmSalvo() throws Exception {
		// The second tube salvo is ATFM; it has both a profile area and a specimen area.
		IAtfmSalvo salvo = tube.getSalvos().get(1).asAtfmSalvo();
		assertEquals(1, salvo.getProfileArea().getWidth(), 0);
		assertEquals(0.5, salvo.getProfileArea().getVerticalStep(), 0);
		assertEquals(15, salvo.getSpecimenArea().getTopLeftPoint().getZ(), 0);
		IAtfmRecording recording = salvo.getRecording();
		// Expected values are written as sums of stored parts over the divisor of each data kind:
		// 2000 for the specimen image, 700000 for echoes and 500 for the profile image.
		assertEquals((100000 + 1000 + 12) / 2000.0, recording.createSpecimenImageDataAccess().getImage(1).getPixelValue(2, 1), 1e-4);
		assertEquals((100000 + 1000 + 101) / 700000.0, recording.createSpecimenHorizontalEchoDataAccess().getHorizontalEcho(1).get(1).getValue(), 1e-7);
		assertEquals(2 * 0.4 / 3, recording.createSpecimenVerticalEchoDataAccess().getVerticalEcho(1).get(1).getHorizontalCoord(), 1e-6);
		IImageData profile = recording.createProfileImageDataAccess().getImage(1);
		assertEquals(111012 / 500.0, profile.getPixelValue(2, 1), 1e-3);
		IDepthData depth = recording.createProfileEchoDataAccess().getProfileEcho(2).get(1);
		assertEquals(0.5, depth.getHorizontalCoord(), 0);
		// The profile echo gives a depth, not a vertical pixel coordinate.
		assertEquals(17.25, depth.getDepth(), 0);
	}

	@Test
	public void readsScans() throws Exception {
		IEncodedScan scan = plate.getScan().asEncodedScan();
		assertEquals(EAxisDirection.X, scan.getMainAxisDirection());
		IScanAxis second = scan.getSecondAxis();
		assertEquals(EAxisDirection.Y, second.getDirection());
		// The second axis runs along negative Y and starts at −1.5.
		assertEquals(EAxisSign.NEGATIVE, second.getSign());
		assertEquals(-1.5, second.getStart(), 0);
		assertEquals("Y", second.getEncodedAxis().getName());
		assertEquals(3, scan.getMainAxis().getEnd(), 0);
		// Position 3 reads main 13 and second −6.5; getPosition with the same coordinates must
		// give back Y −6.5.
		IEncodedPositionData position = scan.getRecording().createEncodedScanAccess().getEncodedPosition(3);
		assertEquals(13, position.getMainAxisCoord(), 0);
		assertEquals(-6.5, position.getSecondAxisCoord(), 0);
		assertEquals(90, position.getSkew(), 0);
		assertEquals(-6.5, scan.getPosition(13, -6.5).getY(), 0);
		assertEquals(-6, scan.getTransducerOffset(plate.getTransducers().get(0), EAxisDirection.Y), 0);
		assertEquals(100, scan.getSpecimenReference().getOrigin().getX(), 0);

		// The tube scan is timed, so asEncodedScan() gives null rather than throwing.
		ITimedScan timed = (ITimedScan) tube.getScan();
		assertNull(timed.asEncodedScan());
		assertEquals(0.04, timed.getDuration(), 0);
		assertEquals(0.01, timed.getStep(), 0);
		// With a step of 0.01, timed position 2 is at 2 × 0.01 = 0.02.
		assertEquals(0.02, timed.getRecording().createTimedScanDataAccess().getTimedPosition(2).getTime(), 0);
		assertEquals(EAxisDirection.THETA, timed.getMainAxisDirection());
	}

	@Test
	public void readsScanner() {
		assertEquals("XY scanner", plate.getScanner().getName());
		List<IEncodedAxis> axes = plate.getScanner().getEncodedAxis();
		assertEquals(1, axes.get(1).getInput());
		assertEquals(40, axes.get(1).getResolution(), 0);
		// Axis 1 uses input 1 with a resolution of 40, counted in the opposite direction.
		assertTrue(axes.get(1).isOppositeDirection());
		// A timed acquisition without a scanner gives null.
		assertNull(tube.getScanner());
	}

	@Test
	public void writesReport() throws Exception {
		File file = tmp.newFile("report.xml");
		ReportGenerator report = new ReportGenerator(file, new String[0]);
		report.writeHeader("Review", 0, "open");
		// The test durations fit milliseconds: 61500 gives minute 1 and second 1, that is 61.5 s
		// with the fraction dropped; the footer total 61520 is the sum of both tests.
		report.writeTestStatus(true, "plate.acquire_data", 61500);
		report.writeTestStatus(false, "notes", 20);
		report.writeFooter(61520);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Element test = (Element) document.getElementsByTagName("test").item(0);
		assertEquals("plate.acquire_data", test.getAttribute("name"));
		assertEquals("success", ((Element) test.getElementsByTagName("status").item(0)).getAttribute("value"));
		assertEquals("1", ((Element) test.getElementsByTagName("minute").item(0)).getAttribute("value"));
		assertEquals("1", ((Element) test.getElementsByTagName("second").item(0)).getAttribute("value"));
		// Status item 1 in document order is the second test's status, the failing "notes" one.
		assertEquals("failure", ((Element) document.getElementsByTagName("status").item(1)).getAttribute("value"));
		assertEquals(2, document.getElementsByTagName("test").getLength());
	}
}
