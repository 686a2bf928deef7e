package norrerel.comparch.cl.cam.ac.uk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import java_cup.runtime.Symbol;

/**
 * Provides methods for writing the TTC machine language program to standard console output, or an output word-per-line
 * text file.
 */
public abstract class Generator {

	//The writer
	Writer w;
	
	//Build a generator for a given Writer
    protected Generator(Writer w) throws IOException, IllegalArgumentException {
        this.w = w;
    }
    
    //Write header
	protected abstract void writeHeader() throws IOException;
	
	//Write data
	protected abstract void write(int i, int len) throws IOException, IllegalArgumentException;
	
    //Write footer
    protected abstract void writeFooter() throws IOException;
    
    //Close the writer, completing the file if necessary
    protected abstract void close() throws IOException;
	
    //The entry point
	public static void main(String[] args) {
		
		//Try to compile a given input
		try
        {
			// The banner is printed first, so it appears even when the arguments are wrong.
			System.out.println(Strings.INFO + ": " + Strings.HEAD);

			//Check the number of arguments
            if(args.length == 0) {
                // With no arguments the outer catch prints the usage text and exits with -1.
                throw new Exception(Strings.INFO_USE);
            }
        
            //Build a instruction parser/lexer pair for the program
            Parser p;
            
            //Check if reading from a file or from standard in
            if(args.length == 1) {           
            	// With only the option given, the program is read from standard input; a second
            	// argument names the input file.
            	p = new Parser(new Scanner(System.in));
            }
            else
            {
            	// The input file is opened before the option is checked, so a missing file is
            	// reported even for an unknown option.
            	p = new Parser(new Scanner(new FileInputStream(args[1])));
            }

            //Check if a valid option was supplied
            if(!(args[0].equals(Strings.ARG_DISP) | args[0].equals(Strings.ARG_RMB) | args[0].equals(Strings.ARG_MIF))) {
                // Only display, rmb and mif are accepted; anything else prints usage and exits
                // with -1.
                System.out.println(Strings.INFO + ": " + Strings.INFO_USE);
                System.exit(-1);
            }      
            
            //Parse the program
            Symbol ret;
            ret = p.parse();
            
            //Check the parser output
            if(ret.value == null) {
            	throw new NullPointerException(Strings.ERR_PROG);
            }
            
            //Validate the output
            for(Instruction i : (Program)ret.value) {
            	// Every instruction is validated before any output is written; ILcLab resolves its
            	// label here and its Generate fails without it.
            	i.Validate((Program)ret.value);
            }
            
            //Print out if requested
            if(args[0].equals(Strings.ARG_DISP)) {
                for(Instruction i : (Program)ret.value) {
                        System.out.println("\t" + i);
                }
            }  
            
            //Save to machine code (and safe-delete on error) if requested
            if(args[0].equals(Strings.ARG_RMB)) {
                String fn = "output";
                if(args.length > 1){
                    int ext = args[1].lastIndexOf('.');
                    // The output name is the input path minus the extension of its file name, e.g.
                    // "prog.s" gives "prog.rmb"; standard input gives "output.rmb".
                    fn = args[1].substring(0,(ext <= args[1].lastIndexOf(File.separatorChar)) ? args[1].length() : ext);
                }
                File f = new File(fn + ".rmb");
                try (FileWriter fw = new FileWriter(f)) {
                    Generator g = new RMBGenerator(fw); 

                    //Generate machine word program
                    for(Instruction i : (Program)ret.value) {
            	        i.Generate(g);
                    }
                    
                    // close pads the file to 1024 words and closes the writer; without it the file
                    // is incomplete.
                    g.close();
                }
                catch(Exception e) {
                    try {
                        // A failed write removes the partial file, already closed by the try, then
                        // rethrows to the outer handler.
                        f.delete();
                    }
                    catch(SecurityException se) {
                    //All hope is lost
                    }
                    throw e;
                }
            }

            //Save to init memory (and safe-delete on error) if requested
            if(args[0].equals(Strings.ARG_MIF)) {
                String fn = "output";
                if(args.length > 1){
                    int ext = args[1].lastIndexOf('.');
                    // Same naming rule as rmb, e.g. "prog.s" gives "prog.mif".
                    fn = args[1].substring(0,(ext <= args[1].lastIndexOf(File.separatorChar)) ? args[1].length() : ext);
                }
                File f = new File(fn + ".mif");
                try (FileWriter fw = new FileWriter(f)) {
                    Generator g = new MIFGenerator(fw); 

                    //Generate machine word program
                    for(Instruction i : (Program)ret.value) {
            	        i.Generate(g);
                    }
                    
                    g.close();
                }
                catch(Exception e) {
                    try {
                        f.delete();
                    }
                    catch(SecurityException se) {
                    //All hope is lost
                    }
                    throw e;
                }
            }
             
            //Report program completion
            System.out.println(Strings.INFO + ": " + Strings.FOOT);
        }
        catch (Exception e)
        {
            System.err.println(Strings.ERR_GEN + ": " + e.getMessage());
            // Any failure prints its message and exits with status -1.
            System.exit(-1);
        }

	}

}
