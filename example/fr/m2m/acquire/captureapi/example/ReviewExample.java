/*
 * Runs as a command-line tool over the folders given as arguments. main reads the optional report
 * target, then calls review once per folder and records its result and elapsed milliseconds.
 * review validates and opens the folder, and print walks the acquisition in a fixed order: header,
 * hardware, specimen and weld, transducers, scan, scanner, then each salvo. printSalvo tests each
 * salvo against the standard, TFM and ATFM views in turn, and passes area and image output to
 * printArea and printImage. Recorded data is read at index 0, which the output labels trigger 0,
 * and an IOException or runtime exception thrown while printing ends that folder's review as a
 * failure.
 */
package fr.m2m.acquire.captureapi.example;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.ReportGenerator;
import fr.m2m.capture.review.EAcquisitionStatus;
import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.data.tfm.IDepthData;
import fr.m2m.capture.review.data.tfm.IPixelData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmHorizontalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmVerticalEchoDataAccess;
import fr.m2m.capture.review.exception.CaptureAcqCorruptedException;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.gate.IGateRecording;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.salvo.ITofdSettings;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.scan.ITimedScan;
import fr.m2m.capture.review.scanner.IEncodedAxis;
import fr.m2m.capture.review.scanner.IScanner;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.specimen.IWeld;
import fr.m2m.capture.review.specimen.IWeldChamfer;
import fr.m2m.capture.review.sweep.IRaypath;
import fr.m2m.capture.review.sweep.IShot;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.capture.review.transducer.IWedge;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Does the review program's part: checks each acquisition folder, opens the valid ones, prints a short summary of
 * every part and of the first trigger's recorded data, then closes them.
 * Usage: [--report FILE] FOLDER...
 */
public final class ReviewExample {

	/**
	 * Only static methods are used, so the constructor is private and no instance is created.
	 */
	private ReviewExample() {
	}

	/**
	 * With --report out.xml a b, the report goes to out.xml and folders a and b are reviewed from
	 * index 2. With a alone, no report is written. A lone --report is not taken as the option,
	 * since the option needs two arguments, so it is reviewed as a folder named --report.
	 */
	public static void main(String[] args) {
		int first = 0;
		ReportGenerator report = null;
		if (args.length > 1 && args[0].equals("--report")) {
			report = new ReportGenerator(new File(args[1]), new String[0]);
			first = 2;
		}
		// When no folder argument remains, as with no arguments or only --report FILE, the usage
		// line is printed and the process exits with status 2 before any report header is written.
		if (args.length == first) {
			System.err.println("usage: [--report FILE] FOLDER...");
			System.exit(2);
		}
		// One start time serves both the report header and the total elapsed time passed to the
		// footer.
		long start = System.currentTimeMillis();
		if (report != null) {
			report.writeHeader("Acquire capture API review", start, "open");
		}
		for (int i = first; i < args.length; i++) {
			// Each folder is timed on its own, so its report status carries only the milliseconds
			// spent in review, and it is reported by its last path name rather than the full path.
			long folderStart = System.currentTimeMillis();
			boolean success = review(new File(args[i]));
			if (report != null) {
				report.writeTestStatus(success, new File(args[i]).getName(), System.currentTimeMillis() - folderStart);
			}
		}
		if (report != null) {
			report.writeFooter(System.currentTimeMillis() - start);
		}
	}

	/**
	 * Returns true only when the check gives VALID, the open succeeds and printing finishes. The
	 * check status is printed first for every folder, so invalid ones still show why they were
	 * skipped.
	 */
	private static boolean review(File folder) {
		EAcquisitionStatus status = AcquireAcquisition.check(folder);
		System.out.println(folder.getName() + ": " + status);
		if (status != EAcquisitionStatus.VALID) {
			return false;
		}
		try {
			AcquireAcquisition acquisition = new AcquireAcquisition(folder);
			// An open that this flag reports as failed returns false before reaching the try block
			// that closes the acquisition.
			if (!acquisition.isFileOpenSuccessfull()) {
				System.out.println("  open failed");
				return false;
			}
			// The finally block closes the acquisition even when printing throws; the exception
			// then reaches the outer catch and the folder counts as failed.
			try {
				print(acquisition);
			} finally {
				acquisition.close();
			}
			return true;
		} catch (CaptureAcqCorruptedException | IOException | RuntimeException e) {
			System.out.println("  failed: " + e);
			return false;
		}
	}

