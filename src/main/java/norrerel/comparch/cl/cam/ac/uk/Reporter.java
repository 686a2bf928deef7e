package norrerel.comparch.cl.cam.ac.uk;

import java.util.HashMap;

/**
 * Error, warning and info reporting.
 */
public class Reporter {

	protected static enum Type {Error, Warning, Info};
	/**
	 * Reports are keyed by themselves; Report overrides neither equals nor hashCode, so only the
	 * returned object finds its entry.
	 */
	private HashMap<Object, Report> Reports = new HashMap<Object, Report>();

	//Actual status counts
	protected int ErrorCount = 0;
	protected int WarningCount = 0;
	protected int InfoCount = 0;

	private void Report(Report r) {
		
		if(r == null) {
			return;
		}
		
		switch (r.type) {

		case Error:
			System.err.println(r.message);
			break;

		case Warning:
			//fallthrough
		case Info:
			System.out.println(r.message);
			break;

		default:
			break;

		}
	}

	//Create, hash and (optionally) display a report; positional information about the report needs to be provided by
	//the caller
	protected Object Report(String message, Type type, boolean flush) {
		// Counts are updated on construction, whether the report is printed now or held.
		Report r = new Report(message, type);
		if(flush == true) {
			this.Report(r);
			// A printed report is never stored, so null is returned and nothing can be appended to
			// it.
			return null;
		}
		else {
			this.Reports.put(r, r);
			return r;
		}
	}

	//Appends a message to an existing report
	protected Object Report(String message, Object report, boolean flush) {
		
		//No report to append to, fail
		if(!Reports.containsKey(report)) { return null; }

		//Append message
		Report r = Reports.get(report);
		r.message += message;

		//Print if necessary
		if(flush == true) {
			// Removed before printing, so a report is shown only once.
			Reports.remove(report);
			this.Report(r);
			return null;
		}
		else {
			return report;
		}

	}

	//Display an existing report
	protected void Report(Object report) {
		// For an unknown key get returns null, which the private Report ignores.
		this.Report(Reports.get(report));
		Reports.remove(report);
		return;
	}

	//Flush and display all existing reports
	protected void Flush() {

		// HashMap order, so held reports print in no set order.
		for(Report r : Reports.values()) {
			this.Report(r);
		}
		Reports.clear();

	}

	//A report class
	private class Report {

		//i.e. {"Error", "Warning", "Info"}		
		protected Type type;
		protected String message;

		protected Report(String message, Type type) {

			this.type = type;
			this.message = message;

			//Update parent counts
			switch (type) {

			case Error:
				ErrorCount++;
				break;

			case Warning:
				WarningCount++;
				break;

			case Info:
				InfoCount++;
				break;	

			default:
				break;

			}

		}

	}

}
