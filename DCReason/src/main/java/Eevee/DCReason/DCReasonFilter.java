package Eevee.DCReason;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Every path returns true, so no record is ever blocked. The filter is used only to record which
 * disconnect reason the server logged.
 */
public class DCReasonFilter implements Filter {
	
	public DCReasonFilter(DCReason dcReason) {
	}

	
	/**
	 * Matching is case-insensitive and checked in this order, so a line naming several reasons
	 * sets only the first match.
	 */
	@Override
	public boolean isLoggable(LogRecord record) {
		//If a log entry contains a disconnect message
		if(record.getMessage().toLowerCase().contains("disconnect")) {
			// Clear all flags on each disconnect line so an earlier reason cannot carry over. At
			// most one flag is then set.
			DCReasonPlayerListener.filterCheckGeneric = false;
			DCReasonPlayerListener.filterCheckStream = false;
			DCReasonPlayerListener.filterCheckOverflow = false;
			DCReasonPlayerListener.filterCheckQuitting = false;
			//If the entry contains one of the following "no, this is the proper reason"
			if(record.getMessage().toLowerCase().contains("genericreason")) {
				 //Filter
				DCReasonPlayerListener.filterCheckGeneric = true;
				//The eventful method sets a new quit message when the player actually quits
				return true;
			}
			else if(record.getMessage().toLowerCase().contains("endofstream")) {
				 //Filter
				DCReasonPlayerListener.filterCheckStream = true;
				//The eventful method sets a new quit message when the player actually quits
				return true;
			}
			else if(record.getMessage().toLowerCase().contains("overflow")) {
				 //Filter
				DCReasonPlayerListener.filterCheckOverflow = true;
				//The eventful method sets a new quit message when the player actually quits
				return true;
			}
			else if(record.getMessage().toLowerCase().contains("quitting")) {
				 //Filter
				DCReasonPlayerListener.filterCheckQuitting = true;
				//The eventful method sets a new quit message when the player actually quits
				return true;
			}
			//Let the entry through
			else {
				return true;
			}
		}
		//Prevent everything else from being filtered
		else {
			return true;
		}
	}

}
