package norrerel.comparch.cl.cam.ac.uk;

/**
 * Load constant (resolved within 24 bit address space) into a register
 */
public class ILcLab implements Instruction {

	//Register write address
	private byte rw = 0;

	//Label
	private String lab = null;
	
	//Resolved target address
	private Integer addr = null;

	//Build LC instruction with a label
	protected ILcLab(byte rw, String lab) {
		
		this.rw = rw;
		this.lab = lab;

	}

	@Override
	public void Validate(Program p) throws Exception {

		//Check register addresses
		if (rw < 0 | rw > 127) {
			throw new Exception(
					Strings.ERR_REG_IND); 
		}

		//Resolve the label address on the target system (TTC has a 24bit address limit)
		this.addr = p.Resolve(lab);
		if(this.addr == null) {
			throw new Exception(
					Strings.ERR_LAB_UD + lab); 
		}
		// Labels address instruction slots, so this fails only when a label lies at 2^24 or
		// beyond.
		if(this.addr >> 24 != 0) {
			throw new Exception(
					Strings.ERR_LAB_OR + lab); 
		}
		
	}

	@Override
	public void Generate(Generator g) throws Exception {
		
		//Fail if the label was unresolved
		if(this.addr == null) {
			// Reached when Generate is called without a successful Validate.
			throw new Exception(
					Strings.ERR_LAB_UD + lab); 
		}
		
		//Generate the instruction
		g.writeHeader();
		g.write(rw, 7);
		g.write(1, 1);           
		// Same 7+1+24 bit layout as an immediate load constant.
		g.write(addr, 24);
		g.writeFooter();    
		
	}

	@Override	
	public String toString() {

		//An ugly way to print out the instruction
		return "LC" 
				+ " RW=R" + rw
				+ " LAB=" + lab
				+ ((this.addr != null) ? (" (" + this.addr + ")") : "");

	}

}
