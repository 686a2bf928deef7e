package norrerel.comparch.cl.cam.ac.uk;

import java.io.IOException;
import java.io.Writer;

/**
 * Provides methods for writing the TTC machine language program out as a memory initialisation file (MIF format).
 */
public class MIFGenerator extends Generator {

	//The address offset of the current word
	private int addr = 0;

	//Build a Memory Initialisation File (MIF) generator for a given Writer
	protected MIFGenerator(Writer w) throws IOException {

		super(w);

		//Write header data (1024 words, 32 bit wide)
		w.write("DEPTH = 1024;            -- The size of memory in words\n");
		w.write("WIDTH = 32;              -- The size of data in bits\n");
		w.write("ADDRESS_RADIX = HEX;     -- The radix for address values\n");		
		w.write("DATA_RADIX = BIN;        -- The radix for data values\n");		
		w.write("CONTENT                  -- Start of (address : data) pairs\n");		
		w.write("BEGIN\n\n"); 

	}

	@Override
	protected void writeHeader() throws IOException {
		
		//Write out the address
		this.w.write(Integer.toHexString(addr) + " : ");
		
	}
	
	@Override
	protected void write(int i, int len) throws IOException {
		
		//Prepend a binary string with leading zeros up to the requested length
		String b = Integer.toBinaryString(i);
		String zeros = "";
		// Pads to len; a wider value, such as a negative int, is written with all its bits.
		for(int j = 0; j < len - b.length(); j++) {
			zeros = zeros + "0";
		}
		this.w.write(zeros + b);
		
	}
	
	@Override
	protected void writeFooter() throws IOException {
	
		//Write out the data
		this.w.write(";\n");
		
		//Increment the address
		addr++;
		
	}

	@Override
	protected void close() throws IOException {
		
		//Fill up to 1024 words if necessary
		while(addr < 1024) { 
			this.w.write(Integer.toHexString(addr) + " : ");
			this.write(0, 32);
			this.w.write(";\n");
			addr++;
		}
		
		//Write footer
		this.w.write("\nEND;");
		
		//Close the writer
		this.w.close();

	}

}
