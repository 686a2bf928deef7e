package norrerel.comparch.cl.cam.ac.uk;

/**
 * Standard three-address, register instruction
 */
public class IStandard implements Instruction {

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

	//Skip
	private Skip skip;

	//Opcode
	private Opcode op;

	//Build a standard instruction
	protected IStandard(byte rw, byte ra, byte rb, Func fc, Rotate rotate, Skip skip, Opcode op) {

		this.rw = rw;
		this.ra = ra;
		this.rb = rb;
		this.func = fc;
		this.rotate = rotate;
		this.skip = skip;
		this.op = op;

	}
	
	@Override
	public void Validate(Program p) throws Exception {
		
		//Check register addresses
		if ((rw | ra | rb) < 0) {
			// The OR of the indices is negative when any one index is negative.
			throw new Exception(
					Strings.ERR_REG_IND);
		}
		if ((rw | ra | rb) > 127) {
			throw new Exception(
					Strings.ERR_REG_IND);
		}

		//Check jump is not being abused (use a specialised instruction for an indirect jump)
		if (op == Opcode.jmp) {
			// Jumps must be built as IJmp, which forces noskip; the jmp opcode is refused here.
			throw new Exception(
					Strings.ERR_INSTR);
		}
		
	}
	
	@Override
	public void Generate(Generator g) throws Exception {

		//Generate the instruction with the load-constant bit cleared
		g.writeHeader();
		// Same 32-bit layout as IJmp, but the skip and opcode come from the fields.
		g.write(rw, 7);
		g.write(0, 1);           
		g.write(ra, 7);
		g.write(rb, 7);
		g.write(func.ordinal(), 3);
		g.write(rotate.ordinal(), 2);
		g.write(skip.ordinal(), 2);
		g.write(op.ordinal(), 3);
		g.writeFooter();
		
	}

	@Override
	public String toString() {

		//An ugly way to print out the instruction
		return (op)
				+ " RW=" + rw 
				+ " RA=" + ra 
				+ " RB=" + rb
				+ " ROTATE=" + rotate 
				+ " SKIP=" + skip
				+ " FUNC=" + func;

	}

}