	/**
	 * Reads each part through the acquisition getters. Lists read with get(0) must be non-empty,
	 * otherwise the IndexOutOfBoundsException stops printing for this folder.
	 */
	private static void print(IAcquisition acq) throws IOException {
		System.out.println("  header: " + acq.getName() + ", created " + acq.getCreationDate() + " with Acquire "
				+ acq.getCreationSoftwareVersion() + " (" + acq.getLastModificationSoftwareVersion() + "), " + acq.getSize()
				+ " bytes, compression " + acq.getCompressionFactor() + ", triggers " + acq.getTriggerIds());
		System.out.println("  hardware: " + acq.getHardware().getSerialNumber() + ", " + acq.getHardware().getProductType());

		ISpecimen specimen = acq.getSpecimen();
		IGeometry geometry = specimen.getGeometry();
		// The radius is appended only when asCylinder gives a cylinder view; other geometries
		// print only their type and thickness.
		System.out.println("  specimen: " + specimen.getName() + ", " + geometry.type() + " " + geometry.getThickness() + " mm"
				+ (geometry.asCylinder() != null ? ", radius " + geometry.asCylinder().getExternalRadius() + " mm" : "")
				+ ", " + specimen.getMaterial().getName() + " LW " + specimen.getMaterial().getLWSpeed() + " SW "
				+ specimen.getMaterial().getSWSpeed() + " m/s");
		IWeld weld = specimen.getWeld();
		// A specimen may have no weld. Symmetry, orientation, top chamfer and HAZ are read only
		// from a basic weld, and the chamfer and the HAZ each print only when present.
		if (weld != null) {
			String line = "  weld: " + weld.type() + ", gap " + weld.getGap();
			if (weld.asBasicWeld() != null) {
				IWeldChamfer chamfer = weld.asBasicWeld().getTopChamfer();
				line += ", " + weld.asBasicWeld().getSymmetry() + " " + weld.asBasicWeld().getOrientation()
						+ (chamfer != null ? ", top " + chamfer.type() + " " + chamfer.getWidth() + " x " + chamfer.getHeight() : "")
						+ (weld.asBasicWeld().getHaz() != null ? ", HAZ " + weld.asBasicWeld().getHaz().getType() + " "
								+ weld.asBasicWeld().getHaz().getWidth() : "");
			}
			System.out.println(line);
		}

		for (ITransducer transducer : acq.getTransducers()) {
			// Only the first probe of each transducer is described. A missing wedge prints no
			// wedge, and the incident and refracted angles and their material are added only for
			// an angled wedge.
			IProbe probe = transducer.getProbes().get(0);
			IWedge wedge = transducer.getWedge();
			System.out.println("  transducer: " + transducer.getName() + ", " + transducer.getFrequency() + " MHz, "
					+ transducer.getReference() + ", elements to channels " + probe.getElementToChannelMap() + ", "
					+ probe.getElementDicing().type() + " dicing of " + probe.getElementDicing().getElementCount()
					+ ", defective " + probe.getElementBalacing().getDefectiveElements() + ", disabled "
					+ probe.getElementBalacing().getDisabledElements()
					+ (wedge == null ? ", no wedge" : ", " + wedge.type() + " wedge " + wedge.getHeight() + " mm")
					+ (wedge != null && wedge.asAngledWedge() != null ? " " + wedge.asAngledWedge().getIncidentAngle() + "/"
							+ wedge.asAngledWedge().getRefractedAngle() + " deg in "
							+ wedge.asAngledWedge().getSpecimenMaterial().getName() : ""));
		}

		// The scan's transducer offset and orientation are computed against the first transducer,
		// so an acquisition with no transducer fails here.
		printScan(acq.getScan(), acq.getTransducers().get(0));
		IScanner scanner = acq.getScanner();
		// Scanner output is optional; each encoded axis adds its name, input, resolution per mm
		// and an opposite marker when its direction is reversed.
		if (scanner != null) {
			String line = "  scanner: " + scanner.getName();
			for (IEncodedAxis axis : scanner.getEncodedAxis()) {
				line += ", " + axis.getName() + " (input " + axis.getInput() + ", " + axis.getResolution() + " /mm"
						+ (axis.isOppositeDirection() ? ", opposite" : "") + ")";
			}
			System.out.println(line);
		}

		for (ISalvo salvo : acq.getSalvos()) {
			printSalvo(salvo);
		}
	}

