/*
 * Opens an acquisition folder and exposes it through IAcquisition. Static helpers classify a
 * folder and read the acquire version from M2kConfig.xml. When that version passes, the
 * constructor builds the configuration data, the capture model and the binary data access over
 * acq_files. setCaptureModel must run before setAcquireModel, because the latter builds the
 * salvos, and each salvo pairs a rafale with sweeps and a transducer taken from the capture model.
 * Specimen, transducers, triggers, scan and scanner are built on first request and cached in
 * fields, and close releases the binary data access.
 */
package fr.m2m.acquire.captureapi;

import fr.deli.xml.dtd2java.XmlClassLoader;
import fr.deli.xml.dtd2java.XmlReader;
import fr.m2m.acquire.captureapi.model.AcquireInfoAcqui;
import fr.m2m.acquire.captureapi.model.CaptureModelBuilder;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.model.M2kDataBuilder;
import fr.m2m.acquire.captureapi.platform.AcquireHardware;
import fr.m2m.acquire.captureapi.salvo.AcquireATFMSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireStandardSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireTFMSalvo;
import fr.m2m.acquire.captureapi.scan.AcquireEncodedScan;
import fr.m2m.acquire.captureapi.scan.AcquireTimeScan;
import fr.m2m.acquire.captureapi.scanner.AcquireBasicScanner;
import fr.m2m.acquire.captureapi.specimen.AcquireSpecimen;
import fr.m2m.acquire.captureapi.transducer.AcquireTransducer;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.capture.modelacqui.AcquireUtil;
import fr.m2m.capture.modelacqui.IAcquiInfo;
import fr.m2m.capture.review.EAcquisitionStatus;
import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReport;
import fr.m2m.capture.review.exception.CaptureAcqCorruptedException;
import fr.m2m.capture.review.platform.IHardware;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.scanner.IScanner;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.hal.access.AcquireFileDataAccess;
import fr.m2m.hal.access.AcquireFrameAccess;
import fr.m2m.hal.access.IFrameAccess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AcquireAcquisition  implements IAcquisition {

	private CaptureModel captureModel;
	private IM2kData acquireModel;
	private String acquiName; 

	/**
	 * Assigned only by setAcquireModel, so it stays null when the constructor stops before that
	 * step; close tests it for that reason.
	 */
	AcquireFileDataAccess fileDataAccess;
	
	/**
	 * Built on first call to getSpecimen and reset to null by setCaptureModel and close.
	 */
	AcquireSpecimen specimen = null;
	
	// --- Transducer
	ArrayList<ITransducer> listTransducer;
	
	// --- Salvos
	ArrayList<ISalvo> listSalvo;
	
	// --- Triggers
	Set<Integer> triggers;
	
	// --- Scan
	IScanner scanner;
	
	IScan scan;
	
	// --- HArdware
	AcquireHardware hardware;
	
	// --- Frames
	AcquireFrameAccess frameAccessor;
	

	/** version minimale des fichiers d'acquisition supportée */
	public final static String VERSION_FILE_MINIMUM = "1.0.0";

	/**
	 * @param acqFile acquisition folder.
	 * @return the status of the acquisition folder.
	 */
	public static EAcquisitionStatus check(File acqFile) {
		// A directory named like "run.acquire_data" needs CaptureModel.xml, M2kConfig.xml and an
		// acq_files directory. A ".m2k" directory needs M2kConfig.xml,
		// M2kConfig_files/M2kConfig.xml and acq_files. A missing entry gives CORRUPTED before the
		// version is even read.
		if(acqFile.isDirectory() && acqFile.getName().endsWith(".acquire_data")) {
			
			File modelFile = new File(acqFile,"CaptureModel.xml");
			if (!(modelFile.exists() && modelFile.isFile())) return EAcquisitionStatus.CORRUPTED;
			
			// Check configuration
			File configFile = new File(acqFile,"M2kConfig.xml");
			if(!(configFile.exists() && configFile.isFile())) return EAcquisitionStatus.CORRUPTED;
			
			// Check acqFile directory
			File acqDirectory = new File(acqFile,"acq_files");
			if(!(acqDirectory.exists() && acqDirectory.isDirectory())) return EAcquisitionStatus.CORRUPTED;
			
			// Reached only once every required entry exists, so VERSION_NOT_SUPPORTED always
			// implies a structurally complete folder.
			if(AcquireAcquisition.isIncompatibleVersion(acqFile)){
				return EAcquisitionStatus.VERSION_NOT_SUPPORTED;
			} 
				
			return EAcquisitionStatus.VALID;
			
		} else if(acqFile.isDirectory() && acqFile.getName().endsWith(".m2k")){
			File configFile = new File(acqFile,"M2kConfig.xml");
			if(!(configFile.exists() && configFile.isFile())) return EAcquisitionStatus.CORRUPTED;
			
			File configCivaDir = new File(acqFile,"M2kConfig_files");
			if(!(configCivaDir.exists())) return EAcquisitionStatus.CORRUPTED;
			
			File configCivaFile = new File(configCivaDir,"M2kConfig.xml");
			if(!(configCivaFile.exists() && configCivaFile.isFile())) return EAcquisitionStatus.CORRUPTED;
			
			// Check acqFile directory
			File acqDirectory = new File(acqFile,"acq_files");
			if(!(acqDirectory.exists() && acqDirectory.isDirectory())) return EAcquisitionStatus.CORRUPTED;
			
			if(AcquireAcquisition.isIncompatibleVersion(acqFile)){ 
				return EAcquisitionStatus.VERSION_NOT_SUPPORTED;
			} 
				
			return EAcquisitionStatus.VALID;
		}
			
		
		// Plain files and directories with any other suffix land here.
		return EAcquisitionStatus.UNKNOWN_FILE;
	}
	
	public static boolean repair(File acqFile){
		
		//Unimplemented
		return false;
	}
	
	/**
	 * Read the current version of the library
	 */
	public static String getCurrentLibVersion(){
		try{
		  ClassLoader cl = AcquireAcquisition.class.getClassLoader();
		  // The library version is the first line of this classpath resource; any exception on the
		  // way is printed and turns into a null result.
		  InputStream inStream = cl.getResourceAsStream("fr/m2m/acquire/version/versionAcquire.txt");
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
		  String version = reader.readLine();
		  
		  inStream.close();
		  reader.close();
		  
		  return version;  
		  
		} catch(IOException ioe){
		  ioe.printStackTrace();

		} catch(Exception exc){
			exc.printStackTrace();
		} 
		
		return null;
	}
	
	/**
	 * Get the acquisition software version.
	 * Capture is compatible with acquisition since 1.0.0. version
	 */
	public static String	readSoftwareVersion(File acqFile) {
		// Example of version
		//<M2kConfig versionAcquire="1.0.0">
		
		File configFile = new File(acqFile,"M2kConfig.xml");
		
		
		//Loading XML 
		try(BufferedReader reader = new BufferedReader(new FileReader(configFile));){   
  
             String line = reader.readLine();
             
             while (line != null) {
            	 
            	 // Scans line by line and stops at the first line holding the attribute; a file
            	 // without it yields "Unknown".
            	 int index = line.indexOf("versionAcquire=");
				
				
				if(index > 0){
					
					// Cut 16 first characters -> 'versionAcquire="' 
					index += 16; 
					int index2 = line.indexOf("\"", index);
					// Cut at the next quote
					if(index2 > 0){
						String versionAcquire = line.substring(index,index2); // version of a *.m2k file
						// Get the capture review version of the file
						String versionForCapture = versionAcquire.substring(0, 1) + "." + versionAcquire.substring(2, 3);
						return versionForCapture;
					}
				}
				line = reader.readLine();
             }
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		return "Unknown";
	}
	
	/**
	 * @return the acquire software version on which the file was performed
	 */
	public static String readAcquireSoftwareVersion(File acqFile){
		
		// Example of string used here
		//<M2kConfig versionAcquire="1.0.0">
		
		File configFile = new File(acqFile,"M2kConfig.xml");
		
		//Loading XML 
		try(BufferedReader reader = new BufferedReader(new FileReader(configFile));){   
			
           String line = reader.readLine();
           
           while (line != null) {
          	 
	          // Same scan as readSoftwareVersion, but returns the full attribute value, for
	          // example "1.0.0". It returns null when the attribute is absent or the file cannot
	          // be read, and isIncompatibleVersion treats that null as incompatible.
	          int index = line.indexOf("versionAcquire=");
				
				  if(index > 0){
					// Cut 16 first characters -> 'versionAcquire="' 
					index += 16; 
					int index2 = line.indexOf("\"", index);
					// Cut at the next quote
					if(index2 > 0){
						String versionAcquire = line.substring(index,index2); // version of a *.m2k file
						return versionAcquire;
					}
				}
				line = reader.readLine();
           }
			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		return null;
	}
	
	private boolean fileOk = false;
	
	/**
	 * Any failure during loading is caught here and reported only through isFileOpenSuccessfull,
	 * so callers must test that flag before using the getters.
	 */
	public AcquireAcquisition(File acqFile) throws CaptureAcqCorruptedException {
		XmlClassLoader classLoader = new XmlClassLoader();
		new XmlReader(classLoader);		
		try {
			String fileName = acqFile.getPath();

			// An incompatible version leaves every model field null, so the getters cannot be used
			// on such an instance.
			boolean isInvalid = isIncompatibleVersion(acqFile);
			if(isInvalid){
				fileOk = false;
				return;
			}
			File m2kConfig = new File(acqFile,"M2kConfig.xml");
			
			IM2kData root;
			root = M2kDataBuilder.buildWithCoherency(m2kConfig);				
			
			CaptureModel captModel = CaptureModelBuilder.buildCaptureModel(acqFile,root);
			// Must precede setAcquireModel, whose salvo construction reads sweeps and transducers
			// from this capture model.
			this.setCaptureModel(captModel);

			AcquireFileDataAccess fileDataAccess = new AcquireFileDataAccess();				
			// The path ends with a separator, so the data access receives the acq_files directory
			// itself.
			fileDataAccess.open(fileName + File.separator + "acq_files" + File.separator);

			String name = acqFile.getName();
			
			this.setAcquireModel(root, fileDataAccess, name);
			
			fileOk = true;
			
		} catch (Exception ae) {
			ae.printStackTrace();
			fileOk = false;
		}
	}

	/**
	 * @param rootFolder
	 * @return false if the version of the acquisition is compatible with capture binary version
	 */
	private static boolean	isIncompatibleVersion(
		File rootFolder
	){
		
		// A file is compatible only when its version lies between VERSION_FILE_MINIMUM and the
		// library version, both inclusive.
		String softwareVersion = AcquireAcquisition.readAcquireSoftwareVersion(rootFolder);
		
		if(softwareVersion == null) {
			return true;
		}
		
		String libVersion = AcquireAcquisition.getCurrentLibVersion();
		
		int comparison = AcquireUtil.compareVersions(softwareVersion,libVersion);

		// A non-positive comparison is treated as the file not being newer than the library.
		if(comparison <= 0){
			//File version is not newer than the library: check the minimum supported version
			int minimumComparison = AcquireUtil.compareVersions(softwareVersion, AcquireAcquisition.VERSION_FILE_MINIMUM);
			if(minimumComparison < 0){
				return true;
			}
			
		}else
			//If file M2k need a capture software version upper than the current one, IM2KData can't be generated
			return true;
		
		
		return false;
	}

	public boolean isFileOpenSuccessfull() {
		return fileOk;
	}
	
	// Getter and Setter
	
	public void setCaptureModel(CaptureModel captureModel) {
		this.captureModel = captureModel;
		// Clearing these caches makes getSpecimen and getTransducers rebuild from the new model on
		// their next call.
		this.specimen = null;
		
		this.listTransducer = null;
		
	}

	public CaptureModel getCaptureModel() {
		return this.captureModel;
	}

	public void setAcquireModel(IM2kData acquireModel,AcquireFileDataAccess fileDataAccess, String acquiName)  {
		this.acquireModel = acquireModel;
		this.fileDataAccess = fileDataAccess;
		this.acquiName = acquiName;
		
		try {
			IAcquiInfo acquiInfo = new AcquireInfoAcqui(acquireModel);
			// The binary data is sized from the rafales of the configuration before the frame
			// accessor is built on the same data access.
			fileDataAccess.initUsData(acquiInfo.getRafales());
			frameAccessor = new AcquireFrameAccess(fileDataAccess,acquiInfo);
		} catch (IOException ae) {
			// Wrapped unchecked because this setter declares no exceptions; the constructor still
			// catches it and sets fileOk to false.
			throw new UncheckedIOException(ae);
		}

		this.hardware = new AcquireHardware(acquireModel);
		
		// Salvo
		this.createSalvos();
	}
	

	private void createSalvos() {
		
		IM2kData.IRafale[] tabRafale = acquireModel.getRafales();
	 
		listSalvo = new ArrayList<>();
		
		// Called for its side effect of filling listTransducer, which setCaptureModel cleared and
		// which the loop below indexes by rafale.
		this.getTransducers();
		
		//Nombre de salvos
		for(int i = 0 ; i < tabRafale.length; i++) {
			// Only setting types 0, 6 and 7 create a salvo; a rafale of any other type adds
			// nothing, so listSalvo can be shorter than the rafale array. Rafale i is always
			// paired with transducer i.
			if(tabRafale[i].getParametresGeneraux().getTypeReglage() == 0){
				//Standard salvo : Mono-mono,Mono-multi,multi mono
				AcquireStandardSalvo salvo = new AcquireStandardSalvo();
				salvo.setModels(this,acquireModel,tabRafale[i],captureModel.getSalvoSweeps(i),listTransducer.get(i));
				listSalvo.add(salvo);
			}
			
			//if TYPE_REGLAGE_TFM_OU_UT=6
			if (tabRafale[i].getParametresGeneraux().getTypeReglage() == 6) {
				AcquireTFMSalvo tfmSalvo =  new AcquireTFMSalvo();
				tfmSalvo.setModels(this,acquireModel,tabRafale[i],captureModel.getSalvoSweeps(i),listTransducer.get(i));
				listSalvo.add(tfmSalvo);
			} 
			
			//if TYPE_REGLAGE_ATFM=7
			if (tabRafale[i].getParametresGeneraux().getTypeReglage() == 7) {
				AcquireATFMSalvo atfmSalvo = new AcquireATFMSalvo();
				atfmSalvo.setModels(this,acquireModel,tabRafale[i],captureModel.getSalvoSweeps(i),listTransducer.get(i));
				listSalvo.add(atfmSalvo);
			}
		}

		
	}

	@Override
	public String getName() {
		return acquiName;
	}

	@Override
	public String getCreationSoftwareVersion() {	
		
		String versionAcquire = acquireModel.getVersionAcquire(); // version of a *.m2k file
		// Get the capture review version of the file
		String versionForCapture = versionAcquire.substring(0, 1) + "." + versionAcquire.substring(2, 3);
		return versionForCapture;
	}

	@Override
	public Date getCreationDate() {
		try {
			// Date selon le format donné par acquire
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		    sdf.setLenient(true);

			String dateS = acquireModel.getDateAcquis();
			Date dd = sdf.parse(dateS);
			
			return dd;
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		return null;
	}

	@Override
	public String getLastModificationSoftwareVersion() {
		return acquireModel.getVersionAcquire();
	}

	@Override
	public Date getLastModificationDate() {
		return this.getCreationDate();
	}

	@Override
	public long getSize() {
		return this.fileDataAccess.getBinDataSize();
	}

	@Override
	public int getCompressionFactor() {
		// Pas de compression
		return 1;
	}
	
	@Override
	public Set<Integer> getTriggerIds() {
		
		// Annonymous class
		if (triggers == null) {
			// A live view: the iterator, size and contains each read the trigger count from the
			// data access at call time, and the ids are 0 to count minus 1.
			triggers = new AbstractSet<Integer>() {
				@Override
				public Iterator<Integer> iterator() {
					return new Iterator<Integer>() {
						private int frameIndex = 0;

						@Override
						public boolean hasNext() {
							// next does not check this bound, so callers must test hasNext first.
							return (frameIndex < AcquireAcquisition.this.fileDataAccess.getNbTriggers());
						}

						@Override
						public Integer next() {
							return frameIndex++;
						}
					};
				}

				@Override
				public int size() {
					return AcquireAcquisition.this.fileDataAccess.getNbTriggers();
				}

				@Override
				public boolean contains(Object o) {
					// The cast unboxes the argument, so it must be a non-null Integer.
					int trigg = (int) o;
					return (trigg >= 0 && trigg < AcquireAcquisition.this.fileDataAccess.getNbTriggers());
				}
			};
		}
		return triggers;
	}

	public IHardware getHardware() {
		return hardware;
	}

	@Override
	public List<ISalvo> getSalvos() {
		return listSalvo;
	}

	@Override
	public ISpecimen getSpecimen() {
		
		if (specimen == null) {
			specimen = new AcquireSpecimen();
			specimen.setModel(captureModel.getSpecimen());
		}
		
		return specimen;
	}

	@Override
	public List<ITransducer> getTransducers() {
		
		// Transducers receive consecutive indices in the order of the capture model's array, and
		// that position is what createSalvos uses to pair a transducer with rafale i.
		if (listTransducer == null) {
			listTransducer = new ArrayList<ITransducer>();
			
			Transducer[] tabTrans = 	captureModel.getTransducers();

			// Indice transducer
			int index = 0;
			
			for (Transducer transAcq : tabTrans) {
				AcquireTransducer trans = new AcquireTransducer(index++);
				
				trans.setModel(transAcq);

				// Ajout à la liste
				listTransducer.add(trans);
			}
		}
		
		// Callers receive a read-only view, while this class keeps using the backing list
		// directly.
		return Collections.unmodifiableList(listTransducer);
	}

	/**
	 * @see fr.m2m.capture.review.scan.IScan
	 */
	@Override
	public IScan getScan() {
		if (this.scan == null) {
			// Timescan (no encoder)
			if (this.acquireModel.getAcquisition().getTrajPrimaire() == 0) {
				this.scan = new AcquireTimeScan(acquireModel, this);
			}
			// Encoded scan
			else {
				this.scan = new AcquireEncodedScan(acquireModel, this);
			}
		}
		
		return this.scan;
	}

	@Override
	public IScanner getScanner() {
		// A null result is not cached, so each call re-evaluates the configuration.
		if (scanner == null) {
			// Timescan (no scanner)
			if (this.acquireModel.getAcquisition().getTrajPrimaire() == 0) {
				scanner = null;
			}
			// Encoded scan
			else {
				// 2 axes (1 axe: no scanner)
				if (this.acquireModel.getParametresMecanique().getCodersLength() > 1) {
					this.scanner = new AcquireBasicScanner(acquireModel);
				}
			}
		}
		
		return scanner;
	}

	@Override
	public ICaptureReport getReport() {
		return null;
	}

	@Override
	public void close() throws IOException {
		this.specimen = null;
		// May be null when the constructor failed before setAcquireModel.
		if (this.fileDataAccess != null) {
			this.fileDataAccess.close();
		}
	}


	public AcquireFileDataAccess getAcquireFileDataAccess() {
		return fileDataAccess;
	}

	public IM2kData getAcquireModel() {
		return acquireModel;
	}

	@Override
	public boolean isSnapshot() {
		return false;
	}

	@Override
	public IFrameAccess getFrameAccess() {
		return frameAccessor;
	}

	
	/** Pour chaque {@link ITransducer} , on indique son indice de salvo
	 * 
	 * @param transducer {@link ITransducer} dont on veut connaître l'indice de salvo
	 * @return indice
	 */
	public int getIndiceSalvoFromTransducer(ITransducer transducer) {
		// Compares by identity, so only instances returned by getTransducers match. The position
		// found is taken as the salvo index.
		int nbTransducer = this.getTransducers().size();
		for (int idxSalvo = 0; idxSalvo < nbTransducer ; idxSalvo++) {
			if (this.listTransducer.get(idxSalvo) == transducer) {
				return idxSalvo;
			}
		}
		
		// Thrown for a transducer that does not belong to this acquisition.
		throw new UnsupportedOperationException();
	}

	/** Pour chaque {@link IM2kData.IRafale} , on indique son {@link ITransducer}
	 * 
	 * @param rafale {@link IM2kData.IRafale} dont on veut connaître le transducteur
	 * @return transducteur
	 */
	public ITransducer getTransducerFromSalvo(IM2kData.IRafale rafale) {
		int nbRaf = this.getSalvos().size();
		for (int idxSalvo = 0; idxSalvo < nbRaf ; idxSalvo++) {
			// Matches the rafale by identity and relies on every salvo in the list being an
			// AcquireSalvo.
			if (((AcquireSalvo)this.listSalvo.get(idxSalvo)).getRafale() == rafale) {
				return ((AcquireSalvo)this.listSalvo.get(idxSalvo)).getTransducer();
			}
		}
		
		throw new UnsupportedOperationException();
	}
	
	
	
}
