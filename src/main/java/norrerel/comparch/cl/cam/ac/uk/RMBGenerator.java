package norrerel.comparch.cl.cam.ac.uk;

import java.io.IOException;
import java.io.Writer;

/**
 * Provides methods for writing the TTC machine language program out in binary word-per-line form, padded to 1024
 * words.
 */
public class RMBGenerator extends Generator {

	//The address offset of the current word
	private int addr = 0;

	//Build a resource file (machine code target format option) generator for a given Writer
	protected RMBGenerator(Writer w) throws IOException {

		//Set the base class Writer member
		super(w);

		//No header is needed
		
	}

	@Override
	protected void writeHeader() throws IOException {
		
		//No header is needed
		
	}
	
	@Override
	protected void write(int i, int len) throws IOException {
		
		//Prepend a binary string with leading zeros up to the requested length
		String b = Integer.toBinaryString(i);
		String zeros = "";
		for(int j = 0; j < len - b.length(); j++) {
			zeros = zeros + "0";
		}
		// Same zero-padding as MIF; values wider than len are not cut.
		this.w.write(zeros + b);
		
	}
	
	@Override
	protected void writeFooter() throws IOException {
	
		//Write out the newline
		this.w.write("\n");
		
		//Increment the address
		addr++;
		
	}

	@Override
	protected void close() throws IOException {
		
		//Fill up to 1024 words if necessary
		while(addr < 1024) { 
			this.write(0, 32);
			this.w.write("\n");
			addr++;
		}
		
		//Close the writer
		this.w.close();
		
	}

}