	/**
	 * Chooses the encoded or timed description by whether asEncodedScan returns null. The shared
	 * part gives the axis directions, the specimen origin, and the given transducer's offset along
	 * the second axis and its orientation.
	 */
	private static void printScan(IScan scan, ITransducer transducer) throws IOException {
		IEncodedScan encoded = scan.asEncodedScan();
		String line = "  scan: main " + scan.getMainAxisDirection() + " " + scan.getMainAxisSign() + ", second "
				+ scan.getSecondAxisDirection() + ", origin " + scan.getSpecimenOrigin() + ", transducer offset "
				+ scan.getTransducerOffset(transducer, scan.getSecondAxisDirection()) + " orientation "
				+ scan.getTransducerOrientation(transducer);
		if (encoded == null) {
			// A scan with no encoded view is cast to a timed scan. A scan that is neither throws
			// ClassCastException, which review reports as a failure.
			ITimedScan timed = (ITimedScan) scan;
			line += ", timed " + timed.getDuration() + " s by " + timed.getStep() + ", trigger 0 at "
					+ scan.getRecording().createTimedScanDataAccess().getTimedPosition(0).getTime();
		} else {
			IScanAxis main = encoded.getMainAxis();
			IScanAxis second = encoded.getSecondAxis();
			// One data access serves the three reads of trigger 0: main coordinate, second
			// coordinate and skew.
			IEncodedScanDataAccess positions = scan.getRecording().createEncodedScanAccess();
			// The second axis is printed only when the encoded scan has one; trigger 0 coordinates
			// are printed in both cases.
			line += ", encoded " + main.getStart() + ".." + main.getEnd() + " by " + main.getStep()
					+ (second == null ? "" : " and " + second.getDirection() + " " + second.getSign() + " " + second.getStart() + ".."
							+ second.getEnd() + " by " + second.getStep())
					+ ", trigger 0 at " + positions.getEncodedPosition(0).getMainAxisCoord() + ", "
					+ positions.getEncodedPosition(0).getSecondAxisCoord() + " skew " + positions.getEncodedPosition(0).getSkew();
		}
		System.out.println(line);
	}

	private static void printSalvo(ISalvo salvo) throws IOException {
		ISweep sweep = salvo.getSweep();
		// Shots are read by position, so the sweep needs at least one. The angle range runs from
		// the first shot to the last, which prints the same value twice when there is a single
		// shot.
		List<IShot> shots = sweep.getShots();
		System.out.println("  salvo: " + salvo.getName() + ", " + salvo.type() + ", pulse " + salvo.getPulse().getVoltage() + " V "
				+ salvo.getPulse().getWidth() + " us, digitization " + salvo.getDigitization().getDigitStart() + ".."
				+ salvo.getDigitization().getDigitEnd() + " us by " + salvo.getDigitization().getDigitStep() + ", "
				+ salvo.getSignalForm() + ", gain " + salvo.getGain().getAnalogicalGain() + " + " + salvo.getGain().getDigitalGain()
				+ " dB, emitter " + salvo.getEmitter().getElementToChannelMap().size() + " elements");
		// Only the first shot's raypath is printed, and only when present, with its final depth
		// and time. For example, depths 0, 4, 9 and times 0, 2, 5 print depth 9 at 5 us.
		IRaypath raypath = shots.get(0).getRaypath();
		System.out.println("    sweep: " + sweep.type() + " " + sweep.getWaveType() + ", " + shots.size() + " shots, angles "
				+ shots.get(0).getAngle() + ".." + shots.get(shots.size() - 1).getAngle() + ", shot 0 emits on "
				+ shots.get(0).getAperture().getEmmissionChannels() + " delays " + shots.get(0).getEmmissionDelays()
				+ (raypath != null ? ", raypath " + raypath.getPoints().size() + " points, depth "
						+ raypath.getDepths().get(raypath.getDepths().size() - 1) + " at " + raypath.getTimes().get(raypath.getTimes().size() - 1) + " us" : ""));

		// The standard, TFM and ATFM views are tested independently, so a salvo prints every block
		// whose view is non-null.
		IStandardSalvo standard = salvo.asStandardSalvo();
		if (standard != null) {
			for (IGate gate : standard.getGates()) {
				System.out.println("    gate: " + gate.getName() + ", " + gate.getDetectionMode() + ", threshold "
						+ gate.getThreshold().getThresholdType() + " " + gate.getThreshold().getPositiveValue() + "/"
						+ gate.getThreshold().getNegativeValue() + ", " + gate.getRange().getStartTime() + ".."
						+ gate.getRange().getEndTime() + " us"
						+ (gate.getSynchronizingGate() != null ? " after " + gate.getSynchronizingGate().getName() : ""));
				IGateRecording recording = gate.getRecording();
				// Only gates that recorded peaks or A-scans print them; the peak shown is the
				// first one for trigger 0.
				if (recording.hasPeak()) {
					ISampleData peak = recording.createPeakDataAccess().getPeaks(0).get(0);
					System.out.println("      trigger 0 shot 0 peak " + peak.getValue() + " at " + peak.getTime() + " us");
				}
				if (recording.hasSignal()) {
					// Uses the first compression factor the collection's iterator yields, so the
					// choice depends on the collection's order; an empty collection throws
					// NoSuchElementException.
					int factor = recording.getCompressionFactors().iterator().next();
					ISignalData signal = recording.createSignalDataAccess(factor).getSignal(0, 0);
					System.out.println("      trigger 0 shot 0 A-scan (compression " + factor + ") " + signal.getStartTime() + ".."
							+ signal.getEndTime() + " us, " + signal.getSamples().size() + " samples, first "
							+ signal.getSamples().get(0).getValue());
				}
			}
			// TOFD settings may be absent; a missing back-wall gate prints none.
			ITofdSettings tofd = standard.getTofdSettings();
			if (tofd != null) {
				System.out.println("    TOFD: lateral wave " + tofd.getLateralWaveGate().getName() + ", back wall "
						+ (tofd.getBackWallGate() != null ? tofd.getBackWallGate().getName() : "none"));
			}
		}

		ITfmSalvo tfm = salvo.asTfmSalvo();
		if (tfm != null) {
			printArea("TFM " + tfm.getMode(), tfm.getArea());
			printImage("image", tfm.getRecording().createImageDataAccess(), tfm.getRecording().createHorizontalEchoDataAccess(),
					tfm.getRecording().createVerticalEchoDataAccess());
			// FMC is printed only when recorded. The first transmission channel is chosen, then
			// the first reception channel listed for it, and their trigger 0 signal is read.
			if (tfm.getRecording().hasFmc()) {
				ITfmFmcChannelDataAccess fmc = tfm.getRecording().createFmcChannelDataAccess();
				int tx = fmc.getTransmissionChannelIds().iterator().next();
				int rx = fmc.getReceptionChannelIds(tx).iterator().next();
				ISignalData signal = fmc.getSignal(0, tx, rx);
				System.out.println("      trigger 0 FMC " + fmc.getTransmissionChannelIds() + " to " + fmc.getReceptionChannelIds(tx)
						+ ", " + tx + "->" + rx + ": " + signal.getSamples().size() + " samples, first "
						+ signal.getSamples().get(0).getValue());
			}
		}

		IAtfmSalvo atfm = salvo.asAtfmSalvo();
		if (atfm != null) {
			// An ATFM salvo has two areas. The specimen area gets the full image output; the
			// profile gets only its image size, pixel (0, 0) and first profile echo with its
			// horizontal coordinate and depth.
			printArea("ATFM specimen", atfm.getSpecimenArea());
			printArea("ATFM profile", atfm.getProfileArea());
			printImage("specimen image", atfm.getRecording().createSpecimenImageDataAccess(),
					atfm.getRecording().createSpecimenHorizontalEchoDataAccess(), atfm.getRecording().createSpecimenVerticalEchoDataAccess());
			ITfmImageDataAccess profile = atfm.getRecording().createProfileImageDataAccess();
			IDepthData depth = atfm.getRecording().createProfileEchoDataAccess().getProfileEcho(0).get(0);
			System.out.println("      trigger 0 profile image " + profile.getImage(0).getColumnCount() + " x "
					+ profile.getImage(0).getRowCount() + ", pixel (0, 0) " + profile.getImage(0).getPixelValue(0, 0)
					+ ", profile echo 0 at " + depth.getHorizontalCoord() + " depth " + depth.getDepth());
		}
	}

