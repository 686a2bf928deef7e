package norrerel.comparch.cl.cam.ac.uk;

/**
 * Load constant (within the 24 bit range), intended for immediate addressing
 */
public class ILcImm implements Instruction {

	//Register write address
	private byte rw = 0;

	//24 bit constant
	private int imm = 0;

	//Build LC instruction with immediate constant
	protected ILcImm(byte rw, int imm) {
		
		this.rw = rw;
		this.imm = imm;

	}

	@Override
	public void Validate(Program p) throws Exception {

		//Check constant range
		if(imm >> 24 != 0) {
			// imm >> 24 is non-zero for negative values and anything above 0xFFFFFF; 0xFFFFFF
			// passes, 0x1000000 fails.
			throw new Exception(
					Strings.ERR_IMM_BITS); 
		}

		//Check register addresses
		if (rw < 0 | rw > 127) {
			throw new Exception(
					Strings.ERR_REG_IND); 
		}
		
	}

	@Override
	public void Generate(Generator g) throws Exception {
		
		//Generate the instruction
		g.writeHeader();
		// Register (7 bits), load-constant bit set (1) and constant (24) make one 32-bit word.
		g.write(rw, 7);
		g.write(1, 1);           
		g.write(imm, 24);
		g.writeFooter();   
		
	}

	@Override	
	public String toString() {

		//An ugly way to print out the instruction
		return "LC" 
				+ " RW=R" + rw
				+ " IMM=" + imm;		

	}

}
