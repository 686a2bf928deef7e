package norrerel.comparch.cl.cam.ac.uk;

/**
 * Jump instruction in the standard three-register form (always encoded without a skip)
 */
public class IJmp implements Instruction {

	//Register write address
	private byte rw;

	//Register A address
	private byte ra;

	//Register B address
	private byte rb;

	//Function code
	private Func func;

	//Rotate (right)
	private Rotate rotate;
	
	//Build a jump instruction
	protected IJmp(byte rw, byte ra, byte rb, Func fc, Rotate rotate) {

		this.rw = rw;
		this.ra = ra;
		this.rb = rb;
		this.func = fc;
		this.rotate = rotate;

	}
	
	@Override
	public void Validate(Program p) throws Exception {
		
		//Check register addresses
		if ((rw | ra | rb) < 0) {
			// A negative OR means at least one index has its sign bit set, so it lies outside
			// 0..127.
			throw new Exception(
					Strings.ERR_REG_IND);
		}
		if ((rw | ra | rb) > 127) {
			throw new Exception(
					Strings.ERR_REG_IND);
		}

	}

	@Override
	public void Generate(Generator g) throws Exception {

		//Generate the instruction with the load-constant bit cleared
		g.writeHeader();
		// The fields total 32 bits (7+1+7+7+3+2+2+3) and are written in this order as one word.
		g.write(rw, 7);
		g.write(0, 1);           
		g.write(ra, 7);
		g.write(rb, 7);
		g.write(func.ordinal(), 3);
		g.write(rotate.ordinal(), 2);
		// A jump is always encoded with noskip, whatever the source gave.
		g.write(Skip.noskip.ordinal(), 2);
		g.write(Opcode.jmp.ordinal(), 3);
		g.writeFooter();
		
	}

	@Override
	public String toString() {

		//An ugly way to print out the instruction
		return (Opcode.jmp)
				+ " RW=" + rw 
				+ " RA=" + ra 
				+ " RB=" + rb
				+ " FUNC=" + func
				+ " ROTATE=" + rotate;

	}

}