	/**
	 * Prints the area's size in mm, its horizontal and vertical steps, the X and Z of its top-left
	 * point (Y is not printed) and its amplitude fidelity in dB.
	 */
	private static void printArea(String name, ITfmArea area) {
		System.out.println("    " + name + " area: " + area.getWidth() + " x " + area.getHeight() + " mm by " + area.getHorizontalStep()
				+ " x " + area.getVerticalStep() + ", top left " + area.getTopLeftPoint().getX() + ", " + area.getTopLeftPoint().getZ()
				+ ", amplitude fidelity " + area.getAmplitudeFidelity() + " dB");
	}

	/**
	 * Shared by the TFM image and the ATFM specimen image. name only labels the line; the pixel
	 * read is (1, 1), and the echoes are the first horizontal and first vertical ones of trigger
	 * 0.
	 */
	private static void printImage(String name, ITfmImageDataAccess image, ITfmHorizontalEchoDataAccess horizontal,
			ITfmVerticalEchoDataAccess vertical) throws IOException {
		IPixelData h = horizontal.getHorizontalEcho(0).get(0);
		IPixelData v = vertical.getVerticalEcho(0).get(0);
		System.out.println("      trigger 0 " + name + " " + image.getImage(0).getColumnCount() + " x " + image.getImage(0).getRowCount()
				+ ", pixel (1, 1) " + image.getImage(0).getPixelValue(1, 1) + ", horizontal echo 0 at " + h.getHorizontalCoord() + ", "
				+ h.getVerticalCoord() + " = " + h.getValue() + ", vertical echo 0 at " + v.getHorizontalCoord() + ", "
				+ v.getVerticalCoord() + " = " + v.getValue());
	}
}
