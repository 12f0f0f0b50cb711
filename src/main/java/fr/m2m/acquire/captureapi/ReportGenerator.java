/*
 * Writes an XML report one fragment at a time. writeHeader opens the report and scenarii elements,
 * each test, added-file or removed-file call appends one test element, and writeFooter closes both
 * elements and the stream. The file is opened by the first write and flushed after each fragment,
 * so calls must follow that order and nothing may be written after writeFooter. Durations are in
 * milliseconds.
 */
package fr.m2m.acquire.captureapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Writes an XML test report file */
public class ReportGenerator {
	
	private final File reportDestination;
	
	private final String [] tagToSkip;

	private OutputStreamWriter osw;
	
	public ReportGenerator(File reportDestination, String [] tagToSkip){
		this.reportDestination = reportDestination;
		this.tagToSkip = tagToSkip;
	}
	
	public void writeHeader(String reportName,long testDateTime,String testType){
		StringBuilder sb = new StringBuilder();
		
		// Head
		sb.append("<report>\n");
		
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");		
		SimpleDateFormat sdfTime = new SimpleDateFormat("HH'h'mm");
		
		sb.append("<name>");
		sb.append(escape(reportName));
		sb.append("</name>");
		
		//Date
		sb.append("<date value=\"" + sdfDate.format(new Date(testDateTime)) + "\"/>\n");
		//Time
		sb.append("<time value=\"" + sdfTime.format(new Date(testDateTime)) + "\"/>\n");
		
		sb.append("<platform name=\"CapturePC \"/>\n");
		
		sb.append("<scenarii name=\""+ escape(testType) + "\">\n");
		
		//////// Write in file
		this.writeReport(sb);
	}
	
	public void writeTestStatus(boolean success,String filename, double duration){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<test name=\"" + escape(filename) + "\">\n");
		sb.append("<status value=\"" + (success ? "success" : "failure") + "\"/>\n");
		sb.append("<duration>\n");
		// For 3723500 ms, seconds is 3723, minutes 62 and hours 1, so the fields read hour 1,
		// minute 2, second 3 and millisecond 500.0.
		sb.append("<hour value=\"" + this.getHours(duration) % 60 + "\"/>\n");
		sb.append("<minute value=\"" + this.getMinutes(duration) % 60 + "\"/>\n");
		sb.append("<second value=\"" + this.getSeconds(duration) % 60 + "\"/>\n");
		// The remainder is a double, so the attribute is written with a decimal part, such as
		// "500.0".
		sb.append("<millisecond value=\"" + duration % 1000 + "\"/>\n");
		sb.append("</duration>\n");
		sb.append("</test>\n");
		
		//////// Write in file
		this.writeReport(sb);
	}
	
	public void writeAddedFile(String additionalFile){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<test name=\"" + escape(additionalFile) + "\">\n");
		sb.append("<status value=\"added\"/>\n");
		sb.append("<duration>\n");
		sb.append("<hour value=\"0\"/>\n");
		sb.append("<minute value=\"0\"/>\n");
		sb.append("<second value=\"0\"/>\n");
		sb.append("<millisecond value=\"0\"/>\n");
		sb.append("</duration>\n");
		sb.append("</test>\n");
		
		//////// Write in file
		this.writeReport(sb);
	}
	
	public void writeRemovedFile(String deletedFile){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<test name=\"" + escape(deletedFile) + "\">\n");
		sb.append("<status value=\"removed\"/>\n");
		sb.append("<duration>\n");
		sb.append("<hour value=\"0\"/>\n");
		sb.append("<minute value=\"0\"/>\n");
		sb.append("<second value=\"0\"/>\n");
		sb.append("<millisecond value=\"0\"/>\n");
		sb.append("</duration>\n");
		sb.append("</test>\n");
		
		//////// Write in file
		this.writeReport(sb);
	}

	public void writeFooter(double duration) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("</scenarii>\n");
		sb.append("<duration>\n");
		sb.append("<hour value=\"" + this.getHours(duration) % 60 +"\"/>\n");
		sb.append("<minute value=\"" + this.getMinutes(duration) % 60 + "\"/>\n");
		sb.append("<second value=\"" + this.getSeconds(duration) % 60 + "\"/>\n");
		sb.append("<millisecond value=\"" + duration % 1000 + "\"/>\n");
		sb.append("</duration>\n");
		sb.append("</report>");
		
		//////// Write in file
		this.writeReport(sb);
		
		try {
			// Closing here means any later write call fails on the closed writer and raises a
			// RuntimeException.
			osw.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	private void writeReport(StringBuilder sb){

		// The stream is created lazily on the first fragment, and FileOutputStream replaces any
		// existing content of the destination.
		if(osw == null){
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(reportDestination);
				osw = new OutputStreamWriter(fos, "UTF-8");
				// UTF-8 Byte order mark 
				osw.write(0xFEFF);

			} catch (IOException e) {
				// Checked I/O errors are rethrown unchecked so the public write methods need no
				// throws clause.
				throw new RuntimeException(e);
			}
		}

		try {
			osw.write(sb.toString());
			osw.flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	/** @return the text with the characters that XML reserves in text and attributes escaped */
	private static String escape(String text) {
		// The ampersand is replaced first; done later, it would also alter the ampersands of the
		// entities produced by the other replacements.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	//************************************************  
	//*************** GETTERS / SETTERS ****************
	//************************************************	
	private String[] getTagToSkip() {
		return tagToSkip;
	}

	private int getSeconds(double duration){
		// Truncates toward zero, so 1999.9 ms counts as 1 second.
		return (int)(duration / 1000);
	}
	
	private int getMinutes(double duration){
		return getSeconds(duration) / 60;
	}
	
	private int getHours(double duration){
		return getMinutes(duration) / 60;
	}

}
