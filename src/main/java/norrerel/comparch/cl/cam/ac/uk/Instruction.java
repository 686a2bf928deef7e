package norrerel.comparch.cl.cam.ac.uk;

/**
 * Represents (and generates) a TTC machine-code assembly instruction.
 */
public interface Instruction  {

	/**
	 * Encodings are the ordinals, so reordering or inserting constants changes the generated
	 * machine code.
	 */
	enum Opcode {
		normal,
		stdm,
		stim,
		stout,
		lddm,
		ldin,
		jmp
	}

	/**
	 * Eight functions fill the 3-bit field; Rotate and Skip have four each for their 2-bit fields.
	 */
	enum Func {
		add,
		sub,
		inc,
		dec,
		and,
		or,
		xor,
		fpmul
	}

	enum Rotate {
		rot0,
		rot1,
		rot8,
		rot16
	}

	enum Skip {
		noskip,
		sltz,
		sez,
		sin
	}

	//Validate instruction with regards to limits on input numeric arguments
	void Validate(Program p) throws Exception;

	//Generate the TTC machine code
	void Generate(Generator g) throws Exception;

	//Textual form of the instruction
	@Override
	abstract String toString();

}
